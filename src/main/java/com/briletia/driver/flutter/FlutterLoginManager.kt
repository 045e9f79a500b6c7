/*
 * Opens a method channel on the shared Flutter engine and lets native code push login and logout
 * events to Dart over it. setupFlutterEngine, in an initializer that declares FlutterInitializer
 * as its dependency, stores the channel in the companion. The static notify calls therefore reach
 * Dart only between a setup that found an engine and the next dispose; at any other time they do
 * nothing.
 */
package com.briletia.driver.flutter

import android.content.Context
import app.config4.FlutterEngineManager
import com.melberen.common.getContext
import com.briletia.driver.flutter.starter.FlutterInitializer
import threads.ThreadPools
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.Executor
import initializer.FlutterBaseInitializer

class FlutterLoginManager : FlutterBaseInitializer() {

    private var context: Context? = null

    enum class MethodName(val value: String) {
        LoginSuccess("loginSuccessFlutterMsg"),

        LogoutSuccess("logoutSuccessFlutterMsg")
    }

    override fun isEnabled() = true

    override fun getDependencies(): List<Class<out FlutterBaseInitializer>> = arrayListOf(FlutterInitializer::class.java)

    override fun isDebug() = false

    override fun getCallbackExecutor(): Executor = ThreadPools.MAIN

    override fun setupFlutterEngine() {
        context = getContext()
        val engine = FlutterEngineManager.engine
        val binaryMessenger = engine?.dartExecutor?.binaryMessenger
        // If the engine or its messenger is missing, channel is reset to null, which turns later
        // notify calls into no-ops.
        channel = if (engine != null && binaryMessenger != null) {
            MethodChannel(binaryMessenger, CHANNEL_NAME).apply {
                setMethodCallHandler { call, result -> handleCall(call, result) }
            }
        } else {
            null
        }
    }

    fun dispose() {
        // Clearing the handler first stops Dart calls from reaching this instance before the
        // static reference is dropped.
        channel?.setMethodCallHandler(null)
        channel = null
    }

    private fun handleCall(call: MethodCall, result: MethodChannel.Result) {}

    companion object {
        const val CHANNEL_NAME = "com.briletia.driver.flutter.login.methodChannel"

        private var channel: MethodChannel? = null

        fun notifyLoginSuccess(userId: String) {
            val arguments = mapOf("userId" to userId)
            channel?.invokeMethod(MethodName.LoginSuccess.value, arguments)
        }

        fun notifyLogoutSuccess() {
            channel?.invokeMethod(MethodName.LogoutSuccess.value, null)
        }
    }
}
