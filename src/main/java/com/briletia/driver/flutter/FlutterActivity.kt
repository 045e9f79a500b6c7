package com.briletia.driver.flutter

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.briletia.car.driver.data.CommonDataCenter
import com.melvono.fusion.container.FusionFragment
import com.melvono.fusion.container.FusionPageBuilder
import io.flutter.plugin.common.BasicMessageChannel

/**
 * Flutter页面容器：按 Intent 中的路由名和参数创建融合容器的页面 fragment；
 * 拍照、相册、选媒体、录像与定位回复由权限回调（flutter.permission）在授权后调用。
 */
open class FlutterActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = View.generateViewId()
        setContentView(container)
        if (savedInstanceState == null) {
            val name = intent.getStringExtra(FusionPageBuilder.EXTRA_ROUTE_NAME) ?: ""
            @Suppress("UNCHECKED_CAST")
            val arguments = intent.getSerializableExtra(FusionPageBuilder.EXTRA_ROUTE_ARGUMENTS) as? Map<String, Any?>
            val transparent = intent.getBooleanExtra(FusionPageBuilder.EXTRA_TRANSPARENT, false)
            supportFragmentManager.beginTransaction()
                .replace(container.id, FusionPageBuilder.buildFragment(FusionFragment::class.java, name, arguments, transparent))
                .commit()
        }
    }

    open fun openPhotoCamera(front: Boolean) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // 前置摄像头为部分相机应用识别的约定参数
        if (front) {
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
        }
        startForResult(intent, REQUEST_CAMERA)
    }

    open fun openSysPicLib() {
        startForResult(Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PIC_LIB)
    }

    open fun pickSysMedia() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
        startForResult(intent, REQUEST_MEDIA)
    }

    open fun recordVideo() {
        startForResult(Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_VIDEO)
    }

    open fun replyLocation(reply: BasicMessageChannel.Reply<Any?>?) {
        val location = CommonDataCenter.getLastLocation()
        reply?.reply(mapOf("latitude" to location.latitude, "longitude" to location.longitude))
    }

    private fun startForResult(intent: Intent, requestCode: Int) {
        if (intent.resolveActivity(packageManager) != null) {
            @Suppress("DEPRECATION")
            startActivityForResult(intent, requestCode)
        }
    }

    companion object {
        const val REQUEST_CAMERA = 1001
        const val REQUEST_PIC_LIB = 1002
        const val REQUEST_MEDIA = 1003
        const val REQUEST_VIDEO = 1004

        @JvmStatic
        fun openPhotoCameraStatic(activity: FlutterActivity, front: Boolean) = activity.openPhotoCamera(front)

        @JvmStatic
        fun openSysPicLibStatic(activity: FlutterActivity) = activity.openSysPicLib()

        @JvmStatic
        fun pickSysMediaStatic(activity: FlutterActivity) = activity.pickSysMedia()

        @JvmStatic
        fun launchRecordVideo(activity: FlutterActivity) = activity.recordVideo()

        @JvmStatic
        fun replyLocationStatic(activity: FlutterActivity, reply: BasicMessageChannel.Reply<Any?>?) =
            activity.replyLocation(reply)
    }
}
