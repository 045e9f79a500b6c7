package com.melberen.common.utils

import android.annotation.SuppressLint
import android.os.Build

/**
 * Recognises the phone maker's system from the build fields and system properties.
 */
object RomUtils {

    private fun brandIs(vararg names: String): Boolean =
        names.any { Build.MANUFACTURER.equals(it, true) || Build.BRAND.equals(it, true) }

    @JvmStatic
    fun isHuawei() = brandIs("huawei", "honor")

    @JvmStatic
    fun isMiui() = getSystemProperty("ro.miui.ui.version.name").isNotEmpty() || isXiaomi()

    @JvmStatic
    fun isXiaomi() = brandIs("xiaomi", "redmi")

    @JvmStatic
    fun isVivo() = brandIs("vivo")

    @JvmStatic
    fun isOppo() = brandIs("oppo", "realme", "oneplus")

    @JvmStatic
    fun isSamsung() = brandIs("samsung")

    /** Huawei devices may run their own WebView, which keeps its lock under app_hws_webview. */
    @JvmStatic
    fun needsHwsWebView() = isHuawei()

    /** Systems that report a display cutout through their own settings rather than the framework. */
    @JvmStatic
    fun isCutoutConfigRom() = brandIs("smartisan", "meizu", "lenovo", "zte", "nubia")

    @SuppressLint("PrivateApi")
    @JvmStatic
    fun getSystemProperty(key: String): String = runCatching {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            .invoke(null, key) as? String
    }.getOrNull() ?: ""
}
