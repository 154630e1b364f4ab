/*
 * Builds a dialog from a layout id, stretches its window to fill the screen, and sends clicks on
 * the chosen views to one listener as a (dialog, view id) pair; the subclasses only pick the
 * layout and the ids.
 */
package com.zenvomex.agent.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvomex.agent.R;

/**
 * Full-screen dialog on a layout whose clickable views report their id to the
 * OnDialogClickListener.
 */
public class BaseDialog<T> extends Dialog implements View.OnClickListener {

    private OnDialogClickListener onDialogClickListener;

    public BaseDialog(Context context, int layoutId, int... clickIds) {
        super(context, R.style.CustomDialog);
        setContentView(layoutId);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Every id in clickIds must exist in the layout, or findViewById returns null and the
        // constructor throws NullPointerException; an empty list leaves no view clickable.
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    public void setViewVisiable(int id, int visibility) {
        findViewById(id).setVisibility(visibility);
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so it may be set after construction; while none is
        // set, clicks are dropped.
        if (onDialogClickListener != null) {
            onDialogClickListener.onDialogClick(this, v.getId());
        }
    }
}
