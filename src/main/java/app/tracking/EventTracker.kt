package app.tracking

import com.briletia.t3_tracking_report.TrackingReporter
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * 埋点事件构建与上报（神策）。
 *
 * One builder holds the current event: event(id, key, value) sets its id and first property on
 * the receiver and returns it, put adds properties, and report() sends it and clears it. The
 * shared instance is the companion: EventTracker.INSTANCE names it.
 * Calls with one name send at once: an event id ("B_…") is sent as is, a button or content name
 * goes into the platform click or exposure event.
 */
open class EventTracker {

    var eventId: String? = null
    val params: LinkedHashMap<String, Any?> = LinkedHashMap()
    @JvmField
    var ready: Boolean = false

    // ----- starting an event -----

    fun event(eventId: String?, key: String?, value: Any?): EventTracker {
        this.eventId = eventId
        this.ready = false
        // Properties put before the event started (put(...).trackClick(...)) stay with it.
        return put(key, value)
    }

    /** Adds one property to the event [eventId], starting it when another event is current. */
    fun addProperty(eventId: String?, key: String?, value: Any?): EventTracker {
        if (this.eventId != eventId) {
            clear()
            this.eventId = eventId
        }
        return put(key, value)
    }

    // ----- properties -----

    fun put(key: String?, value: Any?): EventTracker {
        if (key != null) params[key] = value
        return this
    }

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    // ----- sending the current event -----

    @JvmOverloads
    fun report(flush: Boolean = false) {
        val id = eventId
        val properties = JSONObject()
        for ((k, v) in params) properties.put(k, v ?: JSONObject.NULL)
        clear()
        if (id.isNullOrEmpty()) return
        val api = SensorsDataAPI.sharedInstance()
        api.track(id, properties)
        if (flush) api.flush()
    }

    /** Sends another builder's event. */
    fun report(event: EventTracker?) {
        event?.report()
    }

    /** Writes [message] with the current properties to the tracking log, then clears them. */
    fun reportMessage(message: String?) {
        TrackingReporter.trackEventWithMap(TAG, message, null, eventId, HashMap(params.filterValues { it != null }.mapValues { it.value!! }))
        clear()
    }

    fun log(message: String?) {
        TrackingReporter.trackInfo(TAG, message)
    }

    private fun clear() {
        eventId = null
        params.clear()
        ready = false
    }

    // ----- one-call events -----

    fun trackEvent(eventId: String?) = sendNamed(eventId, CLICK, BUTTON_NAME)

    fun trackClick(name: String?) = sendNamed(name, CLICK, BUTTON_NAME)

    fun trackDialog(name: String?) = sendNamed(name, EXPOSURE, CONTENT_NAME)

    fun trackSlide(name: String?) = sendNamed(name, SWIPE, CONTENT_NAME)

    fun trackWithAttrs(eventId: String?, attrs: Map<String, Any?>?) {
        this.eventId = eventId
        attrs?.let { params.putAll(it) }
        report()
    }

    private fun sendNamed(name: String?, platformEvent: String, key: String) {
        if (name == null) return
        if (EVENT_ID.matches(name)) {
            eventId = name
        } else {
            event(platformEvent, key, name)
        }
        report()
    }

    // ----- user -----

    fun setUserId(userId: String?) {
        if (!userId.isNullOrEmpty()) SensorsDataAPI.sharedInstance().login(userId)
    }

    fun reset() {
        clear()
        SensorsDataAPI.sharedInstance().logout()
    }

    companion object : EventTracker() {
        private const val TAG = "EventTracker"
        private const val CLICK = "B_DriverPlatformIconClick"
        private const val EXPOSURE = "B_DriverPlatformContentExposure"
        private const val SWIPE = "B_DriverPlatformContentSwipe"
        private const val BUTTON_NAME = "button_name"
        private const val CONTENT_NAME = "content_name"
        private val EVENT_ID = Regex("B_[A-Za-z0-9_]*")

        @JvmField
        val INSTANCE: EventTracker = this
    }
}
