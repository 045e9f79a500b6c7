/*
 * Decides whether the current process is the app's main process by comparing its name with the
 * package name, and caches the answer after the first call. The name comes from
 * Application.getProcessName on API 28 and up, otherwise from ActivityThread's currentProcessName
 * by reflection. If that name is null or empty, it is looked up in ActivityManager's running
 * processes by pid.
 */
package com.melvono.ultrastarter.util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import kotlin.jvm.JvmStatic

object ProcessUtil {
    /**
     * Null until the first isMainProcess call, then holds that result; nothing here resets it.
     */
    private var cachedMainProcess: Boolean? = null

    private fun getProcessNameFromActivityManager(context: Context): String? {
        val pid = Process.myPid()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return am?.runningAppProcesses?.first {
            it.pid == pid
        }?.processName
    }

    /**
     * Get the current process name via ActivityThread, for API levels below 28
     *
     * @return process name
     */
    private fun getCurrentProcessName(): String? {
        return try {
            Class.forName(
                "android.app.ActivityThread",
                false,
                Thread.currentThread().contextClassLoader
            ).getDeclaredMethod("currentProcessName").invoke(null) as? String
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        val isMain = cachedMainProcess
        if (isMain != null) return isMain
        val packageName = context.packageName
        var processName: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            getCurrentProcessName()
        }
        if (processName.isNullOrEmpty()) {
            processName = getProcessNameFromActivityManager(context)
        }
        // A secondary process such as "pkg:remote" differs from "pkg", and a null name also gives
        // false; either result is cached.
        val isMainProcess = processName == packageName
        cachedMainProcess = isMainProcess
        return isMainProcess
    }
}
