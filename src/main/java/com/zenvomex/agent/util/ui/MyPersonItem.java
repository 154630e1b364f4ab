/*
 * Builds the row in code: a clickable horizontal layout with 15dp padding, holding a label that
 * takes the spare width and a value sized to its text.
 */
package com.zenvomex.agent.util.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvomex.agent.R;

/**
 * Settings row: a label on the left and a value on the right, taken from app:leftText and
 * app:rightText.
 */
public class MyPersonItem extends LinearLayout {

    private TextView leftView;
    private TextView rightView;

    public MyPersonItem(Context context) {
        this(context, null);
    }

    public MyPersonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15dp in pixels; at density 3 that is 45px on every side.
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setClickable(true);
        leftView = new TextView(context);
        rightView = new TextView(context);
        // Width 0 with weight 1 lets the label take all the width the value leaves, which pushes
        // the value to the right edge.
        addView(leftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyPersonItem);
        leftView.setText(a.getString(R.styleable.MyPersonItem_leftText));
        rightView.setText(a.getString(R.styleable.MyPersonItem_rightText));
        // Recycles the attributes once both strings are read; an unset attribute gives null, which
        // leaves that view empty.
        a.recycle();
    }

    /**
     * Sets the right-hand text; null clears it.
     */
    public void setRightText(String text) {
        rightView.setText(text);
    }
}
