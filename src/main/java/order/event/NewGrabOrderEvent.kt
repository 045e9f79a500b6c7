/*
 * Event carrying a newly arrived grab-order entity.
 */
package order.event

import com.briletia.lib.data.entity.NewGrabOrderEntity

class NewGrabOrderEvent(val entity: NewGrabOrderEntity) : Event
