/*
 * Holds one tag's item and two looks, default and selected. Each setter for a colour, a drawable
 * or the selection redraws through refresh, so these settings can arrive in any order.
 */
package com.zenvomex.agent.util.tagflowlayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One tag: a frame holding a TextView whose colour and background follow the selected state.
 * With no drawable resource set, the background is a rounded outline in the text colour.
 */
public class BaseTagView<T> extends FrameLayout {

    /**
     * Public and also returned by getTextView; adapters style it directly.
     */
    public TextView textView;
    private T item;
    private boolean itemSelected;
    /**
     * A drawable resource id; 0 means none, which makes refresh draw an outline instead.
     */
    private int itemDefaultDrawable;
    private int itemSelectDrawable;
    /**
     * Colour ints start at 0, fully transparent, until an adapter sets them.
     */
    private int itemDefaultTextColor;
    private int itemSelectTextColor;

    public BaseTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setItem(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setItemDefaultDrawable(int itemDefaultDrawable) {
        this.itemDefaultDrawable = itemDefaultDrawable;
        refresh();
    }

    public void setItemSelectDrawable(int itemSelectDrawable) {
        this.itemSelectDrawable = itemSelectDrawable;
        refresh();
    }

    public void setItemDefaultTextColor(int itemDefaultTextColor) {
        this.itemDefaultTextColor = itemDefaultTextColor;
        refresh();
    }

    public void setItemSelectTextColor(int itemSelectTextColor) {
        this.itemSelectTextColor = itemSelectTextColor;
        refresh();
    }

    public boolean isItemSelected() {
        return itemSelected;
    }

    public void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
        refresh();
    }

    private void refresh() {
        int color = itemSelected ? itemSelectTextColor : itemDefaultTextColor;
        int drawable = itemSelected ? itemSelectDrawable : itemDefaultDrawable;
        textView.setTextColor(color);
        if (drawable != 0) {
            textView.setBackgroundResource(drawable);
        } else {
            // Corner radius 4dp and stroke 1dp: at density 3 that is a 12px radius and a 3px line,
            // drawn in the current text colour.
            float density = getResources().getDisplayMetrics().density;
            GradientDrawable outline = new GradientDrawable();
            outline.setCornerRadius(4 * density);
            outline.setStroke((int) density, color);
            // A new outline is built on each refresh, so its stroke colour follows the selected
            // state.
            textView.setBackgroundDrawable(outline);
        }
    }
}
