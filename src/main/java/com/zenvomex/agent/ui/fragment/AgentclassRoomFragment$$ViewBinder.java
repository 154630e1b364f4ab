/*
 * Binds the classroom fragment's back area and title view by id. The back area is stored in rlBack
 * and routed to onViewClicked through a debouncing listener; the title is stored in textView20.
 * unbind clears both fields.
 */
package com.zenvomex.agent.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvomex.agent.R;

public class AgentclassRoomFragment$$ViewBinder<T extends AgentclassRoomFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup feeds both the rlBack field and its click listener.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView20 = finder.castView(finder.findRequiredView(source, R.id.textView20, "field 'textView20'"), R.id.textView20, "field 'textView20'");
  }

  @Override
  public void unbind(T target) {
    target.rlBack = null;
    target.textView20 = null;
  }
}
