/*
 * Defines the Int codes for an order's vehicle level, from economy 1 through premium 5, plus
 * autopilot 8, luxury 9 and value 10.
 */
package com.briletia.lib.data.entity.enums

import androidx.annotation.IntDef

/**
 * 订单车辆级别
 */
@IntDef(
    TypeVehicleLevel.JINGJI,
    TypeVehicleLevel.SHUSHI,
    TypeVehicleLevel.XINGZHENG,
    TypeVehicleLevel.SHANGWU,
    TypeVehicleLevel.ZUNXIANG,
    TypeVehicleLevel.AUTOPILOT,
    TypeVehicleLevel.HAOHUA,
    TypeVehicleLevel.HUIXIANG,
)

@Retention(AnnotationRetention.SOURCE)
annotation class TypeVehicleLevel {
    companion object {
        /**
         *  经济型
         */
        const val JINGJI  =1
        /**
         * 舒适型
         */
        const val SHUSHI =2
        /**
         *  行政型
         */
        const val XINGZHENG  =3
        /**
         * 商务型
         */
        const val SHANGWU  =4
        /**
         * 尊享型
         */
        const val ZUNXIANG =5
        /**
         * 豪华型
         */
        const val HAOHUA =9
        /**
         * 惠享型
         */
        const val HUIXIANG =10
        /**
         * 智驾
         */
        const val AUTOPILOT =8

    }
}
