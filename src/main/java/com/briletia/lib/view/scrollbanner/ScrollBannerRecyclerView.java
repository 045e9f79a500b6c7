/*
 * Shows banner items in a vertical RecyclerView that snaps to one item at a time, auto-advances on
 * a main-thread Handler, and clips its children to a rectangle with separate top and bottom corner
 * radii. Attach, detach, window visibility changes and setBannerData all go through setPlaying.
 * While playing is true, the Runnable reposts itself every playInterval seconds. currentPosition
 * is shared: the Runnable increments it and the scroll listener resyncs it to what is on screen.
 * setBannerAdapter must be called before setBannerData.
 */
package com.briletia.lib.view.scrollbanner;

import app.common.EmptyUtils;
import app.common.Logger2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.t3.car.driver.base.lib.R;

import java.util.Collections;
import java.util.List;

import app.ui.adapter.BaseBindingAdapter;

public class ScrollBannerRecyclerView extends RecyclerView {

    private static final String TAG = "ScrollBannerRecyclerView";

    /**
     * Radius in pixels for both top corners; defaults to 8 px when the attribute is absent.
     */
    private final float topCornerRadius;

    private final float bottomCornerRadius;

    private final Path roundRectPath = new Path();

    /**
     * Seconds between automatic steps; the default 3 is posted as 3000 ms.
     */
    private final int playInterval;

    /**
     * Bound to the main looper so scrolls run on the UI thread; stopping clears every callback and
     * message on it, not only the scroll Runnable.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BaseBindingAdapter adapter;

    /**
     * 当前页面可见性
     */
    private boolean windowVisible;

    private boolean playing;

    /**
     * Adapter index the next automatic step scrolls from.
     */
    private int currentPosition;

    private final Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Once playback is off, the Runnable clears the queue and does not reschedule, which
            // ends the loop.
            if (!playing) {
                handler.removeCallbacksAndMessages(null);
                return;
            }
            // Pre-increments, so a recorded position of 3 scrolls to 4.
            smoothScrollToPosition(++currentPosition);
            handler.postDelayed(this, playInterval * 1000L);
        }
    };

    public ScrollBannerRecyclerView(Context context) {
        this(context, null);
    }


    public ScrollBannerRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollBannerRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //1.加载自定义属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ScrollBannerRecyclerView);
        topCornerRadius = array.getDimension(R.styleable.ScrollBannerRecyclerView_topConnerRadius, 8);
        bottomCornerRadius = array.getDimension(R.styleable.ScrollBannerRecyclerView_bottomConnerRadius, 8);
        playInterval = array.getInt(R.styleable.ScrollBannerRecyclerView_playInterval, 3);
        array.recycle();

        //2.滚动帮助类，用来指定滚动位置
        LinearSnapHelper helper = new BannerSnapHelper();
        // Makes a fling or drag settle on a single item, which BannerSnapHelper limits to one
        // step.
        helper.attachToRecyclerView(this);
        //3.设置线性布局管理器
        ScrollSpeedLinearLayoutManger layoutManger = new ScrollSpeedLinearLayoutManger(context, LinearLayoutManager.VERTICAL, false);
        layoutManger.setSmoothScrollbarEnabled(true);
        layoutManger.setAutoMeasureEnabled(true);
        setLayoutManager(layoutManger);

        //4.监听滚动
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                //获取最后一个可见view的位置
                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                // Resyncs to the middle visible item on every state change. Items 2 to 4 give 3,
                // and items 2 to 3 give 2 by integer division, so the next automatic step
                // continues from the item on screen.
                if (currentPosition != (firstVisibleItemPosition + lastVisibleItemPosition) / 2) {
                    //重置currentPosition位置
                    currentPosition = (firstVisibleItemPosition + lastVisibleItemPosition) / 2;
                }
            }
        });
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The save/restore pair keeps the rounded clip from affecting later drawing on the same
        // canvas.
        canvas.save();
        canvas.clipPath(roundRectPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }


    /**
     * Playback is stopped first so that the restart re-checks the new item count. Null or empty
     * data resets the position and hides the view. Otherwise the view is shown, and playback
     * resumes only if the window is visible. Exceptions are caught and printed, including the one
     * raised when no adapter has been set.
     */
    public <V> void setBannerData(List<V> data) {
        try {
            setPlaying(false);
            if (EmptyUtils.isEmptyCollection(data)) {
                currentPosition = 0;
                adapter.replaceData(Collections.emptyList());
                adapter.notifyDataSetChanged();
                if (getVisibility() == VISIBLE) {
                    setVisibility(GONE);
                }
            } else {
                adapter.replaceData(data);
                adapter.notifyDataSetChanged();
                setPlaying(windowVisible);
                if (getVisibility() == GONE) {
                    setVisibility(VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // setPlaying ignores this while fewer than two items are loaded.
        setPlaying(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setPlaying(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds the clip path for the new size. The radii array holds x/y pairs for top-left,
        // top-right, bottom-right, then bottom-left.
        roundRectPath.reset();
        // 构造一个圆角矩形路径
        float[] radii = new float[]{topCornerRadius, topCornerRadius, topCornerRadius, topCornerRadius, bottomCornerRadius, bottomCornerRadius,
                bottomCornerRadius, bottomCornerRadius};
        roundRectPath.addRoundRect(0, 0, w,
                h, radii, Path.Direction.CW);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // INVISIBLE only clears this flag; playback itself changes only for GONE and VISIBLE.
        windowVisible = (visibility == VISIBLE);

        if (visibility == View.GONE) {
            Logger2.debugTagged(TAG, "停止轮播");
            setPlaying(false);
        } else if (visibility == View.VISIBLE) {
            Logger2.debugTagged(TAG, "开始轮播");
            setPlaying(true);
        }
        super.onWindowVisibilityChanged(visibility);
    }

    public void setBannerAdapter(BaseBindingAdapter adapter) {
        this.adapter = adapter;
        setAdapter(adapter);
    }


    /**
     * Acts only on a real change of state. Starting requires an adapter with more than one item
     * and posts the first step after 1500 ms. A repeated start posts nothing, because playing is
     * already true.
     */
    public synchronized void setPlaying(boolean value) {
        if (!playing && value) {
            if (adapter != null && adapter.getData().size() > 1) {
                Logger2.debugTagged(TAG, "开始轮播2");
                handler.postDelayed(autoScrollRunnable, 1500);
                playing = true;
            }
        } else if (playing && !value) {
            Logger2.debugTagged(TAG, "停止轮播2");
            handler.removeCallbacksAndMessages(null);
            playing = false;
        }
    }


    /**
     * Limits a fling to one item past the edge item that faces the scroll direction.
     */
    static class BannerSnapHelper extends LinearSnapHelper {

        @Override
        public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {

            // 首先调用父类的方法，获取要停留的view的position
            int targetPos = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            //获取对齐view
            View currentView = findSnapView(layoutManager);
            if (targetPos == RecyclerView.NO_POSITION || currentView == null) {
                return targetPos;
            }

            //当前view的position
            int currentPos = layoutManager.getPosition(currentView);

            int firstVisiableItemPos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            int lastVisiableItemPos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

            //判断是否是反向滚动
            if (targetPos < currentPos) {
                currentPos = lastVisiableItemPos;
            } else if (targetPos > currentPos) {
                currentPos = firstVisiableItemPos;
            }
            if (targetPos < currentPos) {
                targetPos = currentPos - 1;
            } else if (targetPos > currentPos) {
                targetPos = currentPos + 1;
            }
            return targetPos;
        }


    }
}
