/*
 * Binds the fragment's title text, progress bar, web view and back container to its fields, and
 * sends clicks on the back container to onViewClicked. unbind nulls the same four fields, so the
 * fragment holds no views once its layout is gone.
 */
package com.zenvomex.agent.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvomex.agent.R;

public class WebPublicFragment$$ViewBinder<T extends com.zenvomex.agent.ui.fragment.WebPublicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the given description, when the id is absent from the
    // layout. Every lookup here is therefore mandatory.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.pushPrograssBar, "field 'mPushPrograssBar'");
    target.mPushPrograssBar = finder.castView(view, R.id.pushPrograssBar, "field 'mPushPrograssBar'");
    view = finder.findRequiredView(source, R.id.web_public, "field 'mWebPublic'");
    target.mWebPublic = finder.castView(view, R.id.web_public, "field 'mWebPublic'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // The debouncing listener drops clicks that come too close together. onViewClicked also runs
    // its own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mPushPrograssBar = null;
    target.mWebPublic = null;
    target.rlBack = null;
  }
}
