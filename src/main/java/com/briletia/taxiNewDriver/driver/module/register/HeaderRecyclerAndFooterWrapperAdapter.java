/*
 * Wraps an inner RecyclerView adapter so the list shows the registered header layouts first, then
 * the inner items, then the footer views. Headers and footers each get their own view type,
 * counted upward from a fixed base in the order they were added. Each callback first uses the
 * header and inner counts to find which section a position is in. It then either handles that
 * position here or passes a shifted position to the inner adapter. Header content is bound by the
 * subclass through bindHeaderViewHolder, while footers are shown exactly as given. In grid and
 * staggered layouts, headers and footers take the whole row.
 */
package com.briletia.taxiNewDriver.driver.module.register;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 可添加多条HeadView的RecyclerView的Adapter
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 头部类型的基本(最小)值
     */
    private static final int BASE_HEADER_TYPE = 1000000;
    /**
     * 底部类型的基本(最小)值
     */
    private static final int BASE_FOOTER_TYPE = 2000000;
    /**
     * 保存头部的view
     */
    private SparseArrayCompat<SparseArrayCompat> headerLayouts = new SparseArrayCompat<>();
    /**
     * 保存底部的view
     */
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();
    /**
     * 普通item的Adapter
     */
    public RecyclerView.Adapter innerAdapter;

    /**
     * The inner adapter's own view types must stay out of the header and footer type ranges,
     * because onCreateViewHolder and getSpanSize look a type up in those maps before delegating.
     */
    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
    }

    /**
     * 给第pos个头添加指定layouId(注意请从0开始第一个，打印RecyclerView的ItemList，第一个item就是头)的数据(布局)
     * @param pos 指定添加第几个头
     * @param layoutId 要添加的布局id
     * @param bindViewItem 要给布局绑定的数据
     */
    public void setHeaderLayout(int pos, int layoutId, Object bindViewItem) {
        // An index below the header count replaces that header's layout and data in place but
        // keeps its view type key, so the header keeps its place in the list.
        if(headerLayouts.size() > pos){ //当前位置已经有数据了,需要修改它
            SparseArrayCompat<Object> headerLayout = new SparseArrayCompat<>();
            headerLayout.put(layoutId,bindViewItem);
            headerLayouts.setValueAt(pos,headerLayout);
        } else if(headerLayouts.size() == pos){ //目前到达这里,都可以直接添加头
            addHeaderLayout(layoutId, bindViewItem);
        } else { //超出当前头的数量时,同样追加到末尾
            // Gaps are not kept: with two headers, pos 5 becomes index 2, the third header.
            addHeaderLayout(layoutId, bindViewItem);
        }

    }

    /**
     * 已有相同layoutId的头时替换其数据,否则添加指定layoutId的headView
     * @param layoutId 要添加的头布局
     * @param bindViewItem layout对应的object
     */
    public void setHeaderLayout(int layoutId, Object bindViewItem){
        boolean replaced = false;
        for (int i = 0; i < headerLayouts.size(); i++) {
            SparseArrayCompat headerLayout = headerLayouts.valueAt(i);
            // keyAt(0) is the layoutId because each header map holds exactly one entry; every
            // header sharing this layoutId gets the new data, not only the first.
            if (layoutId == headerLayout.keyAt(0)) {
                headerLayout.setValueAt(0, bindViewItem);
                replaced = true;
            }
        }
        if (!replaced) {
            addHeaderLayout(layoutId, bindViewItem);
        }
    }

    /**
     * 添加单个头视图部分
     * @param layoutId 要填充添加头layout的布局响应id
     * @param bindViewItem 要给layout设置进外界来的，外界自定义的bindViewItem，要在它的Adapter拿到相应的数据
     */
    public void addHeaderLayout(int layoutId, Object bindViewItem) {
        SparseArrayCompat<Object> headerLayout = new SparseArrayCompat<>();
        headerLayout.put(layoutId, bindViewItem);
        // The view type is the base plus the current count, so the third header gets 1000002;
        // SparseArrayCompat keeps its keys sorted, so index i is the i-th header, which
        // getItemViewType relies on.
        headerLayouts.put(BASE_HEADER_TYPE + headerLayouts.size(), headerLayout);
    }

    /**
     * 清空已添加的头
     */
    public void clearHeaderLayouts(){
        // Numbering restarts at the base on the next add; no notify call is made here, so the
        // caller must refresh the list.
        headerLayouts.clear();
    }

    /**
     * 这里只需要baseHeadView就行了,内容要自己处理
     * @param baseHeadView 要显示在底部的View
     */
    public void addFooterView(View baseHeadView) {
        // Footer types follow the header scheme from their own base, so the second footer gets
        // 2000001.
        footerViews.put(BASE_FOOTER_TYPE + footerViews.size(), baseHeadView);
    }

    /**
     * 先清空已添加的底部,再添加指定的View
     * @param footerView 要显示在底部的View
     */
    public void setFooterView(View footerView) {
        // Clearing first resets the count, so the single footer always gets type 2000000.
        clearFooterViews(); //先清空再添加
        addFooterView(footerView);
    }

    /**
     * 清空已添加的底部
     */
    public void clearFooterViews() {
        footerViews.clear();
    }

    public int getHeaderLayoutsCount() {
        return headerLayouts.size();
    }

    public int getFooterViewsCount() {
        return footerViews.size();
    }

    private int getInnerAdapterItemCount(){
        // A null inner adapter counts as empty, so the list is then only headers and footers.
        return innerAdapter != null ? innerAdapter.getItemCount() : 0;
    }

    @Override
    public int getItemCount() {
        //添加的头+尾+内容部分
        return getHeaderLayoutsCount() + getInnerAdapterItemCount() + getFooterViewsCount();
    }

    @Override
    public int getItemViewType(int position) {
        //判断当前位置是否属于头区域
        if (isHeaderPosition(position)) {
            // Example: with 2 headers, 5 inner items and 1 footer, position 1 gives 1000001,
            // position 4 gives the inner type of item 2, and position 7 gives footer index
            // 7-2-5=0, type 2000000.
            return headerLayouts.keyAt(position);
        }
        //判断当前位置是否属于尾区域
        if (isFooterPosition(position)) {
            return footerViews.keyAt(position - getHeaderLayoutsCount() - getInnerAdapterItemCount());
        }
        //当前位置是属于内容Item的, position需要减去头部分
        return innerAdapter.getItemViewType(position - getHeaderLayoutsCount());
    }

    /**
     * 是否属于头区域
     */
    public boolean isHeaderPosition(int position) {
        // Positions 0 to count-1 are headers; this is tested before the footer check in every
        // caller.
        return getHeaderLayoutsCount() > position;
    }

    /**
     * 是否属于底部
     */
    public boolean isFooterPosition(int position) {
        // Any position past the headers and the inner items is a footer.
        return position >= getHeaderLayoutsCount() + getInnerAdapterItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Forwarded so the inner adapter still gets its own attach callback.
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // The existing lookup is captured before it is replaced, so inner items keep their
            // former span sizes.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (headerLayouts.get(viewType) != null) {
                        return gridLayoutManager.getSpanCount();
                    } else if (footerViews.get(viewType) != null) {
                        return gridLayoutManager.getSpanCount();
                    } else if (spanSizeLookup != null) {
                        return spanSizeLookup.getSpanSize(position);
                    }
                    // Without a prior lookup, each inner item takes one span.
                    return 1;
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            // The view type leads to the one-entry map: its key is the layoutId and its value is
            // the data given to setHeaderLayout or addHeaderLayout.
            final int layoutId = headerLayouts.get(getItemViewType(position)).keyAt(0);
            bindHeaderViewHolder((ViewHolder) holder, position,
                    layoutId, headerLayouts.get(getItemViewType(position)).get(layoutId));
            return;
        }
        if (isFooterPosition(position)) {
            // Footers are ready-made views, so nothing is bound.
            return;
        }
        // Example: with 2 headers, position 3 binds inner item 1.
        innerAdapter.onBindViewHolder(holder, position - getHeaderLayoutsCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerLayouts.get(viewType) != null) { //头部,需要动态添加内容给它
            // The header holder is created from the layoutId alone; its data is bound later in
            // onBindViewHolder.
            return ViewHolder.createViewHolder(parent.getContext(), null, parent, headerLayouts.get(viewType).keyAt(0), -1); //传入当前被填充布局的id
        } else if (footerViews.get(viewType) != null) {
            // Wraps the stored footer View itself, so no layout is inflated for footers.
            return new ViewHolder(parent.getContext(), footerViews.get(viewType));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * 给指定的header绑定数据
     * @param holder RecyclerView的holder
     * @param position 对应的header的位置
     * @param layoutId 对应的头的LayoutId
     * @param viewData 头各布局绑定时携带的数据
     */
    public abstract void bindHeaderViewHolder(ViewHolder holder, int position,int layoutId, Object viewData);

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);
        // Headers and footers in a staggered grid are set to full span; LayoutParams of other
        // layout managers are left as they are.
        int position = holder.getLayoutPosition();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p =
                        (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

}
