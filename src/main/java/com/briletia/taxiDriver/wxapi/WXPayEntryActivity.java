/*
 * Passes WeChat pay results to the rest of the app. The launching intent, and any later one from
 * onNewIntent, goes to an IWXAPI built for PayHelper.wxAppId, which calls back onReq or onResp
 * here. onResp turns a pay response's errCode into a PayEvent posted on the default EventBus, so
 * subscribers learn the outcome without holding a reference to this activity.
 */
package com.briletia.taxiDriver.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.briletia.lib.common.PayHelper;
import com.briletia.lib.data.event.PayEvent;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.lib.utils.TLogExtKt;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, PayHelper.wxAppId);
        wxApi.handleIntent(getIntent(), this);
    }


    @Override
    public void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        setIntent(intent);
        // This is the instance created in onCreate; setIntent above keeps getIntent matched to the
        // intent being handled.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        TLogExtKt.log("onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        TLogExtKt.logWithTag(TAG, GsonUtils.toJson(baseResp));

        // 5: response to a WeChat pay request
        if (baseResp.getType() == 5) {
            // errCode 0 posts PayEvent(1), -2 posts PayEvent(3), and every other code posts
            // PayEvent(2).
            if (baseResp.errCode == 0) {
                EventBus.getDefault().post(new PayEvent(1));
            } else if (baseResp.errCode == -2) {
                EventBus.getDefault().post(new PayEvent(3));

            } else {
                EventBus.getDefault().post(new PayEvent(2));
            }
            finish();
        }

    }

}
