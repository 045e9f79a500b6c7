/*
 * Defines the Int codes for where an order stands in reassignment. The inline notes mark failure
 * as final and the other non-zero codes as in progress.
 */
package com.briletia.lib.data.entity.enums

import androidx.annotation.IntDef

/**
 * 订单改派状态
 */
@IntDef(
    OrderReassignStatus.NOT_REASSIGN,
    OrderReassignStatus.REASSIGNING,
    OrderReassignStatus.REASSIGN_FAILURE,
    OrderReassignStatus.REASSIGN_SUCCEED,
    OrderReassignStatus.FIX_ASSIGN,
)
@Retention(AnnotationRetention.SOURCE)
annotation class OrderReassignStatus {
    companion object {
        const val NOT_REASSIGN = 0 //未选择改派
        const val REASSIGNING = 1 //改派处理中 (客服处理完成){过程状态}
        const val REASSIGN_FAILURE = 2 //改派失败 {终止状态}
        const val REASSIGN_SUCCEED = 3 //改派成功 {过程状态}
        /**
         * Code 4 comes after success in number, although it is still waiting for customer service.
         */
        const val FIX_ASSIGN = 4 //指定司机改派 (等待客服处理){过程状态}
    }
}
