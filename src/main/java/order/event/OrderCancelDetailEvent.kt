/*
 * Event with an order's uuid, message, driver-cancel flag and prompt-display flags.
 */
package order.event

class OrderCancelDetailEvent(
    val orderUuid: String,
    val driverCancel: Boolean,
    val msg: String,
    val isShowTip: Boolean,
    val isShowEmptyRunFare: Boolean
) : Event
