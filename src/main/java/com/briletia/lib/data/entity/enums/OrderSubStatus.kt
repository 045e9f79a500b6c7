/*
 * Defines the Int codes for an order's detailed sub-state. The hundreds digit groups the ride
 * stage: 1xx confirm, 2xx before boarding, 3xx passenger aboard, 4xx arrived.
 */
package com.briletia.lib.data.entity.enums

import androidx.annotation.IntDef

/**
 * Reassignment (2010) and verification code (5001) fall outside the stage pattern, so code / 100
 * gives 20 and 50 for them.
 */
@IntDef(
    OrderSubStatus.STATUS_RESERVE_TO_CONFIRM,
    OrderSubStatus.STATUS_PENDING_SERVICE,
    OrderSubStatus.STATUS_PICKUP_GOING,
    OrderSubStatus.STATUS_WAITING,
    OrderSubStatus.STATUS_PASSENGER_GET_ON,
    OrderSubStatus.STATUS_TRANSPORT_GO_END,
    OrderSubStatus.STATUS_TRANSPORT_MODIFY_ROUTE,
    OrderSubStatus.STATUS_ARRIVED_END,
    OrderSubStatus.STATUS_REASSIGN_BEING,
    OrderSubStatus.STATUS_VERIFY_CODE
)
@Retention(AnnotationRetention.SOURCE)
annotation class OrderSubStatus {
    /**
     * Codes within a stage step by 10. For example, 300 is the passenger getting on, 310 is
     * heading to the end, and 320 is a new destination for an en-route pickup.
     */
    companion object {
        /**
         * 待确认
         */
        const val STATUS_RESERVE_TO_CONFIRM = 100
        /**
         * 待服务
         */
        const val STATUS_PENDING_SERVICE = 200
        /**
         * 接驾中
         */
        const val STATUS_PICKUP_GOING = 210
        /**
         * 等待乘客
         */
        const val STATUS_WAITING = 220
        /**
         * 乘客上车
         */
        const val STATUS_PASSENGER_GET_ON = 300
        /**
         * 送驾中（前往终点）
         */
        const val STATUS_TRANSPORT_GO_END = 310
        /**
         * 送驾中(顺路接单 输入新终点)
         */
        const val STATUS_TRANSPORT_MODIFY_ROUTE = 320
        /**
         * 到达终点
         */
        const val STATUS_ARRIVED_END = 400
        /**
         * 客服改派中
         */
        const val STATUS_REASSIGN_BEING = 2010
        /**
         * 需要输入验证码
         */
        const val STATUS_VERIFY_CODE = 5001

    }
}
