/*
 * Connects MyTaskFragment's views for ButterKnife. bind looks up the back button, the title text
 * and the list by ID, stores them in the fragment's fields and sends back-button taps to
 * onViewClicked. unbind clears those fields. bind must run once the layout exists, because
 * findRequiredView fails when an ID is missing.
 */
package com.zenvomex.agent.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvomex.agent.R;

public class MyTaskFragment$$ViewBinder<T extends MyTaskFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // DebouncingOnClickListener drops taps that come too close together, and onViewClicked also
    // runs its own fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView20 = finder.castView(finder.findRequiredView(source, R.id.textView20, "field 'textView20'"), R.id.textView20, "field 'textView20'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.rlBack = null;
    target.textView20 = null;
    target.recyclerView = null;
  }
}
