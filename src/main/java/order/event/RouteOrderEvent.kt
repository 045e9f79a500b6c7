/*
 * Shared base for route start and end events, holding a route entity and an order state, one of
 * six numbered constants.
 */
package order.event

import com.briletia.lib.data.entity.RouteEventEntity

abstract class RouteOrderEvent(val orderState: Int, val entity: RouteEventEntity) : Event {

    companion object {
        const val STATE_ONE = 1
        const val STATE_TWO = 2
        const val STATE_THREE = 3
        const val STATE_FOUR = 4
        const val STATE_FIVE = 5
        const val STATE_SIX = 6

    }
}
