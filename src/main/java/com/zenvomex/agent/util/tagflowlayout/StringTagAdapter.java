package com.zenvomex.agent.util.tagflowlayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import java.util.List;

/**
 * Tags for plain strings, sized to their text.
 */
public class StringTagAdapter extends TagAdapter<BaseTagView<String>, String> {

    /**
     * Default size in sp when setTextInfoFor106 is not called; padding and height then stay 0.
     */
    private int textSize = 14;
    private int tagHeight;
    private int paddingH;
    private int paddingV;

    /**
     * The type argument is accepted for callers and does not change the tags.
     */
    public StringTagAdapter(Context context, List<String> data, List<String> selectItems, int type) {
        super(context, data, selectItems);
    }

    /**
     * Accepted for callers; tags are not stretched to fill a line.
     */
    public void setLineNum(int lineNum) {
    }

    /**
     * Text size in sp, tag height and horizontal/vertical padding in px.
     */
    public void setTextInfoFor106(int textSize, int tagHeight, int paddingH, int paddingV) {
        this.textSize = textSize;
        this.tagHeight = tagHeight;
        this.paddingH = paddingH;
        this.paddingV = paddingV;
    }

    @Override
    protected boolean checkIsItemSame(BaseTagView<String> view, String item) {
        // TextUtils.equals counts two nulls as the same item.
        return TextUtils.equals(view.getItem(), item);
    }

    @Override
    protected boolean checkIsItemNull(String item) {
        // Null or empty strings get a tag but no click listener in TagAdapter.
        return TextUtils.isEmpty(item);
    }

    @Override
    protected BaseTagView<String> addTag(String item) {
        // Reads the size fields when the tag is built, so setTextInfoFor106 only affects tags
        // built after it.
        BaseTagView<String> view = new BaseTagView<>(getContext(), null, 0);
        view.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.textView.setPadding(paddingH, paddingV, paddingH, paddingV);
        // 0 or less keeps the wrap-content height. The layout params exist because BaseTagView
        // added the TextView with them.
        if (tagHeight > 0) {
            view.textView.getLayoutParams().height = tagHeight;
        }
        view.textView.setText(item);
        // No drawables are passed, so tags keep the outline background drawn in the text colour.
        view.setItemDefaultTextColor(itemDefaultTextColor);
        view.setItemSelectTextColor(itemSelectTextColor);
        view.setItem(item);
        return view;
    }
}
