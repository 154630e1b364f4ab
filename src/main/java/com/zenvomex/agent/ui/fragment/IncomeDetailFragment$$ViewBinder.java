/*
 * Connects the income list fragment to its layout. It finds the loading layout, the recycler view
 * and the refresh layout and casts each one into its field. unbind sets all three fields back to
 * null.
 */
package com.zenvomex.agent.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenvomex.agent.R;
import com.zenvomex.agent.util.LoadingLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class IncomeDetailFragment$$ViewBinder<T extends IncomeDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails at bind time if the id is missing, so the layout must contain all three
    // views.
    view = finder.findRequiredView(source, R.id.ll_loading, "field 'll_loading'");
    target.ll_loading = finder.<LoadingLayout>castView(view, R.id.ll_loading, "field 'll_loading'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.<RecyclerView>castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.<TwinklingRefreshLayout>castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.ll_loading = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
