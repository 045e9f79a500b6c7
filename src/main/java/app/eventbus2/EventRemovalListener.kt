/*
 * Callback contract for being told when an event is removed.
 */
package app.eventbus2

interface EventRemovalListener {

    fun onEventRemoved(event: VersionedLiveData<*>)
}
