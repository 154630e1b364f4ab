/*
 * Connects the avatar-upload screen to its inflated layout through ButterKnife. bind looks up six
 * views by id, stores them in the activity's package-visible fields, and sends clicks on the close
 * frame, the pick-image frame and the next button to the single onViewClicked handler, which tells
 * them apart by view id. unbind clears the same six fields, so the activity keeps no view
 * references after teardown.
 */
package com.zenvomex.agent.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvomex.agent.R;

public class PostHeadPortraitActivity$$ViewBinder<T extends com.zenvomex.agent.ui.activity.PostHeadPortraitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no such id, so layout
    // ids and the activity's @Bind fields must stay in step.
    view = finder.findRequiredView(source, R.id.fl_close, "field 'flClose' and method 'onViewClicked'");
    target.flClose = finder.castView(view, R.id.fl_close, "field 'flClose'");
    // The debouncing listener drops a click that follows another too quickly. It passes the
    // clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_post_img, "field 'flPostImg' and method 'onViewClicked'");
    target.flPostImg = finder.castView(view, R.id.fl_post_img, "field 'flPostImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast, with no listener attached.
    target.imgHeader = finder.castView(finder.findRequiredView(source, R.id.img_header, "field 'imgHeader'"), R.id.img_header, "field 'imgHeader'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.flClose = null;
    target.flPostImg = null;
    target.imgHeader = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvNext = null;
  }
}
