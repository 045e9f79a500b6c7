package com.briletia.car.driver.home.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import app.common.Logger2;
import app.security.SecurityMonitor;

/**
 * 通话安全事件：司机拨出电话、接听来电时上报安全事件。Registered by SecurityMonitor for
 * ACTION_NEW_OUTGOING_CALL and ACTION_PHONE_STATE_CHANGED. The event codes A002/A003 are guessed,
 * following SecurityMonitor's A001: the tree names no code for calls.
 */
public class PhoneReceiver extends BroadcastReceiver {
    private static final String TAG = "PhoneReceiver";

    /**
     * Set while an incoming call rings, so the following OFFHOOK is taken as answering it.
     */
    private boolean ringing = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            Logger2.infoTagged(TAG, "outgoing call");
            SecurityMonitor.reportEvent("A002", "拨打电话", 0);
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            ringing = true;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            if (ringing) {
                Logger2.infoTagged(TAG, "incoming call answered");
                SecurityMonitor.reportEvent("A003", "接听电话", 0);
            }
            ringing = false;
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            ringing = false;
        }
    }
}
