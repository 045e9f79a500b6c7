package com.t3.network.helper

import com.t3.common.delegate.Preference

/**
 * The monitor switches, kept in preferences so that the next start begins in the same state.
 */
object MonitorPrefs {
    var recordEnabled: Boolean by Preference("net_record_enabled", false, "network_monitor")
    var weakEnabled: Boolean by Preference("net_weak_enabled", false, "network_monitor")
}

/**
 * The weak-network switch as it is kept for the next start.
 */
var weakNetworkEnabled: Boolean
    get() = MonitorPrefs.weakEnabled
    set(value) {
        MonitorPrefs.weakEnabled = value
    }
