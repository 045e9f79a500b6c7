/*
 * Horizontal RecyclerView that pages one item at a time and reports page progress like a view
 * pager. The constructor fixes a horizontal LinearLayoutManager with a PagerSnapHelper.
 * onSizeChanged stores the view width as itemWidth, and the scroll listener sums dx into offset to
 * derive position and fractional progress for PageScrollListener. When scrolling stops or the
 * adapter reports a change, position and offset are resynced from the first visible item; the
 * adapter observer is registered and unregistered as adapters change and the view attaches and
 * detaches.
 */
package com.t3.widget.pager;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class PageRecyclerView extends RecyclerView {

    /**
     * Index of the current page, derived from offset while scrolling and from the first visible
     * item when idle.
     */
    public int position = 0;
    /**
     * Horizontal scroll distance in pixels, summed from onScrolled dx values and reset to position
     * * itemWidth when idle.
     */
    public int offset = 0;
    /**
     * The view's width, used as the page width; it is zero until the first size change, and each
     * tracking callback does nothing while it is zero or less.
     */
    public int itemWidth;

    public final LinearLayoutManager layoutManager;

    /**
     * Only onChanged is overridden, so range-specific adapter notifications do not resync the
     * page.
     */
    public final AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (itemWidth > 0) {
                // If the current page no longer exists, for example position 4 after the list
                // shrinks to 3 items, the view falls back to page 0.
                if (getAdapter() != null && position >= getAdapter().getItemCount()) {
                    position = 0;
                    offset = 0;
                } else {
                    // Otherwise the page is read from the layout and offset is rebuilt from it;
                    // for example, first visible 2 with width 1080 gives offset 2160.
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    if (firstPosition != RecyclerView.NO_POSITION) {
                        position = firstPosition;
                        if (itemWidth > 0) {
                            offset = position * itemWidth;
                        }
                    }
                }
                if (pageScrollListener != null) {
                    pageScrollListener.onPageSelected(position);
                }
            }
        }
    };


    public PageRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The superclass setter is called directly because this class's setLayoutManager does
        // nothing.
        super.setLayoutManager(layoutManager);
        // The snap helper settles each fling on a single item, which keeps offset / itemWidth
        // aligned to a page index.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
        initScrollListeners();
    }

    public final void initScrollListeners() {
        addOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Resyncing on idle removes any drift that summing dx values has built up in
                // offset.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (itemWidth > 0) {
                        int firstPosition = layoutManager.findFirstVisibleItemPosition();
                        if (firstPosition != RecyclerView.NO_POSITION) {
                            position = firstPosition;
                            if (itemWidth > 0) {
                                offset = position * itemWidth;
                            }
                            if (pageScrollListener != null) {
                                pageScrollListener.onPageSelected(position);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (itemWidth <= 0) {
                    return;
                }
                // One less than the item count, that is, the number of page steps; with 0 or 1
                // items, every value is reported as zero.
                int itemCount = layoutManager.getItemCount() - 1;
                float positionOffset;
                float positionOffsetPixels;
                if (itemCount <= 0) {
                    offset = 0;
                    position = 0;
                    positionOffset = 0;
                    positionOffsetPixels = 0;
                } else {
                    // Example with itemWidth 1080, 4 items and offset 1620: position 1,
                    // positionOffset 540 / 1080 = 0.5, and positionOffsetPixels 1620 / (1080 * 3)
                    // = 0.5 of the whole range.
                    offset += dx;
                    position = offset / itemWidth;
                    positionOffset = (float) (offset % itemWidth) / itemWidth;
                    positionOffsetPixels = (float) offset / (itemWidth * itemCount);
                }


                if (pageScrollListener != null) {
                    // The third argument is the raw pixel offset and the fourth is the fraction of
                    // the total range, in the interface's parameter order.
                    pageScrollListener.onPageScrolled(position, positionOffset, offset, positionOffsetPixels);
                }
            }
        });
    }


    @Override
    public final void setLayoutManager(@Nullable LayoutManager layout) {

    }

    public int getCurrentPosition() {
        return position;
    }

    public void setCurrentPosition(int pos) {
        // Neither field changes here; position and offset follow from the scroll callbacks.
        this.scrollToPosition(pos);
    }

    public void setCurrentPositionBySmooth(int pos) {
        this.smoothScrollToPosition(pos);
    }

    @Override
    @CallSuper
    public void setAdapter(Adapter adapter) {
        // Unregistering an observer that is not registered throws, hence the swallowed exception.
        if (getAdapter() != null) {
            try {
                getAdapter().unregisterAdapterDataObserver(adapterDataObserver);
            } catch (Exception ignore) {

            }
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
        // A new adapter starts at page 0: offset is cleared and the listener is told page 0 is
        // selected.
        offset = 0;
        if (pageScrollListener != null) {
            pageScrollListener.onPageSelected(0);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Pages are measured as exactly the view's width.
        itemWidth = w;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("super", super.onSaveInstanceState());
        // The page position is not saved; it is rebuilt from the layout on the next idle scroll or
        // observed data change.
        bundle.putInt("mItemWidth", itemWidth);
        bundle.putInt("mOffset", offset);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Missing keys keep the current values, and a state that is not a Bundle goes straight
            // to the superclass.
            itemWidth = bundle.getInt("mItemWidth", itemWidth);
            offset = bundle.getInt("mOffset", offset);
            super.onRestoreInstanceState(bundle.getParcelable("super"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering an observer that is already registered throws, for example on the first
        // attach after setAdapter, so that exception is swallowed.
        if (getAdapter() != null) {
            try {
                getAdapter().registerAdapterDataObserver(adapterDataObserver);
            } catch (Exception ignore) {

            }
            // Forces a resync after reattaching, since data changes made while detached were not
            // observed.
            adapterDataObserver.onChanged();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregistered on detach so the adapter stops calling back into the detached view;
        // onAttachedToWindow registers it again.
        if (getAdapter() != null) {
            try {
                getAdapter().unregisterAdapterDataObserver(adapterDataObserver);
            } catch (Exception ignore) {

            }
        }
        super.onDetachedFromWindow();
    }

    public PageScrollListener pageScrollListener;

    public void setPageScrollListener(PageScrollListener listener) {
        this.pageScrollListener = listener;
    }

    /**
     * Page progress callbacks: onPageScrolled fires on every scroll step, and onPageSelected fires
     * when scrolling settles, when the data changes, or when a new adapter is set.
     */
    public interface PageScrollListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels, float positionOffsetTotal);

        void onPageSelected(int position);
    }
}
