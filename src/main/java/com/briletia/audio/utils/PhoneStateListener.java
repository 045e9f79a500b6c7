/*
 * Watches phone call state through a broadcast receiver and schedules audio recording to resume
 * one second after the state returns to idle. startListening registers for phone-state broadcasts
 * only when READ_PHONE_STATE is granted and the receiver isn't already registered. stopListening
 * unregisters it and clears the flag. The public listening flag is the only state shared between
 * these calls and keeps registration and unregistration paired. onReceive ignores the intent
 * extras and asks TelephonyManager for the current call state instead.
 */
package com.briletia.audio.utils;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.briletia.audio.T3AudioRecord;

public class PhoneStateListener extends BroadcastReceiver {
    public static final String TAG = "PhoneStateListener";
    public boolean listening = false;

    public void startListening(Context context) {
        boolean isHasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;

        //1：只有在有读取手机状态权限的时候才进行监听。
        // 2：避免重复注册
        if (isHasPermission && !listening) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            context.registerReceiver(this, filter);

            listening = true;
        }
    }

    public void stopListening(Context context) {
        if (listening) {
            // Guarded because unregistering a receiver that is not registered throws
            // IllegalArgumentException.
            context.unregisterReceiver(this);
        }
        listening = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int callState = telMgr.getCallState();
            switch (callState) {
                case TelephonyManager.CALL_STATE_IDLE: //CALL_STATE_IDLE==>挂了|无任何状态时
                    // new Handler() binds to the looper of the thread running onReceive, normally
                    // the main thread, and resumeRecord runs there 1000 ms later.
                    new Handler().postDelayed(T3AudioRecord::resumeRecord, 1000);
                    Log.i(TAG, "**********************监测到挂断电话!!!!*******************");
                    break;
                case TelephonyManager.CALL_STATE_RINGING: //CALL_STATE_RINGING//响铃:来电
                    Log.i(TAG, "**********************监测到电话呼入!!!!*****");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://CALL_STATE_OFFHOOK;//接听
                    break;
                default:
                    break;
            }
        }
    }
}
