/*
 * Binds the login screen's views to LoginActivity fields and sends their clicks to it. bind looks
 * up each view by id in the source and casts it into the matching field, and unbind clears those
 * fields again. Six views (confirm button, SMS-code field, send-SMS link, hidden-input area,
 * agreement link and privacy link) share one click handler, onViewClicked, which tells them apart
 * by view id.
 */
package com.zenvomex.agent.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvomex.agent.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
        target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
        // Each listener is ButterKnife's debouncing type, which drops rapid repeat clicks before
        // they reach target.onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.edt_phone_number, "field 'mEdtPhoneNumber'");
        target.mEdtPhoneNumber = finder.castView(view, R.id.edt_phone_number, "field 'mEdtPhoneNumber'");
        view = finder.findRequiredView(source, R.id.edt_sm_code, "field 'mEdtSmCode' and method 'onViewClicked'");
        target.mEdtSmCode = finder.castView(view, R.id.edt_sm_code, "field 'mEdtSmCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_send_sms, "field 'mTvSendSms' and method 'onViewClicked'");
        target.mTvSendSms = finder.castView(view, R.id.tv_send_sms, "field 'mTvSendSms'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ck_argee, "field 'mBox'");
        target.mBox = finder.castView(view, R.id.ck_argee, "field 'mBox'");
        view = finder.findRequiredView(source, R.id.lin_hidden_input, "field 'linHiddenInput' and method 'onViewClicked'");
        target.linHiddenInput = finder.castView(view, R.id.lin_hidden_input, "field 'linHiddenInput'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.edt_invite_code, "field 'edt_invite_code'");
        target.edt_invite_code = finder.castView(view, R.id.edt_invite_code, "field 'edt_invite_code'");
        view = finder.findRequiredView(source, R.id.ll_invite, "field 'll_invite'");
        target.ll_invite = finder.castView(view, R.id.ll_invite, "field 'll_invite'");
        // The agreement and privacy links only get a click listener, so no field is set for them
        // and unbind has nothing to clear.
        view = finder.findRequiredView(source, R.id.tv_user_argeement, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_private_protocol, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mBtnConfirm = null;
        target.mEdtPhoneNumber = null;
        target.mEdtSmCode = null;
        target.mTvSendSms = null;
        target.mBox = null;
        target.linHiddenInput = null;
        target.edt_invite_code = null;
        target.ll_invite = null;
    }
}
