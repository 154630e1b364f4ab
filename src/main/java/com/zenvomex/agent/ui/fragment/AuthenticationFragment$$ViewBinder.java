/*
 * Connects AuthenticationFragment to its inflated layout. bind finds each required view by id and
 * casts it into the matching target field. It also routes debounced clicks on bt_next, tv_code and
 * fl_close to the single onViewClicked handler, and unbind clears the fields again. bind has to
 * run before the fragment touches any of these fields.
 */
package com.zenvomex.agent.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvomex.agent.R;

public class AuthenticationFragment$$ViewBinder<T extends AuthenticationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's finder uses each description string to name the field or method in the error
    // it raises when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'onViewClicked'");
    target.bt_next = finder.castView(view, R.id.bt_next, "field 'bt_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onViewClicked'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
    target.et_input = finder.castView(view, R.id.et_input, "field 'et_input'");
    view = finder.findRequiredView(source, R.id.tv_smstip, "field 'tv_smstip'");
    target.tv_smstip = finder.castView(view, R.id.tv_smstip, "field 'tv_smstip'");
    // fl_close is only a click target, so no field is set for it here and unbind has nothing to
    // clear for it.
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
    target.bt_next = null;
    target.tv_code = null;
    target.et_input = null;
    target.tv_smstip = null;
  }
}
