/*
 * Linear layout manager whose smooth scrolls use a LinearSmoothScroller with a fixed per-segment
 * timing. This keeps animated jumps, such as the banner's one-item steps, short.
 */
package com.briletia.lib.view.scrollbanner;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    private Context context;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
        this.context = context;
    }
    /**
     * 指定垂直或水平方向
     */
    public ScrollSpeedLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
    }


    /**
     * 重写该方法，达到使滑动平滑的目的
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            /**
             * 固定滚动时长(ms)
             */
            @Override
            protected int calculateTimeForScrolling(int dx) {
                return 200;
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
