/*
 * Gives no cutout geometry and leaves the window unchanged. `checkNotch` finds a cutout only by
 * calling `isFeatureSupport` through reflection on `android.util.FtFeature`, a class that is not
 * part of the public SDK.
 */
package notch

import android.app.Activity
import android.graphics.Rect
import android.util.Log
import com.briletia.lib.notch.NotchManager
import com.briletia.lib.notch.NotchScreen

class VivoNotchHelper : NotchScreen {

    override fun requestNotchRect(activity: Activity, notchInfoCallback: NotchManager.NotchCallback) {
        // Always reports an empty Rect, so callers get no position even when `checkNotch` returns
        // true.
        notchInfoCallback.onNotchRect(Rect())
    }

    override fun applyFullScreen(activity: Activity) {

    }

    override fun checkNotch(activity: Activity): Boolean {
        var ret = false
        try {
            val cls = Class.forName("android.util.FtFeature")
            val method = cls.getMethod("isFeatureSupport", Int::class.javaPrimitiveType)
            // The method is called on a fresh instance created with the no-argument constructor.
            val obj: Any = cls.newInstance()
            ret = method.invoke(obj, 0x00000020) as Boolean
        } catch (e: java.lang.Exception) {
            // Any failure, such as the class or method being missing, is logged and leaves the
            // result false.
            Log.e("VivoNotchScreen", "isContainNotch " + e.message)
        }
        return ret
    }
}
