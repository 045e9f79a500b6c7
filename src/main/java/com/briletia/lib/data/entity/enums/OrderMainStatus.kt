/*
 * Defines the Int codes for an order's top-level state, from pending service (1) through cancelled
 * (5), completed (6) and closed (9).
 */
package com.briletia.lib.data.entity.enums

import androidx.annotation.IntDef

/**
 * 订单主状态
 */
@IntDef(
    OrderMainStatus.MAIN_STATUS_PENDING_SERVICE,
    OrderMainStatus.MAIN_STATUS_IN_SERVICE,
    OrderMainStatus.MAIN_STATUS_WAITING_PAID,
    OrderMainStatus.MAIN_STATUS_WAITING_EVALUATE,
    OrderMainStatus.MAIN_STATUS_ROUTE_CANCELLED,
    OrderMainStatus.MAIN_STATUS_ROUTE_COMPLETED,
    OrderMainStatus.MAIN_STATUS_ROUTE_CLOSED
)
@Retention(AnnotationRetention.SOURCE)
annotation class OrderMainStatus {
    /**
     * Codes 1 to 6 are consecutive but closed jumps to 9, so a range check such as status in 1..6
     * leaves closed orders out.
     */
    companion object {
        const val MAIN_STATUS_PENDING_SERVICE = 1//待服务
        const val MAIN_STATUS_IN_SERVICE = 2//服务中
        const val MAIN_STATUS_WAITING_PAID = 3//待支付
        const val MAIN_STATUS_WAITING_EVALUATE = 4//待评论
        const val MAIN_STATUS_ROUTE_CANCELLED = 5//已取消
        const val MAIN_STATUS_ROUTE_COMPLETED = 6//已完成
        const val MAIN_STATUS_ROUTE_CLOSED = 9//已关闭
    }
}
