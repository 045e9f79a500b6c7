/*
 * Binds in init to the Google Play services advertising ID service, and GmsServiceConnection
 * delivers the result. Whether the Play Store package is installed decides if the bind is tried. A
 * failed check or a thrown bind reports to listeners at once with a false flag.
 */
package oaid.vendor

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build

import com.melberen.oaid.OaIdGenerator

class GmsIdFetcher(context: Context, sp: SharedPreferences) {
    init {
        if (isPlayStoreInstalled(context)) {
            try {
                val intent = Intent("com.google.android.gms.ads.identifier.service.START")
                intent.setPackage("com.google.android.gms")
                context.bindService(
                    intent,
                    GmsServiceConnection(context, sp),
                    Context.BIND_AUTO_CREATE
                )
            } catch (e: Throwable) {
                OaIdGenerator.notifyListeners(e.message, false)
            }
        } else {
            // The text carries Build.BRAND and Build.MODEL, as in "not support Gms, <brand>
            // <model>".
            OaIdGenerator.notifyListeners("not support Gms, ${Build.BRAND} ${Build.MODEL}", false)
        }
    }

    companion object {
        /**
         * Checks com.android.vending, not the gms package; an exception from getPackageInfo yields
         * false.
         */
        fun isPlayStoreInstalled(context: Context): Boolean {
            return try {
                context.packageManager.getPackageInfo("com.android.vending", 0) != null
            } catch (e: Exception) {
                false
            }
        }
    }
}
