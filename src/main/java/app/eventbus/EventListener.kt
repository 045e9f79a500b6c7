/*
 * Callback that takes an event's name, the event object and nullable data.
 */
package app.eventbus

import event.live.AbstractLiveEvent

interface EventListener {
    fun <T> post(eventName: String, event: AbstractLiveEvent<T>, data: T?)
}
