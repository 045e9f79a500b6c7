/*
 * Event carrying a single sub-order entity for subscribers.
 */
package order.event

import com.briletia.lib.data.entity.SubOrderEntity

class SubOrderEvent(val subOrder: SubOrderEntity) : Event
