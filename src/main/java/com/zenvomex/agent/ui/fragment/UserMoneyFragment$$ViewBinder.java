/*
 * Attaches the views of the UserMoneyFragment layout to the fragment's fields and sends clicks on
 * six of them to its single onViewClicked method. bind looks up each view by resource ID in the
 * source and stores it in the matching field where the fragment has one. Each clickable view also
 * gets a debouncing click listener. unbind clears the same ten fields, so the fragment no longer
 * holds views after its layout is gone. bind must run before the fragment touches any of these
 * fields.
 */
package com.zenvomex.agent.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvomex.agent.R;

public class UserMoneyFragment$$ViewBinder<T extends com.zenvomex.agent.ui.fragment.UserMoneyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the ID is missing from the source,
    // so every view bound here must exist in the layout. The one local view is reused for each
    // lookup, so each listener is set right after its own lookup and attaches to that view.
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
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_out, "field 'bt_out' and method 'onViewClicked'");
    target.bt_out = finder.castView(view, R.id.bt_out, "field 'bt_out'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_bank, "field 'img_bank'");
    target.img_bank = finder.castView(view, R.id.img_bank, "field 'img_bank'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tv_bank'");
    target.tv_bank = finder.castView(view, R.id.tv_bank, "field 'tv_bank'");
    view = finder.findRequiredView(source, R.id.tv_bankintro, "field 'tv_bankintro'");
    target.tv_bankintro = finder.castView(view, R.id.tv_bankintro, "field 'tv_bankintro'");
    view = finder.findRequiredView(source, R.id.tv_bind, "field 'tv_bind' and method 'onViewClicked'");
    target.tv_bind = finder.castView(view, R.id.tv_bind, "field 'tv_bind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_num, "field 'et_num'");
    target.et_num = finder.castView(view, R.id.et_num, "field 'et_num'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    // tv_allout and tv_intro are looked up only so they can receive clicks; the fragment keeps no
    // field for them, which is why unbind has nothing to clear for these two.
    view = finder.findRequiredView(source, R.id.tv_allout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_intro, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the ten fields that bind assigned; the click listeners set on the views are
    // left in place.
    target.flClose = null;
    target.tvTitle = null;
    target.tv_save = null;
    target.bt_out = null;
    target.img_bank = null;
    target.tv_bank = null;
    target.tv_bankintro = null;
    target.tv_bind = null;
    target.et_num = null;
    target.tv_money = null;
  }
}
