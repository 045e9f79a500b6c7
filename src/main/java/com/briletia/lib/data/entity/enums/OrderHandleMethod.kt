/*
 * Lists the Int codes for how an order is handled: system dispatch handled automatically, manual
 * dispatch handled directly or on timeout, and reservation messages.
 */
package com.briletia.lib.data.entity.enums

import androidx.annotation.IntDef

/**
 * 订单处理方式
 */
@IntDef(
    OrderHandleMethod.AUTO_HANDLE_DISPATCH_ORDER,
    OrderHandleMethod.DIRECT_HANDLE_MANUAL_ORDER,
    OrderHandleMethod.TIMEOUT_HANDLE_MANUAL_ORDER,
    OrderHandleMethod.HANDLE_RESERVE_ORDER
)
/**
 * The codes run from 0 to 3 with no gaps.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class OrderHandleMethod {
    companion object {
        /**
         * 自动处理系统指派订单
         */
        const val AUTO_HANDLE_DISPATCH_ORDER = 0
        /**
         * 直接处理手动派单
         */
        const val DIRECT_HANDLE_MANUAL_ORDER = 1
        /**
         * 超时处理手动派单
         */
        const val TIMEOUT_HANDLE_MANUAL_ORDER = 2
        /**
         * 处理预约单消息
         */
        const val HANDLE_RESERVE_ORDER = 3
    }
}
