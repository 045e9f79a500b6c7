package com.briletia.lib.view.refreshview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briletia.lib.adapter.IMulItemViewType;
import com.briletia.lib.adapter.SuperAdapter;
import com.briletia.lib.view.refreshview.internal.ILoadMoreView;
import com.briletia.lib.view.refreshview.internal.IRefreshAdapter;
import com.briletia.lib.view.refreshview.internal.SimpleLoadMoreView;

import java.util.List;

/**
 * Keeps the load-more view as the last footer, so the other footers are inserted in front of it.
 */
public abstract class BaseRefreshAdapter<DATA> extends SuperAdapter<DATA> implements IRefreshAdapter {
    public ILoadMoreView loadMoreView;


    public BaseRefreshAdapter(Context context, List<DATA> data, IMulItemViewType<DATA> mulItemViewType) {
        super(context, data, mulItemViewType);
    }


    public BaseRefreshAdapter(Context context, List<DATA> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public ILoadMoreView getLoadMoreView() {
        return loadMoreView;
    }

    @Override
    public void setLoadMoreView(ILoadMoreView loadMoreInterface) {
        // A load-more view is already the last footer: it is swapped in place and that row
        // changes, so no row is added.
        if (this.loadMoreView != null) {//如果已添加layout
            footerViews.remove(footerViews.size() - 1);
            this.loadMoreView = loadMoreInterface;
            footerViews.add(loadMoreInterface.getView());
            notifyItemChanged(getItemCount() - 1);
        } else {
            this.loadMoreView = loadMoreInterface;
            footerViews.add(loadMoreInterface.getView());
            notifyItemInserted(getItemCount() - 1);
        }
        // Any new view starts in the pull-to-load-more state.
        loadMoreView.showPullToLoadMore();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        //设置默认loadmore样式
        if (loadMoreView == null) {
            loadMoreView = new SimpleLoadMoreView(getContext());
            // Calls the super version because this class's addFooterView would place the view by
            // the load-more rule.
            super.addFooterView(loadMoreView.getView());
            loadMoreView.showPullToLoadMore();
        }
    }

    /**
     * Adds a footer view; the insert position depends on whether a load more view is set.
     *
     * @param view footer view
     */
    @Override
    public void addFooterView(View view) {
        // With a load-more view present, the new footer goes at size() - 1, so it precedes the
        // load-more view; otherwise it is appended after the existing footers.
        footerViews.add(loadMoreView != null ? footerViews.size() - 1 : footerViews.size(), view);

        onFooterViewsChanged();
        // The notified position must match the index used above, or the view's rows drift from the
        // adapter's data.
        notifyItemInserted(loadMoreView != null ? getItemCount() - 2 : getItemCount() - 1);
    }

}
