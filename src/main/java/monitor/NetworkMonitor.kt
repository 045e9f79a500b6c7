package monitor

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Watches whether the device can get a GPS fix and tells its listeners the state on every
 * change (and a new listener at once): STATUS_NORMAL, STATUS_GPS_OFF when the GPS provider is
 * switched off, STATUS_NO_PERMISSION when the app may not use fine location.
 */
class NetworkMonitor private constructor(context: Context) {

    interface NetworkListener {
        fun onGpsStatusChanged(status: Int)
    }

    private val appContext = context.applicationContext
    private val listeners = CopyOnWriteArrayList<NetworkListener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var lastStatus = -1
    private var registered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            dispatch(currentStatus())
        }
    }

    fun addListener(listener: NetworkListener) {
        if (listeners.addIfAbsent(listener)) {
            if (!registered) {
                registered = true
                appContext.registerReceiver(receiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
            }
            val status = currentStatus()
            lastStatus = status
            mainHandler.post { listener.onGpsStatusChanged(status) }
        }
    }

    fun removeListener(listener: NetworkListener) {
        listeners.remove(listener)
        if (listeners.isEmpty() && registered) {
            registered = false
            appContext.unregisterReceiver(receiver)
        }
    }

    @SuppressLint("MissingPermission")
    fun currentStatus(): Int {
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return STATUS_NO_PERMISSION
        }
        val manager = appContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        return if (manager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true) STATUS_NORMAL else STATUS_GPS_OFF
    }

    private fun dispatch(status: Int) {
        if (status == lastStatus) return
        lastStatus = status
        mainHandler.post { listeners.forEach { it.onGpsStatusChanged(status) } }
    }

    companion object {
        const val STATUS_NORMAL = 0
        const val STATUS_GPS_OFF = 1
        const val STATUS_NO_PERMISSION = 2

        @Volatile
        private var instance: NetworkMonitor? = null

        @JvmStatic
        fun getInstance(context: Context): NetworkMonitor {
            return instance ?: synchronized(this) {
                instance ?: NetworkMonitor(context).also { instance = it }
            }
        }
    }
}
