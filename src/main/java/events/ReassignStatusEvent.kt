package events

import order.event.Event

/**
 * An order's reassignment status, posted on OrderEventCenter. type: 0 reset, 1 applied, 2 failed,
 * 3 success.
 */
class ReassignStatusEvent(val orderUuid: String?, val type: Int) : Event
