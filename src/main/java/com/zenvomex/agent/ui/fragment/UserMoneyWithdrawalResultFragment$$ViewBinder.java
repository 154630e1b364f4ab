/*
 * Attaches the UserMoneyWithdrawalResultFragment layout to its four view fields and sends clicks
 * on the close frame and the confirm button to its onViewClicked method. bind requires every view
 * to be present and must run before the fragment uses the fields. unbind nulls the same four
 * fields.
 */
package com.zenvomex.agent.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvomex.agent.R;

public class UserMoneyWithdrawalResultFragment$$ViewBinder<T extends com.zenvomex.agent.ui.fragment.UserMoneyWithdrawalResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused, so each click listener attaches to the view looked up just
    // before it.
    view = finder.findRequiredView(source, R.id.fl_close, "field 'flClose' and method 'onViewClicked'");
    target.flClose = finder.castView(view, R.id.fl_close, "field 'flClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'bt_confirm' and method 'onViewClicked'");
    target.bt_confirm = finder.castView(view, R.id.bt_confirm, "field 'bt_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // tv_intro is bound only as a field and gets no click listener.
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tv_intro'");
    target.tv_intro = finder.castView(view, R.id.tv_intro, "field 'tv_intro'");
  }

  @Override
  public void unbind(T target) {
    target.flClose = null;
    target.tvTitle = null;
    target.bt_confirm = null;
    target.tv_intro = null;
  }
}
