/*
 * Works out where a display cutout sits in screen pixels, and answers questions about orientation,
 * screen size and whether this app is in the foreground. getNotchRect reads the system display
 * size and uses isPortrait to choose the edge: centred on the top edge in portrait, centred on the
 * left edge otherwise.
 */
package com.briletia.lib.notch.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect

object ScreenUtil {

    fun getNotchRect(
        context: Context,
        notchWidth: Int, notchHeight: Int
    ): Rect {

        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels

        val left : Int
        val right: Int
        val top :  Int
        val bottom :Int

        // Example: a 1080-pixel-wide portrait screen with a 200x80 notch gives left 440, right
        // 640, top 0, bottom 80. Integer division drops the half pixel when the gap is odd.
        if(isPortrait(context)){//vertical
            left = (screenWidth - notchWidth) / 2
            right = left + notchWidth
            top = 0
            bottom = notchHeight
        } else { //horizontal
            // When not in portrait, notchWidth is measured in from the left edge and notchHeight
            // is centred vertically.
            left = 0
            right = notchWidth
            top = (screenHeight - notchHeight) / 2
            bottom = top + notchHeight
        }
        return Rect(left, top, right, bottom)
    }

    /**
     * portrait
     */
    fun isPortrait(context: Context) : Boolean {
        val resources = context.resources
        return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    /**
     * 本应用是否有进程处于前台
     */
    @JvmStatic
    fun isAppInForeground(context: Context): Boolean {
        // Returns false when the service is missing or the process list is null. Returns true if
        // any process with this package name has foreground importance.
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? android.app.ActivityManager ?: return false
        return am.runningAppProcesses?.any {
            it.processName == context.packageName &&
                it.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } ?: false
    }

}
