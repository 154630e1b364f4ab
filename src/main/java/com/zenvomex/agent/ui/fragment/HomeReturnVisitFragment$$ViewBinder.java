/*
 * Binds the fragment's views after inflation. bind looks up the search field, the list and the
 * refresh layout by id and casts each into the target's fields. It also sends clicks on the search
 * row to onViewClicked through a debouncing listener. unbind clears the three fields.
 */
package com.zenvomex.agent.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvomex.agent.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class HomeReturnVisitFragment$$ViewBinder<T extends HomeReturnVisitFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
    target.edtSearch = finder.castView(view, R.id.edt_search, "field 'edtSearch'");
    view = finder.findRequiredView(source, R.id.rv_agency, "field 'rvAgency'");
    target.rvAgency = finder.castView(view, R.id.rv_agency, "field 'rvAgency'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The search row is not stored in a field; it is looked up only to attach the click handler,
    // and findRequiredView fails the bind if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.lin_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.edtSearch = null;
    target.rvAgency = null;
    target.refreshLayout = null;
  }
}
