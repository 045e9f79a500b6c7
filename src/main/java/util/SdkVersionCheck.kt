package util

import android.os.Build

/**
 * Platform-level checks the face detector makes before using an API.
 */
object SdkVersionCheck {
    /**
     * Camera.CameraInfo (facing and sensor orientation) exists from Android 2.3 (API 9).
     */
    @JvmStatic
    fun isCameraInfoSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
}
