package com.melberen.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.fragment.app.FragmentActivity
import com.melberen.common.getContext

/**
 * Watches the connection and tells NetworkStateListener implementers (the application, live
 * activities and their fragments) each change of state.
 */
object AppConfig2 {
    private var netState = NetworkStateListener.ERROR
    private var registered = false
    private val networks = HashMap<String, Int>()

    fun startNetworkMonitor() {
        if (registered) return
        registered = true
        val manager = getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        manager.registerNetworkCallback(NetworkRequest.Builder().build(), object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                notifyState(NetworkStateListener.CONNECTED)
            }

            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                val state = when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkStateListener.WIFI
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkStateListener.MOBILE
                    else -> return
                }
                synchronized(networks) { networks[network.toString()] = state }
                notifyState(state)
            }

            override fun onLost(network: Network) {
                val empty = synchronized(networks) {
                    networks.remove(network.toString())
                    networks.isEmpty()
                }
                notifyState(if (empty) NetworkStateListener.DISCONNECTED else NetworkStateListener.CONNECTED)
            }
        })
    }

    private fun notifyState(state: Int) {
        if (state == netState) return
        netState = state
        try {
            (getContext() as? NetworkStateListener)?.netChanged(state)
            OverlayMarker.notifyState(state)
            AppManager.getTopActivity()?.let { activity ->
                activity.runOnUiThread {
                    if (activity is FragmentActivity) {
                        activity.supportFragmentManager.fragments.forEach { (it as? NetworkStateListener)?.netChanged(state) }
                    }
                    (activity as? NetworkStateListener)?.netChanged(state)
                }
            }
        } catch (e: Exception) {
            logException("default", e)
        }
    }
}
