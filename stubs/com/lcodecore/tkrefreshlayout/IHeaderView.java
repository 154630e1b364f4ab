// Stand-in for TwinklingRefreshLayout's IHeaderView, which is not served here.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * A header that TwinklingRefreshLayout shows while refreshing.
 */
public interface IHeaderView {
    View getView();
}
