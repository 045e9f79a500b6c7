package com.garnovel.common.basebind

/**
 * Fields are var, so equals and hashCode change whenever one is reassigned.
 */
data class PageEvent(
    var eventName: String,
    var eventData: Any? = null,
    var callback: ((data: Any?) -> Unit)? = null
) {
    /** The event's data, for readers that name it data. */
    val data: Any? get() = eventData
}
