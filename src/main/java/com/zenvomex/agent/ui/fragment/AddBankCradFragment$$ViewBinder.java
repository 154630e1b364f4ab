/*
 * Wires the add-bank-card fragment's views by resource id. bind looks up each required view in the
 * source, casts it and stores it in the target's field. It also sends taps on the next button and
 * on the close area to the target's onViewClicked through debouncing listeners. unbind nulls the
 * same fields afterwards; the close area is never stored, so it has nothing to clear.
 */
package com.zenvomex.agent.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvomex.agent.R;

public class AddBankCradFragment$$ViewBinder<T extends AddBankCradFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.et_num = finder.castView(finder.findRequiredView(source, R.id.et_num, "field 'et_num'"), R.id.et_num, "field 'et_num'");
        target.tv_tip = finder.castView(finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'"), R.id.tv_tip, "field 'tv_tip'");
        target.tv_name = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        View view;
        // One lookup feeds both the field and the listener; attaching a click listener also makes
        // the view clickable, which the fragment undoes until a valid number is typed.
        view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
        target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // fl_close is looked up only to attach its listener; no field keeps it.
        view = finder.findRequiredView(source, R.id.fl_close, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.et_num = null;
        target.tv_tip = null;
        target.tv_name = null;
        target.tv_next = null;
    }
}
