/*
 * Asks the Honor advertising ID client library for the ID, but only when the library reports the
 * ID available. The lookup runs on a new single-thread executor, so it stays off the constructing
 * thread. A null info or the limit flag yields a null ID with true. A non-empty ID is cached under
 * "device.oa.id", and an Exception becomes a false notification with its message.
 */
package oaid.vendor

import android.content.Context
import android.content.SharedPreferences

import com.hihonor.ads.identifier.AdvertisingIdClient
import com.melberen.oaid.OaIdGenerator

import java.util.concurrent.Executors

class HonorIdFetcher(context: Context, sp: SharedPreferences) {
    init {
        if (isHonorIdAvailable(context)) {
            Executors.newSingleThreadExecutor().execute {
                fetchAdvertisingId(context, sp)
            }
        } else {
            OaIdGenerator.notifyListeners("not support Honor", false)
        }
    }

    companion object {
        fun isHonorIdAvailable(context: Context): Boolean {
            return AdvertisingIdClient.isAdvertisingIdAvailable(context)
        }

        fun fetchAdvertisingId(context: Context, sp: SharedPreferences) {
            try {
                val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                // Limited tracking is treated as a successful lookup with no ID, not as an error.
                if (info == null || info.isLimit) {
                    OaIdGenerator.notifyListeners(null, true)
                } else {
                    if (info.id.isNullOrEmpty().not()) {
                        sp.edit().putString("device.oa.id", info.id).apply()
                    }
                    OaIdGenerator.notifyListeners(info.id, true)
                }
            } catch (e: Exception) {
                OaIdGenerator.notifyListeners(e.message, false)
            }
        }
    }
}
