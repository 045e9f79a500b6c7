/*
 * Defines the Int codes for the module a driver belongs to: taxi 1, zone 2, express 4, smart city
 * 6 and autopilot 7.
 */
package com.briletia.lib.data.entity.enums

import androidx.annotation.IntDef

/**
 * 司机所属的模块
 */
@IntDef(
    TypeModule.TAXI,
    TypeModule.ZHUAN,
    TypeModule.KUAI,
    TypeModule.HUI,
    TypeModule.AUTO_PILOT
)
@Retention(AnnotationRetention.SOURCE)
annotation class TypeModule {
    companion object {
        //出租车
        const val TAXI = 1
        /**专区*/
        const val ZHUAN = 2
        /**快车*/
        const val KUAI = 4

        /**智慧城市*/
        const val HUI = 6

        /**智驾*/
        const val AUTO_PILOT = 7
    }
}
