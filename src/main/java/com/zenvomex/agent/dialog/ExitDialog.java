package com.zenvomex.agent.dialog;

import android.content.Context;

import com.zenvomex.agent.R;

/**
 * Confirmation dialog: message tip_message_tv, confirm save_exit, cancel exit, close img_colose.
 */
public class ExitDialog<T> extends BaseDialog<T> {

    /**
     * Confirm, cancel and close all go to the listener, and none of them dismisses the dialog.
     */
    public ExitDialog(Context context) {
        super(context, R.layout.dialog_exit, R.id.save_exit, R.id.exit, R.id.img_colose);
    }
}
