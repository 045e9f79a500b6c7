package app.ui.adapter;

import android.content.Context;

import java.util.List;

import ui.recycler.ItemViewHolder;
import ui.recycler.MultiItemAdapter;

/**
 * Single-layout list adapter. A row is bound through bindItem, which goes on to convert,
 * onBindItem and then onBindViewHolder(holder, viewType, position, item); a subclass overrides
 * the one it uses.
 */
public abstract class BaseListAdapter<T> extends MultiItemAdapter<T> {

    public BaseListAdapter(Context context, List<T> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    /** Listener for a tap on a row, as setItemClickListener. */
    public void setOnItemClickListener(ItemClickListener<T> listener) {
        setItemClickListener(listener);
    }

    public void bindItem(ItemViewHolder holder, int viewType, int position, T item) {
        convert(holder, viewType, position, item);
    }

    public void convert(ItemViewHolder holder, int viewType, int position, T item) {
        onBindItem(holder, viewType, position, item);
    }

    public void onBindItem(ItemViewHolder holder, int viewType, int position, T item) {
        onBindViewHolder(holder, viewType, position, item);
    }

    public void onBindViewHolder(ItemViewHolder holder, int viewType, int position, T item) {
    }
}
