/*
 * Decides where an incoming link intent goes, then always finishes itself. The checks run in
 * order: privacy consent, then login through the ILoginRouterService found via ARouter. A
 * logged-out user is sent to login along with the intent URI. A logged-in user whose intent scheme
 * does not start with "scheme_" gets the home page and a B_DeepLink tracking event. One second
 * later the intent data is handed to OuterLinkRouter.
 */
package com.briletia.lib.router

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.common.Logger2
import app.deeplink.DelayedPageOpener
import app.deeplink.OuterLinkRouter
import app.tracking.EventTracker
import com.alibaba.android.arouter.launcher.ARouter
import com.melberen.common.utils.isPrivacyGranted
import com.briletia.lib.route.ILoginRouterService

/**
 * 中转跳转页
 */
@SuppressLint("AvoidUsage")
class RouterTransferActivity : AppCompatActivity() {
   
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isPrivacyGranted()) {
            //未同意隐私协议，跳到 launch 页面
            ARouter.getInstance().build("/app/launch").navigation()
            // Returning right after finish keeps the login lookup and tracking below from running
            // before consent.
            finish()
            return
        }
        // 未登录去登录
        val uri = intent.data
        val loginService = ARouter.getInstance().navigation(ILoginRouterService::class.java)
        val isLogin = loginService.isLoggedIn()
        Logger2.infoTagged(TAG, "isLogin : $isLogin , uri : $uri")
        if (!isLogin) {
            // A non-null URI is wrapped in DelayedPageOpener and passed to the login call. A
            // missing URI passes null.
            loginService.loginWithCallback(
                applicationContext,
                null,
                if (uri != null)DelayedPageOpener(uri) else null
            )
            finish()
            return
        }

        val scheme = intent.scheme
        // Intents with a "scheme_" scheme are only logged and then finished, with no navigation.
        if (scheme != null && scheme.startsWith("scheme_")) {
            //个推消息
            Logger2.infoTagged(TAG, "个推消息")
        } else {
            ARouter.getInstance().build("/home/index").navigation()
            val eventBuilder = EventTracker.event(
                "B_DeepLink",
                "link_url",
                uri?.toString()
            )
            if (uri != null) {
                val utm = uri.getQueryParameter("utm")
                // A missing or empty utm adds no scene field. For example, "?utm=abc" reports
                // scene=abc.
                if (!utm.isNullOrEmpty()) {
                    // utm 参数以 scene 上报
                    eventBuilder.put("scene", utm)
                }
            }
            eventBuilder.report()
            // 稍等一下再接着跳转
            Handler(Looper.getMainLooper()).postDelayed(Runnable { this.dispatchDeepLink() }, 1000)
        }
        // finish runs before the delayed dispatch, which fires one second later on the main
        // looper.
        finish()
    }

    private fun dispatchDeepLink() {
        // Reads the intent data again instead of the local uri, so it is null when the intent had
        // no data.
        OuterLinkRouter.routeUri(this@RouterTransferActivity.intent.data,this@RouterTransferActivity)
    }

    companion object {
        const val  TAG = "RouterTransferActivity"
    }
}
