/*
 * Opens the driver app when it is installed, and otherwise sends the user to a download page in
 * the browser. openDriverApp checks installation with isPackageInstalled and starts the package
 * manager's launch intent. On any exception it falls back to openWebDownload.
 */
package com.briletia.lib.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils

object MarketUtils {
    private const val TAG = "MarketUtils"
    private const val DRIVER_PACKAGE = "com.briletia.driver"

    private const val DEBUG = false

    /**
     * Maps short store keys to one or more store package names. getMarketPackages returns this
     * same map, which is read-only through the Map type.
     */
    private val marketPackages = mapOf(
        "yyb" to listOf("com.tencent.android.qqdownloader"),
        "huawei" to listOf("com.huawei.appmarket"),
        "oppo" to listOf("com.oppo.market", "com.heytap.market"),
        "vivo" to listOf("com.bbk.appstore"),
        "meizu" to listOf("com.meizu.mstore"),
        "xiaomi" to listOf("com.xiaomi.market")
    )

    fun getMarketPackages(): Map<String, List<String>> {
        return marketPackages
    }

    /**
     * Catches its own failures and shows a toast, so callers never receive an exception from here.
     */
    private fun openWebDownload(context: Context) {
        try {
            val url = "https://a.app.qq.com/o/simple.jsp?pkgname=${DRIVER_PACKAGE}"
            logMessage(TAG, "jumpToWeb，url = $url")
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(intent)
        } catch (e: Exception) {
            logException(TAG, e)
            ToastUtil.showShort("打开浏览器下载失败")
        }
    }

    /**
     * 判断pkgName对应的包是否已安装
     */
    fun isPackageInstalled(context: Context, pkgName: String): Boolean {
        // An empty name and a name the package manager cannot find both give false.
        if (TextUtils.isEmpty(pkgName)) return false

        var packageInfo: PackageInfo? = null
        try {
            packageInfo = context.packageManager.getPackageInfo(pkgName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return packageInfo != null
    }

    fun openDriverApp(context: Context) {
        try {
            if (isPackageInstalled(context, DRIVER_PACKAGE)) {
                context.startActivity(context.packageManager.getLaunchIntentForPackage(DRIVER_PACKAGE))
            } else {
                openWebDownload(context)
            }
        } catch (e: Exception) {
            logException(TAG, e)
            openWebDownload(context)
            ToastUtil.showShort("您的手机没有安装应用市场，直接打开浏览器下载")
        }
    }
}
