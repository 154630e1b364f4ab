package com.zenvomex.agent.dialog;

import android.content.Context;

import com.zenvomex.agent.R;

/**
 * Verification failure notice with a close icon (img_close) and a retry button (tv_readd).
 */
public class AuthenFailDialog extends BaseDialog<Object> {

    public AuthenFailDialog(Context context, int failType) {
        // tv_content keeps the layout's text until setTextContent is called.
        super(context, R.layout.dialog_authen_fail, R.id.img_close, R.id.tv_readd);
    }

    /**
     * Shows the failure text; every fail type reads the same.
     */
    public void setTextContent(int failType) {
        setText(R.id.tv_content, "验证码错误，请重新验证");
    }

    /**
     * Replaces the retry button label set by the layout.
     */
    public void setTextReaddContent(String text) {
        setText(R.id.tv_readd, text);
    }
}
