/*
 * Receives the platform SDK's result callbacks after a WX share. It builds an IWXAPI from the
 * appId configured for ShareMediaType.WX and hands each launching intent to eventHandler. onResp
 * forwards the result to the response handler held by ShareAction, and both callbacks finish the
 * activity.
 */
package com.briletia.passenger.share

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.briletia.passenger.share.platform.ShareMediaType
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WxEntryActivity : Activity() {
    private var wxApi: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (PlatformConfig.platforms[ShareMediaType.WX] as PlatformConfig.AppPlatform?)?.run {
            wxApi = WXAPIFactory.createWXAPI(this@WxEntryActivity, appId, false)
        }
        wxApi?.handleIntent(intent, eventHandler)
    }

    /**
     * This property is initialized with the instance, before onCreate, so it is ready when
     * handleIntent first runs.
     */
    private val eventHandler = object : IWXAPIEventHandler {
        override fun onReq(req: BaseReq?) {
            finish()
        }

        override fun onResp(resp: BaseResp?) {
            // Codes 0, -3 and -2 map to success, failure and cancel. Any other code, or a null
            // response, notifies nobody but still finishes the activity.
            when (resp?.errCode) {
                0 -> {
                    val responseHandler = ShareAction.instance.getResponseHandler()
                    responseHandler?.onSuccess()
                }
                -3 -> {
                    val responseHandler = ShareAction.instance.getResponseHandler()
                    responseHandler?.onFailure()
                }
                -2 -> {
                    val responseHandler = ShareAction.instance.getResponseHandler()
                    responseHandler?.onCancel()
                }
            }
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        PushAutoTrackHelper.onNewIntent(this, intent)
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent in step with the result now being handled.
        setIntent(intent)
        wxApi?.handleIntent(intent, eventHandler)
    }
}
