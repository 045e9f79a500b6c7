package app.route4

import com.briletia.lib.data.entity.RouteEventEntity
import order.event.RouteOrderEvent

/**
 * Posted when an order moves forward to a new leg (orderState 1 picking up, 3 going to the
 * destination), with the order's route event data.
 */
class ForwardEvent(orderState: Int, entity: RouteEventEntity) : RouteOrderEvent(orderState, entity)
