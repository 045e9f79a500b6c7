package com.briletia.lib.view.refreshview.internal;

import com.briletia.lib.view.refreshview.RefreshViewListener;

/**
 * Contract for a list view with refresh and load-more.
 */
public interface IExRefreshView {
    /**
     * 刷新
     *
     * @param refreshing 是否刷新
     */
    void setRefreshing(boolean refreshing);

    /**
     * 加载更多
     *
     * @param loadingMore 加载更多
     */
    void setLoadingMore(boolean loadingMore);

    /**
     * 开始 loadmore
     *
     * @param position 加载更多
     */
    void setStartLoadingPosition(int position);

    /**
     * 是否使用 loadmore
     *
     * @param loadEnabled use loadmore
     */
    void setLoadMoreEnabled(boolean loadEnabled);

    /**
     * Receives the onRefresh and onLoadMore events.
     */
    void setRefreshListener(RefreshViewListener listener);

    void onLoadMore();

    void onRefresh();
}
