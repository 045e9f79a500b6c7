package com.melberen.common.utils

import java.net.Inet4Address
import java.net.NetworkInterface

object IpUtils {

    /** The first non-loopback IPv4 address of this device, or "" when it has none. */
    @JvmStatic
    fun getIntranetIp(): String = runCatching {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address }?.hostAddress
    }.getOrNull() ?: ""
}
