package com.briletia.car.driver.navi.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared receiver of the system time ticks (each minute, and time or zone changes) that tells
 * every registered callback. It is registered with the system while at least one callback is.
 */
public final class TimeBroadcastReceiver extends BroadcastReceiver {

    public interface OnTimeChangeCallBack {
        void onTimeChanged();
    }

    private static final TimeBroadcastReceiver INSTANCE = new TimeBroadcastReceiver();

    private final List<OnTimeChangeCallBack> callbacks = new ArrayList<>();

    public static TimeBroadcastReceiver getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Context context, OnTimeChangeCallBack callBack) {
        if (callbacks.contains(callBack)) {
            return;
        }
        callbacks.add(callBack);
        if (callbacks.size() == 1) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            context.getApplicationContext().registerReceiver(this, filter);
        }
    }

    public synchronized void unregister(Context context, OnTimeChangeCallBack callBack) {
        if (callbacks.remove(callBack) && callbacks.isEmpty()) {
            context.getApplicationContext().unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        List<OnTimeChangeCallBack> copy;
        synchronized (this) {
            copy = new ArrayList<>(callbacks);
        }
        for (OnTimeChangeCallBack callBack : copy) {
            callBack.onTimeChanged();
        }
    }
}
