/*
 * Callback for named Flutter events carrying an optional map payload.
 */
package com.melvono.fusion.notification

interface NotificationListener {
    fun onFlutterEvent(name: String, body: Map<String, Any?>?)
}
