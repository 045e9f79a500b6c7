/*
 * Picks one notch helper per process from the API level and manufacturer, and caches the notch
 * rect and notch flag it reports. queryNotchRect wraps the caller's callback in
 * NotchRectForwarder, so the rect is stored before the caller sees it. getNotchPosition and
 * getNotchHeight read only that cache, so they give real values only after a query or
 * setNotchRect. Below Android O, or for unlisted makers before P, there is no helper.
 */
package com.briletia.lib.notch

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import notch.HuaweiNotchHelper
import notch.NotchHelper
import notch.OppoNotchHelper
import notch.VivoNotchHelper
import notch.XiaomiNotchHelper
import java.util.Locale

/**
 * Desc:刘海屏逻辑相关
 */
object NotchManager {
    fun applyFullScreen(activity: Activity) {
        getNotchProvider()?.applyFullScreen(activity)
    }

    fun queryNotchRect(activity: Activity, callback: NotchCallback) {

        // Without a helper, the callback runs at once with an empty Rect, which is not cached.
        getNotchProvider()?.requestNotchRect(
            activity,
            NotchRectForwarder(callback),
        ) ?: callback.onNotchRect(Rect())
    }

    // 按刘海左右边界占屏幕宽度的比例判断刘海位置
    fun getNotchPosition(context: Context): Int {
        // On a 1080 px screen, a rect from 0 to 300 gives scaleRight 0.28, below 0.4, so LEFT. A
        // rect from 800 to 1080 gives scaleLeft 0.74, above 0.6, so RIGHT. Anything else is
        // CENTER. A cached empty Rect gives scaleRight 0 and so reads as LEFT, not NONE.
        val rect = notchRect ?: return POSITION_NONE
        val screenWidth = context.resources.displayMetrics.widthPixels
        val scaleLeft = rect.left.toFloat() / screenWidth
        val scaleRight = rect.right.toFloat() / screenWidth
        if (scaleRight < 0.4f) {
            return POSITION_LEFT
        }
        if (scaleLeft > 0.6f) {
            return POSITION_RIGHT
        }
        return POSITION_CENTER
    }

    fun getCachedNotchRect() = notchRect

    /**
     * Height in px of the cached notch rect; 0 until a rect has been cached.
     */
    fun getNotchHeight(): Int = notchRect?.height() ?: 0

    fun getNotchProvider() = notchScreen.value

    /**
     * Stores the helper's answer in hasNotch. With no helper it returns false and leaves the flag
     * unchanged.
     */
    fun checkNotch(activity: Activity) = getNotchProvider()?.checkNotch(activity)?.also {
        hasNotch = it
    } ?: false

    fun hasNotch() = hasNotch

    fun setNotchRect(rect: Rect?) {
        notchRect = rect
    }

    fun setHasNotch(hasNotch: Boolean) {
        NotchManager.hasNotch = hasNotch
    }

    /**
     * lazy evaluates once, so the chosen helper stays fixed for the process.
     */
    private val notchScreen = lazy<NotchScreen?> {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                NotchHelper()
            }
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> {
                null
            }
            else -> when (Build.MANUFACTURER.lowercase(Locale.getDefault())) {
                HUAWEI -> HuaweiNotchHelper()
                XIAOMI -> XiaomiNotchHelper()
                OPPO -> OppoNotchHelper()
                VIVO -> VivoNotchHelper()
                else -> null
            }
        }
    }

    private var notchRect: Rect? = null

    private var hasNotch = false

    interface NotchCallback {
        fun onNotchRect(notchRectInfo: Rect)
    }

    /**
     * 刘海区域信息回调，没有信息时为空 Rect
     */
    interface NotchInfoCallback {
        fun onNotchRectReceived(notchRect: Rect)
    }

    class NotchRectForwarder(private val callback: NotchCallback) : NotchCallback {
        override fun onNotchRect(notchRectInfo: Rect) {
            setNotchRect(notchRectInfo)
            callback.onNotchRect(notchRectInfo)
        }
    }

    const val HUAWEI = "huawei"
    const val XIAOMI = "xiaomi"
    const val OPPO = "oppo"
    const val VIVO = "vivo"

    const val POSITION_NONE = 0
    const val POSITION_LEFT = 1
    const val POSITION_CENTER = 2
    const val POSITION_RIGHT = 3
}
