/*
 * Reads the display cutout rectangles from the decor view's root window insets and lets the window
 * draw into the cutout along the short screen edges. Both `requestNotchRect` and `checkNotch` pass
 * through `getCutoutRects`, which hands a list to a `NotchRectListener`. `FirstRectForwarder`
 * reduces that list to a single Rect, and `NotchPresenceFlag` reduces it to a boolean. Requests
 * are posted to the decor view so the insets are read later, while `checkNotch` reads them
 * immediately.
 */
package notch

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.WindowManager.LayoutParams
import androidx.annotation.RequiresApi
import com.briletia.lib.notch.NotchManager
import com.briletia.lib.notch.NotchScreen
import u.LayoutParamsHelper

@RequiresApi(Build.VERSION_CODES.P)
class NotchHelper : NotchScreen {

    override fun requestNotchRect(activity: Activity, notchInfoCallback: NotchManager.NotchCallback) {
        // The callback always receives exactly one Rect, which is empty when no cutout is
        // reported.
        requestNotchRects(activity, FirstRectForwarder(notchInfoCallback))
    }

    override fun applyFullScreen(activity: Activity) {
        val lp = activity.window.attributes
        LayoutParamsHelper.applyCutoutMode(lp, LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
        // Assigning the attributes back is what makes the window apply the changed cutout mode.
        activity.window.attributes = lp
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                )
    }

    override fun checkNotch(activity: Activity): Boolean {
        val flag = NotchPresenceFlag()
        // Runs synchronously, so before the insets are attached `rootWindowInsets` is null and the
        // result is false.
        getCutoutRects(activity, flag)
        return flag.present
    }

    fun requestNotchRects(activity: Activity, notchRectListener: NotchRectListener) {
        // Posting defers the read until the decor view has been laid out, when the root insets are
        // normally available.
        activity.window.decorView.post { getCutoutRects(activity, notchRectListener) }
    }

    companion object {
        fun getCutoutRects(activity: Activity, notchRectListener: NotchRectListener) {
            // Missing insets and a missing cutout both become an empty list, so listeners never
            // receive null.
            val rects: List<Rect> = activity.window.decorView.rootWindowInsets?.displayCutout?.boundingRects ?: emptyList()
            notchRectListener.onRectsReady(rects)
        }
    }

    interface NotchRectListener {
        fun onRectsReady(rectList: List<Rect>)
    }

    private class NotchPresenceFlag : NotchRectListener {
        var present = false
        override fun onRectsReady(rectList: List<Rect>) {
            present = rectList.isNotEmpty()
        }
    }

    private class FirstRectForwarder(private val callback: NotchManager.NotchCallback) : NotchRectListener {
        override fun onRectsReady(rectList: List<Rect>) {
            // For example, with two cutouts only the first is forwarded, and with none an empty
            // Rect(0,0,0,0) is sent.
            if (rectList.isNotEmpty()) callback.onNotchRect(rectList[0]) else callback.onNotchRect(Rect())
        }
    }
}
