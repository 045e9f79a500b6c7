/*
 * Starts an OAID lookup in init by binding to the "android.service.action.msa" action in the
 * com.android.creator package. When the bind call returns normally, FreeMeServiceConnection
 * reports the result. A missing package or a thrown exception falls through to a single failure
 * notification.
 */
package oaid.vendor

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import com.melberen.oaid.OaIdGenerator

class FreeMeIdFetcher(context: Context, sp: SharedPreferences) {
    init {
        fetch(context, sp)
    }

    private fun fetch(context: Context, sp: SharedPreferences) {
        val error: String? = if (isFreeMeInstalled(context)) {
            try {
                val intent = Intent("android.service.action.msa")
                intent.setPackage("com.android.creator")
                context.bindService(
                    intent,
                    FreeMeServiceConnection(context, sp),
                    Context.BIND_AUTO_CREATE
                )
                // Skips the failure notification, because the connection callback reports instead.
                return
            } catch (e: Throwable) {
                e.message
            }
        } else {
            "not support FreeMe"
        }
        // error is either the exception message, possibly null, or the unsupported text.
        OaIdGenerator.notifyListeners(error, false)
    }

    companion object {
        fun isFreeMeInstalled(context: Context): Boolean = try {
            context.packageManager.getPackageInfo("com.android.creator", 0) != null
        } catch (e: Exception) {
            false
        }
    }
}
