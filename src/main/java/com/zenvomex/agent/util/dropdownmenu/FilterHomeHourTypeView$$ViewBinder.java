package com.zenvomex.agent.util.dropdownmenu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvomex.agent.R;
import com.zenvomex.agent.util.tagflowlayout.TagFlowLayout;

public class FilterHomeHourTypeView$$ViewBinder<T extends FilterHomeHourTypeView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from the layout, so every id listed here must exist
   * in the layout used by init. castView checks that the found view matches the declared field
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvCategory = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'"), R.id.tv_category, "field 'tvCategory'");
    target.ivCategoryArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_category_arrow, "field 'ivCategoryArrow'"), R.id.iv_category_arrow, "field 'ivCategoryArrow'");
    target.ivCategoryArrowCity = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_category_arrow_city, "field 'ivCategoryArrowCity'"), R.id.iv_category_arrow_city, "field 'ivCategoryArrowCity'");
    target.tvSort = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'"), R.id.tv_sort, "field 'tvSort'");
    target.ivSortArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_sort_arrow, "field 'ivSortArrow'"), R.id.iv_sort_arrow, "field 'ivSortArrow'");
    target.tvFilter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_filter, "field 'tvFilter'"), R.id.tv_filter, "field 'tvFilter'");
    target.ivFilterArrow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_filter_arrow, "field 'ivFilterArrow'"), R.id.iv_filter_arrow, "field 'ivFilterArrow'");
    target.llCategory = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_category, "field 'llCategory'"), R.id.ll_category, "field 'llCategory'");
    target.llSort = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_sort, "field 'llSort'"), R.id.ll_sort, "field 'llSort'");
    target.llFilter = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_filter, "field 'llFilter'"), R.id.ll_filter, "field 'llFilter'");
    target.mLvLeftCity = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_left_city, "field 'mLvLeftCity'"), R.id.lv_left_city, "field 'mLvLeftCity'");
    target.mLvRightCity = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_right_city, "field 'mLvRightCity'"), R.id.lv_right_city, "field 'mLvRightCity'");
    target.llHeadLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_head_layout, "field 'llHeadLayout'"), R.id.ll_head_layout, "field 'llHeadLayout'");
    target.llContentListView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_content_list_view, "field 'llContentListView'"), R.id.ll_content_list_view, "field 'llContentListView'");
    // viewMaskBg is declared as a plain View, so no cast is needed.
    target.viewMaskBg = (View) finder.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
    target.mBtncancel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtncancel'"), R.id.btn_cancel, "field 'mBtncancel'");
    target.mBtnConfirm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bt_confirm, "field 'mBtnConfirm'"), R.id.bt_confirm, "field 'mBtnConfirm'");
    target.mLInLeft = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_left, "field 'mLInLeft'"), R.id.lin_left, "field 'mLInLeft'");
    target.mLinList = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_List, "field 'mLinList'"), R.id.lin_List, "field 'mLinList'");
    target.mLLCategroyCity = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_category_city, "field 'mLLCategroyCity'"), R.id.ll_category_city, "field 'mLLCategroyCity'");
    target.mTvCategroyCity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_category_city, "field 'mTvCategroyCity'"), R.id.tv_category_city, "field 'mTvCategroyCity'");
    target.flParent = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_parent, "field 'flParent'"), R.id.fl_parent, "field 'flParent'");
    target.mTopGrid = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.grid_top, "field 'mTopGrid'"), R.id.grid_top, "field 'mTopGrid'");
    target.mOvJobSelect = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ov_job_select, "field 'mOvJobSelect'"), R.id.ov_job_select, "field 'mOvJobSelect'");
  }

  /**
   * Unbinding sets every bound field to null so the views can be released. Methods of the view
   * that touch these fields must not run after unbind.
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
