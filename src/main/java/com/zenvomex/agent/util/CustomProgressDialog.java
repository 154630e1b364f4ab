/*
 * Keeps at most one loading dialog in a static field, built from the given context with the
 * CustomDialog style and the dialog_loading layout.
 */
package com.zenvomex.agent.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.zenvomex.agent.R;

/**
 * One shared loading dialog: showing it again replaces the previous one; stopLoading closes it
 * and drops the reference.
 */
public class CustomProgressDialog {

    private static Dialog dialog;

    public static void showLoading(Context context) {
        showLoading(context, true);
    }

    public static void showLoading(Context context, boolean cancelable) {
        // Any earlier dialog is closed first, so two are never on screen at once.
        stopLoading();
        // For a finishing activity nothing new is shown, and the field stays null.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void stopLoading() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Clearing the field drops the context reference and makes a second stopLoading call
            // do nothing.
            dialog = null;
        }
    }
}
