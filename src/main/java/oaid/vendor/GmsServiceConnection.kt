/*
 * Handles the bound advertising ID service. A null interface or enabled limit-ad-tracking reports
 * a null ID with true. Otherwise the ID is cached under "device.oa.id" when non-empty and sent to
 * listeners. An exception is reported as its message with false, and the service is unbound in
 * every case.
 */
package oaid.vendor

import aidl.google.android.gms.ads.identifier.internal.IAdvertisingIdService

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.IBinder

import com.melberen.oaid.OaIdGenerator

class GmsServiceConnection(private val context: Context, private val preferences: SharedPreferences) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        try {
            val advertisingIdService = IAdvertisingIdService.Stub.asInterface(service)
            if (advertisingIdService == null) {
                OaIdGenerator.notifyListeners(null, true)
            } else {
                // When tracking is limited, the ID is withheld and listeners get null, which
                // counts as a successful lookup.
                if (advertisingIdService.isLimitAdTrackingEnabled(true)) {
                    OaIdGenerator.notifyListeners(null, true)
                } else {
                    if (advertisingIdService.id.isNullOrEmpty().not()) {
                        // The id property is read here and again at the notify, so each read is a
                        // separate binder call.
                        preferences.edit().putString("device.oa.id", advertisingIdService.id).apply()
                    }
                    OaIdGenerator.notifyListeners(advertisingIdService.id, true)
                }

            }
        } catch (e: Throwable) {
            OaIdGenerator.notifyListeners(e.message, false)
        } finally {
            context.unbindService(this)
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {

    }
}
