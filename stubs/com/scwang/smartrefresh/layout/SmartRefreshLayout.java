// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout (library not served): a plain container
// that shows its content; no pull-to-refresh gesture.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        return this;
    }

    /** Finishes a refresh. */
    public SmartRefreshLayout finishRefresh(boolean success) {
        return this;
    }

    /** Finishes a load-more. */
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return this;
    }

    /** Finishes a load-more, with no more data. */
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        return this;
    }

    /** Sets the header's primary colours by resource id; the stand-in has no header to colour. */
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorIds) {
        return this;
    }

    /** Finishes a refresh. */
    public SmartRefreshLayout finishRefresh() {
        return this;
    }

    // The three switches below are called by the library's minified names, which the calls alone
    // do not tie to one of its many boolean switches.

    /** A behaviour switch of the library's gesture handling. */
    public SmartRefreshLayout b0(boolean enabled) {
        return this;
    }

    /** A behaviour switch of the library's gesture handling. */
    public SmartRefreshLayout d(boolean enabled) {
        return this;
    }

    /** A behaviour switch of the library's gesture handling. */
    public SmartRefreshLayout x(boolean enabled) {
        return this;
    }

    /** Starts a refresh at once, as a pull would: the refresh listener is called. */
    public boolean autoRefresh() {
        if (refreshListener == null) {
            return false;
        }
        refreshListener.onRefresh(this);
        return true;
    }

    /**
     * Enables refresh. Kept under its minified name: the app calls it both to enable refresh
     * (BaseListControl.setRefreshEnabled) and, by a caller's comment, to turn off auto load-more.
     */
    public SmartRefreshLayout c(boolean enabled) {
        return setEnableRefresh(enabled);
    }

    /** Enables refresh. */
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        refreshEnabled = enabled;
        return this;
    }

    /** Enables load-more. */
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
        return this;
    }

    /** Finishes a load-more. */
    public SmartRefreshLayout finishLoadMore() {
        return this;
    }

    /** Sets whether there is no more data. */
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        return this;
    }
}
