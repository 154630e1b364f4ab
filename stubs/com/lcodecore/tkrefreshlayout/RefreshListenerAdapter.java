// Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter, which is not served here.
package com.lcodecore.tkrefreshlayout;

/**
 * Refresh and load-more callbacks; both do nothing unless overridden.
 */
public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
