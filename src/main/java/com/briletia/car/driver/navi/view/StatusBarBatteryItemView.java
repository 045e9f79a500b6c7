/*
 * A status-bar battery indicator built from an inflated layout: percent text, a charging icon, a
 * bar background and a StatusBarBatteryProgressView. register creates a battery receiver with this
 * view as its callback, then hides the view until data arrives. Each callback stores the state and
 * level and refreshes the children, which makes the view visible again. refreshBatteryState
 * replays the last stored reading with a forced redraw, and applyNightMode recolours the children
 * and the bar.
 */
package com.briletia.car.driver.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briletia.car.driver.maplib.R;
import com.briletia.car.driver.navi.utils.StatusBarBatteryStateReceiver;

public class StatusBarBatteryItemView extends RelativeLayout implements StatusBarBatteryStateReceiver.OnBatteryChangedCallback {

    private TextView percentText;
    private ImageView chargingIcon;
    private ImageView progressBackground;
    private StatusBarBatteryProgressView progressView;
    /**
     * 用来记录当前电池状态: 0 正常, 1 充电中
     */
    private int batteryState = -1;
    /**
     * Holds the last reported percent, or -1 before any callback or after reset.
     */
    private int batteryLevel = -1;
    private StatusBarBatteryStateReceiver batteryReceiver;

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
     * Returns quietly if any child was not found in the layout. The percent text is not clamped,
     * but the progress view clamps the bar. For example, 105 shows "105%" with a full bar.
     */
    private void updateCharging(final int percent, final boolean force) {
        if (progressView == null || chargingIcon == null || percentText == null) return;

        // Brings the view back after reset hid it.
        if ( getVisibility() == GONE ) setVisibility(VISIBLE);
        chargingIcon.setVisibility(VISIBLE);
        percentText.setText(percent + "%");
        progressView.setProgress(percent, true, force);
    }

    private void updateNormal(final int percent, final boolean force) {

        if (progressView == null || chargingIcon == null || percentText == null) return;

        if ( getVisibility() == GONE ) setVisibility(VISIBLE);
        // Normal mode hides the charging icon. The bar is drawn with charging set to false, so a
        // low level turns it to the low colour.
        chargingIcon.setVisibility(GONE);
        percentText.setText(percent + "%");
        progressView.setProgress(percent, false, force);
    }

    /**
     * 电池数据重置,清除之前的缓存数据
     */
    private void reset() {
        // Stays hidden until the first callback arrives, so no stale reading is shown.
        setVisibility(GONE);

        batteryState = -1;
        batteryLevel = -1;
    }

    private void initViews(Context context) {
        View.inflate(context, R.layout.car_view_navi_status_bar_battery, this);
        percentText = (TextView) findViewById(R.id.battery_percent);
        chargingIcon = (ImageView) findViewById(R.id.battery_charge);
        progressBackground = (ImageView) findViewById(R.id.battery_progress_bg);
        progressView = (StatusBarBatteryProgressView) findViewById(R.id.battery_progress_view);
    }

    /**
     * Each call creates a new receiver. The callback is attached before registering so the first
     * broadcast reaches this view. The stored state is then cleared and the view hidden.
     */
    public void register() {
        batteryReceiver = new StatusBarBatteryStateReceiver();
        batteryReceiver.setCallback(this);
        batteryReceiver.register(getContext());
        reset();
    }

    /**
     * Does nothing if register was never called.
     */
    public void unregister() {
        if (batteryReceiver != null) {
            batteryReceiver.unregister(getContext());
        }
    }

    /**
     * There are no null checks here, so all children must have been found in the inflated layout.
     */
    public void applyNightMode(boolean nightMode) {
        percentText.setTextColor(getResources().getColor(nightMode?R.color.color_battery_normal_night:R.color.color_battery_normal_day));
        chargingIcon.setImageResource(nightMode?R.drawable.status_bar_battery_charging_night:R.drawable.status_bar_battery_charging_day);
        progressBackground.setImageResource(nightMode?R.drawable.status_bar_battery_bg_night:R.drawable.status_bar_battery_bg_day);

        progressView.processNightMode(nightMode);
    }

    /**
     * Replays the stored reading with force set, so the bar recomputes even if nothing changed.
     * While the state is -1, nothing happens.
     */
    public void refreshBatteryState(int orientation) {
        if (batteryState == 0) {
            updateNormal(batteryLevel, true);
        } else if (batteryState == 1) {
            updateCharging(batteryLevel, true);
        }
    }

    @Override
    public void onBatteryCharging(int percent) {
        // The state and level are stored before drawing so that refreshBatteryState can replay
        // them later.
        batteryState = 1;
        batteryLevel = percent;

        updateCharging(percent, false);
    }

    @Override
    public void onBatteryNormal(int percent) {
        batteryState = 0;
        batteryLevel = percent;

        updateNormal(percent, false);
    }
}
