package app.common;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Paged list panel: binds a RecyclerView (and a SwipeRefreshLayout when the layout has one) to an
 * adapter, asks the listener for page 1 on refresh and for the next page when the list is
 * scrolled to its end, and shows an empty or error text when there is nothing to list.
 */
public class RefreshHelper {

    public static final int PAGE_SIZE = 20;
    private static final String ERROR_TEXT = "加载失败，下拉重试";

    /** Asks for a page of data; pages start at 1. */
    public interface PagingListener {
        void onRefreshRequested(int page, int pageSize);

        void onLoadMoreRequested(int page, int pageSize);
    }

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private BaseQuickAdapter adapter;
    private PagingListener listener;
    private TextView emptyView;
    private View rootView;
    private String emptyText = "";
    private int page = 1;
    private boolean loading;
    private boolean noMore;
    private boolean loadMoreEnabled = true;

    public RefreshHelper bind(View view, BaseQuickAdapter adapter, PagingListener listener) {
        this.rootView = view;
        this.adapter = adapter;
        this.listener = listener;
        recyclerView = find(view, RecyclerView.class);
        swipeRefreshLayout = find(view, SwipeRefreshLayout.class);
        if (recyclerView != null) {
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            }
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && !rv.canScrollVertically(1)) loadMore();
                }
            });
            if (recyclerView.getParent() instanceof FrameLayout) {
                emptyView = new TextView(view.getContext());
                emptyView.setGravity(Gravity.CENTER);
                emptyView.setVisibility(View.GONE);
                ((ViewGroup) recyclerView.getParent()).addView(emptyView,
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this::refresh);
        }
        return this;
    }

    /** Shows the refresh indicator and asks for page 1. */
    public void reload() {
        showLoading();
        refresh();
    }

    /** Asks for page 1. */
    public void refresh() {
        if (listener == null) return;
        loading = true;
        listener.onRefreshRequested(1, PAGE_SIZE);
    }

    private void loadMore() {
        if (listener == null || loading || noMore || !loadMoreEnabled) return;
        loading = true;
        listener.onLoadMoreRequested(page + 1, PAGE_SIZE);
    }

    /** Replaces the list with the first page. */
    @SuppressWarnings("unchecked")
    public void setData(List<?> list, boolean noMore) {
        page = 1;
        if (adapter != null) {
            adapter.getData().clear();
            if (list != null) adapter.getData().addAll(list);
            adapter.notifyDataSetChanged();
        }
        finish(noMore);
    }

    /** Adds the next page to the list. */
    @SuppressWarnings("unchecked")
    public void appendData(List<?> list, boolean noMore) {
        if (list != null && !list.isEmpty()) {
            page++;
            if (adapter != null) {
                adapter.getData().addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
        finish(noMore);
    }

    /** Stops loading; with an empty list the error text shows. */
    public void showError() {
        loading = false;
        dismissLoading();
        showEmpty(ERROR_TEXT);
    }

    private void finish(boolean noMore) {
        this.noMore = noMore;
        loading = false;
        dismissLoading();
        showEmpty(emptyText);
    }

    private void showEmpty(String text) {
        if (emptyView == null || adapter == null) return;
        boolean empty = adapter.getData().isEmpty();
        emptyView.setText(text);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    public void showLoading() {
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(true);
    }

    public void dismissLoading() {
        if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
    }

    public void setEmptyText(String text) {
        emptyText = text == null ? "" : text;
    }

    public void setBackgroundColor(int color) {
        if (rootView != null) rootView.setBackgroundColor(color);
    }

    public void setRefreshEnabled(boolean enabled) {
        if (swipeRefreshLayout != null) swipeRefreshLayout.setEnabled(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
