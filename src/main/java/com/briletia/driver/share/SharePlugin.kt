/*
 * Bridges a Flutter method channel to native sharing: onMethodCall dispatches incoming calls by
 * name, either to ShareHandler for WeChat setup and sharing or to ShareResultHandlers for events
 * from the Flutter share panel. The channel lives in the companion so showSharePanel can reach it
 * statically, which means it works only after onAttachedToEngine has assigned it. The current
 * activity is held weakly and cleared on every detach, and share calls made without one reply at
 * once with the unknown-error response. ShareHandler's lifecycle callbacks are registered on the
 * application when the engine attaches and removed when it detaches.
 */
package com.briletia.driver.share

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import androidx.annotation.NonNull
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.lang.ref.WeakReference

class SharePlugin: FlutterPlugin, MethodCallHandler, ActivityAware {

  companion object SharePluginCompanion {
    /**
     * Assigned in onAttachedToEngine; reading it earlier throws, and a later engine attachment
     * replaces it for every static caller.
     */
    lateinit var channel: MethodChannel

    /**
     * Asks Flutter to show its share panel, then stores the three callbacks in
     * ShareResultHandlers, overwriting those of any earlier panel; a null argument clears that
     * callback, so the matching event then runs nothing.
     */
    fun showSharePanel(arguments: Map<String, Any?>,
                       onSelectShareMedium : ((ShareMedium) -> Unit)? = null,
                       onShareCompletion : ((ShareMedium, Int, String) -> Unit)? = null,
                       onShareCancel : (() -> Unit)? = null) {

      channel.invokeMethod(InvokeMethodName.SHOW_SHARE_PANEL.methodName, arguments)

      ShareResultHandlers.selectMediumCallback = onSelectShareMedium
      ShareResultHandlers.completionCallback = onShareCompletion
      ShareResultHandlers.cancelCallback = onShareCancel
    }
  }

  /**
   * Its lifecycleCallbacks object is registered in onAttachedToEngine and unregistered in
   * onDetachedFromEngine.
   */
  private val shareActions = ShareHandler()

  lateinit var context: Context

  /**
   * Weak so the plugin does not keep the activity alive; null between a detach and the next
   * attach.
   */
  private var activityRef: WeakReference<Activity>? = null

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    activityRef = WeakReference(binding.activity)
  }

  override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPluginBinding) {
    // The channel name must equal the one the Dart side opens, or no calls arrive in either
    // direction.
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "com.briletia.driver.share")
    channel.setMethodCallHandler(this)

    // Application context passed to every share call; it stays set after detach.
    context = flutterPluginBinding.applicationContext
    // The as? cast yields null for a non-Application context, in which case nothing is registered
    // here and nothing is unregistered on detach.
    val application = context as? Application

    application?.registerActivityLifecycleCallbacks(shareActions.lifecycleCallbacks)
  }

  override fun onDetachedFromActivity() {
    activityRef = null
  }

  override fun onDetachedFromActivityForConfigChanges() {
    activityRef = null
  }

  override fun onDetachedFromEngine(@NonNull binding: FlutterPluginBinding) {
    // Stops dispatching calls to this instance; the static channel itself stays assigned.
    channel.setMethodCallHandler(null)

    val application = context as? Application
    // Removes the callbacks only if lifecycleCallbacks returns the same object that was
    // registered.
    application?.unregisterActivityLifecycleCallbacks(shareActions.lifecycleCallbacks)
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    activityRef = WeakReference(binding.activity)
  }

  /**
   * Synchronous branches reply immediately; ShareHandler branches reply from their callback with
   * the response converted by toMap into code and message.
   */
  override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
    when (call.method) {
      MethodName.GET_PLATFORM_VERSION.methodName -> {
        // For example, a device on release 13 replies "Android 13".
        result.success("Android ${Build.VERSION.RELEASE}")
      }
      MethodName.CONFIG_WECHAT.methodName -> {
        shareActions.setupWeChat(call.arguments){ response ->
          // 响应 Flutter 端调用记录配置结果
          result.success(response.toMap())
        }
      }
      MethodName.SHARE_WEB.methodName -> {
        // With no live activity, the unknown-error response is sent to result for this call.
        activityRef?.get()?.let{ activity ->
          shareActions.shareWebLink(context, activity, call.arguments){ response ->
            // 响应 Flutter 端调用记录分享结果
            result.success(response.toMap())
          }
        } ?: result.success(ShareRespModel.UNKNOWN_ERROR_RESP.toMap())
      }
      MethodName.SHARE_IMAGE.methodName -> {
        // Arguments go through as received; ShareHandler does the parsing.
        activityRef?.get()?.let{ activity ->
          shareActions.shareImage(context, activity, call.arguments){ response ->
            // 响应 Flutter 端调用记录分享结果
            result.success(response.toMap())
          }
        } ?: result.success(ShareRespModel.UNKNOWN_ERROR_RESP.toMap())
      }
      MethodName.SHARE_MINI_PROGRAM.methodName -> {
        activityRef?.get()?.let{ activity ->
          shareActions.shareMiniProgram(context, activity, call.arguments){ response ->
            // 响应 Flutter 端调用记录分享结果
            result.success(response.toMap())
          }
        } ?: result.success(ShareRespModel.UNKNOWN_ERROR_RESP.toMap())
      }

      // These three branches reply with the Boolean from ShareResultHandlers, which is false when
      // arguments fail to parse or, for cancel, when no callback is set.
      MethodName.ON_SELECT_SHARE_MEDIUM.methodName -> {
        result.success(ShareResultHandlers.handleSelectShareMedium(call.arguments))
      }
      MethodName.ON_SHARE_COMPLETION.methodName -> {
        result.success(ShareResultHandlers.handleShareCompletion(call.arguments))
      }
      MethodName.ON_SHARE_CANCEL.methodName -> {
        result.success(ShareResultHandlers.handleShareCancel(call.arguments))
      }

      else -> {
        result.notImplemented()
      }
    }
  }
}
