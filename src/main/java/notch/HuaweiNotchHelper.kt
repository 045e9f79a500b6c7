package notch

import android.app.Activity
import android.graphics.Rect
import android.util.Log
import com.briletia.lib.notch.NotchManager
import com.briletia.lib.notch.NotchScreen

/**
 * Huawei's notch API (HwNotchSizeUtil, LayoutParamsEx), reached by reflection; where it is absent
 * the device counts as having no notch.
 */
class HuaweiNotchHelper : NotchScreen {

    override fun requestNotchRect(activity: Activity, notchInfoCallback: NotchManager.NotchCallback) {
        // The notch is centred at the top edge; its size is width, height in pixels.
        val rect = Rect()
        try {
            val cls = Class.forName("com.huawei.android.util.HwNotchSizeUtil")
            val size = cls.getMethod("getNotchSize").invoke(null) as IntArray
            val screenWidth = activity.resources.displayMetrics.widthPixels
            rect.set((screenWidth - size[0]) / 2, 0, (screenWidth + size[0]) / 2, size[1])
        } catch (e: Exception) {
            Log.e("HuaweiNotchScreen", "getNotchSize " + e.message)
        }
        notchInfoCallback.onNotchRect(rect)
    }

    override fun applyFullScreen(activity: Activity) {
        // FLAG_NOTCH_SUPPORT lets the window draw into the notch area.
        try {
            val cls = Class.forName("com.huawei.android.view.LayoutParamsEx")
            val layoutParamsEx = cls.getConstructor(android.view.WindowManager.LayoutParams::class.java)
                .newInstance(activity.window.attributes)
            cls.getMethod("addHwFlags", Int::class.javaPrimitiveType).invoke(layoutParamsEx, 0x00010000)
        } catch (e: Exception) {
            Log.e("HuaweiNotchScreen", "applyFullScreen " + e.message)
        }
    }

    override fun checkNotch(activity: Activity): Boolean {
        return try {
            val cls = Class.forName("com.huawei.android.util.HwNotchSizeUtil")
            cls.getMethod("hasNotchInScreen").invoke(null) as Boolean
        } catch (e: Exception) {
            Log.e("HuaweiNotchScreen", "isContainNotch " + e.message)
            false
        }
    }
}
