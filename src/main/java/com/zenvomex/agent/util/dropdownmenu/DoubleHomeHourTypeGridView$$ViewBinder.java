/*
 * Binds the six view fields of DoubleHomeHourTypeGridView to views in its inflated layout and
 * releases them again. bind has to run before the target touches those fields, and unbind clears
 * exactly the six fields that bind assigned.
 */
package com.zenvomex.agent.util.dropdownmenu;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvomex.agent.R;
import com.zenvomex.agent.util.tagflowlayout.TagFlowLayout;

public class DoubleHomeHourTypeGridView$$ViewBinder<T extends DoubleHomeHourTypeGridView> implements ButterKnife.ViewBinder<T> {
  /**
   * For each id, findRequiredView fetches the view from the source and castView converts it to the
   * field's type. The quoted field name is the description the Finder reports when a lookup or
   * cast cannot be satisfied.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_jiesuan, "field 'grid_jiesuan'");
    target.grid_jiesuan = finder.castView(view, R.id.grid_jiesuan, "field 'grid_jiesuan'");
    view = finder.findRequiredView(source, R.id.grid_top, "field 'mTopGrid'");
    target.mTopGrid = finder.castView(view, R.id.grid_top, "field 'mTopGrid'");
    view = finder.findRequiredView(source, R.id.grid_bottom, "field 'mBottomGrid'");
    target.mBottomGrid = finder.castView(view, R.id.grid_bottom, "field 'mBottomGrid'");
    view = finder.findRequiredView(source, R.id.grid_salary, "field 'mGridSalary'");
    target.mGridSalary = finder.castView(view, R.id.grid_salary, "field 'mGridSalary'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'bt_confirm'");
    target.bt_confirm = finder.castView(view, R.id.bt_confirm, "field 'bt_confirm'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
  }

  /**
   * Nulls every bound field so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.grid_jiesuan = null;
    target.mTopGrid = null;
    target.mBottomGrid = null;
    target.mGridSalary = null;
    target.bt_confirm = null;
    target.btn_cancel = null;
  }
}
