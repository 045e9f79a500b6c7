package notch

import android.app.Activity
import android.graphics.Rect
import com.briletia.lib.notch.NotchManager
import com.briletia.lib.notch.NotchScreen

/**
 * OPPO's notch: the device declares it as a system feature; the notch is 324 x 80 px, centred at
 * the top edge. Content already extends into it, so full screen needs nothing.
 */
class OppoNotchHelper : NotchScreen {

    override fun requestNotchRect(activity: Activity, notchInfoCallback: NotchManager.NotchCallback) {
        val screenWidth = activity.resources.displayMetrics.widthPixels
        notchInfoCallback.onNotchRect(Rect((screenWidth - 324) / 2, 0, (screenWidth + 324) / 2, 80))
    }

    override fun applyFullScreen(activity: Activity) {

    }

    override fun checkNotch(activity: Activity): Boolean {
        return activity.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")
    }
}
