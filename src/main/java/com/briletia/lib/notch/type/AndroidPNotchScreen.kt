/*
 * Answers notch queries on API 28 and later from the display cutout in the decor view's root
 * window insets. Both queries build a NotchRectsRunnable that reads the cutout rectangles and
 * hands them to a listener. isContainNotch runs it at once and reads the result from a shared
 * boolean box. getNotchInfo posts it, so the caller's callback fires later. applyFullScreen only
 * changes window attributes and system UI flags.
 */
package com.briletia.lib.notch.type

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.annotation.RequiresApi
import com.briletia.lib.notch.INotchScreen
import com.briletia.lib.notch.NotchManager
import kotlin.jvm.internal.Ref

@RequiresApi(Build.VERSION_CODES.P)
class AndroidPNotchScreen : INotchScreen {

    /**
     * 在decorView上异步获取刘海屏矩形框列表
     */
    private fun getNotchRectList(activity: Activity, notchRectListener: GetNotchRectListener) {
        val window = activity.window
        val decorView = window.decorView

        // Posting runs the read later on the view's thread, so the listener is called only after
        // this method has returned.
        decorView.post(NotchRectsRunnable(activity, notchRectListener))
    }


    override fun isContainNotch(activity: Activity): Boolean {
        val ref = Ref.BooleanRef()
        ref.element = false
        // Read now, not posted, so the answer is set before it is returned.
        NotchRectsRunnable(activity, ContainNotchRectListener(ref)).run()

        // False when the cutout list was empty, which includes insets not yet being available.
        return ref.element
    }


    /**
     * 在Android P及以后，系统提供了API去判断是否有刘海屏，
     * 在应用全屏模式时，需要手动的指定窗口属性
     */
    override fun applyFullScreen(activity: Activity) {
        val window = activity.window
        val l = window.attributes
        l.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.attributes = l
        //状态栏与其他View重叠
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }


    override fun getNotchInfo(activity: Activity, callback: NotchManager.NotchInfoCallback) {
        getNotchRectList(activity, NotchInfoRectListener(callback))
    }



    /**
     * 刘海屏矩形框信息监听接口
     */
    interface GetNotchRectListener {
        /**
         * 异步接收传递过来的刘海参数信息
         */
        fun onRectsReceived(rectList: List<Rect>)
    }

}
