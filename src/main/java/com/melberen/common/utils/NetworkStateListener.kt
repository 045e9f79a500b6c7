/*
 * Callback for network changes; netChanged receives one of the NetworkStates constants, whose
 * negatives cover error, timeout and unknown.
 */
package com.melberen.common.utils

interface NetworkStateListener {
    fun netChanged(state: Int)

    companion object NetworkStates {

        const val ERROR = -3
        const val UNKNOWN = -1
        const val TIMEOUT = -2
        const val DISCONNECTED = 0
        const val CONNECTED = 1
        const val WIFI = 2
        const val MOBILE = 3
    }
}
