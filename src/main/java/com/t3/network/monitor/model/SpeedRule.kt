package com.t3.network.monitor.model

/**
 * A weak-network rule for one full url: the speed in KB/s its response is read at, and, when
 * above 0, the delay in ms after which it fails as a timeout.
 */
data class SpeedRule(
    val url: String,
    val speedKb: Long,
    val delayMs: Long
)
