/*
 * Connects PostSearchFragment's layout to its fields and click handler. bind looks up each
 * required view by id in source, casts it to the field's type and stores it on target. Six views
 * (clear icon, home link, retry, company row, post row, back arrow) get a listener that forwards
 * to the single onViewClicked, which switches on the view id. unbind nulls the twelve fields
 * again. bind has to run before the fragment reads any of these fields.
 */
package com.zenvomex.agent.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvomex.agent.R;

public class PostSearchFragment$$ViewBinder<T extends PostSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source, so a
    // layout that lacks any of these views stops binding at that view, and the description string
    // names the field in the error.
    view = finder.findRequiredView(source, R.id.ll_loading, "field 'll_loading'");
    target.ll_loading = finder.castView(view, R.id.ll_loading, "field 'll_loading'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.iv_search_clear, "field 'iv_search_clear' and method 'onViewClicked'");
    target.iv_search_clear = finder.castView(view, R.id.iv_search_clear, "field 'iv_search_clear'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap runs onViewClicked only once; the id of p0 then picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gojob_home, "field 'tv_gojob_home' and method 'onViewClicked'");
    target.tv_gojob_home = finder.castView(view, R.id.tv_gojob_home, "field 'tv_gojob_home'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.net_lin, "field 'net_lin'");
    target.net_lin = finder.castView(view, R.id.net_lin, "field 'net_lin'");
    view = finder.findRequiredView(source, R.id.try_load, "field 'try_load' and method 'onViewClicked'");
    target.try_load = finder.castView(view, R.id.try_load, "field 'try_load'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sear_post, "field 'sear_post'");
    target.sear_post = finder.castView(view, R.id.sear_post, "field 'sear_post'");
    view = finder.findRequiredView(source, R.id.sear_company, "field 'sear_company'");
    target.sear_company = finder.castView(view, R.id.sear_company, "field 'sear_company'");
    view = finder.findRequiredView(source, R.id.company_lin, "field 'company_lin' and method 'onViewClicked'");
    target.company_lin = finder.castView(view, R.id.company_lin, "field 'company_lin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.post_lin, "field 'post_lin' and method 'onViewClicked'");
    target.post_lin = finder.castView(view, R.id.post_lin, "field 'post_lin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow is looked up only so a listener can be attached; the fragment keeps no field
    // for it, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field that bind set, so the fragment no longer holds the torn-down view tree; the
   * click listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.ll_loading = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.et_search = null;
    target.iv_search_clear = null;
    target.tv_gojob_home = null;
    target.net_lin = null;
    target.try_load = null;
    target.sear_post = null;
    target.sear_company = null;
    target.company_lin = null;
    target.post_lin = null;
  }
}
