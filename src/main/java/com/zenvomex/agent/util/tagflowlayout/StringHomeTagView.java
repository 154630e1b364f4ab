/*
 * Tag view for FilterEntity items that shows the entity's key as its text, on top of BaseTagView's
 * own item handling.
 */
package com.zenvomex.agent.util.tagflowlayout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.zenvomex.agent.data.FilterEntity;

public class StringHomeTagView extends BaseTagView<FilterEntity> {

    public StringHomeTagView(Context context) {
        this(context, null);
    }

    public StringHomeTagView(Context context, @Nullable AttributeSet attrs) {
        // The two-argument form passes 0 as defStyleAttr.
        super(context, attrs, 0);

    }

    public StringHomeTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setItem(FilterEntity bean) {
        // The base class receives the bean before the text is set. A null bean throws
        // NullPointerException at getKey.
        super.setItem(bean);
        this.textView.setText(bean.getKey());
    }
}
