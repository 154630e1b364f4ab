/*
 * Connects the views of a FilterHomePostSort's inflated layout to its fields for ButterKnife. bind
 * looks up each id in the source, casts it to the field's declared type and stores it. unbind sets
 * the same ten fields back to null so the target no longer holds the views.
 */
package com.zenvomex.agent.util.dropdownmenu;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvomex.agent.R;

public class FilterHomePostSort$$ViewBinder<T extends FilterHomePostSort> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single local is reused for each lookup. findRequiredView fails with the quoted field
    // description when an id is absent, so every one of these ids must exist in the layout that
    // was inflated.
    View view;
    view = finder.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
    // viewMaskBg is declared as a plain View, so it is stored without the castView step the other
    // fields use.
    target.viewMaskBg = view;
    view = finder.findRequiredView(source, R.id.ll_sort, "field 'llSort'");
    target.llSort = finder.castView(view, R.id.ll_sort, "field 'llSort'");
    view = finder.findRequiredView(source, R.id.ll_content_list_view, "field 'llContentListView'");
    target.llContentListView = finder.castView(view, R.id.ll_content_list_view, "field 'llContentListView'");
    view = finder.findRequiredView(source, R.id.lin_left, "field 'mLInLeft'");
    target.mLInLeft = finder.castView(view, R.id.lin_left, "field 'mLInLeft'");
    view = finder.findRequiredView(source, R.id.fl_parent, "field 'flParent'");
    target.flParent = finder.castView(view, R.id.fl_parent, "field 'flParent'");
    view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
    target.tvSort = finder.castView(view, R.id.tv_sort, "field 'tvSort'");
    view = finder.findRequiredView(source, R.id.iv_sort_arrow, "field 'ivSortArrow'");
    target.ivSortArrow = finder.castView(view, R.id.iv_sort_arrow, "field 'ivSortArrow'");
    view = finder.findRequiredView(source, R.id.post_number_tv, "field 'post_number_tv'");
    target.post_number_tv = finder.castView(view, R.id.post_number_tv, "field 'post_number_tv'");
    view = finder.findRequiredView(source, R.id.lv_left, "field 'lvLeft'");
    target.lvLeft = finder.castView(view, R.id.lv_left, "field 'lvLeft'");
    view = finder.findRequiredView(source, R.id.lv_right, "field 'lvRight'");
    target.lvRight = finder.castView(view, R.id.lv_right, "field 'lvRight'");
  }

  @Override
  public void unbind(T target) {
    // This should be called when the views are discarded; after it, any field access on the target
    // before the next bind sees null.
    target.viewMaskBg = null;
    target.llSort = null;
    target.llContentListView = null;
    target.mLInLeft = null;
    target.flParent = null;
    target.tvSort = null;
    target.ivSortArrow = null;
    target.post_number_tv = null;
    target.lvLeft = null;
    target.lvRight = null;
  }
}
