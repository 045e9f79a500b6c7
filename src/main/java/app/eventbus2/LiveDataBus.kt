/*
 * Keeps one synchronized map of named events and creates each on first request. With autoClear,
 * the bus passes itself as the no-observer callback, and onEventRemoved drops the entry whose name
 * matches the event's eventName.
 */
package app.eventbus2

import java.util.HashMap

object LiveDataBus : EventRemovalListener {

    val events = HashMap<String, LiveEvent<*>>()


    /**
     * @param autoClear true时，表示在无观察者时，移除
     */
    @Synchronized
    fun <T : Any> getOrCreateEvent(
        eventName: String,
        dataClazz: Class<T>,
        autoClear: Boolean
    ): event.live.LiveEvent<T> {

        // An existing name returns the stored event unchanged, even if autoClear differs;
        // dataClazz only fixes T.
        if (!events.containsKey(eventName)) {
            val eventLiveData = EventLiveData.Builder<T?>()
                .eventName(eventName)
                .allowNullValue(true)
                .autoClear(autoClear)
                .noObserverCallback(if (autoClear) this else null)
                .build()

            events[eventName] = LiveEvent(eventName, eventLiveData)
        }

        // Unchecked cast, not verified against dataClazz.
        return events[eventName] as event.live.LiveEvent<T>
    }

    @Synchronized
    override fun onEventRemoved(event: VersionedLiveData<*>) {
        events.remove(event.eventName)
    }

    @Synchronized
    fun removeEventByName(eventName: String) {
        events.remove(eventName)
    }
}
