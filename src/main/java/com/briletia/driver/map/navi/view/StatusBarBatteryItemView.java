/*
 * Shows the battery in the status bar as a percentage text, a charging icon and a bar drawn by
 * StatusBarBatteryProgressView. startListening registers a receiver and hides the item. Each
 * receiver callback records the state (0 normal, 1 charging) and the level, then shows the item
 * with the matching display. refreshDisplay redraws the last reading with a forced refresh, and
 * stopListening unregisters the receiver.
 */
package com.briletia.driver.map.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briletia.car.driver.navi.utils.StatusBarBatteryStateReceiver;
import com.briletia.driver.maplib.R;

/**
 * 适用于实时导航界面状态栏电池显示
 */
public class StatusBarBatteryItemView extends RelativeLayout implements StatusBarBatteryStateReceiver.OnBatteryChangedCallback {

    public StatusBarBatteryProgressView progressView;
    public TextView percentText;//电池电量百分比
    public ImageView chargeIcon;//充电图标
    public ImageView progressBgIcon;//进度图背景
    public StatusBarBatteryStateReceiver stateReceiver;
    /**
     * -1 means no reading yet. refreshDisplay draws nothing until a callback has set 0 or 1.
     */
    public int batteryState = -1;
    public int batteryLevel = -1;

    public StatusBarBatteryItemView(Context context) {
        this(context, null);
    }

    public StatusBarBatteryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarBatteryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 展示充电状态电池组件
     */
    public final void showCharging(int battery, boolean force) {
        // Skips the update if any of these views is missing from the layout.
        if (progressView == null || chargeIcon == null || percentText == null) {
            return;
        }

        // The first reading makes the item visible again after resetState hid it.
        if (this.getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }

        chargeIcon.setVisibility(View.VISIBLE);
        percentText.setText(battery + "%");
        // The true flag makes the bar use the charging colour, and force asks the bar to redraw
        // even when nothing changed.
        progressView.setProgress(battery, true, force);
    }

    /**
     * 展示非充电状态时组件
     */
    public final void showNormal(int battery, boolean force) {
        if (progressView == null || chargeIcon == null || percentText == null) {
            return;
        }
        if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }
        chargeIcon.setVisibility(View.GONE);
        percentText.setText(battery + "%");
        progressView.setProgress(battery, false, force);
    }

    /**
     * 开启广播监听电池状态变化
     */
    public void startListening() {
        // The callback is attached before registering so that any broadcast handled afterwards
        // reaches this view.
        stateReceiver = new StatusBarBatteryStateReceiver();
        stateReceiver.setCallback(this);
        stateReceiver.register(getContext());
        // The item stays hidden until a callback delivers a state and level.
        resetState();
    }


    /**
     * 组件状态重置
     */
    public final void resetState() {
        setVisibility(View.GONE);
        batteryState = -1;
        batteryLevel = -1;
    }

    /**
     * 初始化视图
     */
    public final void initViews(Context context) {
        View.inflate(context, R.layout.view_navi_status_bar_battery, this);
        percentText = findViewById(R.id.battery_percent);
        chargeIcon = findViewById(R.id.battery_charge);
        progressBgIcon = findViewById(R.id.battery_progress_bg);
        progressView = findViewById(R.id.battery_progress_view);
    }

    public void stopListening() {
        // Does nothing if startListening never ran.
        if (stateReceiver != null) {
            stateReceiver.unregister(getContext());
        }
    }

    /**
     * 根据是否夜间模式，资源图标
     */
    public void setNightMode(boolean isNightMode) {
        percentText.setTextColor(getResources().getColor(isNightMode ? R.color.color_battery_normal_night : R.color.color_battery_normal_day));
        chargeIcon.setImageResource(isNightMode ? R.drawable.ic_status_bar_battery_charging_night : R.drawable.ic_status_bar_battery_charging_day);
        progressBgIcon.setImageResource(isNightMode ? R.drawable.ic_status_bar_battery_bg_night : R.drawable.ic_status_bar_battery_bg_day);
        // Passing night mode to the bar recolours it, except while charging or at 20% or less,
        // where the bar uses its fixed colours.
        progressView.setNightMode(isNightMode);
    }

    /**
     * Replays the stored reading with force true, for example after a layout or mode change. With
     * any state other than 0 or 1, nothing happens.
     */
    public void refreshDisplay(int density) {
        if (batteryState == 0) {
            showNormal(batteryLevel, true);
        } else if (batteryState == 1) {
            showCharging(batteryLevel, true);
        }
    }

    @Override
    public void onBatteryCharging(int batteryLevel) {
        batteryState = 1;
        // The reading is stored before it is shown, so refreshDisplay can replay it. Force false
        // lets the bar skip a redraw when neither the level nor charging changed.
        this.batteryLevel = batteryLevel;
        showCharging(batteryLevel, false);
    }

    @Override
    public void onBatteryNormal(int batteryLevel) {
        batteryState = 0;
        this.batteryLevel = batteryLevel;
        showNormal(batteryLevel, false);
    }
}
