/*
 * Connects the bind-result fragment to its layout. It looks up the title text view and stores it
 * in tvTitle. It also gives the close view and the finish view debounced click listeners, and both
 * send the click to the same onViewClicked handler.
 */
package com.zenvomex.agent.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvomex.agent.R;

public class IdcardBindResultFragment$$ViewBinder<T extends IdcardBindResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks this id, so the layout must define
    // tv_title, fl_close and tv_finish.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.fl_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only tvTitle is cleared here; the close and finish views are not stored in fields, so their
   * listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
  }
}
