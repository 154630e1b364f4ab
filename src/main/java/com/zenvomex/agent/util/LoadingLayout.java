package com.zenvomex.agent.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Frame around a list: status 0 shows the content children, status 1 hides them and shows a
 * "暂无数据" text that this layout adds on first use.
 */
public class LoadingLayout extends FrameLayout {

    private TextView emptyView;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatus(int status) {
        // Created lazily, so children from XML are already in place and this text is added last,
        // on top of them.
        if (emptyView == null) {
            emptyView = new TextView(getContext());
            emptyView.setText("暂无数据");
            emptyView.setGravity(Gravity.CENTER);
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The empty text shows only when status is 1. Any other value, not just 0, shows the
            // content.
            boolean show = (child == emptyView) == (status == 1);
            child.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
