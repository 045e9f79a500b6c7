/*
 * Event carrying a grab-order entity plus an order type, one of three numbered constants.
 */
package order.event

import com.briletia.lib.data.entity.NewGrabOrderEntity

class GrabOrderTypedEvent(val entity: NewGrabOrderEntity, val orderType: Int) : Event {

    companion object {
        const val ORDER_TYPE_ONE = 1
        const val ORDER_TYPE_TWO = 2
        const val ORDER_TYPE_THREE = 3
    }
}
