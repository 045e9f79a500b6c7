package com.briletia.car.driver.navi.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Follows the battery broadcasts and reports the level in percent, as charging or normal.
 */
public final class StatusBarBatteryStateReceiver extends BroadcastReceiver {

    public interface OnBatteryChangedCallback {
        void onBatteryCharging(int percent);

        void onBatteryNormal(int percent);
    }

    private OnBatteryChangedCallback callback;
    private boolean registered;

    public void setCallback(OnBatteryChangedCallback callback) {
        this.callback = callback;
    }

    public void register(Context context) {
        if (registered) {
            return;
        }
        registered = true;
        // The battery broadcast is sticky, so the current state arrives right after registering.
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public void unregister(Context context) {
        if (!registered) {
            return;
        }
        registered = false;
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback == null || !Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            return;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int percent = scale > 0 ? level * 100 / scale : level;
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
            callback.onBatteryCharging(percent);
        } else {
            callback.onBatteryNormal(percent);
        }
    }
}
