/*
 * Event carrying a route entity, an integer position and a pass-point flag.
 */
package order.event

import com.briletia.lib.data.entity.RouteEventEntity

class RoutePositionEvent(val entity: RouteEventEntity, val position: Int, val hasPassPoint: Boolean) : Event
