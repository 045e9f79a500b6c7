/*
 * Lists the Int codes for a carpool order's state. Lint flags any constant outside the @IntDef
 * list that is passed where @CarpoolStatus is expected.
 */
package com.briletia.lib.data.entity.enums

import androidx.annotation.IntDef

/**
拼车订单状态
 */
@IntDef(
    CarpoolStatus.CARPOOL_STATUS_IN_SERVICE,
    CarpoolStatus.CARPOOL_STATUS_START_FARE,
    CarpoolStatus.CARPOOL_STATUS_STOP_FARE,
    CarpoolStatus.CARPOOL_STATUS_COMPLETED,
    CarpoolStatus.CARPOOL_STATUS_CANCELLED
)
/**
 * SOURCE retention means the check runs only at build time, and at run time these are plain Ints.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class CarpoolStatus {
    companion object {
        /**
         * 服务中
         */
        const val CARPOOL_STATUS_IN_SERVICE = 2
        /**
         *  开始计费阶段
         */
        const val CARPOOL_STATUS_START_FARE = 3
        /**
         *  结束计费阶段
         */
        const val CARPOOL_STATUS_STOP_FARE = 4
        /**
         *  订单完成
         */
        const val CARPOOL_STATUS_COMPLETED = 8
        /**
         *  已取消
         */
        const val CARPOOL_STATUS_CANCELLED = 9
    }
}
