/*
 * Status bar strip for the navigation screen. It places a clock item and a battery item into left,
 * middle and right containers according to a notch position. updateNotchLayout clears the
 * containers and re-adds both items. startItems and releaseItems register and unregister the
 * items, and setNightMode passes the theme on to them.
 */
package com.briletia.car.driver.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.briletia.car.driver.maplib.R;
import com.briletia.car.driver.navi.utils.DensityUtil;

/**
 * 导航界面顶部状态栏, 避免不同像素手机都适配手机刘海
 *
 * 导航界面的状态，仅刘海屏
 */
public class NavigationStatusBarView extends RelativeLayout {

    /**
     * 屏幕宽
     */
    private int screenWidth;

    /**
     * mid子容器--显示时间
     */
    private LinearLayout midContainer = null;

    /**
     * left子容器--显示0/1/2个item
     */
    private LinearLayout leftContainer = null;

    /**
     * right子容器--显示0/1个item
     */
    private LinearLayout rightContainer = null;

    /**
     * 时间条目view--用于显示当前时间
     */
    private StatusBarTimeItemView timeItemView = null;

    /**
     * 电量条目view--用于显示当前电量
     */
    private StatusBarBatteryItemView batteryItemView = null;

    public NavigationStatusBarView(Context context) {
        // Both shorter constructors chain to the three-argument one, so initView runs exactly
        // once.
        this(context, null);
    }

    public NavigationStatusBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationStatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Notch position 3 puts the battery on the left with a 10 dp left margin; any other value puts
     * it on the right with a 10 dp right margin.
     */
    private void addBatteryItem(int notchPos) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (notchPos == 3) {
            params.leftMargin = DensityUtil.dp2px(getContext(), 10);
            addToLeftContainer(batteryItemView, params);
        } else {
            params.rightMargin = DensityUtil.dp2px(getContext(), 10);
            addToRightContainer(batteryItemView, params);
        }
    }

    private void addToLeftContainer(View itemView, LayoutParams params) {
        // The add helpers skip silently when the container, item or params are null, for example
        // after releaseItems has cleared the items.
        if (null == leftContainer) return;
        if (null == itemView || null == params) return;
        leftContainer.addView(itemView, params);
    }

    private void addToMidContainer(View itemView, LayoutParams params) {
        if (null == midContainer) return;
        if (null == itemView || null == params) return;
        midContainer.addView(itemView, params);
    }

    private void addToRightContainer(View itemView, LayoutParams params) {
        if (null == rightContainer) return;
        if (null == itemView || null == params) return;
        rightContainer.addView(itemView, params);
    }

    private void addTimeItem(int notchPos) {
        // Notch position 2 puts the time on the left with a 10 dp margin; any other value puts it
        // in the middle container. Together with addBatteryItem: 2 gives time left and battery
        // right, 3 gives time middle and battery left, and other values give time middle and
        // battery right.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (notchPos == 2){
            params.leftMargin = DensityUtil.dp2px(getContext(), 10);
            addToLeftContainer(timeItemView, params);
        } else {
            addToMidContainer(timeItemView, params);
        }
    }

    private void initView(Context context) {
        // Clickable, so touches on the bar are consumed by it rather than passed to the views
        // below.
        inflate(context, R.layout.view_navi_status_bar_container, this);
        setClickable(true);

        this.leftContainer = findViewById(R.id.status_bar_left_container);
        this.midContainer = findViewById(R.id.status_bar_mid_container);
        this.rightContainer = findViewById(R.id.status_bar_right_container);

        // 初始化时间条目
        timeItemView = new StatusBarTimeItemView(getContext());
        // 初始化电量条目
        batteryItemView = new StatusBarBatteryItemView(context);
        // Screen width is captured once here and used later as this view's fixed width in
        // onMeasure.
        screenWidth = DensityUtil.getScreenWidth(context);
    }

    /**
     * 按刘海位置重新布置时间、电量条目
     */
    public void updateNotchLayout(int notchPos) {
        // 先移除所有子View
        leftContainer.removeAllViews();
        // Clearing all three containers first detaches both items, so re-adding them does not fail
        // on a view that already has a parent.
        midContainer.removeAllViews();
        rightContainer.removeAllViews();

        // 按刘海位置放置时间条目
        addTimeItem(notchPos);

        // 按刘海位置放置电量条目
        addBatteryItem(notchPos);
    }

    public void startItems(){
        // Must be called before releaseItems, since releaseItems clears both item fields.
        timeItemView.register();
        batteryItemView.register();
    }

    public void releaseItems(){
        // Each item is unregistered once and then set to null, so a second call does nothing.
        if (timeItemView != null){
            timeItemView.unregister();
            timeItemView = null;
        }
        if (batteryItemView != null){
            batteryItemView.unregister();
            batteryItemView = null;
        }
    }

    public void onAttachedStart() {

    }

    public void setNightMode(boolean isNightMode) {
        // The null checks make this call have no effect after releaseItems.
        if (timeItemView != null) {
            timeItemView.processNightMode(isNightMode);
        }
        if (batteryItemView != null) {
            batteryItemView.applyNightMode(isNightMode);
        }
    }

    public void onDetachedStop() {

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is kept, but the width is forced to exactly the screen width captured at
        // init, whatever the parent asks for.
        super.onMeasure(MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
