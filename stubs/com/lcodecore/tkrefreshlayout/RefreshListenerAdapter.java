package com.lcodecore.tkrefreshlayout;

/**
 * Stand-in for the library's listener: callers override the calls they want.
 */
public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
