/*
 * Flutter plugin that opens a method channel named fusion on the engine's messenger. It answers
 * only getPlatformVersion, replying with a string that holds the Android release, and gives
 * notImplemented for any other method. The handler is set on attach and cleared on detach, so
 * calls are handled only between those two callbacks.
 */
package app.config4

import android.os.Build
import androidx.annotation.NonNull
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.Result

/**
 * @class
 * @description 名为 fusion 的 MethodChannel 插件
 */
class FusionMethodChannelPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

    private lateinit var channel: MethodChannel

    override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPluginBinding) {
        // A new channel is created on each attach; detaching before any attach would throw, since
        // the lateinit channel is unset.
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "fusion")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(@NonNull binding: FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    /**
     * [MethodCall] 包含参数和方法
     * 通过 MethodCall 方法获取到 call 的方法名和call args
     */
    override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
        // Matching is on the exact method name only; call arguments are ignored.
        if (call.method == "getPlatformVersion") {
            result.success("Fusion Channel, Android " + Build.VERSION.RELEASE)
        } else {
            result.notImplemented()
        }
    }
}
