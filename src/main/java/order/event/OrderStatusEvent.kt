package order.event

/**
 * status is a raw Int, and this class defines no named values for it.
 */
class OrderStatusEvent(val orderId: String, val status: Int) : Event
