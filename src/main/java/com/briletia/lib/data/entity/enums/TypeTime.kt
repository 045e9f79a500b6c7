/*
 * Defines the Int codes for when an order is served, 1 for realtime and 2 for reservation. The
 * numbering is the same as OrderServiceFlowType.
 */
package com.briletia.lib.data.entity.enums

import androidx.annotation.IntDef

/**
 *  时间类型（1:实时 2:预约）
 */
@IntDef(
    TypeTime.REALTIME,
    TypeTime.RESERVATION
)
@Retention(AnnotationRetention.SOURCE)
annotation class TypeTime {
    companion object {
        /**
         * 实时
         */
        const val REALTIME =1
        /**
         * 预约
         */
        const val RESERVATION =2
    }
}
