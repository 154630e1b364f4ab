/*
 * Binds the ID-card screen's nine views to the activity's fields. Clicks on the close frame, the
 * front and back card panels and the next button go to onViewClicked, which separates them by view
 * id. The two preview images, the title and the two camera icons are only looked up and cast.
 * unbind nulls all nine fields, so no view reference outlives the layout.
 */
package com.zenvomex.agent.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvomex.agent.R;

public class PostIdentityIdActivity$$ViewBinder<T extends com.zenvomex.agent.ui.activity.PostIdentityIdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted description if the id is missing from the
    // inflated layout. An id renamed in the layout needs matching changes here and in the @Bind
    // fields.
    view = finder.findRequiredView(source, R.id.fl_close, "field 'flClose' and method 'onViewClicked'");
    target.flClose = finder.castView(view, R.id.fl_close, "field 'flClose'");
    // The debouncing listener drops a click that follows another too quickly, then hands the view
    // to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The front and back panels share one handler, which maps them to side 1 and side 2.
    view = finder.findRequiredView(source, R.id.rl_front, "field 'rlFront' and method 'onViewClicked'");
    target.rlFront = finder.castView(view, R.id.rl_front, "field 'rlFront'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_reverse, "field 'rlReverse' and method 'onViewClicked'");
    target.rlReverse = finder.castView(view, R.id.rl_reverse, "field 'rlReverse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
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
    target.imgFront = finder.castView(finder.findRequiredView(source, R.id.img_front, "field 'imgFront'"), R.id.img_front, "field 'imgFront'");
    target.imgReverse = finder.castView(finder.findRequiredView(source, R.id.img_reverse, "field 'imgReverse'"), R.id.img_reverse, "field 'imgReverse'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    // The activity hides these camera icons once their side has a chosen image.
    target.imgFrontcamera = finder.castView(finder.findRequiredView(source, R.id.img_front_camera, "field 'imgFrontcamera'"), R.id.img_front_camera, "field 'imgFrontcamera'");
    target.imgResersecamera = finder.castView(finder.findRequiredView(source, R.id.img_reserse_camera, "field 'imgResersecamera'"), R.id.img_reserse_camera, "field 'imgResersecamera'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same nine fields that bind filled.
    target.flClose = null;
    target.rlFront = null;
    target.rlReverse = null;
    target.tvNext = null;
    target.imgFront = null;
    target.imgReverse = null;
    target.tvTitle = null;
    target.imgFrontcamera = null;
    target.imgResersecamera = null;
  }
}
