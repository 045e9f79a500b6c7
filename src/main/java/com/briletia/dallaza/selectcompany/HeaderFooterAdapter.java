/*
 * Wraps another adapter and adds header rows before its items and footer rows after them.
 * Positions split into three ranges: the first getHeaderCount positions are headers, the next
 * getWrappedItemCount go to the wrapped adapter shifted down by the header count, and the rest are
 * footers. Headers and footers take view types from their own key ranges, and onCreateViewHolder
 * and onBindViewHolder use those keys to either handle a row locally or forward it to the wrapped
 * adapter. A header is a layout id plus data that the subclass binds, while a footer is a
 * ready-made view shown as it is.
 */
package com.briletia.dallaza.selectcompany;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int HEADER_BASE_TYPE = 1000000;
    public static final int FOOTER_BASE_TYPE = 2000000;
    /**
     * The key is the view type, and each value is a one-entry map from the header's layout id to
     * the data passed to bindHeaderItem.
     */
    public SparseArrayCompat<SparseArrayCompat> headers = new SparseArrayCompat<>();
    /**
     * The key is the view type, and the value is the footer view itself.
     */
    public SparseArrayCompat<View> footers = new SparseArrayCompat<>();
    public RecyclerView.Adapter wrappedAdapter;

    public HeaderFooterAdapter(RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    public int getFooterCount() {
        return footers.size();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public final int getWrappedItemCount() {
        return wrappedAdapter != null ? wrappedAdapter.getItemCount() : 0;
    }

    public boolean isFooterPosition(int position) {
        return position >= getHeaderCount() + getWrappedItemCount();
    }

    public boolean isHeaderPosition(int position) {
        return getHeaderCount() > position;
    }

    public void addFooterView(View view) {
        // Types count up from FOOTER_BASE_TYPE, so the third footer gets 2000002. No change
        // notification is sent here.
        footers.put(footers.size()+ FOOTER_BASE_TYPE,view);
    }

    public void setFooterView(View view) {
        clearFooterViews();
        addFooterView(view);
    }

    public void clearFooterViews() {
        footers.clear();
    }

    public void addHeaderItem(int layoutResId, Object bindData) {
        SparseArrayCompat<Object> items = new SparseArrayCompat<>();
        items.put(layoutResId, bindData);
        // The key is HEADER_BASE_TYPE plus the current count, so the third header gets 1000002.
        // The header and footer ranges stay apart while there are fewer than a million headers.
        headers.put(headers.size() + HEADER_BASE_TYPE, items);
    }

    public void setHeaderItemAt(int index, int layoutResId, Object bindData) {
        // Replacing in place keeps the header's existing view-type key. An index past the end,
        // such as 5 with 2 headers, appends instead of failing, so the header lands at index 2.
        if (headers.size() > index) {
            SparseArrayCompat<Object> items = new SparseArrayCompat<>();
            items.put(layoutResId, bindData);
            headers.setValueAt(index, items);
        } else if (headers.size() == index) {
            addHeaderItem(layoutResId, bindData);
        } else {
            addHeaderItem(layoutResId, bindData);
        }
    }

    public void updateHeaderItem(int layoutResId, Object bindData) {
        boolean changed = false;
        // Every header whose layout id matches gets the new data, and if none match, a new header
        // is appended.
        for (int i = 0; i < headers.size(); i++) {
            SparseArrayCompat<Object> items = headers.valueAt(i);
            if (layoutResId == items.keyAt(0)) {
                items.setValueAt(0, bindData);
                changed = true;
            }
        }

        if (!changed) {
            addHeaderItem(layoutResId, bindData);
        }
    }

    public void clearHeaders() {
        headers.clear();
    }

    @Override
    public int getItemCount() {
        return getWrappedItemCount() + getHeaderCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // keyAt works here because header keys are added in increasing order and
            // SparseArrayCompat keeps its keys sorted, so index i holds the type of header i.
            return headers.keyAt(position);
        } else if (isFooterPosition(position)) {
            // With 2 headers and 5 wrapped items, position 8 is footer index 1 and has type
            // 2000001.
            return footers.keyAt(position - getHeaderCount() - getWrappedItemCount());
        }

        return wrappedAdapter.getItemViewType(position - getHeaderCount());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // In a grid, header and footer rows span the full width, and other rows use the lookup
        // that was set before, or 1 span if there was none.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            final GridLayoutManager.SpanSizeLookup originalLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);

                    if (HeaderFooterAdapter.getHeaders(HeaderFooterAdapter.this).get(viewType) != null) {
                        return gridManager.getSpanCount();
                    } else if (HeaderFooterAdapter.getFooters(HeaderFooterAdapter.this).get(viewType) != null) {
                        return gridManager.getSpanCount();
                    } else if (originalLookup != null) {
                        return originalLookup.getSpanSize(position);
                    }
                    return 1;
                }
            });
            gridManager.setSpanCount(gridManager.getSpanCount());
        }
    }

    public static SparseArrayCompat getHeaders(HeaderFooterAdapter adapter) {
        return adapter.headers;
    }

    public static SparseArrayCompat getFooters(HeaderFooterAdapter adapter) {
        return adapter.footers;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            // The holder was made by CommonViewHolder.create in onCreateViewHolder, so the cast
            // holds for header types.
            int layoutResId = headers.get(getItemViewType(position)).keyAt(0);
            Object bindData = headers.get(getItemViewType(position)).get(layoutResId);
            bindHeaderItem((CommonViewHolder) holder, position, layoutResId, bindData);
            return;
        }
        // Footers need no binding because their holder wraps the given view directly.
        if (isFooterPosition(position)) {
            return;
        }
        wrappedAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        if (headers.get(viewType) != null) {
            vh = CommonViewHolder.create(parent.getContext(), null, parent, headers.get(viewType).keyAt(0), -1);
            return vh;
        } else if (footers.get(viewType) != null) {
            vh = new CommonViewHolder(parent.getContext(), footers.get(viewType));
            return vh;
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewAttachedToWindow(holder);

        int position = holder.getLayoutPosition();
        // In a staggered grid, headers and footers are made full-span when they are attached,
        // using the layout position to tell which rows they are.
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();

            if ((lp != null) && (lp instanceof StaggeredGridLayoutManager.LayoutParams))
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    public abstract void bindHeaderItem(CommonViewHolder holder, int position, int layoutResId, Object bindData);
}
