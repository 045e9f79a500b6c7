/*
 * Reads the OAID from the ZUI IDeviceidInterface binder and caches a non-empty value under
 * "device.oa.id". Listeners are notified with true, and on an Exception they get its message with
 * false.
 */
package oaid.vendor

import aidl.zui.deviceidservice.IDeviceidInterface

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.IBinder

import com.melberen.oaid.OaIdGenerator

class LenovoServiceConnection(private val context: Context, private val preferences: SharedPreferences) : ServiceConnection {
    override fun onServiceDisconnected(name: ComponentName) {

    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        try {
            val id = IDeviceidInterface.Stub.asInterface(service).oaid
            if (id.isNullOrEmpty().not()) {
                preferences.edit().putString("device.oa.id", id).apply()
            }
            OaIdGenerator.notifyListeners(id, true)
        } catch (e: Exception) {
            OaIdGenerator.notifyListeners(e.message, false)
        } finally {
            // Unbinds after the single read whatever the outcome. Only Exception is caught here,
            // so an Error propagates after unbinding.
            context.unbindService(this)
        }
    }
}
