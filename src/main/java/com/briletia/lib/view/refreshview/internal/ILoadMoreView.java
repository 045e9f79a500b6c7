/*
 * Contract for a load-more footer, which exposes its View and switches it between pull, loading,
 * complete and no-more states, optionally with its text blanked.
 */
package com.briletia.lib.view.refreshview.internal;

import android.view.View;

public interface ILoadMoreView {
    /**
     * 上拉加载更多
     */
    void showPullToLoadMore();


    /**
     * 获取View
     *
     * @return view
     */
    View getView();

    /**
     * 没有更多
     */
    void showNoMore();

    /**
     * 加载中
     */
    void showLoading();

    /**
     * 加载完成
     */
    void showLoadComplete();

    void setHideLoadMoreText(boolean hideLoadMoreText);

}
