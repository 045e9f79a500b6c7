/*
 * An enabled, debug-flagged initializer that runs its callback on the main executor, sends the
 * "privacyGrant" method call to Flutter through the engine holder, and logs completion.
 */
package com.briletia.driver.flutter.starter

import analytics.FlutterEngineHolder
import app.common.Logger2
import threads.ThreadPools
import java.util.concurrent.Executor
import initializer.FlutterBaseInitializer

/**
 * 标题: Flutter隐私同意初始化
 */
class FlutterPrivacyInitializer : FlutterBaseInitializer() {

    override fun isEnabled(): Boolean = true

    override fun isDebug(): Boolean = true

    override fun getCallbackExecutor(): Executor = ThreadPools.MAIN

    override fun setupFlutterEngine() {
        FlutterEngineHolder.sendMethodCall("privacyGrant")
        Logger2.infoTagged(TAG, "Flutter Privacy初始化完成")
    }

    companion object {
        const val TAG = "FlutterPrivacyInitializer"
    }
}
