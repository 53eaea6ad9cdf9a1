// A small replacement written for this project, standing in for the pull-to-refresh library
// com.lcodecore.tkrefreshlayout: the listener that a pull down or up calls.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
