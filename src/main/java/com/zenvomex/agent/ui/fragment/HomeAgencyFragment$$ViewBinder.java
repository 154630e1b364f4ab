/*
 * Binds the fragment's search box, list and refresh layout to its fields, and sends debounced
 * clicks on the search button to onViewClicked. bind must run before the fragment touches those
 * fields. unbind clears them again.
 */
package com.zenvomex.agent.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvomex.agent.R;

public class HomeAgencyFragment$$ViewBinder<T extends HomeAgencyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.edtSearch = finder.castView(finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'"), R.id.edt_search, "field 'edtSearch'");
    target.rvAgency = finder.castView(finder.findRequiredView(source, R.id.rv_agency, "field 'rvAgency'"), R.id.rv_agency, "field 'rvAgency'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    View view;
    // This is a required lookup, so a layout without lin_search fails here at bind time rather
    // than on the first click.
    view = finder.findRequiredView(source, R.id.lin_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.edtSearch = null;
    target.rvAgency = null;
    target.refreshLayout = null;
  }
}
