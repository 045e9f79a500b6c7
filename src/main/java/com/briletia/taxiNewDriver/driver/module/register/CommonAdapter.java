/*
 * Provides a generic RecyclerView adapter over a list of items, inflating one layout for every row
 * and leaving binding to the subclass's convert. onBindViewHolder records the position, attaches
 * click and long-click handlers when isClickEnabled allows, then calls convert. Clicks go through
 * dispatchClick and dispatchLongClick to an optional OnItemClickListener and are tracked with
 * SensorsDataAutoTrackHelper. The data list is held by reference and edited in place by
 * replaceData, appendData and remove, each of which triggers a full notifyDataSetChanged.
 */
package com.briletia.taxiNewDriver.driver.module.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.utils.AppExtKt;

import java.util.ArrayList;
import java.util.List;

/**
 * CommonAdapter 通用适配器
 * <p>
 * 基于 {@link RecyclerView.Adapter}，由 {@link ViewHolder} 承载 item 视图，子类在 convert 中绑定数据。
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    /**
     * The constructor stores the caller's list as is, so the adapter and caller share it. It may
     * be null, which getItemCount reports as zero.
     */
    public List<T> datas;
    public int layoutId;
    public Context context;
    public LayoutInflater inflater;
    /**
     * adapter 对应的父视图容器
     */
    public ViewGroup parent;
    /**
     * ITEM 点击回调
     */
    private OnItemClickListener listener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.create(context, null, parent, layoutId, -1);
        // Only the first parent seen is kept. It stays null until a holder is created, and it is
        // the value dispatchClick and dispatchLongClick pass to the listener.
        if (this.parent == null) {
            this.parent = parent;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setPosition(position);
        // Listeners are bound before convert, so a subclass that sets its own click listener on
        // the convert view inside convert replaces these.
        bindClickListeners(position, holder);
        convert(holder, datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    /**
     * 设置 ITEM 点击监听器
     *
     * @param listener
     * @return
     */
    public CommonAdapter setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 绑定点击监听器
     *
     * @param position
     * @param holder
     */
    public void bindClickListeners(final int position, final ViewHolder holder) {
        if (!isClickEnabled()) {
            return;
        }

        // The click handler captures the position from bind time, while the long-click handler
        // asks for the holder's adapter position when it fires.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchClick(position, v);
            }
        });

        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return dispatchLongClick(holder, v);
            }
        });
    }

    /**
     * 绑定点击监听器
     * <p>
     * 该方式为旧方案，推荐 {@link CommonAdapter#bindClickListeners}
     *
     * @param parent
     * @param holder
     */
    @Deprecated
    public void bindClickListenersWithParent(final ViewGroup parent, final ViewHolder holder) {
        if (!isClickEnabled()) {
            return;
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(holder, parent, v);
            }
        });

        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return handleLongClick(holder, parent, v);
            }
        });
    }

    /**
     * 使能可点击
     *
     * @return T - 使能 F - 禁止
     */
    public boolean isClickEnabled() {
        // Subclasses override this to return false, which stops listeners from being attached at
        // bind time.
        return true;
    }

    @SensorsDataInstrumented
    private void handleClick(ViewHolder holder, ViewGroup parent, View v) {
        if (listener != null) {
            int pos = getPosition(holder);
            listener.onItemClick(parent, v, datas.get(pos), pos);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private boolean handleLongClick(ViewHolder holder, ViewGroup parent, View v) {
        if (listener != null) {
            int pos = getPosition(holder);
            return listener.onItemLongClick(parent, v, datas.get(pos), pos);
        }
        return false;
    }

    /**
     * 处理点击事件
     *
     * @param position 位置
     * @param v        被点击的视图
     */
    @SensorsDataInstrumented
    private void dispatchClick(int position, View v) {
        // When AppExtKt.isFastDoubleClick reports a repeat, the click is still tracked but the
        // listener is skipped.
        if (AppExtKt.isFastDoubleClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (listener != null) {
            listener.onItemClick(parent, v, datas.get(position), position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Returns false when there is no listener or the position is out of range, leaving the long
     * press unhandled by this adapter.
     */
    private boolean dispatchLongClick(ViewHolder holder, View v) {
        if (listener != null) {
            int pos = getPosition(holder);
            // Guards against a position past the end of the list or a -1 position.
            if (pos < 0 || pos >= datas.size()) {
                return false;
            }
            return listener.onItemLongClick(parent, v, datas.get(pos), pos);
        }
        return false;
    }

    /**
     * 获取 ViewHolder 对应的位置
     *
     * @param holder
     * @return
     */
    public int getPosition(RecyclerView.ViewHolder holder) {
        // getAdapterPosition gives RecyclerView.NO_POSITION, which is -1, when the holder has no
        // current position.
        return holder.getAdapterPosition();
    }

    public void replaceData(List<T> data) {
        if (this.datas != null) {
            if (data != null) {
                // Copying first lets replaceData(getData()) work; without it, clear would empty
                // the source list before addAll, leaving no items.
                List<T> temp = new ArrayList<>();
                temp.addAll(data);
                this.datas.clear();
                this.datas.addAll(temp);
            } else {
                this.datas.clear();
            }
        } else {
            // With no current list, the adapter adopts the passed reference itself rather than a
            // copy, and that reference may be null.
            this.datas = data;
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return datas;
    }

    public void appendData(List<T> datas) {
        // A null argument changes nothing and sends no notification; otherwise a list that was
        // null adopts the copy, not the caller's list.
        if (datas != null) {
            List<T> temp = new ArrayList<>();
            temp.addAll(datas);

            if (this.datas != null) {
                this.datas.addAll(temp);
            } else {
                this.datas = temp;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 将数据绑定到 item 视图
     *
     * @param holder
     * @param t
     */
    public abstract void convert(ViewHolder holder, T t);

    public T getItem(final int position) {
        // Returns null for a negative or too large position, or when the list is null, instead of
        // throwing.
        if (position > -1 && datas != null && datas.size() > position) {
            return datas.get(position);
        }

        return null;
    }

    public void remove(final int pos) {
        // Out-of-range positions are ignored. A valid removal refreshes the whole list rather than
        // one row.
        if (datas != null && datas.size() > pos && pos > -1) {
            datas.remove(pos);
            notifyDataSetChanged();
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return listener;
    }
}
