/*
 * Defines the Int codes 0 to 9 for a trip's route stage, in the order of the ride: hailing,
 * pickup, travel, arrival, payment, review, then finish or cancel.
 */
package com.briletia.lib.data.entity.enums

import androidx.annotation.IntDef

@IntDef(
    OrderRouteStatus.STATUS_IN_RIDE_HAILING,
    OrderRouteStatus.STATUS_PENDING_SERVICE,
    OrderRouteStatus.STATUS_PICKING_PASSENGER,
    OrderRouteStatus.STATUS_ARRIVED_PASSENGER,
    OrderRouteStatus.STATUS_IN_SERVICE,
    OrderRouteStatus.STATUS_ARRIVED_DESTINATION,
    OrderRouteStatus.STATUS_WIT_PAY,
    OrderRouteStatus.STATUS_WAIT_EVALUATE,
    OrderRouteStatus.STATUS_ROUTE_FINISH,
    OrderRouteStatus.STATUS_ROUTE_CANCEL,
)
@Retention(AnnotationRetention.SOURCE)
annotation class OrderRouteStatus {
    /**
     * The codes rise as the trip goes on, so a test such as status >= STATUS_IN_SERVICE matches
     * every later stage, including cancel (9).
     */
    companion object {
        /**
         * 约车中
         */
        const val STATUS_IN_RIDE_HAILING = 0
        /**
         * 待服务
         */
        const val STATUS_PENDING_SERVICE = 1
        /**
         * 接乘客中
         */
        const val STATUS_PICKING_PASSENGER = 2
        /**
         * 已接到乘客
         */
        const val STATUS_ARRIVED_PASSENGER = 3
        /**
         * 服务中
         */
        const val STATUS_IN_SERVICE = 4
        /**
         * 到达目的地
         */
        const val STATUS_ARRIVED_DESTINATION = 5
        /**
         * 待支付
         */
        const val STATUS_WIT_PAY = 6
        /**
         * 待评论
         */
        const val STATUS_WAIT_EVALUATE = 7
        /**
         * 订单结束
         */
        const val STATUS_ROUTE_FINISH = 8
        /**
         * 订单取消
         */
        const val STATUS_ROUTE_CANCEL = 9
    }
}
