/*
 * Rewrites the field's text after every change into space-separated groups of four, cuts it to a
 * limit, then notifies the listener. The watcher registers itself in its constructor, and the
 * formatting flag stops its own edit from being reformatted a second time.
 */
package com.zenvomex.agent.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Formats a bank card number as groups of four digits separated by spaces, at most maxLength
 * characters, and reports each change to an optional BankCardTextChanged.
 */
public class BankCardTextWatcher implements TextWatcher {

    private EditText editText;
    private int maxLength;
    private boolean formatting;
    private BankCardTextChanged bankCardTextChanged;

    /**
     * Attaches the new watcher to editText.
     */
    public BankCardTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
        editText.addTextChangedListener(this);
    }

    /**
     * Attaches a watcher with the default limit of 26 characters (21 digits).
     */
    public static void bind(EditText editText) {
        new BankCardTextWatcher(editText, 26);
    }

    public void setBankCardTextChanged(BankCardTextChanged bankCardTextChanged) {
        this.bankCardTextChanged = bankCardTextChanged;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        // Old spaces are dropped before regrouping, so "62220212345" is built as "6222 0212 345".
        String digits = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        // Cutting can leave a trailing space: a limit of 10 on "1234 5678 9" gives "1234 5678 ",
        // and trim then removes that space.
        if (sb.length() > maxLength) {
            sb.setLength(maxLength);
        }
        String text = sb.toString().trim();
        // The text is replaced only when it differs. The replace re-enters this method, which
        // returns at once because formatting is set.
        if (!text.equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), text);
            // The caret moves to the end of the rewritten text.
            editText.setSelection(s.length());
            formatting = false;
        }
        if (bankCardTextChanged != null) {
            // The listener runs once per user edit, even when nothing was reformatted.
            bankCardTextChanged.BankCardAfterTextChanged(s);
        }
    }

    public interface BankCardTextChanged {
        void BankCardAfterTextChanged(Editable s);
    }
}
