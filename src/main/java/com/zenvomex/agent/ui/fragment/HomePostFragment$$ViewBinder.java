/*
 * Connects HomePostFragment's fields to the views of its layout and later undoes that link. bind
 * looks up each view by resource id, casts it to the field's type and assigns it. Three of the
 * views (try_load, et_search and tv_city) also get a click listener that forwards to the
 * fragment's single onViewClicked, which tells them apart by view id. unbind clears the same nine
 * fields, and the fragment's null checks on mRefreshLayout rely on that to detect that its views
 * are gone.
 */
package com.zenvomex.agent.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvomex.agent.R;

public class HomePostFragment$$ViewBinder<T extends HomePostFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that quotes the given description when the id is
        // not under source, so a layout that lacks any of these views stops binding at that view.
        view = finder.findRequiredView(source, R.id.refresh_layout_post, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout_post, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView_post, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView_post, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.recyclerView_type, "field 'recyclerView_type'");
        target.recyclerView_type = finder.castView(view, R.id.recyclerView_type, "field 'recyclerView_type'");
        view = finder.findRequiredView(source, R.id.net_lin, "field 'net_lin'");
        target.net_lin = finder.castView(view, R.id.net_lin, "field 'net_lin'");
        view = finder.findRequiredView(source, R.id.try_load, "field 'try_load' and method 'onViewClicked'");
        target.try_load = finder.castView(view, R.id.try_load, "field 'try_load'");
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // and onViewClicked adds its own fast double click check on top of that.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onViewClicked'");
        target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onViewClicked'");
        target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_loading, "field 'll_loading'");
        target.ll_loading = finder.castView(view, R.id.ll_loading, "field 'll_loading'");
        view = finder.findRequiredView(source, R.id.flite_view, "field 'fliteView'");
        target.fliteView = finder.castView(view, R.id.flite_view, "field 'fliteView'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners set in bind stay on the views
        // themselves.
        target.mRefreshLayout = null;
        target.recyclerView = null;
        target.recyclerView_type = null;
        target.net_lin = null;
        target.try_load = null;
        target.et_search = null;
        target.tv_city = null;
        target.ll_loading = null;
        target.fliteView = null;
    }
}
