/*
 * Connects HomeMemberFragment's three view fields to views looked up by layout id in the given
 * source, and clears them back to null when unbinding.
 */
package com.zenvomex.agent.ui.fragment;

import butterknife.ButterKnife;

import com.zenvomex.agent.R;

public class HomeMemberFragment$$ViewBinder<T extends HomeMemberFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is missing from the source, and castView converts the
        // found view to the field's type, using the quoted field description in its error message.
        target.rvCustom = finder.castView(finder.findRequiredView(source, R.id.rv_custom, "field 'rvCustom'"), R.id.rv_custom, "field 'rvCustom'");
        target.nestedScrollView = finder.castView(finder.findRequiredView(source, R.id.nest_scrollview, "field 'nestedScrollView'"), R.id.nest_scrollview, "field 'nestedScrollView'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to the bound views.
        target.rvCustom = null;
        target.nestedScrollView = null;
        target.refreshLayout = null;
    }
}
