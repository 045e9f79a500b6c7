/*
 * Defines integer codes for point-of-interest navigation categories and maps each code to a
 * Chinese display label.
 */
package com.briletia.lib.data.entity

/**
 * With SOURCE retention, the annotation is only checked at compile time and is not kept in the
 * compiled classes.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class PoiNaviType {
    companion object {
        const val GAS_STATION = 0
        const val CHARGING_STATION = 1
        const val LPG_STATION = 2
        const val MAINTAIN_STATION = 3
        const val DRIVER_HOME = 4
        const val HOME = 5
        const val BATHROOM = 6
        const val SERVICE_STATION = 7
        const val DRIVER_STATION = 8
        const val DEFAULT = -1

        /**
         * Returns an empty string for DEFAULT, for HOME and for any unlisted code, because none of
         * them has a branch here.
         */
        fun formatString(type: Int): String {
            val name = when (type) {
                GAS_STATION -> "加油站"
                CHARGING_STATION -> "充电站"
                LPG_STATION -> "充气站"
                MAINTAIN_STATION -> "维修站"
                DRIVER_HOME -> "司机之家"
                DRIVER_STATION -> "司机驿站"
                SERVICE_STATION -> "服务站"
                BATHROOM -> "厕所"
                else -> ""
            }
            return name
        }
    }
}
