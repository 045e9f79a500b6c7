package app.crash2

import android.content.Context
import android.os.Build
import android.os.Looper
import com.melvono.crashguard.CrashGuardConfig

/**
 * Installs a default uncaught-exception handler that guards known crashes: an exception on a
 * worker thread that matches one of the configs is handed to onGuarded instead of ending the app
 * (the thread itself still ends). Crashes on the main thread, and all others, go on to the handler
 * that was installed before.
 */
object CrashGuardInstaller {

    @JvmStatic
    fun install(context: Context, configs: List<CrashGuardConfig>?, onGuarded: (Thread, Throwable) -> Unit) {
        if (configs.isNullOrEmpty()) return
        val info = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Exception) {
            null
        }
        val versionName = info?.versionName
        @Suppress("DEPRECATION")
        val versionCode = info?.versionCode?.toString()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            val guarded = t !== Looper.getMainLooper().thread &&
                    configs.any { matches(it, t, e, versionName, versionCode) }
            if (guarded) {
                onGuarded(t, e)
            } else {
                previous?.uncaughtException(t, e)
            }
        }
    }

    /** Every field the config sets must match; unset fields match anything. */
    private fun matches(
        config: CrashGuardConfig, t: Thread, e: Throwable, versionName: String?, versionCode: String?
    ): Boolean {
        if (config.exceptionClassName != e.javaClass.name) return false
        if (!config.exceptionMsg.isNullOrEmpty() && e.message?.contains(config.exceptionMsg) != true) return false
        if (!config.exceptionThread.isNullOrEmpty() && config.exceptionThread != t.name) return false
        if (!config.crashStack.isNullOrEmpty()) {
            val frames = e.stackTrace.map { it.toString() }
            if (!config.crashStack.all { line -> frames.any { it.contains(line) } }) return false
        }
        return inList(config.appVersion, versionName) && inList(config.appBuild, versionCode) &&
                inList(config.osVersion, Build.VERSION.RELEASE) && inList(config.deviceModel, Build.MODEL) &&
                inList(config.deviceBrand, Build.BRAND)
    }

    private fun inList(values: List<String>?, value: String?): Boolean =
        values.isNullOrEmpty() || values.contains(value)
}
