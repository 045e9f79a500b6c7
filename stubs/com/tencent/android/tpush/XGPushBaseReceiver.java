// Stand-in for the Tencent TPNS push SDK's XGPushBaseReceiver (not served): the broadcast receiver the app extends. The push service does not
// run here, so nothing is dispatched to it.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public abstract void onTextMessage(Context context, XGPushTextMessage message);
    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult result);
    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult result);
    public abstract void onUnregisterResult(Context context, int errorCode);
    public abstract void onSetTagResult(Context context, int errorCode, String tagName);
    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);
    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);
    public abstract void onQueryTagsResult(Context context, int errorCode, String operateName, String tags);
    public abstract void onSetAccountResult(Context context, int errorCode, String data);
    public abstract void onDeleteAccountResult(Context context, int errorCode, String data);
    public abstract void onSetAttributeResult(Context context, int errorCode, String data);
    public abstract void onDeleteAttributeResult(Context context, int errorCode, String data);
}
