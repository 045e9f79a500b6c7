/*
 * Receives WeChat payment results. The intent that starts this activity, or one delivered to it
 * later, is passed to IWXAPI.handleIntent, which calls back onReq or onResp. onResp hands the
 * response to PayAppChecker and closes the activity.
 */
package com.t3.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.melberen.common.utils.ToastKt;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import wechat.WxHelper;

import payment.PayAppChecker;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	public IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, WxHelper.INSTANCE.getAppId());
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
		super.onNewIntent(intent);

		// setIntent keeps getIntent matched to the newest intent.
		setIntent(intent);
		// api is null only if onCreate has not set it. In that case a toast is shown and the
		// intent is ignored.
		if (api == null) {
			ToastKt.showShortToast(this, "应用未申请微信登录功能");
			return;
		}
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		PayAppChecker.INSTANCE.handleResponse(resp);
		// The activity closes after each response it forwards.
		finish();
	}
}
