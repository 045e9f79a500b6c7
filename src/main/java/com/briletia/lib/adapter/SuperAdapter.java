package com.briletia.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briletia.lib.adapter.internal.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器：单一布局或多种布局（IMulItemViewType），可加页头、页脚；
 * 子类在 onBind 中绑定数据
 */
public abstract class SuperAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    private static final int TYPE_HEADER_BASE = 100000;
    private static final int TYPE_FOOTER_BASE = 200000;

    protected Context mContext;
    protected List<T> mData;
    protected int mLayoutResId;
    protected IMulItemViewType<T> mMulItemViewType;
    protected final LayoutInflater mInflater;
    public final List<View> headerViews = new ArrayList<>();
    public final List<View> footerViews = new ArrayList<>();

    public SuperAdapter(Context context, List<T> data, int layoutResId) {
        this.mContext = context;
        this.mData = data == null ? new ArrayList<>() : data;
        this.mLayoutResId = layoutResId;
        this.mInflater = LayoutInflater.from(context);
    }

    public SuperAdapter(Context context, List<T> data, IMulItemViewType<T> mulItemViewType) {
        this(context, data, 0);
        this.mMulItemViewType = mulItemViewType;
    }

    public abstract void onBind(SuperViewHolder holder, int viewType, int layoutPosition, T item);

    public Context getContext() {
        return mContext;
    }

    public List<T> getData() {
        return mData;
    }

    public void replaceAll(List<T> items) {
        mData.clear();
        if (items != null) {
            mData.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = headerViews.size() + mData.size();
        mData.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyItemInserted(headerViews.size() - 1);
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 页脚列表变化后调用，子类可据此调整
     */
    protected void onFooterViewsChanged() {
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + mData.size() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return TYPE_HEADER_BASE + position;
        }
        int dataPosition = position - headerViews.size();
        if (dataPosition >= mData.size()) {
            return TYPE_FOOTER_BASE + dataPosition - mData.size();
        }
        return mMulItemViewType != null
                ? mMulItemViewType.getItemViewType(dataPosition, mData.get(dataPosition)) : 0;
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= TYPE_FOOTER_BASE) {
            return new SuperViewHolder(footerViews.get(viewType - TYPE_FOOTER_BASE));
        }
        if (viewType >= TYPE_HEADER_BASE) {
            return new SuperViewHolder(headerViews.get(viewType - TYPE_HEADER_BASE));
        }
        int layoutId = mMulItemViewType != null ? mMulItemViewType.getLayoutId(viewType) : mLayoutResId;
        return new SuperViewHolder(mInflater.inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType >= TYPE_HEADER_BASE) {
            return;
        }
        int dataPosition = position - headerViews.size();
        onBind(holder, viewType, dataPosition, mData.get(dataPosition));
    }
}
