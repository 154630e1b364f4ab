package com.zenvomex.agent.util;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an EditText at most maxLen characters long and sends message what=2 (arg1 = the
 * length) to the handler after each change.
 */
public class MaxLengthWatcher implements TextWatcher {

    private int maxLen;
    private EditText editText;
    private Handler handler;

    public MaxLengthWatcher(int maxLen, EditText editText, Handler handler) {
        this.maxLen = maxLen;
        this.editText = editText;
        this.handler = handler;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLen) {
            // Deleting fires afterTextChanged again, and that second pass is within the limit, so
            // it only sends the message.
            s.delete(maxLen, s.length());
            editText.setSelection(maxLen);
        }
        // Sent on every change, and twice when the text had to be cut.
        handler.obtainMessage(2, s.length(), 0).sendToTarget();
    }
}
