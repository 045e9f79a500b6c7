package notch

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.util.Log
import android.view.Window
import com.briletia.lib.notch.NotchManager
import com.briletia.lib.notch.NotchScreen

/**
 * MIUI's notch support: the "ro.miui.notch" system property and Window.addExtraFlags, reached by
 * reflection. The notch height is the status bar height.
 */
class XiaomiNotchHelper : NotchScreen {

    override fun requestNotchRect(activity: Activity, notchInfoCallback: NotchManager.NotchCallback) {
        val rect = Rect()
        val id = activity.resources.getIdentifier("notch_height", "dimen", "android")
        if (id > 0) {
            rect.set(0, 0, activity.resources.displayMetrics.widthPixels, activity.resources.getDimensionPixelSize(id))
        }
        notchInfoCallback.onNotchRect(rect)
    }

    override fun applyFullScreen(activity: Activity) {
        // Portrait and landscape both draw into the notch area.
        try {
            val method = Window::class.java.getMethod("addExtraFlags", Int::class.javaPrimitiveType)
            method.invoke(activity.window, 0x00000100 or 0x00000200 or 0x00000400)
        } catch (e: Exception) {
            Log.e("XiaomiNotchScreen", "applyFullScreen " + e.message)
        }
    }

    @SuppressLint("PrivateApi")
    override fun checkNotch(activity: Activity): Boolean {
        return try {
            val cls = Class.forName("android.os.SystemProperties")
            val value = cls.getMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
                .invoke(null, "ro.miui.notch", 0) as Int
            value == 1
        } catch (e: Exception) {
            Log.e("XiaomiNotchScreen", "isContainNotch " + e.message)
            false
        }
    }
}
