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

    // The members below are the ones the page-load controller calls by the library's minified
    // names. Without a gesture there is no refresh or load-more in progress, so finishing one does
    // nothing; the enable switches are only kept.

    /** Enables refresh. */
    public SmartRefreshLayout T(boolean enabled) {
        refreshEnabled = enabled;
        return this;
    }

    /** Enables load-more. */
    public SmartRefreshLayout E(boolean enabled) {
        loadMoreEnabled = enabled;
        return this;
    }

    /** Finishes a refresh. */
    public SmartRefreshLayout L(boolean success) {
        return this;
    }

    /** Finishes a load-more. */
    public SmartRefreshLayout o(boolean success) {
        return this;
    }

    /** Finishes a load-more. */
    public SmartRefreshLayout J() {
        return this;
    }

    /** Finishes a load-more, with no more data. */
    public SmartRefreshLayout Q() {
        return this;
    }

    /** Sets whether there is no more data. */
    public SmartRefreshLayout a(boolean noMoreData) {
        return this;
    }

    /** Sets the header's primary colours by resource id; the stand-in has no header to colour. */
    public SmartRefreshLayout u(int... primaryColorIds) {
        return this;
    }

    /** Finishes a refresh. */
    public SmartRefreshLayout finishRefresh() {
        return this;
    }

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
    // Members the list controller (BaseListControl) calls by the library's minified names.

    /** Starts a refresh at once, as a pull would: the refresh listener is called. */
    public boolean S() {
        if (refreshListener == null) {
            return false;
        }
        refreshListener.onRefresh(this);
        return true;
    }

    /** Enables refresh. */
    public SmartRefreshLayout c(boolean enabled) {
        refreshEnabled = enabled;
        return this;
    }

    /** Sets the refresh listener. */
    public SmartRefreshLayout e0(OnRefreshListener listener) {
        return setOnRefreshListener(listener);
    }

    /** Sets the load-more listener. */
    public SmartRefreshLayout Z(OnLoadMoreListener listener) {
        return setOnLoadMoreListener(listener);
    }

    /** Finishes a refresh. */
    public SmartRefreshLayout p() {
        return this;
    }

    // Members the conversation page calls by the library's own names.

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
