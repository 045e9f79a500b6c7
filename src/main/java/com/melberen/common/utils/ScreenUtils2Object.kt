package com.melberen.common.utils

import android.app.Activity
import android.content.Context

/**
 * The screen helpers of ScreenUtils2.kt under one name, for callers that address them as
 * ScreenUtils2.xxx.
 */
object ScreenUtils2 {
    @JvmStatic
    fun dpToPxWithContext(context: Context, dpVal: Float): Int = com.melberen.common.utils.dpToPxWithContext(context, dpVal)

    @JvmStatic
    fun spToPxWithContext(context: Context, spVal: Float): Int = com.melberen.common.utils.spToPxWithContext(context, spVal)

    @JvmStatic
    fun getScreenWidth(): Int = com.melberen.common.utils.getScreenWidth()

    @JvmStatic
    fun getStatusBarHeightWithContext(context: Context): Int = com.melberen.common.utils.getStatusBarHeightWithContext(context)

    @JvmStatic
    fun getUsableScreenHeight(): Int = com.melberen.common.utils.getUsableScreenHeight()

    @JvmStatic
    fun isPortrait(): Boolean = com.melberen.common.utils.isPortrait()

    @JvmStatic
    fun setStatusBarFitsSystemDark(activity: Activity?, fitsSystemWindows: Boolean, darkText: Boolean) {
        activity?.applyActivityStyle(fitsSystemWindows, darkText)
    }
}
