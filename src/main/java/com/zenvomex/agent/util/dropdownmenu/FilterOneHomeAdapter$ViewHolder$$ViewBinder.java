/*
 * Copies the four views of a filter row, found by resource id in the given source, into a
 * FilterOneHomeAdapter.ViewHolder, and nulls those fields again on unbind.
 */
package com.zenvomex.agent.util.dropdownmenu;

import butterknife.ButterKnife;

import com.zenvomex.agent.R;

public class FilterOneHomeAdapter$ViewHolder$$ViewBinder<T extends FilterOneHomeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // findRequiredView throws when an id is absent from the row layout; castView then casts
        // the found view to the field's declared type.
        target.ivImage = finder.castView(finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'"), R.id.iv_image, "field 'ivImage'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.mLinc = finder.castView(finder.findRequiredView(source, R.id.lin_c, "field 'mLinc'"), R.id.lin_c, "field 'mLinc'");
    }

    @Override
    public void unbind(T target)
    {
        target.ivImage = null;
        target.tvTitle = null;
        target.line = null;
        target.mLinc = null;
    }
}
