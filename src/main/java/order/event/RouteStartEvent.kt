/*
 * Route start event; only subscribers of this exact class receive it.
 */
package order.event

import com.briletia.lib.data.entity.RouteEventEntity

class RouteStartEvent(orderState: Int, entity: RouteEventEntity) : RouteOrderEvent(orderState, entity)
