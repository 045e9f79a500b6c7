/*
 * Always-enabled initializer that runs on the IO thread pool and prepares the X5 web engine: dex
 * optimisation first, core download allowed off WiFi, then environment setup with a logging-only
 * callback.
 */
package com.briletia.adriver.startup

import com.melberen.common.getContext
import com.t3.webview.DWebView
import com.tencent.smtt.sdk.QbSdk
import threads.ThreadPools
import java.util.concurrent.Executor
import initializer.FlutterBaseInitializer

class X5Startup : FlutterBaseInitializer() {
    companion object {
        const val TAG = "X5Initializer"
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun getExecutor(): Executor = ThreadPools.IO

    override fun init() {
        // 启动dex opt优化
        DWebView.openDexOptimise()
        // 允许非WiFi网络下载X5内核
        QbSdk.setDownloadWithoutWifi(true)
        QbSdk.initX5Environment(getContext(), X5InitCallback())
    }
}
