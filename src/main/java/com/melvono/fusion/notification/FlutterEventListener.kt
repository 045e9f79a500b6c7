package com.melvono.fusion.notification

/**
 * Listener of the events the Flutter pages send; events arrive
 * through NotificationListener.onFlutterEvent.
 */
interface FlutterEventListener : NotificationListener {
    fun onEvent(name: String, arguments: Map<String, Any>?)

    @Suppress("UNCHECKED_CAST")
    override fun onFlutterEvent(name: String, body: Map<String, Any?>?) {
        onEvent(name, body as Map<String, Any>?)
    }
}
