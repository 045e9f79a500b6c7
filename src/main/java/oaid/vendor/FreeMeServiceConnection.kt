/*
 * Reads the OAID from the bound IdsSupplier binder and stores a non-empty value under
 * "device.oa.id". Listeners are notified with true even when the value is null or empty. A
 * throwable becomes a false notification with its message.
 */
package oaid.vendor

import aidl.android.creator.IdsSupplier

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.IBinder

import com.melberen.oaid.OaIdGenerator

class FreeMeServiceConnection(private val context: Context, private val preferences: SharedPreferences) : ServiceConnection {

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        try {
            val id = IdsSupplier.Stub.asInterface(service).oaid
            if (id.isNullOrEmpty().not()) {
                preferences.edit().putString("device.oa.id", id).apply()
            }
            OaIdGenerator.notifyListeners(id, true)
        } catch (e: Throwable) {
            OaIdGenerator.notifyListeners(e.message, false)
        } finally {
            // Runs on both paths, so the binding is released after this single read.
            context.unbindService(this)
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {

    }
}
