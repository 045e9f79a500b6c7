/*
 * Lets an adapter expose and replace the load-more footer it shows.
 */
package com.briletia.lib.view.refreshview.internal;

public interface IRefreshAdapter {
    ILoadMoreView getLoadMoreView();

    void setLoadMoreView(ILoadMoreView loadMoreInterface);
}
