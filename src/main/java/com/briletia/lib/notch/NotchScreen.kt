/*
 * Contract each notch helper implements; NotchManager picks one and receives rects through
 * NotchCallback.
 */
package com.briletia.lib.notch

import android.app.Activity

/**
 * 不同机型的刘海屏适配实现
 */
interface NotchScreen {
    fun requestNotchRect(activity: Activity, callback: NotchManager.NotchCallback)

    fun applyFullScreen(activity: Activity)

    fun checkNotch(activity: Activity): Boolean
}
