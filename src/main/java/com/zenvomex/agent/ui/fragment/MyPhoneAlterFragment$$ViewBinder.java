/*
 * Wires the views of MyPhoneAlterFragment. bind finds each required view by id in source, casts it
 * into one of six target fields, and puts click listeners on rl_back, tv_send_sms and btn_confirm.
 * Each of those listeners calls target.onViewClicked, where the fragment branches on the view id.
 * unbind nulls the same six fields, which makes the fragment's later null check on tv_send_sms
 * meaningful.
 */
package com.zenvomex.agent.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvomex.agent.R;
import com.zenvomex.agent.util.DivisionEditText;

public class MyPhoneAlterFragment$$ViewBinder<T extends MyPhoneAlterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // contain every id used below.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView20, "field 'textView20'");
    target.textView20 = finder.castView(view, R.id.textView20, "field 'textView20'");
    // tv_send_sms is both a field and a click target. The fragment changes its text and enabled
    // state during the SMS countdown.
    view = finder.findRequiredView(source, R.id.tv_send_sms, "field 'tv_send_sms' and method 'onViewClicked'");
    target.tv_send_sms = finder.castView(view, R.id.tv_send_sms, "field 'tv_send_sms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two input fields get no listener. The fragment only reads their text when the user sends
    // or confirms.
    view = finder.findRequiredView(source, R.id.edt_phone_number, "field 'edt_phone_number'");
    target.edt_phone_number = finder.castView(view, R.id.edt_phone_number, "field 'edt_phone_number'");
    view = finder.findRequiredView(source, R.id.edt_sm_code, "field 'edt_sm_code'");
    target.edt_sm_code = finder.castView(view, R.id.edt_sm_code, "field 'edt_sm_code'");
    // The confirm button is kept as a field so the fragment can disable it while a request is in
    // flight.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind are not removed here, only the field references.
    target.rlBack = null;
    target.textView20 = null;
    target.tv_send_sms = null;
    target.edt_phone_number = null;
    target.edt_sm_code = null;
    target.mBtnConfirm = null;
  }
}
