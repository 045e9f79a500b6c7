package u

import android.os.Build
import android.view.WindowManager

/**
 * Window attribute helpers for notched screens.
 */
object LayoutParamsHelper {

    /** Sets how the window lays out around a display cutout; ignored before API 28. */
    @JvmStatic
    fun applyCutoutMode(lp: WindowManager.LayoutParams, mode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = mode
        }
    }
}
