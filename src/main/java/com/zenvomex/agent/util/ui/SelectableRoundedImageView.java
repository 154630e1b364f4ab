package com.zenvomex.agent.util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Avatar image view; draws the image as a plain ImageView does, without rounded corners.
 */
public class SelectableRoundedImageView extends ImageView {

    /**
     * The constructors only pass through and read no extra attributes, so layouts can use this
     * class like any ImageView.
     */
    public SelectableRoundedImageView(Context context) {
        super(context);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
