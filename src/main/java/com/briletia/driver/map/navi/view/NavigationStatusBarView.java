/*
 * Builds a status bar whose height is forced to the system status bar height. It holds left,
 * middle and right containers from a layout, and a clock item and a battery item are placed into
 * those containers according to a mode number. initViews creates both items once, and
 * rebuildLayout clears all containers and re-adds the items for the given mode. startItems starts
 * their listeners, and releaseItems stops them and sets the fields to null. startItems
 * dereferences the items without checks, so it must come before releaseItems, while the add
 * methods and setNightMode quietly skip null items.
 */
package com.briletia.driver.map.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import map.navi2.DensityUtil;

import com.briletia.car.driver.navi.view.StatusBarTimeItemView;

import com.briletia.driver.maplib.R;

/**
 * 适用于导航上方状态栏容器view
 */
public class NavigationStatusBarView extends RelativeLayout {

    /**
     * Read once in initViews and applied by onMeasure as the exact height.
     */
    public int statusBarHeight;
    public LinearLayout midContainer = null;
    public LinearLayout leftContainer = null;
    public LinearLayout rightContainer = null;

    //组件
    public StatusBarTimeItemView timeItemView = null;
    public StatusBarBatteryItemView batteryItemView = null;

    public NavigationStatusBarView(Context context) {
        this(context, null);
    }

    public NavigationStatusBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationStatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 根据左右手布局调整容器布局并添加view
     */
    public final void layoutBatteryItem(int leftOrRightMode) {
        // Mode 3 puts the battery in the left container with a 10dp left margin. Every other mode
        // puts it in the right container with a 10dp right margin, at full container height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (leftOrRightMode == 3) {
            params.leftMargin = DensityUtil.dp2px(getContext(), 10.0F);
            addToLeftContainer(batteryItemView, params);
        } else {
            params.rightMargin = DensityUtil.dp2px(getContext(), 10.0F);
            addToRightContainer(batteryItemView, params);
        }

    }

    /**
     * 将view添加到左侧容器，任一参数为空时不执行
     */
    public final void addToLeftContainer(View childView, RelativeLayout.LayoutParams params) {
        // Returns silently when a container was not found in the layout or the item has already
        // been released.
        if (leftContainer == null || childView == null || params == null) {
            return;
        }
        leftContainer.addView(childView, params);
    }

    /**
     * 将view添加到中间容器，任一参数为空时不执行
     */
    public final void addToMidContainer(View childView, RelativeLayout.LayoutParams params) {
        if (midContainer == null || childView == null || params == null) {
            return;
        }

        midContainer.addView(childView, params);
    }

    /**
     * 将view添加到右侧容器，任一参数为空时不执行
     */
    public final void addToRightContainer(View childView, RelativeLayout.LayoutParams params) {
        if (rightContainer == null || childView == null || params == null) {
            return;
        }
        rightContainer.addView(childView, params);
    }

    /**
     * 根据左右手布局调整容器布局并添加view
     */
    public final void layoutTimeItem(int leftOrRightMode) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Mode 2 puts the clock in the left container with a 10dp left margin. Every other mode
        // centres it in the middle container with no margin.
        if (leftOrRightMode == 2) {
            params.leftMargin = DensityUtil.dp2px(getContext(), 10.0F);
            addToLeftContainer(timeItemView, params);
        } else {
            addToMidContainer(timeItemView, params);
        }
    }

    /**
     * 初始化view
     */
    public final void initViews(Context context) {
        // Passing this as the root attaches the layout's children directly, so the containers can
        // be found from this view.
        View.inflate(context, R.layout.view_navi_status_bar_container, this);
        // Being clickable lets the bar take taps on its own area instead of passing them to views
        // beneath it.
        setClickable(true);
        leftContainer = findViewById(R.id.status_bar_left_container);
        midContainer = findViewById(R.id.status_bar_mid_container);
        rightContainer = findViewById(R.id.status_bar_right_container);
        timeItemView = new StatusBarTimeItemView(getContext());
        batteryItemView = new StatusBarBatteryItemView(context);
        // The height is cached here because onMeasure needs it on every pass.
        statusBarHeight = DensityUtil.getStatusBarHeight(context);
    }

    /**
     * 重建布局
     */
    public void rebuildLayout(int leftOrRightMode) {
        // Every container is emptied first because a view can have only one parent, and the items
        // may move to another container when the mode changes. For example, mode 2 gives the clock
        // on the left and the battery on the right, mode 3 gives the clock in the middle and the
        // battery on the left, and other modes give the clock in the middle and the battery on the
        // right.
        leftContainer.removeAllViews();
        midContainer.removeAllViews();
        rightContainer.removeAllViews();
        layoutTimeItem(leftOrRightMode);
        layoutBatteryItem(leftOrRightMode);
    }

    /**
     * 开启组件监听
     */
    public void startItems() {
        // Has no null checks, so it fails if releaseItems already ran.
        timeItemView.register();
        batteryItemView.startListening();
    }

    /**
     * 释放组件
     */
    public void releaseItems() {
        if (timeItemView != null) {
            timeItemView.unregister();
            // Setting the field to null after unregistering makes a second releaseItems call, and
            // later setNightMode calls, skip this item.
            timeItemView = null;
        }

        if (batteryItemView != null) {
            batteryItemView.stopListening();
            batteryItemView = null;
        }
    }

    public void onShow() {

    }

    public void onHide() {

    }

    /**
     * 是否为夜间模式
     */
    public void setNightMode(boolean isNightMode) {
        if (timeItemView != null) {
            timeItemView.processNightMode(isNightMode);
        }
        if (batteryItemView != null) {
            batteryItemView.setNightMode(isNightMode);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is discarded and replaced by an exact spec, so the bar always
        // measures to statusBarHeight whatever the layout asks for.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(statusBarHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
