/*
 * Turns connectivity broadcasts into EventBus NetworkEvents, posted only when availability
 * actually changes. The constructor injects dependencies through a Dagger component built on the
 * application's component and stores the current connectivity as the baseline; onReceive calls the
 * analytics hook, logs the action and hands off to checkNetworkState, which compares the fresh
 * reading with lastNetworkAvailable, updates it and posts.
 */
package com.briletia.lib.receiver;

import app.api.BaseApplication;

import app.common.NetworkUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.melberen.common.utils.LogExtKt;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.NetworkEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * @Desc 网络变化广播接收器
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public static final String TAG = "NetworkChangeReceiver";

    @Inject
    public UserRepository userRepository;

    /**
     * 上一次的网络状态，避免重复发送
     */
    public boolean lastNetworkAvailable;

    /**
     * 网络变化监听的接收器
     */
    public NetworkChangeReceiver() {
        // Runs during construction, so BaseApplication must already hold its app component when
        // the system instantiates this receiver.
        NetworkChangeReceiverComponentImpl.builder().setApplicationComponent(BaseApplication.getBaseApp().getAppComponent())
                .build().inject(this);

        // Seeds the baseline so a first broadcast that reports the same state posts nothing.
        lastNetworkAvailable = NetworkUtils.Companion.isNetworkConnected();
    }

    public final void checkNetworkState(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isAvailable();

        String networkType = activeNetwork != null ? activeNetwork.getTypeName() : "";
        String stateDesc = isConnected?"网络可用 ":"网络不可用 ";
        String logMsg = "网络状态改变：" + stateDesc + networkType;
        LogExtKt.log(TAG, logMsg);

        // Example: with lastNetworkAvailable true, a broadcast that still reports a connection
        // returns here after logging, so repeated broadcasts post at most one event per
        // transition.
        if(isConnected == lastNetworkAvailable)
            return;

        lastNetworkAvailable = isConnected;

        // Code 1 is posted on gaining connectivity, code 2 on losing it.
        if(isConnected){
            // 只是发个消息出去
            NetworkEvent event = new NetworkEvent(1);
            EventBus.getDefault().post(event);
        } else {
            NetworkEvent event = new NetworkEvent(2);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        String action = intent.getAction();
        String eventMsg = "action: " + action;
        LogExtKt.log(TAG, eventMsg);

        checkNetworkState(context);
    }
}
