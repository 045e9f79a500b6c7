package order.event

/**
 * An order's status change, posted on the event buses. The codes the posters use: 1 grabbed,
 * 2 in service (the active order), 3 picked up, 4 passenger on board, 5 trip ended, 6 ended and
 * cleared as the active order, 7 finished or cancelled (so 7 reads as both).
 */
class OrderStatusEvent(val status: Int, val orderId: String) : Event {

    /** The order the event is about; trackers take its id. */
    val orderInfo: String get() = orderId

    val isGrabbed: Boolean get() = status == 1

    /** Back to taking orders: the active order has ended and been cleared (6). */
    val isWorking: Boolean get() = status == 6

    val isFinished: Boolean get() = status == 5 || status == 7

    val isCleared: Boolean get() = status == 6

    val isCancelled: Boolean get() = status == 7
}
