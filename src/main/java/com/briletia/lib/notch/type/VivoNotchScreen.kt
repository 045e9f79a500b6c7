/*
 * Answers notch queries through a system feature class found by reflection, and supplies no notch
 * geometry.
 */
package com.briletia.lib.notch.type

import android.app.Activity
import android.graphics.Rect
import android.util.Log
import com.briletia.lib.notch.INotchScreen
import com.briletia.lib.notch.NotchManager

class VivoNotchScreen : INotchScreen {

    override fun isContainNotch(activity: Activity): Boolean {
        var ret = false
        // Any failure, such as the class or method being absent, is logged and leaves the answer
        // false.
        try {
            val cls = Class.forName("android.util.FtFeature")
            val method =
                cls.getMethod("isFeatureSupport", Int::class.java);
            val obj = cls.newInstance()
            // 0x20: 刘海屏特性
            ret = method.invoke(obj, 32) as Boolean
        } catch (e: Exception) {
            Log.e("VivoNotchScreen", "isContainNotch ${e.message}")
        }
        return ret
    }

    override fun applyFullScreen(activity: Activity) {
    }

    /**
     * The empty Rect is reported synchronously, before this method returns.
     */
    override fun getNotchInfo(activity: Activity, callback: NotchManager.NotchInfoCallback) {
        //无法获取具体的尺寸，所以传未知的值吧
        callback.onNotchRectReceived(Rect())
    }

}
