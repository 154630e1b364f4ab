/*
 * Binds the audit status fragment's views by id into its fields. Taps on the re-certify button and
 * on the close area go to onViewClicked through debouncing listeners. unbind nulls the six stored
 * fields; the close area is never stored.
 */
package com.zenvomex.agent.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvomex.agent.R;

public class AuditStatusFragment$$ViewBinder<T extends AuditStatusFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.imgStatus = finder.castView(finder.findRequiredView(source, R.id.img_status, "field 'imgStatus'"), R.id.img_status, "field 'imgStatus'");
    // The field tvTips is filled from the view with id tv_tip, so field and id names differ here.
    target.tvTips = finder.castView(finder.findRequiredView(source, R.id.tv_tip, "field 'tvTips'"), R.id.tv_tip, "field 'tvTips'");
    target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    // tvNoNcmpliance is filled from R.id.tv_noncompliance.
    target.tvNoNcmpliance = finder.castView(finder.findRequiredView(source, R.id.tv_noncompliance, "field 'tvNoNcmpliance'"), R.id.tv_noncompliance, "field 'tvNoNcmpliance'");
    View view;
    // The button is both stored and given its listener from this one lookup; attaching the
    // listener also makes it clickable.
    view = finder.findRequiredView(source, R.id.btn_re_certification, "field 'btnRecertification' and method 'onViewClicked'");
    target.btnRecertification = finder.castView(view, R.id.btn_re_certification, "field 'btnRecertification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fl_close is looked up only to attach its listener.
    view = finder.findRequiredView(source, R.id.fl_close, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.imgStatus = null;
    target.tvTips = null;
    target.tvStatus = null;
    target.tvNoNcmpliance = null;
    target.btnRecertification = null;
  }
}
