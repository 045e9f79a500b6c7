package com.briletia.lib.notch

import android.app.Activity

/**
 * 各机型对应的处理方式
 */
interface INotchScreen {
    /**
     * 系统是否显示了刘海屏
     */
    fun isContainNotch(activity: Activity): Boolean

    /**
     * 应用全屏模式（内容延伸到刘海区）
     */
    fun applyFullScreen(activity: Activity)

    /**
     * 位置信息放在回调中，由回调的调用者处理
     */
    fun getNotchInfo(activity: Activity, callback: NotchManager.NotchInfoCallback)
}
