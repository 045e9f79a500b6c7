/*
 * Defines the Int codes for an order's business line, such as normal, charter, elder, enterprise,
 * airport pickup and drop-off, carpool and resent orders.
 */
package com.briletia.lib.data.entity.enums

import androidx.annotation.IntDef

/**
 * 订单类型
 */
@IntDef(
    TypeBusinessLine.NORMAL,
    TypeBusinessLine.CHARTER,
    TypeBusinessLine.HITCH,
    TypeBusinessLine.ELDER,
    TypeBusinessLine.ENTERPRISE,
    TypeBusinessLine.AIR_PICKUP,
    TypeBusinessLine.AIR_TRANSPORT,
    TypeBusinessLine.CARPOOL,
    TypeBusinessLine.AMAP_CARPOOL,
    TypeBusinessLine.REPAY_ORDER,
)
/**
 * The codes are not contiguous (1, 2, 4, 5, 6, 8, 9, 13, 20, 21), so check values against the
 * listed constants, not a numeric range.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class TypeBusinessLine {
    /**
     * The airport codes here are 8 and 9, while TypeTrip's deprecated ones are 4 and 5. Here 4
     * means hitch, so the two sets cannot be mixed.
     */
    companion object {
        /**
         *  普通订单
         */
        const val NORMAL = 1
        /**
         *  包租
         */
        const val CHARTER = 2
        /**
         *  拼成
         */
        const val HITCH = 4
        /**
         *  老人
         */
        const val ELDER = 5
        /**
         *  企业
         */
        const val ENTERPRISE = 6
        /**
         *  机场接客
         */
        const val AIR_PICKUP = 8
        /**
         *  机场送机
         */
        const val AIR_TRANSPORT = 9
        /**
         *  拼车
         */
        const val CARPOOL = 13
        /**
         *  拼车(其他)
         */
        const val AMAP_CARPOOL = 20
        /**
         *  重发单
         */
        const val REPAY_ORDER = 21
    }
}
