/*
 * Attaches SetSystemFragment's five view fields to the layout found in source, and routes clicks
 * on five views to the fragment's single onViewClicked handler. Three of the clickable views are
 * also stored as fields. The protocol and privacy rows only get listeners. unbind later clears the
 * stored fields.
 */
package com.zenvomex.agent.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvomex.agent.R;

public class SetSystemFragment$$ViewBinder<T extends SetSystemFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView call fails, using the given description in its message, when the id is
   * absent from source. So every id listed here must exist in the inflated layout before bind is
   * called.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // DebouncingOnClickListener drops a further click until the main thread has handled the
    // previous one. onViewClicked adds its own fast-double-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView20 = finder.castView(finder.findRequiredView(source, R.id.textView20, "field 'textView20'"), R.id.textView20, "field 'textView20'");
    target.linContent = finder.castView(finder.findRequiredView(source, R.id.lin_content, "field 'linContent'"), R.id.lin_content, "field 'linContent'");
    view = finder.findRequiredView(source, R.id.exit_set, "field 'exit_set' and method 'onViewClicked'");
    target.exit_set = finder.castView(view, R.id.exit_set, "field 'exit_set'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.version_num, "field 'version_num' and method 'onViewClicked'");
    target.version_num = finder.castView(view, R.id.version_num, "field 'version_num'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    // item_protocol and item_privacy have no backing field, so only a listener is attached and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.item_protocol, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_privacy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the five stored references are nulled; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.rlBack = null;
    target.textView20 = null;
    target.linContent = null;
    target.exit_set = null;
    target.version_num = null;
  }
}
