package com.melvono.fusion.notification

import android.app.Activity
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/**
 * Holds listeners weakly, so a registered Activity or Fragment is not kept alive by this object.
 */
object FusionNotificationBinding {

    private val listeners: MutableList<WeakReference<NotificationListener>> = mutableListOf()

    /**
     * 向所有已注册的监听器分发事件
     */
    fun dispatch(name: String, body: Map<String, Any?>?) {
        // Cleared references are skipped. Iteration runs over a snapshot, so registering or
        // unregistering from inside onFlutterEvent takes effect on the next dispatch.
        listeners.toList().forEach { weakRef ->
            weakRef.get()?.onFlutterEvent(name, body)
        }
    }

    fun register(listener: NotificationListener) {
        // Only Activity or Fragment listeners are kept; any other implementation is silently
        // ignored.
        if (listener !is Activity && listener !is Fragment) {
            return
        }
        // Removing first keeps one entry per listener, so repeated registration never dispatches
        // twice.
        unregister(listener)
        listeners.add(WeakReference(listener))
    }

    fun unregister(listener: NotificationListener) {
        if (listener !is Activity && listener !is Fragment) {
            return
        }
        // Also prunes references whose listener has already been collected.
        listeners.removeAll { it.get() == listener || it.get() == null }
    }
}
