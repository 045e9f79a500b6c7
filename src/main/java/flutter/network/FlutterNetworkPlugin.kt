/*
 * Answers Dart calls on the "t3_flu_network" channel. "baseURL" and "headers" reply with the
 * bridge's cached maps. "loadConfig" runs the bridge's onDestroy callback and replies null, and
 * any other method gets notImplemented. It only reads bridge state, so replies reflect the last
 * initialize or send call.
 */
package flutter.network

import androidx.annotation.NonNull
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Flutter 插件，向 Dart 端提供 Native 侧保存的网络配置（BaseURL 与请求头）
 */
class FlutterNetworkPlugin: FlutterPlugin, MethodChannel.MethodCallHandler {

    private lateinit var channel: MethodChannel

    override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "t3_flu_network")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
        // Only the handler is removed; the channel field stays assigned.
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: MethodChannel.Result) {
        when (call.method) {
            "loadConfig" -> {
                // 调用回调，并回复 result
                FlutterNetworkBridge.onDestroy?.invoke()
                result.success(null)
            }
            "baseURL" -> {
                // Replies with an empty map if the bridge never received a config.
                result.success(FlutterNetworkBridge.baseUrlMap)
            }
            "headers" -> {
                result.success(FlutterNetworkBridge.headerMap)
            }
            else -> {
                result.notImplemented()
            }
        }
    }

}
