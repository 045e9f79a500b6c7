package com.briletia.lib.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * 左滑显示菜单的条目布局：第一个子 View 为内容，第二个子 View 为菜单（放在内容右侧），
 * 向左拖动内容露出菜单，松手时按露出的多少打开或关闭。
 */
public class SwipeLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private boolean swipeEnable = true;
    /**
     * 菜单露出的比例，0 为关闭，1 为完全打开
     */
    private float onScreen;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public boolean getSwipeEnable() {
        return swipeEnable;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public float getOnScreen() {
        return onScreen;
    }

    private View contentView() {
        return getChildAt(0);
    }

    private View menuView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int menuWidth() {
        View menu = menuView();
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    public void open(boolean smooth) {
        moveContentTo(-menuWidth(), smooth);
    }

    public void close(boolean smooth) {
        moveContentTo(0, smooth);
    }

    private void moveContentTo(int left, boolean smooth) {
        View content = contentView();
        if (content == null) {
            return;
        }
        if (smooth && dragHelper.smoothSlideViewTo(content, left, content.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            content.offsetLeftAndRight(left - content.getLeft());
            layoutMenu();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View content = contentView();
        int offset = content == null ? 0 : content.getLeft();
        super.onLayout(changed, left, top, right, bottom);
        if (content != null && offset != 0) {
            content.offsetLeftAndRight(offset - content.getLeft());
        }
        layoutMenu();
    }

    /**
     * 菜单紧贴内容右侧
     */
    private void layoutMenu() {
        View content = contentView();
        View menu = menuView();
        if (content == null || menu == null) {
            return;
        }
        int menuLeft = content.getRight();
        menu.layout(menuLeft, menu.getTop(), menuLeft + menu.getMeasuredWidth(), menu.getBottom());
        int width = menuWidth();
        onScreen = width == 0 ? 0 : Math.min(1f, (float) -content.getLeft() / width);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeEnable && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnable) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == contentView();
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return menuWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return Math.max(-menuWidth(), Math.min(0, left));
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            layoutMenu();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            boolean open = xvel < 0 || (xvel == 0 && onScreen > 0.5f);
            dragHelper.settleCapturedViewAt(open ? -menuWidth() : 0, releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
        }
    }
}
