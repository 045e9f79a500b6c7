/*
 * Adapts a list of data items for a RecyclerView, with fixed header views before them and footer
 * views after them. Adapter positions fall into three bands: headers, then data, then footers.
 * getItemViewType turns header and footer positions into negative type codes, which
 * onCreateViewHolder maps back to the stored views and onBindViewHolder skips. Click, long-click
 * and touch listeners are stored by item type, and optionally by child view id, and attached at
 * bind time. Grid and staggered-grid managers are made to give headers and footers a full row.
 */
package ui.recycler;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;

import adapter.DefaultItemTypeDelegate;
import app.ui.adapter.ItemClickListener;
import adapter.ItemLongClickListener;
import adapter.ItemTouchListener;
import adapter.ItemTypeDelegate;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiItemAdapter<DATA> extends RecyclerView.Adapter<ItemViewHolder> implements HeaderFooterAdapter, SpanAdapter, DataAdapter<DATA,ItemViewHolder> {

    /**
     * Child-view listeners, keyed first by item type and then by child view id; a type's inner
     * array is dropped once its last listener is removed.
     */
    public SparseArray<SparseArray<ItemClickListener<DATA>>> childClickListeners = new SparseArray<>();
    public SparseArray<SparseArray<ItemLongClickListener<DATA>>> childLongClickListeners = new SparseArray<>();
    public SparseArray<SparseArray<ItemTouchListener<DATA>>> childTouchListeners = new SparseArray<>();

    /**
     * Whole-item listeners keyed by item type, with at most one of each kind per type.
     */
    public SparseArray<ItemClickListener<DATA>> itemClickListeners = new SparseArray<>();
    public SparseArray<ItemLongClickListener<DATA>> itemLongClickListeners = new SparseArray<>();
    public SparseArray<ItemTouchListener<DATA>> itemTouchListeners = new SparseArray<>();

    public Context context;
    /**
     * The adapter's own copy of the items: the constructors and setData always store a fresh
     * ArrayList, so later changes to the caller's list do not show here.
     */
    public List<DATA> data;

    /**
     * A header's or footer's index in its list fixes both its adapter position and its view type.
     */
    public List<View> headerViews = new ArrayList<>();
    public List<View> footerViews = new ArrayList<>();

    public RecyclerView recyclerView;

    //标注Header和Footer
    public static final int TYPE_DEFAULT = 0;
    /**
     * Header types count up from -256 (header 0 → -256, header 3 → -253) and footer types from
     * -512. With at most 256 of each, header codes run from -256 to -1 and footer codes from -512
     * to -257, so comparing with TYPE_HEADER_BASE tells them apart.
     */
    public static final int TYPE_HEADER_BASE = -256;
    public static final int TYPE_FOOTER_BASE = -512;

    /**
     * Chooses an item type for each data item and the layout to inflate for each type. Its types
     * must be zero or more, since negative codes are read as headers or footers.
     */
    public ItemTypeDelegate<DATA> itemTypeDelegate;

    /**
     * 实例化MultiItemAdapter，所有数据项使用同一个布局
     *
     * @param context  {@link Context} 需要Adapter传入
     * @param data     {@link DATA} 可以为null值，将内部初始化为空的ArrayList<DATA>
     */
    public MultiItemAdapter(final Context context, final List<DATA> data,final int layoutResID) {
        this.context = context;
        // Every item reports TYPE_DEFAULT, and that single type inflates layoutResID.
        this.data = data == null ? new ArrayList<DATA>() : new ArrayList<>(data);
        this.itemTypeDelegate = new DefaultItemTypeDelegate<DATA>() {
            @Override
            public int getItemType(int dataPosition, DATA item) {
                return TYPE_DEFAULT;
            }

            @Override
            public int getLayoutId(int viewType) {
                return layoutResID;
            }
        };

    }

    public MultiItemAdapter(Context context, List<DATA> data, ItemTypeDelegate<DATA> itemTypeDelegate) {
        this.context = context;
        this.data = data == null ? new ArrayList<DATA>() : new ArrayList<>(data);
        // A null delegate falls back to getDefaultItemTypeDelegate(), which returns null unless a
        // subclass overrides it. With no delegate, getItemViewType gives TYPE_DEFAULT for every
        // data row.
        this.itemTypeDelegate = itemTypeDelegate == null ? getDefaultItemTypeDelegate() : itemTypeDelegate;
    }

    public ItemTypeDelegate<DATA> getDefaultItemTypeDelegate() {
        return null;
    }

    public final int getDataCount() {
        return data == null ? 0 : data.size();
    }

    public Context getContext() {
        return context;
    }

    public final int getDataPosition(ItemViewHolder vh) {
        // Turns the holder's current adapter position into an index into data: with 2 headers,
        // adapter position 5 is data index 3. The position is read when this is called, so it
        // follows moves made after binding.
        return vh.getAdapterPosition() - getHeaderCount();
    }

    public List<DATA> getData() {
        return data;
    }

    /**
     * Replaces all data items with a copy of the given list (null clears them) and redraws.
     */
    public void setData(List<DATA> newData) {
        this.data = newData == null ? new ArrayList<DATA>() : new ArrayList<>(newData);
        notifyDataSetChanged();
    }

    /*   ==========================   SpanAdapter & GridLayoutManager/StaggeredGridLayoutManager   ==========================   */
    /**
     * Header / Footer设置FullSpanItem，只处理GridLayoutManager
     */
    public void updateFullSpanItems() {
        // Does nothing until the adapter is attached to a RecyclerView that has a layout manager;
        // this is why onAttachedToRecyclerView calls it again.
        final RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Wraps whatever lookup is already installed so data rows keep their span sizes; each
            // call wraps the current lookup one more time.
            final GridLayoutManager.SpanSizeLookup originalLookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(final int position) {
                    if (isHeader(position) || isFooter(position)) {
                        // A header or footer takes every span and so fills its row: with a span
                        // count of 3 this returns 3.
                        return ((GridLayoutManager) layoutManager).getSpanCount();
                    } else {
                        return originalLookup.getSpanSize(position);
                    }
                }
            });
        }

    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        // Header and footer views arrive already built, so negative types have nothing to bind.
        if (itemType < 0) {
            return;
        }
        // Subtracting the headers gives the data index: with 2 headers, position 2 binds data item
        // 0.
        int dataPosition = position - getHeaderCount();
        DATA dataItem = data.get(dataPosition);

        bindItem(holder, itemType, dataPosition, dataItem);

        // Listeners are attached again on every bind, so each closure holds the data item this
        // recycled holder now shows.
        bindChildClickListeners(holder, itemType, dataItem);
        bindChildLongClickListeners(holder, itemType, dataItem);
        bindChildTouchListeners(holder, itemType, dataItem);
        bindItemClickListener(holder, itemType, dataItem);
        bindItemLongClickListener(holder, itemType, dataItem);
        bindItemTouchListener(holder, itemType, dataItem);
    }

    /**
     * Inflates the layout the item type delegate gives for viewType.
     */
    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(itemTypeDelegate.getLayoutId(viewType), parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Non-negative types are data rows. Types from -256 to -1 are headers, found by adding 256
        // back; anything lower is a footer, found by adding 512 back, so type -511 gives
        // footerViews index 1.
        if (viewType >= 0) {
            return createItemViewHolder(parent, viewType);
        } else if (viewType >= TYPE_HEADER_BASE) {
            return new ItemViewHolder(headerViews.get(viewType - TYPE_HEADER_BASE));
        } else {
            return new ItemViewHolder(footerViews.get(viewType - TYPE_FOOTER_BASE));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The reference is kept so getLayoutManager can reach the manager; span sizes are set up
        // here because before attachment there was no manager to update.
        this.recyclerView = recyclerView;
        updateFullSpanItems();
    }

    @Override
    public void onViewAttachedToWindow(ItemViewHolder holder) {
        //StaggeredGrid的Header/Footer占满整行
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Staggered grids take full-row flags from each view's layout params instead of a span
        // lookup, so the flag is set here as each header or footer holder appears.
        if (lp == null) {
            return;
        }
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams &&
                (isHeader(holder.getLayoutPosition()) || isFooter(holder.getLayoutPosition()))) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // With the reference cleared, hasLayoutManager is false, so updateFullSpanItems does
        // nothing until the next attach.
        this.recyclerView = null;
    }

    /* ==========================   ItemClickListener & ItemLongClickListener & ItemTouchListener  for Item/ChildView ========================== */

    public void setItemClickListener(int itemType, ItemClickListener<DATA> listener) {
        // A null listener removes the one registered for itemType; a non-null one replaces it.
        if (null == listener) {
            itemClickListeners.remove(itemType);
            return;
        }
        itemClickListeners.put(itemType, listener);
    }

    //the default itemType

    public void setItemClickListener(ItemClickListener<DATA> listener) {
        setItemClickListener(TYPE_DEFAULT, listener);
    }


    /**
     * A click listener is set only when one is registered for itemType. The data item is captured
     * now, while its position is read at click time.
     */
    public final void bindItemClickListener(final ItemViewHolder holder, final int itemType, final DATA data) {
        final ItemClickListener<DATA> itemClickListener = itemClickListeners.get(itemType);
        if (null != itemClickListener) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dispatchItemClick(itemClickListener, holder, data, v);
                }
            });
        }

    }

    @SensorsDataInstrumented
    private void dispatchItemClick(ItemClickListener<DATA> itemClickListener, ItemViewHolder holder, DATA data, View v) {
        // A fast repeat click, as AppExtKt.isFastClick judges it, is still reported to the
        // analytics helper but never reaches the listener.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        itemClickListener.onItemClick(getDataPosition(holder), holder.itemView, data);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setItemLongClickListener(int itemType, ItemLongClickListener<DATA> listener) {
        if (null == listener) {
            itemLongClickListeners.remove(itemType);
            return;
        }
        itemLongClickListeners.put(itemType, listener);
    }

    public void setItemLongClickListener(ItemLongClickListener<DATA> listener) {
        setItemLongClickListener(TYPE_DEFAULT, listener);
    }

    public final void bindItemLongClickListener(final ItemViewHolder holder, int itemType, final DATA data) {
        final ItemLongClickListener<DATA> listener = itemLongClickListeners.get(itemType);
        if (null != listener) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The listener's return value tells the view whether the long click was
                    // consumed.
                    return dispatchItemLongClick(listener, holder, data, v);
                }
            });
        }

    }

    private boolean dispatchItemLongClick(ItemLongClickListener<DATA> listener, ItemViewHolder holder, DATA data, View v) {
        return listener.onItemLongClick(getDataPosition(holder), holder.itemView, data);
    }

    public void setItemTouchListener(int itemType, ItemTouchListener<DATA> listener) {
        if (null == listener) {
            itemTouchListeners.remove(itemType);
            return;
        }
        itemTouchListeners.put(itemType, listener);
    }

    public void setItemTouchListener(ItemTouchListener<DATA> listener) {
        setItemTouchListener(TYPE_DEFAULT, listener);
    }

    public final void bindItemTouchListener(final ItemViewHolder holder, int itemType, final DATA data) {
        final ItemTouchListener<DATA> listener = itemTouchListeners.get(itemType);
        if (null != listener) {
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return dispatchItemTouch(listener, holder, data, v, event);
                }
            });
        }
    }

    private boolean dispatchItemTouch(ItemTouchListener<DATA> listener, ItemViewHolder holder, DATA data, View v, MotionEvent event) {
        // Unlike the click path, there is no fast-click filter or analytics call; the return value
        // says whether the event was consumed.
        return listener.onItemTouch(getDataPosition(holder), holder.itemView, data, event);
    }

    public void setChildClickListener(int itemType, int childViewId, ItemClickListener<DATA> listener) {
        SparseArray<ItemClickListener<DATA>> listeners = childClickListeners.get(itemType);
        // The per-type array is created on first registration. A null listener for a type with no
        // array has nothing to remove, so the method returns.
        if (null == listeners && null != listener) {
            listeners = new SparseArray<>();
            childClickListeners.put(itemType, listeners);
        } else if (null == listeners && null == listener) {
            return;
        }
        if (null == listener) {
            listeners.remove(childViewId);
            // Removing the type's array once it is empty makes bindChildClickListeners return
            // early for that type.
            if (listeners.size() == 0) {
                childClickListeners.remove(itemType);
            }
        } else {
            listeners.put(childViewId, listener);
        }
    }

    public  void setChildClickListener(int childViewId, ItemClickListener<DATA> listener) {
        setChildClickListener(TYPE_DEFAULT, childViewId, listener);
    }


    /**
     * Each registered child listener is attached through the holder by its view id; types with no
     * array skip this entirely.
     */
    public final void bindChildClickListeners(ItemViewHolder holder, int itemType, DATA data) {
        SparseArray<ItemClickListener<DATA>> listeners = childClickListeners.get(itemType);
        if (null == listeners) {
            return;
        }
        int listenersNum = listeners.size();
        for (int i = 0; i < listenersNum; i++) {
            final ItemClickListener<DATA> listener = listeners.valueAt(i);
            holder.setOnClickListener(listeners.keyAt(i), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dispatchChildClick(listener, holder, data, v);
                }
            });
        }

    }

    @SensorsDataInstrumented
    private void dispatchChildClick(ItemClickListener<DATA> listener, ItemViewHolder vh, DATA data, View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Unlike the whole-item click, the listener receives the child view that was clicked
        // rather than holder.itemView.
        listener.onItemClick(getDataPosition(vh), v, data);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setChildLongClickListener(int itemType, int childViewId, ItemLongClickListener<DATA> listener) {
        SparseArray<ItemLongClickListener<DATA>> listeners = childLongClickListeners.get(itemType);
        if (null == listeners && null != listener) {
            listeners = new SparseArray<>();
            childLongClickListeners.put(itemType, listeners);
        } else if (null == listeners) {
            return;
        }
        if (null == listener) {
            listeners.remove(childViewId);
            if (listeners.size() == 0) {
                childLongClickListeners.remove(itemType);
            }
        } else {
            listeners.put(childViewId, listener);
        }
    }

    public void setChildLongClickListener(int childViewId, ItemLongClickListener<DATA> listener) {
        setChildLongClickListener(TYPE_DEFAULT, childViewId, listener);
    }

    public final void bindChildLongClickListeners(ItemViewHolder holder, int itemType, DATA data) {
        SparseArray<ItemLongClickListener<DATA>> listeners = childLongClickListeners.get(itemType);
        if (null == listeners) {
            return;
        }
        int listenersNum = listeners.size();
        for (int i = 0; i < listenersNum; i++) {
            final ItemLongClickListener<DATA> listener = listeners.valueAt(i);
            holder.setOnLongClickListener(listeners.keyAt(i), new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return dispatchChildLongClick(listener, holder, data, v);
                }
            });
        }

    }

    private boolean dispatchChildLongClick(ItemLongClickListener<DATA> listener, ItemViewHolder vh, DATA data, View v) {
        return listener.onItemLongClick(getDataPosition(vh), v, data);
    }

    public void setChildTouchListener(int itemType, int childViewId, ItemTouchListener<DATA> listener) {
        SparseArray<ItemTouchListener<DATA>> listeners = childTouchListeners.get(itemType);
        if (null == listeners && null != listener) {
            listeners = new SparseArray<>();
            childTouchListeners.put(itemType, listeners);
        } else if (null == listeners && null == listener) {
            return;
        }
        if (null == listener) {
            listeners.remove(childViewId);
            if (listeners.size() == 0) {
                childTouchListeners.remove(itemType);
            }
        } else {
            listeners.put(childViewId, listener);
        }
    }

    public void setChildTouchListener(int childViewId, ItemTouchListener<DATA> listener) {
        setChildTouchListener(TYPE_DEFAULT, childViewId, listener);
    }

    public final void bindChildTouchListeners(ItemViewHolder holder, int itemType, DATA data) {
        SparseArray<ItemTouchListener<DATA>> listeners = childTouchListeners.get(itemType);
        if (null == listeners) {
            return;
        }
        int listenersNum = listeners.size();
        for (int i = 0; i < listenersNum; i++) {
            final ItemTouchListener<DATA> listener = listeners.valueAt(i);
            holder.setOnTouchListener(listeners.keyAt(i), new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return dispatchChildTouch(listener, holder, data, v, event);
                }
            });
        }
    }

    private boolean dispatchChildTouch(ItemTouchListener<DATA> listener, ItemViewHolder vh, DATA data, View v, MotionEvent event) {
        return listener.onItemTouch(getDataPosition(vh), v, data, event);
    }

    @Override
    public int getItemCount() {
        // Positions cover headers, then data, then footers: 2 headers, 3 items and 1 footer give
        // 6.
        return getDataCount() + getHeaderCount() + getFooterCount();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it belongs to the row slot rather than to a data item.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Worked example with 2 headers, 3 items and 1 footer. Position 1 gives -255. Positions 2
        // to 4 ask the delegate about data indexes 0 to 2. Position 5 gives 5 − 2 − 3 − 512 =
        // −512.
        if (isHeader(position)) {
            //headers
            return position - 0 + TYPE_HEADER_BASE;
        }
        if (isFooter(position)) {
            //footers
            return position - getHeaderCount() - getDataCount() + TYPE_FOOTER_BASE;
        }
        if (itemTypeDelegate != null) {
            int dataPosition = position - getHeaderCount();
            return itemTypeDelegate.getItemType(dataPosition, data.get(dataPosition));
        }

        return TYPE_DEFAULT;
    }

    @Override
    public boolean isHeader(int position) {
        // Headers take positions 0 through headerViews.size() − 1.
        return headerViews != null && position < headerViews.size();
    }

    @Override
    public boolean isFooter(int position) {
        // Footers take the last footerViews.size() positions, so this test shifts whenever the
        // data count changes.
        return footerViews != null && position >= getItemCount() - footerViews.size();
    }

    @Override
    public void addHeaderView(View headerView) {
        headerViews.add(headerView);
        updateFullSpanItems();
        // The new header is the last one, at position headerCount − 1, ahead of all the data.
        notifyItemInserted(getHeaderCount()-1);
    }

    @Override
    public int getHeaderCount() {
        return headerViews == null ? 0 : headerViews.size();
    }

    @Override
    public int getFooterCount() {
        return footerViews == null ? 0 : footerViews.size();
    }

    @Override
    public void addFooterView(View footerView) {
        footerViews.add(footerView);
        updateFullSpanItems();
        // The new footer takes the last adapter position.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public boolean removeFooterView(View footerView) {
        int position = -1;
        if (null != footerViews) {
            for (int i = 0, size = footerViews.size(); i < size; i++) {
                if (footerViews.get(i) == footerView) {
                    // The first identity match gives the footer's adapter position: headers plus
                    // data plus its index among the footers.
                    position = getHeaderCount() + getDataCount() + i;
                    break;
                }
            }

            if (position != -1) {
                footerViews.remove(footerView);
                notifyItemRemoved(position);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean removeHeaderView(View headerView) {
        int position = -1;
        if (null != headerViews) {
            // The loop does not break, so if one view was added more than once, its last
            // occurrence is removed; a header's index equals its adapter position.
            for (int i = 0, size = headerViews.size(); i < size; i++) {
                if (headerViews.get(i) == headerView) {
                    position = i;
                }
            }

            if (position != -1) {
                headerViews.remove(position);
                notifyItemRemoved(position);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasLayoutManager() {
        // True only while attached to a RecyclerView whose layout manager is set.
        return (null != recyclerView && recyclerView.getLayoutManager() != null);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return hasLayoutManager() ? recyclerView.getLayoutManager() : null;
    }
}
