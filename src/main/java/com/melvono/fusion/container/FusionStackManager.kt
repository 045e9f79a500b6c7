package com.melvono.fusion.container

/**
 * Stand-in for the Flutter page stack of the fusion container (the Flutter engine does not run
 * here): keeps whether the app is in the foreground, which the Flutter pages would be told.
 */
object FusionStackManager {
    @Volatile
    var isForeground: Boolean = true
        private set

    /** The app went to the background. */
    @JvmStatic
    fun notifyEnterBackground() {
        isForeground = false
    }

    /** The app came back to the foreground. */
    @JvmStatic
    fun notifyEnterForeground() {
        isForeground = true
    }
}
