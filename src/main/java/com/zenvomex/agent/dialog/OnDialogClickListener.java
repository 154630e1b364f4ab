package com.zenvomex.agent.dialog;

import android.app.Dialog;

/**
 * Receives clicks on a dialog's views, identified by view id.
 */
public interface OnDialogClickListener {
    /**
     * dialog is the one that was clicked, so one listener can serve several dialogs.
     */
    void onDialogClick(Dialog dialog, int viewId);
}
