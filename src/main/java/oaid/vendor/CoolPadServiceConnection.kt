/*
 * Takes the bound CoolPad binder and asks it for the OAID of the calling package. A non-empty
 * value is cached in preferences under "device.oa.id", and listeners are notified with true. Any
 * throwable is reported instead with its message and false.
 */
package oaid.vendor

import aidl.coolpad.deviceidsupport.IDeviceIdManager

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.IBinder

import com.melberen.oaid.OaIdGenerator

class CoolPadServiceConnection(private val context: Context, private val preferences: SharedPreferences) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        try {
            val id = IDeviceIdManager.Stub.asInterface(service).getOAID(context.packageName)
            if (id.isNullOrEmpty().not()) {
                preferences.edit().putString("device.oa.id", id).apply()
            }
            OaIdGenerator.notifyListeners(id, true)
        } catch (e: Throwable) {
            OaIdGenerator.notifyListeners(e.message, false)
        } finally {
            // Unbinding in finally releases the binding after this single read on success and
            // failure alike.
            context.unbindService(this)
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {

    }
}
