/*
 * Defines an older set of Int order-type codes: normal 1, charter 8 and elder 11. Airport pickup 4
 * and drop-off 5 are deprecated in favour of TypeBusinessLine.
 */
package com.briletia.lib.data.entity.enums

import androidx.annotation.IntDef

/**
 * 订单类型
 */
@IntDef(
    TypeTrip.NORMAL,
    TypeTrip.CHARTER,
    @Suppress("DEPRECATION")
    TypeTrip.AIR_PICKUP,
    @Suppress("DEPRECATION")
    TypeTrip.AIR_TRANSPORT,
    TypeTrip.ELDER
)
/**
 * These codes differ from TypeBusinessLine (charter is 8 here but 2 there), so a value from one
 * set cannot be read as the other.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class TypeTrip {
    companion object {

        /**
         *   普通订单
         */
        const val NORMAL =1
        /**
         * 包租订单
         */
        const val CHARTER =8
        /**
         *  机场接客
         */
        @Deprecated(message = "use TypeBusinessLine", level = DeprecationLevel.WARNING)
        const val  AIR_PICKUP =4
        /**
         * 机场送机
         */
        @Deprecated(message = "use TypeBusinessLine", level = DeprecationLevel.WARNING)
        const val AIR_TRANSPORT =5
        /**
         * 老年模式
         */
        const val  ELDER =11

    }
}
