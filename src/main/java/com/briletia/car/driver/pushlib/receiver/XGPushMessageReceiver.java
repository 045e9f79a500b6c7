package com.briletia.car.driver.pushlib.receiver;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.briletia.lib.common.sensor.SensorSDKUtils;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.lib.utils.TLogExtKt;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.util.HashMap;

/**
 * 通知消息
 * 1、通知到达时的回调接口
 * 2、通知被点击时的回调接口
 * 3、标签操作结果的接口
 * 4、反注册结果的回调接口
 * 5、设置帐号结果的回调接口
 */
@Keep
public class XGPushMessageReceiver extends XGPushBaseReceiver {
    private static final String TAG = "XGPushMessageReceiver";

    /**
     * 透传消息不会在通知栏显示,需要自己设计处理方式
     *
     * @param context 上下文
     * @param message XGPushTextMessage
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // Pass-through messages are only logged. Nothing here displays or dispatches them.
        TLogExtKt.logD(TAG, "onTextMessage, xgPushTextMessage:" + GsonUtils.toJson(message));
    }

    /**
     * 通知在通知栏的显示回调
     *
     * @param context                 上下文
     * @param xgPushShowedResult 信鸽推送通知展示实体类
     */
    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult xgPushShowedResult) {
        TLogExtKt.logI(TAG, "onNotificationShowedResult, xgPushShowedResult:" + GsonUtils.toJson(xgPushShowedResult));
        // The B_PushClick event is sent when a notification is shown. The click callback below
        // sends nothing.
        if (null != xgPushShowedResult){
            HashMap<String, Object> map = new HashMap<>();
            // Title and content are put as returned. HashMap accepts null values, so either may be
            // null in the event.
            map.put("push_title", xgPushShowedResult.getTitle());
            map.put("push_sub_title", xgPushShowedResult.getContent());
            // activity_type_name is added only when the activity is non-empty, so the event may
            // lack this key.
            if (!TextUtils.isEmpty(xgPushShowedResult.getActivity())){
                map.put("activity_type_name",  xgPushShowedResult.getActivity());
            }
            SensorSDKUtils.INSTANCE.trackCustomEvent("B_PushClick", map);
        }
    }

    /**
     * 通知点击回调
     *
     * @param context                  上下文
     * @param xgPushClickedResult 信鸽推送点击实体类
     */
    @Override
    public void onNotificationClickedResult(Context context, XGPushClickedResult xgPushClickedResult) {
        // A click is only logged. No screen is opened from here.
        TLogExtKt.logI(TAG, "onNotificationClickedResult, xgPushClickedResult:" + GsonUtils.toJson(xgPushClickedResult));

    }

    /**
     * 反注册回调
     *
     * @param context   上下文
     * @param errorCode 错误码
     */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        // Unregistration results are also reported through the callback passed to
        // XGPushServiceImpl.unregisterPush; here they are only logged.
        TLogExtKt.logD(TAG, "onUnregisterResult，i:" + errorCode);
    }

    /**
     * 设置tag回调
     *
     * @param context   上下文
     * @param errorCode 错误码
     * @param tagName   已设置的tag名称
     */
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {

    }

    /**
     * 删除tag回调
     *
     * @param context   上下文
     * @param errorCode 错误码
     * @param tagName   已删除的tag名称
     */
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {

    }

    /**
     * 注册回调
     *
     * @param context   上下文
     * @param errorCode 错误码
     * @param message   信鸽推送注册实体类
     */
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        // Account binding is driven by the registerPush callback in XGPushServiceImpl, not by this
        // callback.
        TLogExtKt.logD(TAG, "onRegisterResult, xgPushRegisterResult:" + message.toString());
    }

    /**
     * 查询tag回调
     *
     * @param context         上下文
     * @param errorCode       错误码
     * @param operateName     正在被操作的标签名
     */
    @Override
    public void onQueryTagsResult(Context context, int errorCode, String operateName, String op_tagNameGroup) {
        // Tag queries are only logged. The set and delete tag callbacks do nothing.
        TLogExtKt.logD(TAG, "action - onQueryTagsResult, errorCode:" + errorCode + ", operateName:" + operateName + ", data: " + op_tagNameGroup);
    }

    /**
     * 绑定账号回调
     *
     * @param context   上下文
     * @param errorCode 错误码
     * @param data      已绑定的账号
     */
    @Override
    public void onSetAccountResult(Context context, int errorCode, String data) {

    }

    /**
     * 解绑账号回调
     *
     * @param context          上下文
     * @param errorCode        错误码
     * @param data            已解绑的账号
     */
    @Override
    public void onDeleteAccountResult(Context context, int errorCode, String data) {

    }

    /**
     * 设置信鸽推送自定义属性回调
     *
     * @param context   上下文
     * @param errorCode 错误码
     * @param data      回调信息
     */
    @Override
    public void onSetAttributeResult(Context context, int errorCode, String data) {

    }

    /**
     * 删除信鸽推送自定义属性回调
     *
     * @param context   上下文
     * @param errorCode 错误码
     * @param data 回调信息
     */
    @Override
    public void onDeleteAttributeResult(Context context, int errorCode, String data) {

    }
}
