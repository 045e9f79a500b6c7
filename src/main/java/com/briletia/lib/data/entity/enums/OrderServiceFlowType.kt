/*
 * Defines the Int codes for an order's service flow, 1 for realtime and 2 for reservation,
 * matching the service_flow_type field named in the doc comment.
 */
package com.briletia.lib.data.entity.enums

import androidx.annotation.IntDef

/**
 * service_flow_type	服务流程类型,1:实时 2:预约'
 *
 */
@IntDef(
    OrderServiceFlowType.REALTIME_FLOW,
    OrderServiceFlowType.RESERVATION_FLOW
)
@Retention(AnnotationRetention.SOURCE)
annotation class OrderServiceFlowType {
    companion object {
        /**
         * 实时流程
         */
        const val REALTIME_FLOW =1
        /**
         * 预约流程
         */
        const val RESERVATION_FLOW =2
    }
}
