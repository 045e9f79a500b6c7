/*
 * Writes true into the shared box when at least one cutout rectangle arrived, and false otherwise.
 */
package com.briletia.lib.notch.type

import android.graphics.Rect
import kotlin.jvm.internal.Ref

class ContainNotchRectListener(private val ref: Ref.BooleanRef) :
    AndroidPNotchScreen.GetNotchRectListener {
    override fun onRectsReceived(rectList: List<Rect>) {
        var isContainNotch = rectList.isNotEmpty()
        ref.element = isContainNotch
    }

}
