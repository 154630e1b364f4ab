package com.zenvomex.agent.dialog;

import android.content.Context;

import com.zenvomex.agent.R;

/**
 * Bottom action sheet for a member: copy phone, call, view data; a tap on the dimmed background
 * (lin_parent) is reported too.
 */
public class HomeAgentDialog extends BaseDialog<Object> {

    /**
     * lin_parent is listed so that background taps reach the listener, which has to dismiss the
     * dialog itself.
     */
    public HomeAgentDialog(Context context) {
        super(context, R.layout.dialog_home_agent, R.id.btn_copy_phone, R.id.btn_call_phone,
                R.id.btn_look_data, R.id.lin_parent);
    }
}
