/*
 * Wires the views of MyPersonDataFragment. bind looks up each required view by id in source, casts
 * it into the target's fields, and attaches click listeners to five views; every listener forwards
 * to target.onViewClicked. unbind clears only the three view fields. The target's onViewClicked
 * then chooses what each tap does.
 */
package com.zenvomex.agent.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvomex.agent.R;
import com.zenvomex.agent.util.ui.SelectableRoundedImageView;

public class MyPersonDataFragment$$ViewBinder<T extends MyPersonDataFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method that need this view, so a layout without
    // rl_back fails at bind time with a message naming them.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // DebouncingOnClickListener drops taps that come in right after an accepted one. The
    // fragment's own isFastDoubleClick check adds a second guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // textView20 is bound as a field only, with no listener. The fragment writes its title into
    // it.
    view = finder.findRequiredView(source, R.id.textView20, "field 'textView20'");
    target.textView20 = finder.castView(view, R.id.textView20, "field 'textView20'");
    view = finder.findRequiredView(source, R.id.img_user_avatar, "field 'img_user_avatar' and method 'onViewClicked'");
    target.img_user_avatar = finder.castView(view, R.id.img_user_avatar, "field 'img_user_avatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get a listener but no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.my_phone_alter, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_head, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_rel, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled. The listeners stay on the views, which still hold a reference to
    // target.
    target.rlBack = null;
    target.textView20 = null;
    target.img_user_avatar = null;
  }
}
