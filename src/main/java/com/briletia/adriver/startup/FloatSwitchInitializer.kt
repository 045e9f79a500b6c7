package com.briletia.adriver.startup

import app.common.FloatWindowHelper
import app.common.PreferenceCache
import com.melberen.common.getContext
import initializer.FlutterBaseInitializer

/**
 * 听单悬浮窗开关：权限被收回时关闭已保存的开关
 */
class FloatSwitchInitializer : FlutterBaseInitializer() {
    override fun run() {
        if (!FloatWindowHelper.hasPermission(getContext())) {
            PreferenceCache.getInstance().putBoolean("float_switch", java.lang.Boolean.FALSE)
        }
    }
}
