/*
 * Looks up each of the fragment's view fields by id in the inflated layout, casts it to the
 * field's type and stores it on the fragment. It also attaches click listeners to the save icon
 * and the close area, and both listeners call the fragment's onViewClicked. bind must run on a
 * layout that holds every listed id, and unbind later clears the same fields.
 */
package com.zenvomex.agent.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvomex.agent.R;

public class MemberMailListFragment$$ViewBinder<T extends com.zenvomex.agent.ui.fragment.MemberMailListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // layout, and castView throws when the view is not of the field's type. Either failure stops
    // the binding of every field after it.
    view = finder.findRequiredView(source, R.id.twinkling_refreshlayout, "field 'twinklingRefreshLayout'");
    target.twinklingRefreshLayout = finder.castView(view, R.id.twinkling_refreshlayout, "field 'twinklingRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lin_content, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.lin_content, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.rv_mail_list, "field 'rvMailList'");
    target.rvMailList = finder.castView(view, R.id.rv_mail_list, "field 'rvMailList'");
    view = finder.findRequiredView(source, R.id.rv_mail_list_result, "field 'rvMailListResult'");
    target.rvMailListResult = finder.castView(view, R.id.rv_mail_list_result, "field 'rvMailListResult'");
    view = finder.findRequiredView(source, R.id.tv_letter_overlay, "field 'tvLetterOverlay'");
    target.tvLetterOverlay = finder.castView(view, R.id.tv_letter_overlay, "field 'tvLetterOverlay'");
    view = finder.findRequiredView(source, R.id.side_letter_bar, "field 'sideLetterBarMailList'");
    target.sideLetterBarMailList = finder.castView(view, R.id.side_letter_bar, "field 'sideLetterBarMailList'");
    view = finder.findRequiredView(source, R.id.edt_search_member, "field 'edtsearchMember'");
    target.edtsearchMember = finder.castView(view, R.id.edt_search_member, "field 'edtsearchMember'");
    // The save icon is bound both as a field and as a click source. DebouncingOnClickListener
    // drops a click that follows an accepted one before its short reset, so a rapid second tap
    // does not reach onViewClicked.
    view = finder.findRequiredView(source, R.id.img_save, "field 'imgSave' and method 'onViewClicked'");
    target.imgSave = finder.castView(view, R.id.img_save, "field 'imgSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lin_empty_view, "field 'linEmptyView'");
    target.linEmptyView = finder.castView(view, R.id.lin_empty_view, "field 'linEmptyView'");
    // The close area has no field, only a listener, and onViewClicked tells the two click sources
    // apart by view id.
    view = finder.findRequiredView(source, R.id.fl_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the field references; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.twinklingRefreshLayout = null;
    target.linearLayout = null;
    target.rvMailList = null;
    target.rvMailListResult = null;
    target.tvLetterOverlay = null;
    target.sideLetterBarMailList = null;
    target.edtsearchMember = null;
    target.imgSave = null;
    target.tvTitle = null;
    target.linEmptyView = null;
  }
}
