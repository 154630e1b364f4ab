/*
 * Connects the income/expense detail fragment to its layout. It finds the title, the tab strip and
 * the view pager and casts each one into its field. It then gives the close view a debounced click
 * listener that calls onViewClicked.
 */
package com.zenvomex.agent.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvomex.agent.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class IncomeExpendDetailFragment$$ViewBinder<T extends IncomeExpendDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tab_layout'");
    target.tab_layout = finder.<SmartTabLayout>castView(view, R.id.tab_layout, "field 'tab_layout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.view_pager = finder.<ViewPager>castView(view, R.id.view_pager, "field 'view_pager'");
    // The close view only gets a listener and is not kept in a field, so unbind does not need to
    // clear it.
    view = finder.findRequiredView(source, R.id.fl_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * unbind sets only the three bound fields back to null.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tab_layout = null;
    target.view_pager = null;
  }
}
