/*
 * Connects the fragment's layout to its fields and click handler by looking up each view by id and
 * storing the view in the matching field of the target. Twelve views also get a click listener
 * that forwards to the fragment's single onViewClicked, which switches on the view id. Seven of
 * these are wired for clicks only and have no field. bind must run after the layout is inflated,
 * because every lookup is required. unbind clears the fourteen view fields so the fragment stops
 * holding them after its view is gone.
 */
package com.zenvomex.agent.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvomex.agent.R;

/**
 * Applies to HomeMyFragment or any subclass, so the same wiring serves either.
 */
public class HomeMyFragment$$ViewBinder<T extends HomeMyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is attached to whatever view it holds at
    // that moment, so the listener must be set before the next reassignment.
    View view;
    view = finder.findRequiredView(source, R.id.img_user_avatar, "field 'img_user_avatar'");
    target.img_user_avatar = finder.castView(view, R.id.img_user_avatar, "field 'img_user_avatar'");
    // This view is both stored in a field and made clickable, which is why its description names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.fl_head, "field 'flHead' and method 'onViewClicked'");
    target.flHead = finder.castView(view, R.id.fl_head, "field 'flHead'");
    // The library's debouncing listener drops a second click that arrives before the first has
    // been handled, on top of the fragment's own double-click guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through unchanged so onViewClicked can tell the sources apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.iv_sexual, "field 'iv_sexual'");
    target.iv_sexual = finder.castView(view, R.id.iv_sexual, "field 'iv_sexual'");
    view = finder.findRequiredView(source, R.id.company_name_tv, "field 'companyNameTv'");
    target.companyNameTv = finder.castView(view, R.id.company_name_tv, "field 'companyNameTv'");
    view = finder.findRequiredView(source, R.id.home_my_qr, "field 'homeMyQr'");
    target.homeMyQr = finder.castView(view, R.id.home_my_qr, "field 'homeMyQr'");
    view = finder.findRequiredView(source, R.id.ll_lookforwork_wait_interview, "field 'llLookforworkWaitInterview'");
    target.llLookforworkWaitInterview = finder.castView(view, R.id.ll_lookforwork_wait_interview, "field 'llLookforworkWaitInterview'");
    view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.my_set, "field 'mySet' and method 'onViewClicked'");
    target.mySet = finder.castView(view, R.id.my_set, "field 'mySet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_tell, "field 'my_tell' and method 'onViewClicked'");
    target.my_tell = finder.castView(view, R.id.my_tell, "field 'my_tell'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_commission, "field 'my_commission' and method 'onViewClicked'");
    target.my_commission = finder.castView(view, R.id.my_commission, "field 'my_commission'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grade_tv, "field 'grade_tv'");
    target.grade_tv = finder.castView(view, R.id.grade_tv, "field 'grade_tv'");
    view = finder.findRequiredView(source, R.id.entry_num, "field 'entry_num'");
    target.entry_num = finder.castView(view, R.id.entry_num, "field 'entry_num'");
    view = finder.findRequiredView(source, R.id.visits_num, "field 'visits_num' and method 'onViewClicked'");
    target.visits_num = finder.castView(view, R.id.visits_num, "field 'visits_num'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views only need a click handler, so none is cast or stored on the target.
    view = finder.findRequiredView(source, R.id.item_feedback, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_wallet_item, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_invitecode, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jjr_lin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_task_lin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_data_item, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.server_jjr, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls only the fields set in bind; the click listeners stay on the views, which are released
   * along with the view tree.
   */
  @Override
  public void unbind(T target) {
    target.img_user_avatar = null;
    target.flHead = null;
    target.tvUsername = null;
    target.iv_sexual = null;
    target.companyNameTv = null;
    target.homeMyQr = null;
    target.llLookforworkWaitInterview = null;
    target.cardView = null;
    target.mySet = null;
    target.my_tell = null;
    target.my_commission = null;
    target.grade_tv = null;
    target.entry_num = null;
    target.visits_num = null;
  }
}
