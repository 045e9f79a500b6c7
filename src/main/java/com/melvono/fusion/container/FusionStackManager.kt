package com.melvono.fusion.container

import com.melvono.fusion.notification.FusionNotificationBinding

/**
 * Stand-in for the Flutter page stack of the fusion container (the Flutter engine does not run
 * here): keeps whether the app is in the foreground and tells the pages when it changes.
 */
object FusionStackManager {
    @Volatile
    var isForeground: Boolean = true
        private set

    /** The app went to the background. */
    @JvmStatic
    fun k() {
        isForeground = false
        FusionNotificationBinding.dispatch("appDidEnterBackground", null)
    }

    /** The app came back to the foreground. */
    @JvmStatic
    fun l() {
        isForeground = true
        FusionNotificationBinding.dispatch("appWillEnterForeground", null)
    }
}
