/*
 * Generic RecyclerView adapter that renders each element of a list through one layout, wrapped in
 * a CommonViewHolder. For every row, onBindViewHolder first stores the position on the holder,
 * then attaches click and long-click handlers that forward to the shared RecyclerItemListener, and
 * finally hands the holder and element to the subclass's bindItem. The list object is kept by
 * reference and changed in place by setItems, remove and addItems, and each of them then refreshes
 * the whole list with notifyDataSetChanged.
 */
package com.briletia.dallaza.selectcompany;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    /**
     * This is the same list object the constructor received, or that setItems received while this
     * was null, so edits made through this adapter also change that caller's list.
     */
    public List<T> items;
    public Context context;
    public LayoutInflater inflater;
    public int layoutRes;
    public RecyclerItemListener<T> itemClickListener;
    /**
     * Holds the first parent seen in onCreateViewHolder, and it is reported as the parent argument
     * of the listener callbacks wired by bindClickListeners.
     */
    public ViewGroup parent;

    public BaseRecyclerAdapter(Context context, int layoutRes, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
        this.items = items;
    }

    public List<T> getItems() {
        return this.items;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        // Listeners are attached before bindItem runs, so a subclass can still replace the row
        // view's click handlers inside bindItem.
        holder.setPosition(position);
        this.bindClickListeners(position, holder);
        this.bindItem(holder, this.items.get(position));
    }

    public int getPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    public abstract void bindItem(CommonViewHolder holder, T item);

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null view makes create always inflate a fresh layoutRes view, and the -1 position is
        // replaced by setPosition when the row is bound.
        CommonViewHolder vh = CommonViewHolder.create(context, null, parent, layoutRes, -1);
        if(this.parent == null){
            this.parent = parent;
        }
        return vh;
    }

    public RecyclerItemListener<T> getItemClickListener() {
        return itemClickListener;
    }

    public BaseRecyclerAdapter setItemClickListener(RecyclerItemListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public boolean isItemClickEnabled() {
        return true;
    }

    public T getItem(int position) {
        // Returns null for a negative or too-large position or a null list, so position 3 with 3
        // items gives null instead of throwing.
        if (position > -1 && this.items != null && this.items.size() > position) {
            return this.items.get(position);
        }
        return null;
    }


    public void setItems(List<T> newItems) {
        if (this.items != null) {
            if (newItems != null) {
                // The copy is taken before clear so that passing the adapter's own list, as in
                // setItems(getItems()), keeps its contents instead of emptying them.
                List<T> items = new ArrayList<>();
                items.addAll(newItems);
                this.items.clear();
                this.items.addAll(items);
            } else {
                this.items.clear();
            }
        } else {
            // With no list yet, newItems is adopted as it is, even when it is null, and
            // getItemCount then reports 0.
            this.items = newItems;
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void bindClickListeners(int position, CommonViewHolder holder) {
        if (!this.isItemClickEnabled()) {
            return;
        }

        // The click lambda captures the position at bind time, while the long-click path reads the
        // holder's adapter position at the moment of the press.
        holder.getConvertView().setOnClickListener(view -> handleItemClick(position, view));

        holder.getConvertView().setOnLongClickListener(view -> {
            return handleItemLongClick(holder, view);
        });
    }

    @Deprecated
    public void bindClickListenersWithGroup(ViewGroup viewGroup, CommonViewHolder holder) {
        if (!this.isItemClickEnabled()) {
            return;
        }

        holder.getConvertView().setOnClickListener(view -> dispatchItemClick(holder, viewGroup, view));

        holder.getConvertView().setOnLongClickListener(view -> dispatchItemLongClick(holder, viewGroup, view));
    }

    @SensorsDataInstrumented
    private void handleItemClick(int position, View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(parent, v, this.items.get(position), position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private boolean handleItemLongClick(CommonViewHolder holder, View view) {
        if (this.itemClickListener != null) {
            int position = this.getPosition(holder);
            // Negative positions and positions at or past the end are treated as not handled, so
            // the long click is not consumed.
            if (position < 0 || position >= this.items.size()) {
                return false;
            } else {
                return this.itemClickListener.onItemLongClick(parent, view, this.items.get(position), position);
            }
        } else {
            return false;
        }
    }

    @SensorsDataInstrumented
    private void dispatchItemClick(CommonViewHolder holder, ViewGroup viewGroup, View v) {
        if (this.itemClickListener != null) {
            int position = this.getPosition(holder);
            this.itemClickListener.onItemClick(viewGroup, v, this.items.get(position), position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private boolean dispatchItemLongClick(CommonViewHolder holder, ViewGroup viewGroup, View view) {
        if (this.itemClickListener != null) {
            int position = this.getPosition(holder);
            return this.itemClickListener.onItemLongClick(viewGroup, view, this.items.get(position), position);
        } else {
            return false;
        }
    }

    public void remove(int position) {
        // Out-of-range positions are ignored, and a valid removal refreshes the whole list rather
        // than a single row.
        if (this.items != null && this.items.size() > position && position > -1) {
            this.items.remove(position);
            this.notifyDataSetChanged();
        }
    }

    public void addItems(List<T> list) {
        if (list != null) {
            // The incoming list is copied, so when no list exists yet the adapter keeps its own
            // copy instead of the caller's object. A null argument is ignored and triggers no
            // refresh.
            List<T> newItems = new ArrayList<>();
            newItems.addAll(list);
            if (this.items != null) {
                this.items.addAll(newItems);
            } else {
                this.items = newItems;
            }
            this.notifyDataSetChanged();
        }
    }
}
