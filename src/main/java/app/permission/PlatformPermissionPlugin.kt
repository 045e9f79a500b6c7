/*
 * Bridges a Flutter method channel named "platform_permission" to Android permission and
 * notification checks. Version and notification queries are answered at once. Camera, microphone,
 * location and photo queries first check the first permission mapped to the method. If it is not
 * granted, the plugin shows a rationale view next to the system permission request, but only once
 * per method name, which is remembered in shared preferences. The Result of that request waits in
 * pendingResult until onRequestPermissionsResult answers it and closes the view. The current
 * activity is tracked through the ActivityAware callbacks.
 */
package app.permission

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.PluginRegistry

class PlatformPermissionPlugin: FlutterPlugin, MethodCallHandler, ActivityAware, PluginRegistry.RequestPermissionsResultListener {
  lateinit var channel : MethodChannel
  /**
   * Result of the one request waiting on the system dialog; while it is non-null, further
   * first-time requests are answered DENIED, and it is cleared once the permission result arrives.
   */
  var pendingResult: Result? = null
  var activity: Activity? = null
  /**
   * Rationale view shown while the system dialog is up; it is replaced on each new request and
   * closed when any permission result is delivered.
   */
  var rationaleDialog: DescDialogView? = null

  companion object {
    /**
     * Tags this plugin's requests so that onRequestPermissionsResult can leave results with other
     * request codes to other listeners.
     */
    const val PERMISSION_REQUEST_CODE = 10001
    const val GRANTED = "granted"
    const val DENIED = "denied"

    // 权限弹窗文案
    const val STORAGE_PERMISSION_TITLE = "存储权限"
    const val CAMERA_PERMISSION_TITLE = "相机权限"
    const val LOCATION_PERMISSION_TITLE = "位置权限"
    const val MICROPHONE_PERMISSION_TITLE = "麦克风权限"

    const val STORAGE_RATIONALE = "为了保证您正常使用存储功能，需要获得您的存储使用权限。方便您选择使用系统相册图片，保存图片到相册等服务。"
    const val CAMERA_RATIONALE = "为了保证您正常使用拍照功能，需要获取您的相机权限。方便您使用司机注册证件拍照、健康报备的健康码拍照、司机学堂学习拍照、司机上线和实名认证人脸识别、取消订单的上传凭证、司机请假、司机时常补偿的拍照以及二维码扫描等服务。"
    const val LOCATION_RATIONALE = "授权APP访问您的位置信息可以方便为您派单、导航及进出派单围栏提醒，APP彻底关闭时不会收集您的位置信息。"
    const val MICROPHONE_RATIONALE = "为了保证您正常使用麦克风功能，需要获得您的麦克风使用权限。方便您记录出行服务过程，为出行安全进行取证,同时保证录制视频和语音报备功能的正常使用。"
  }

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "platform_permission")
    channel.setMethodCallHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    val activity = activity ?: return

    when (call.method) {
      "getPlatformVersion" -> result.success("Android ${Build.VERSION.RELEASE}")
      "getNotificationPermission" -> if (isNotificationEnabled(activity)) result.success(GRANTED) else result.success(DENIED)
      "getCameraPermissions",
      "getMicrophonePermissions",
      "getLocationWhenInUsePermission",
      "getLocationAlwaysPermission",
      "getLocationPermission",
      "getPhotoPermissions" -> {
        // Only the system dialog path stores result for the callback; the other paths answer it
        // directly.
        val permissions = getRequiredPermissions(call.method) ?: return
        // Only the first array entry is checked, so for the location methods ACCESS_FINE_LOCATION
        // alone decides GRANTED here.
        if (ContextCompat.checkSelfPermission(activity, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
          result.success(GRANTED)
        } else {
          // Only the first request per method shows the system dialog; later calls report denied
          val preferences = activity.getSharedPreferences("t3_platform_permission", android.content.Context.MODE_PRIVATE)
          // The key is the method name and defaults to true for a method never asked. The three
          // location methods therefore keep separate flags even though they request the same
          // array.
          val current: Boolean = preferences.getBoolean(call.method, true)
          if (current && pendingResult != null) {
            // An earlier request is still waiting for its system dialog.
            result.success(DENIED)
          } else if (current) {
            pendingResult = result
            val permissionTitle = getPermissionTitle(call.method)
            val message = getRationaleMessage(call.method)
            // Closes any view left from an earlier request before the reference is overwritten, so
            // at most one rationale view stays referenced.
            rationaleDialog?.close()
            // FragmentActivity hosts get the fragment-based view and other activities get the
            // plain dialog; both are kept through the DescDialogView type.
            rationaleDialog = if (activity is FragmentActivity) {
              PermissionDescFragment.show(activity, permissionTitle, message)
            } else {
              PermissionDescDialog.show(activity, permissionTitle, message)
            }
            ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE)
            // After this write, later calls for the same method reach the DENIED branch unless the
            // check above finds the permission granted.
            preferences.edit().putBoolean(call.method, false).apply()
          } else {
            result.success(DENIED)
          }
        }
      }
      else -> result.notImplemented()
    }
  }

  /**
   * Maps a channel method to the array passed to requestPermissions, or null for any other name;
   * onMethodCall only calls it with the names listed here.
   */
  fun getRequiredPermissions(method: String?): Array<String>? {
    return when(method) {
      "getCameraPermissions" -> arrayOf(Manifest.permission.CAMERA)
      "getMicrophonePermissions" -> arrayOf(Manifest.permission.RECORD_AUDIO)
      "getLocationWhenInUsePermission",
      "getLocationAlwaysPermission",
      "getLocationPermission" ->
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, )
      "getPhotoPermissions" -> arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
      else -> null
    }
  }

  /**
   * Title for the rationale view, chosen with the same method grouping as getRequiredPermissions;
   * any other name gets an empty string.
   */
  fun getPermissionTitle(method: String?): String {
    return when(method) {
      "getCameraPermissions" -> CAMERA_PERMISSION_TITLE
      "getMicrophonePermissions" -> MICROPHONE_PERMISSION_TITLE
      "getLocationWhenInUsePermission",
      "getLocationAlwaysPermission",
      "getLocationPermission" -> LOCATION_PERMISSION_TITLE
      "getPhotoPermissions" -> STORAGE_PERMISSION_TITLE
      else -> ""
    }
  }

  /**
   * Rationale text paired with getPermissionTitle; the three location methods share one message.
   */
  fun getRationaleMessage(method: String?): String {
    return when(method) {
      "getCameraPermissions" -> CAMERA_RATIONALE
      "getMicrophonePermissions" -> MICROPHONE_RATIONALE
      "getLocationWhenInUsePermission",
      "getLocationAlwaysPermission",
      "getLocationPermission" -> LOCATION_RATIONALE
      "getPhotoPermissions" -> STORAGE_RATIONALE
      else -> ""
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    activity = binding.activity
    // Registers for permission results on every attach; a reattach after a configuration change
    // registers again on the new binding.
    binding.addRequestPermissionsResultListener(this)
  }

  override fun onDetachedFromActivityForConfigChanges() {
    activity = null
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    activity = binding.activity
    binding.addRequestPermissionsResultListener(this)
  }

  override fun onDetachedFromActivity() {
    activity = null
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ): Boolean {
    // The view is closed before the request code is checked, so results for other request codes
    // also close it.
    rationaleDialog?.close()
    rationaleDialog = null
    return if (requestCode == PERMISSION_REQUEST_CODE) {
      // Only the first grant result decides. For example, if location returns fine denied and
      // coarse granted, the answer is DENIED; an empty array also gives DENIED.
      if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        pendingResult?.success(GRANTED)
      } else {
        pendingResult?.success(DENIED)
      }
      // Clearing here lets the next first-time request pass the pendingResult guard in
      // onMethodCall.
      pendingResult = null
      true
    } else {
      false
    }

  }

  @SuppressLint("PrivateApi")
  fun isNotificationEnabled(context: android.content.Context): Boolean {
    // On API 24 and above, NotificationManager answers directly; older versions take the
    // AppOpsManager reflection path below.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      val notificationManager = context.getSystemService(NotificationManager::class.java)
      notificationManager.areNotificationsEnabled()
    } else {
      val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
      val appInfo = context.applicationInfo
      val pkg = context.packageName
      val uid = appInfo.uid
      // Reflection fallback below API 24; assumes enabled when the check itself fails
      try {
        val checkOpNoThrowMethod = appOps.javaClass.getMethod(
          "checkOpNoThrow",
          Integer.TYPE, // int
          Integer.TYPE, // int
          String::class.java // String
        )
        // Reads the operation code from the static OP_POST_NOTIFICATION field on AppOpsManager.
        val opPostNotificationValue = appOps.javaClass.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.TYPE) as Int
        val value = checkOpNoThrowMethod.invoke(
          appOps,
          opPostNotificationValue,
          uid,
          pkg
        ) as Int
        // Only MODE_ALLOWED counts as enabled; any other mode returned for this uid and package
        // counts as disabled.
        value == AppOpsManager.MODE_ALLOWED
      } catch (e: Exception) {
        e.printStackTrace()
        true
      }
    }
  }
}
