// Stand-in for SmartRefreshLayout's RefreshLayout (not served anywhere reachable).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishLoadMore();

    RefreshLayout setNoMoreData(boolean noMoreData);
}
