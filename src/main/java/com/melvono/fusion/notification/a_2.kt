package com.melvono.fusion.notification

/**
 * Listener of the events the Flutter pages send (the name the pages implement); events arrive
 * through NotificationListener.onFlutterEvent.
 */
interface a_2 : NotificationListener {
    fun A0(name: String, arguments: Map<String, Any>?)

    @Suppress("UNCHECKED_CAST")
    override fun onFlutterEvent(name: String, body: Map<String, Any?>?) {
        A0(name, body as Map<String, Any>?)
    }
}
