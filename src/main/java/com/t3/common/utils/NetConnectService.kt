/*
 * Watches connectivity and passes each change of state to the parts of the app that want it.
 * register() installs one source, once: a NetworkCallbackImpl on Lollipop and later, otherwise a
 * NetChangeReceiver for the connectivity broadcast. release() removes whichever source was
 * installed, and register() can then run again. Both sources feed netChangeNotice, which drops a
 * state equal to the last one delivered. Any other state goes, in order, to the activities from
 * ActivityExt and their fragments, then the application context, then netChangedListener. The last
 * state, the registered flag and the installed callback or receiver are object-wide fields shared
 * by all of these calls.
 */
package com.t3.common.utils

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.t3.common.contextGlobal

object NetConnectService {

    private const val NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE"

    /**
     * Last state delivered by netChangeNotice. release() leaves it untouched, so after registering
     * again, a report equal to the earlier state is still dropped.
     */
    private var netState = -3
    /**
     * Stops register() from installing a second callback or receiver; release() clears it.
     */
    private var netMonitorRegister = false
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var netReceiver: BroadcastReceiver? = null

    /**
     * Further listeners told of every change, besides the live activities and the application.
     */
    val netChangedListener = java.util.concurrent.CopyOnWriteArraySet<INetChangeProtocol>()

    /**
     * The active connection now: 2 wifi, 1 cellular, 0 none (the values the callback reports).
     */
    @Suppress("DEPRECATION")
    private val netWorkState: Int
        get() {
            // Only the broadcast receiver path reads this property, because the callback path
            // reports its states directly.
            val manager = contextGlobal.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = manager.activeNetworkInfo
            return when {
                info == null || !info.isConnected -> INetChangeProtocol.NETWORK_NONE
                info.type == ConnectivityManager.TYPE_WIFI -> INetChangeProtocol.NETWORK_WIFI
                else -> INetChangeProtocol.NETWORK_MOBILE
            }
        }

    private fun netChangeNotice(state: Int) {
        // onCapabilitiesChanged can report the same transport more than once, and this check keeps
        // listeners from hearing the same state twice in a row.
        if (state == netState) return
        netState = state
        try {
            // Each activity gets the state on its own UI thread. Inside that block, a
            // FragmentActivity's fragments that implement the protocol are told before the
            // activity itself.
            ActivityExt.getNetChangeImpl().forEach { ref ->
                ref.runOnUiThread {

                    // fragment first
                    if (ref is FragmentActivity) {
                        ref.supportFragmentManager.fragments.forEach { fTemp ->
                            if (fTemp is INetChangeProtocol) {
                                fTemp.netChanged(state)
                            }
                        }
                    }
                    ref as INetChangeProtocol
                    ref.netChanged(state)
                }
            }

            // The application context is notified only when it implements the protocol. It and the
            // extra listeners below are called on the calling thread.
            val ref = contextGlobal
            if (ref is INetChangeProtocol) {
                ref.netChanged(state)
            }

            netChangedListener.forEach { ref ->
                ref as INetChangeProtocol
                ref.netChanged(state)
            }
        } catch (e: Exception) {
            // Any exception thrown while dispatching on this thread stops the remaining
            // notifications and is only logged.
            logStackTrace("zdd", e)
        }
    }

    class NetChangeReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // The action is compared without regard to case, and only this broadcast triggers a
            // fresh read of netWorkState.
            if (NET_CHANGE_ACTION.equals(intent.action, true)) {
                netChangeNotice(netWorkState)
            }
        }
    }

    fun register() {
        if (netMonitorRegister) {
            return
        }
        netMonitorRegister = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            networkCallback = NetworkCallbackImpl()
            val manager = contextGlobal.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // The NetworkRequest is built with no added transports, so the callback is not
            // narrowed to wifi or cellular.
            manager.registerNetworkCallback(
                NetworkRequest.Builder().build(), networkCallback as NetworkCallbackImpl
            )
        } else {
            netReceiver = NetChangeReceiver()
            contextGlobal.registerReceiver(netReceiver, IntentFilter(NET_CHANGE_ACTION))
        }
    }

    @SuppressLint("NewApi")
    fun release() {
        // Each of the receiver and the callback is unregistered only if it was installed, then set
        // to null, so a second release() does nothing more.
        netMonitorRegister = false
        netReceiver?.apply {
            contextGlobal.unregisterReceiver(this)
            netReceiver = null
        }

        networkCallback?.apply {
            val manager = contextGlobal.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            manager.unregisterNetworkCallback(this)
            networkCallback = null
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    class NetworkCallbackImpl : ConnectivityManager.NetworkCallback() {

        /**
         * Maps each network's string form to the transport recorded for it. onLost uses it to pick
         * which off-state to send and to tell whether any tracked network remains.
         */
        private val netMap = hashMapOf<String, Int>()

        override fun onAvailable(network: Network) {
            // Sent for any new network, before its transport is known.
            netChangeNotice(INetChangeProtocol.NETWORK_AVAILABLE)
        }

        override fun onCapabilitiesChanged(
            network: Network, networkCapabilities: NetworkCapabilities
        ) {
            try {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    netMap[network.toString()] = INetChangeProtocol.NETWORK_WIFI
                    netChangeNotice(INetChangeProtocol.NETWORK_WIFI)
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    netMap[network.toString()] = INetChangeProtocol.NETWORK_MOBILE
                    netChangeNotice(INetChangeProtocol.NETWORK_MOBILE)
                } else {
                    // Networks with neither transport are only logged and not tracked, so losing
                    // one sends nothing.
                    log("zdd", networkCapabilities.toString())
                }
            } catch (e: Exception) {
                
            }
        }

        override fun onLost(network: Network) {
            val ty = netMap[network.toString()]
            // A network that onCapabilitiesChanged never recorded is ignored here.
            ty?.apply {
                // Example: with wifi and cellular both tracked, losing wifi sends the wifi
                // off-state and leaves cellular in the map, so no NONE follows. Losing cellular
                // next sends the mobile off-state and then NONE.
                netChangeNotice(if (this == INetChangeProtocol.NETWORK_WIFI) INetChangeProtocol.NETWORK_WIFI_OFF else INetChangeProtocol.NETWORK_MOBILE_OFF)
                netMap.remove(network.toString())
                if (netMap.isEmpty()) {
                    netChangeNotice(INetChangeProtocol.NETWORK_NONE)
                }
            }
        }
    }
}
