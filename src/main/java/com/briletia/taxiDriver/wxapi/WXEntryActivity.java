/*
 * Receives WeChat OpenSDK callbacks: onCreate builds an IWXAPI for PayHelper.wxAppId and passes it
 * the launching intent, and later intents from onNewIntent go to the same instance. The SDK then
 * calls back onReq or onResp on this activity. Requests are only logged; any response is logged as
 * JSON and closes the activity.
 */
package com.briletia.taxiDriver.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.briletia.lib.common.PayHelper;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.lib.utils.TLogExtKt;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";
    /**
     * Set in onCreate; onNewIntent uses it and expects it to be set already.
     */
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
        // setIntent makes getIntent return this newest intent rather than the one that launched
        // the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        TLogExtKt.logWithTag(TAG, "onReq");
    }
    @Override
    public void onResp(BaseResp baseResp) {
        TLogExtKt.logWithTag(TAG, GsonUtils.toJson(baseResp));
        // Finishes on every response type, not only pay responses.
        finish();
    }


}
