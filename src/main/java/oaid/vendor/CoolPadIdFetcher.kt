/*
 * Starts a one-time OAID lookup from the CoolPad device ID service as soon as an instance is
 * constructed. When that package is installed it binds to the service, and
 * CoolPadServiceConnection delivers the result. If the package is missing or the bind throws, the
 * error text goes to OaIdGenerator listeners with a false flag.
 */
package oaid.vendor

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import com.melberen.oaid.OaIdGenerator

class CoolPadIdFetcher(context: Context, sp: SharedPreferences) {
    init {
        fetch(context, sp)
    }

    private fun fetch(context: Context, sp: SharedPreferences) {
        val error: String? = if (isCoolPadInstalled(context)) {
            try {
                val intent = Intent().apply {
                    component = ComponentName(
                        "com.coolpad.deviceidsupport",
                        "com.coolpad.deviceidsupport.DeviceIdService"
                    )
                }
                context.bindService(
                    intent,
                    CoolPadServiceConnection(context, sp),
                    Context.BIND_AUTO_CREATE
                )
                // Returning here skips the failure notification below, because the connection
                // callback reports the result later.
                return
            } catch (e: Throwable) {
                e.message
            }
        } else {
            "not support CoolPad"
        }
        // error is the exception message, which may be null, or the unsupported text.
        OaIdGenerator.notifyListeners(error, false)
    }

    companion object {
        fun isCoolPadInstalled(context: Context): Boolean = try {
            context.packageManager.getPackageInfo("com.coolpad.deviceidsupport", 0) != null
        } catch (e: Exception) {
            false
        }
    }
}
