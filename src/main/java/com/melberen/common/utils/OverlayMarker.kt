package com.melberen.common.utils

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Listeners outside the application, activities and fragments (e.g. the track reporter) that want
 * each network state change; AppConfig2 tells them with the others.
 */
object OverlayMarker {
    private val listeners = CopyOnWriteArraySet<NetworkStateListener>()

    @JvmStatic
    fun register(listener: NetworkStateListener) {
        listeners.add(listener)
    }

    internal fun notifyState(state: Int) {
        listeners.forEach { it.netChanged(state) }
    }
}
