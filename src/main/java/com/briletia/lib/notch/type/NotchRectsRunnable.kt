/*
 * Reads the decor view's cutout rectangles and passes them to the listener, whether it is run
 * directly or posted.
 */
package com.briletia.lib.notch.type

import android.app.Activity
import android.graphics.Rect

/**
 * 读取根窗口的刘海区域并交给监听者
 */
class NotchRectsRunnable(
    private val activity: Activity,
    private val listener: AndroidPNotchScreen.GetNotchRectListener
) : Runnable {
    override fun run() {
        val window = activity.window
        // Missing insets and an absent cutout both give an empty list.
        val rectList = window.decorView.rootWindowInsets?.displayCutout?.boundingRects
            ?: emptyList<Rect>()
        listener.onRectsReceived(rectList)
    }
}
