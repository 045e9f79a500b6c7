/*
 * Implements EventBusProvider under the name "LiveDataBus". It builds a LiveDataEvent from every
 * createEvent argument, passed through unchanged, and keeps no events or state of its own.
 */
package livedatabus

import event.bus.EventBusProvider
import event.live.AbstractLiveEvent

class LiveDataBus : EventBusProvider {
    override fun getName(): String {
        return BUS_NAME
    }

    override fun <T : Any?> createEvent(
        eventName: String, dataClazz: Class<T>, nullable: Boolean, autoClear: Boolean
    ): AbstractLiveEvent<T> {
        return LiveDataEvent(eventName, dataClazz, nullable, autoClear)
    }

    companion object {
        const val BUS_NAME = "LiveDataBus"
    }
}
