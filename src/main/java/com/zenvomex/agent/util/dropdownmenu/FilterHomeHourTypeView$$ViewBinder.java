/*
 * Binds every @Bind field of FilterHomeHourTypeView to its view under the inflated layout, and
 * clears those fields again. The view's init calls ButterKnife.bind(this, root), and ButterKnife
 * reaches bind here, passing the view as both target and source. bind looks each id up through the
 * Finder, casts the result to the field's declared type and assigns it. unbind nulls the same 24
 * fields, so a @Bind field added to the view needs a line in both methods.
 */
package com.zenvomex.agent.util.dropdownmenu;

import butterknife.ButterKnife;

import com.zenvomex.agent.R;

public class FilterHomeHourTypeView$$ViewBinder<T extends FilterHomeHourTypeView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an id is absent from the layout, and
   * castView fails when the found view has another type. The quoted "field '...'" text names the
   * field in either error. Each assignment stands alone, so the order of the lines carries no
   * meaning.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvCategory = finder.castView(finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'"), R.id.tv_category, "field 'tvCategory'");
    target.ivCategoryArrow = finder.castView(finder.findRequiredView(source, R.id.iv_category_arrow, "field 'ivCategoryArrow'"), R.id.iv_category_arrow, "field 'ivCategoryArrow'");
    target.ivCategoryArrowCity = finder.castView(finder.findRequiredView(source, R.id.iv_category_arrow_city, "field 'ivCategoryArrowCity'"), R.id.iv_category_arrow_city, "field 'ivCategoryArrowCity'");
    target.tvSort = finder.castView(finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'"), R.id.tv_sort, "field 'tvSort'");
    target.ivSortArrow = finder.castView(finder.findRequiredView(source, R.id.iv_sort_arrow, "field 'ivSortArrow'"), R.id.iv_sort_arrow, "field 'ivSortArrow'");
    target.tvFilter = finder.castView(finder.findRequiredView(source, R.id.tv_filter, "field 'tvFilter'"), R.id.tv_filter, "field 'tvFilter'");
    target.ivFilterArrow = finder.castView(finder.findRequiredView(source, R.id.iv_filter_arrow, "field 'ivFilterArrow'"), R.id.iv_filter_arrow, "field 'ivFilterArrow'");
    target.llCategory = finder.castView(finder.findRequiredView(source, R.id.ll_category, "field 'llCategory'"), R.id.ll_category, "field 'llCategory'");
    target.llSort = finder.castView(finder.findRequiredView(source, R.id.ll_sort, "field 'llSort'"), R.id.ll_sort, "field 'llSort'");
    target.llFilter = finder.castView(finder.findRequiredView(source, R.id.ll_filter, "field 'llFilter'"), R.id.ll_filter, "field 'llFilter'");
    target.mLvLeftCity = finder.castView(finder.findRequiredView(source, R.id.lv_left_city, "field 'mLvLeftCity'"), R.id.lv_left_city, "field 'mLvLeftCity'");
    target.mLvRightCity = finder.castView(finder.findRequiredView(source, R.id.lv_right_city, "field 'mLvRightCity'"), R.id.lv_right_city, "field 'mLvRightCity'");
    target.llHeadLayout = finder.castView(finder.findRequiredView(source, R.id.ll_head_layout, "field 'llHeadLayout'"), R.id.ll_head_layout, "field 'llHeadLayout'");
    target.llContentListView = finder.castView(finder.findRequiredView(source, R.id.ll_content_list_view, "field 'llContentListView'"), R.id.ll_content_list_view, "field 'llContentListView'");
    // viewMaskBg is declared as a plain View, so this is the only field assigned without castView.
    target.viewMaskBg = finder.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
    target.mBtncancel = finder.castView(finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtncancel'"), R.id.btn_cancel, "field 'mBtncancel'");
    target.mBtnConfirm = finder.castView(finder.findRequiredView(source, R.id.bt_confirm, "field 'mBtnConfirm'"), R.id.bt_confirm, "field 'mBtnConfirm'");
    target.mLInLeft = finder.castView(finder.findRequiredView(source, R.id.lin_left, "field 'mLInLeft'"), R.id.lin_left, "field 'mLInLeft'");
    target.mLinList = finder.castView(finder.findRequiredView(source, R.id.lin_List, "field 'mLinList'"), R.id.lin_List, "field 'mLinList'");
    target.mLLCategroyCity = finder.castView(finder.findRequiredView(source, R.id.ll_category_city, "field 'mLLCategroyCity'"), R.id.ll_category_city, "field 'mLLCategroyCity'");
    target.mTvCategroyCity = finder.castView(finder.findRequiredView(source, R.id.tv_category_city, "field 'mTvCategroyCity'"), R.id.tv_category_city, "field 'mTvCategroyCity'");
    target.flParent = finder.castView(finder.findRequiredView(source, R.id.fl_parent, "field 'flParent'"), R.id.fl_parent, "field 'flParent'");
    target.mTopGrid = finder.castView(finder.findRequiredView(source, R.id.grid_top, "field 'mTopGrid'"), R.id.grid_top, "field 'mTopGrid'");
    target.mOvJobSelect = finder.castView(finder.findRequiredView(source, R.id.ov_job_select, "field 'mOvJobSelect'"), R.id.ov_job_select, "field 'mOvJobSelect'");
  }

  /**
   * Nulls every field that bind assigned, so the target holds no views from the layout after this
   * call.
   */
  @Override public void unbind(T target) {
    target.tvCategory = null;
    target.ivCategoryArrow = null;
    target.ivCategoryArrowCity = null;
    target.tvSort = null;
    target.ivSortArrow = null;
    target.tvFilter = null;
    target.ivFilterArrow = null;
    target.llCategory = null;
    target.llSort = null;
    target.llFilter = null;
    target.mLvLeftCity = null;
    target.mLvRightCity = null;
    target.llHeadLayout = null;
    target.llContentListView = null;
    target.viewMaskBg = null;
    target.mBtncancel = null;
    target.mBtnConfirm = null;
    target.mLInLeft = null;
    target.mLinList = null;
    target.mLLCategroyCity = null;
    target.mTvCategroyCity = null;
    target.flParent = null;
    target.mTopGrid = null;
    target.mOvJobSelect = null;
  }
}
