/*
 * Drives a paged list made of a SmartRefreshLayout, a RecyclerView and a LoadingLayout that bind
 * finds inside one view. Pull-to-refresh, showLoading and the retry button ask the
 * OnViewEventListener for page 1, and pulling up asks for the page after pageIndex. The caller
 * answers with setData for a first page, appendData for a later page, or showError on failure.
 * pageIndex is the paging state these callbacks share. After each answer the loading layout shows
 * content or the empty view depending on whether the adapter holds items. Most methods use the
 * views set by bind, so bind must run first.
 */
package com.briletia.lib.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.car.driver.base.lib.R;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class BaseListControl {
    private BaseQuickAdapter adapter;

    private SmartRefreshLayout refreshLayout;
    private LoadingLayout loadingLayout;
    private RecyclerView recyclerView;
    private OnViewEventListener listener;
    /**
     * Page size sent with every request; nothing shown here changes it.
     */
    private int pageSize = 10;
    /**
     * 1-based index of the last page merged into the adapter; setData and pull-to-refresh reset it
     * to 1, and appendData advances it.
     */
    private int pageIndex = 1;

    private void onRefresh(RefreshLayout refreshLayout) {
        if (listener != null) {
            pageIndex = 1;
            listener.onRefresh(pageIndex, pageSize);
        }
    }

    /**
     * Requests pageIndex + 1 without advancing pageIndex, because only a successful appendData
     * advances it; after showError the next pull-up asks for the same page again. Example: after
     * setData pageIndex is 1, this asks for page 2, appendData makes it 2, and the next pull-up
     * asks for 3.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        if (listener == null)
            throw new RuntimeException("u must set an OnViewEventListener");
        listener.onLoadMore(pageIndex + 1, pageSize);
    }

    /**
     * Retry starts the refresh layout's auto refresh, which fires onRefresh and so requests page
     * 1.
     */
    @SensorsDataInstrumented
    private void onRetryClick(View v) {
        refreshLayout.autoRefresh();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    public void setRefreshEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.c(enabled);
        }
    }

    public BaseListControl bind(View listView, BaseQuickAdapter adapter, OnViewEventListener listener) {
        this.adapter = adapter;
        this.listener = listener;
        Context context = listView.getContext();
        refreshLayout = listView.findViewById(R.id.id_refresh_layout);
        recyclerView = listView.findViewById(R.id.id_recyclerview);
        loadingLayout = listView.findViewById(R.id.id_loading_layout);
        // Default empty-state text; setEmptyText or setEmptyMessage can replace it after bind.
        loadingLayout.setEmptyText("暂无数据");
        View head = refreshLayout.findViewById(R.id.id_refresh_layout_head);
        if (head != null) {
            if (head instanceof ClassicsHeader) {
                ((ClassicsHeader) head).setProgressResource(R.drawable.icon_list_loading);
            }

        }
        //每秒旋转圈
        RotateAnimation rotate = new RotateAnimation(0, 359,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The spinner in the loading view turns a full circle per second around its own centre and
        // repeats indefinitely.
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setFillAfter(true);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(1000);//设置动画持续周期
        View imageView = loadingLayout.findViewById(R.id.iv_loading);
        imageView.startAnimation(rotate); //开始动画
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        refreshLayout.x(true);
        refreshLayout.c(false);
        refreshLayout.b0(true);
        refreshLayout.d(true);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        return this;
    }

    /**
     * 显示进度条
     */
    public void showLoading() {
        loadingLayout.showLoading();
        // Shows the loading view first, then asks for page 1; the answer arrives later through
        // setData or showError.
        requestFirstPage();
    }

    public void appendData(List data, boolean isLastPage) {
        // Returns early and does nothing when called before bind has found the views.
        if (this.refreshLayout == null || loadingLayout == null) return;
        pageIndex++;
        adapter.addData(data);
        if (isLastPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
            // Clears any earlier no-more-data state so pulling up can load again.
            refreshLayout.setNoMoreData(false);
        }
        // The empty view appears only if the adapter holds no items at all after appending.
        if (adapter.getData() != null && adapter.getData().size() != 0) {
            loadingLayout.showContent();
        } else {
            loadingLayout.showEmpty();
        }
    }

    public void requestFirstPage() {
        // Asks for page 1 directly and leaves pageIndex alone; setData resets it when the data
        // comes back.
        listener.onRefresh(1, pageSize);
    }

    /**
     * 如果是其它页码访问出错,不影响当前数据
     */
    public void showError() {
        if (refreshLayout == null || loadingLayout == null) {
            return;
        }
        // Both the refresh and the load-more indicators are closed as failed, whichever one was
        // running.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // With no items shown, load-more is closed with no more data and the error view's retry
        // button is wired to refresh; with items present the list stays as it is.
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            loadingLayout.showError();
            View view = loadingLayout.findViewById(R.id.retry_button);
            view.setOnClickListener(this::onRetryClick);
        }
    }

    /**
     * @param data                 数据
     * @param isLastPage       是否最后一页
     */
    public void setData(@Nullable List data, boolean isLastPage) {
        if (this.refreshLayout == null || loadingLayout == null) return;
        List notNullData = data;
        // A null list is replaced with an empty one, so replaceData always gets a list and the
        // empty view is shown.
        if (notNullData == null) notNullData = new ArrayList();
        adapter.replaceData(notNullData);
        pageIndex = 1;
        refreshLayout.finishRefresh();
        if (isLastPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.setNoMoreData(false);
        }
        if (adapter.getData() != null && adapter.getData().size() != 0) {
            loadingLayout.showContent();
        } else {
            loadingLayout.showEmpty();
        }
    }

    public void setEmptyText(String emptyText) {
        loadingLayout.setEmptyText(emptyText);
    }

    public void setEmptyMessage(@NonNull String emptyText) {
        loadingLayout.setEmptyText(emptyText);
    }

    public void setRetryButtonVisibility(int visibility) {
        View view = loadingLayout.findViewById(R.id.retry_button);
        // Does nothing if the loading layout has no retry button.
        if (null != view) {
            view.setVisibility(visibility);
        }
    }

    public void setErrorText(@NonNull String errorText) {
        loadingLayout.setErrorText(errorText);
    }

    public void setLoadingText(@NonNull String loadingText) {
        loadingLayout.n(loadingText);
    }

    public void setEnableLoadMore(boolean enable) {
        refreshLayout.setEnableLoadMore(enable);
    }

    public void setEnableOverScroll(boolean enable) {
        // Toggles pull-to-refresh on the refresh layout.
        refreshLayout.setEnableRefresh(enable);
    }

    public void setBackgroundColor(@ColorInt int color) {
        recyclerView.setBackgroundColor(color);
    }

    /**
     * 只显示内容，不显示提示文字
     */
    public void showContent() {
        loadingLayout.showContent();
    }

    /**
     * 显示空数据文字
     */
    public void showEmpty() {
        loadingLayout.showEmpty();
    }

    public interface OnViewEventListener {
        void onRefresh(int pageIndex, int pageSize);

        void onLoadMore(int pageIndex, int pageSize);
    }
}
