/*
 * Callbacks a refresh view fires, one for refreshing and one for loading more.
 */
package com.briletia.lib.view.refreshview;

public interface RefreshViewListener {
    void onRefresh();

    void onLoadMore();
}
