package com.zenvomex.agent.dialog;

import android.content.Context;

import com.zenvomex.agent.R;

/**
 * Shows a phone number (tip_message_tv) with call_phone, exit and img_colose.
 */
public class CallPhoneDialog<T> extends BaseDialog<T> {

    /**
     * All three views only report their id to the listener, which decides whether to call or
     * close.
     */
    public CallPhoneDialog(Context context) {
        super(context, R.layout.dialog_call_phone, R.id.call_phone, R.id.exit, R.id.img_colose);
    }
}
