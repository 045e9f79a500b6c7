/*
 * Event with a finished order's uuid, an optional message and prompt-display flags.
 */
package order.event

class OrderFinishedEvent(
    val orderUuid: String,
    val driverCancel: Boolean,
    val msg: String?,
    val isShowTip: Boolean,
    val isShowEmptyRunFare: Boolean
) : Event
