/*
 * Defines how an event bus exposes a name and creates typed live events by name.
 */
package event.bus

import event.live.AbstractLiveEvent

interface EventBusProvider {
    fun getName(): String
    fun <T> createEvent(
        eventName: String,
        dataClazz: Class<T>,
        nullable: Boolean,
        autoClear: Boolean
    ): AbstractLiveEvent<T>
}
