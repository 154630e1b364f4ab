// Stand-in for TwinklingRefreshLayout's ProgressLayout header, which is not served here.
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.IHeaderView;

/**
 * A spinning progress indicator used as the refresh header.
 */
public class ProgressLayout extends ProgressBar implements IHeaderView {

    public ProgressLayout(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
