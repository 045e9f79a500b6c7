/*
 * BaseEvent subtype; its type code says which action is meant, and one code is defined.
 */
package com.briletia.lib.event

/**
 * 未载人行驶事件
 */
class EmptyDriveEvent(type: Int, obj: Any?) : BaseEvent(type, obj) {

    companion object {

        /**
         * 开始监听订单监测
         */
        const val LISTENING_ORDER_DETECTION = 17101
    }
}
