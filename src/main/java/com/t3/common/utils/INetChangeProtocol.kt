/*
 * Callback for network state changes: netChanged receives one of the companion codes, and the
 * negative ones mean mobile or wifi turned off.
 */
package com.t3.common.utils

/**
 * 网络状态改变回调
 */
interface INetChangeProtocol {
    fun netChanged(state: Int)

    companion object {
        const val NETWORK_NONE = 0 //无网络
        const val NETWORK_MOBILE = 1 //手机流量
        const val NETWORK_WIFI = 2 //wifi网络
        const val NETWORK_AVAILABLE = 3 //可用网络
        const val NETWORK_MOBILE_OFF = -1
        const val NETWORK_WIFI_OFF = -2

    }
}
