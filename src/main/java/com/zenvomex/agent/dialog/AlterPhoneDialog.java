package com.zenvomex.agent.dialog;

import android.content.Context;

import com.zenvomex.agent.R;

/**
 * Result dialog of the phone change: tip_message_tv, save_exit, exit, img_colose.
 */
public class AlterPhoneDialog extends BaseDialog<Object> {

    private int data;

    public AlterPhoneDialog(Context context) {
        // The layout comes first, then the view ids BaseDialog receives, as in AuthenFailDialog.
        super(context, R.layout.dialog_alter_phone, R.id.save_exit, R.id.exit, R.id.img_colose);
    }

    /**
     * Stores a value for the caller; it does not change the dialog.
     */
    public void setData(int data) {
        this.data = data;
    }
}
