// Stand-in for the Tencent TPNS push SDK's XGPushBaseReceiver (not served): the broadcast receiver the app extends. The push service
// does not run here; a broadcast sent to the receiver is handed to the callback its action names (com.tencent.android.tpush.
// TEXT_MESSAGE, NOTIFICATION_SHOWN, NOTIFICATION_CLICKED, REGISTER_RESULT), with the message built from the extras title, content,
// custom_content and activity, and the register result's error_code.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        String customContent = intent.getStringExtra("custom_content");
        switch (String.valueOf(intent.getAction())) {
            case "com.tencent.android.tpush.TEXT_MESSAGE":
                XGPushTextMessage message = new XGPushTextMessage();
                message.title = title;
                message.content = content;
                message.customContent = customContent;
                onTextMessage(context, message);
                break;
            case "com.tencent.android.tpush.NOTIFICATION_SHOWN":
                XGPushShowedResult showed = new XGPushShowedResult();
                showed.title = title;
                showed.content = content;
                showed.activity = intent.getStringExtra("activity");
                onNotificationShowedResult(context, showed);
                break;
            case "com.tencent.android.tpush.NOTIFICATION_CLICKED":
                XGPushClickedResult clicked = new XGPushClickedResult();
                clicked.title = title;
                clicked.content = content;
                clicked.customContent = customContent;
                onNotificationClickedResult(context, clicked);
                break;
            case "com.tencent.android.tpush.REGISTER_RESULT":
                XGPushRegisterResult registered = new XGPushRegisterResult();
                registered.title = title;
                registered.content = content;
                registered.customContent = customContent;
                onRegisterResult(context, intent.getIntExtra("error_code", 0), registered);
                break;
        }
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
