/*
 * Binds to the ZUI device ID service by explicit class name when its package is installed, and
 * LenovoServiceConnection reports the result. If the package is missing or bindService throws, the
 * else branch or the catch supplies an error string. That string is reported once to listeners
 * with a false flag.
 */
package oaid.vendor

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import com.melberen.oaid.OaIdGenerator

class LenovoIdFetcher(context: Context, sp: SharedPreferences) {
    init {
        fetch(context, sp)
    }

    private fun fetch(context: Context, sp: SharedPreferences) {
        val error: String? = if (isLenovoInstalled(context)) {
            try {
                val intent = Intent().apply {
                    setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService")
                }
                context.bindService(
                    intent,
                    LenovoServiceConnection(context, sp),
                    Context.BIND_AUTO_CREATE
                )
                // Once the bind call returns normally, this returns early and the connection
                // reports the outcome.
                return
            } catch (e: Throwable) {
                e.message
            }
        } else {
            "not support Lenovo"
        }
        OaIdGenerator.notifyListeners(error, false)
    }

    companion object {
        fun isLenovoInstalled(context: Context): Boolean = try {
            context.packageManager.getPackageInfo("com.zui.deviceidservice", 0) != null
        } catch (e: Exception) {
            false
        }
    }
}
