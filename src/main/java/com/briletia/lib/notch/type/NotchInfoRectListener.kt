/*
 * Passes only the first cutout rectangle to the caller's callback, or an empty Rect when there is
 * none, so the callback runs once for each list.
 */
package com.briletia.lib.notch.type

import android.graphics.Rect
import com.briletia.lib.notch.NotchManager

/**
 * 返回刘海屏的详细信息
 */
class NotchInfoRectListener(private val callback: NotchManager.NotchInfoCallback) :
    AndroidPNotchScreen.GetNotchRectListener {

    override fun onRectsReceived(rectList: List<Rect>) {
        if (rectList.isNotEmpty()) {
            //取第一个
            val performedRect = rectList[0]
            callback.onNotchRectReceived(performedRect)
        } else {
            //未知的信息
            callback.onNotchRectReceived(Rect())
        }
    }
}
