package com.briletia.lib.event

import com.briletia.lib.socket.SocketData

/**
 * Passes the socket data and int type to BaseEvent in swapped order. The companion constants 0 to
 * 2 are the type values.
 */
class AppointOrderEvent(mSocketData: SocketData, mType: Int) : BaseEvent(mType, mSocketData) {

    companion object {
        const val EVENT_SHOW_COUNT_DOWN_TOAST = 0
        const val EVENT_GRAB_APPOINT_ORDER_SUCC = 1
        const val EVENT_GRAB_ORDER_AGAIN = 2
    }
}
