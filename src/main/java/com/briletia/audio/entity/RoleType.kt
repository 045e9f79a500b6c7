/*
 * Defines a source-retained IntDef annotation that limits an Int to the four role constants in its
 * companion object, which take the values 1 to 4.
 */
package com.briletia.audio.entity

import androidx.annotation.IntDef

/**
 * 角色类型
 */
@IntDef(
    RoleType.HITCH_DRIVER,
    RoleType.TAXI_DRIVER,
    RoleType.PASSENGER,
    RoleType.T3_DRIVER
)
@Retention(
    value = AnnotationRetention.SOURCE
)
/**
 * Applies only to type uses, so it marks Int types rather than declarations.
 */
@Target(
    allowedTargets = arrayOf(
        AnnotationTarget.TYPE
    )
)
annotation class RoleType {
    companion object {
        /**
         * 顺风车司机
         */
        const val HITCH_DRIVER =1

        /**
         * 出租车司机
         */
        const val TAXI_DRIVER = 4

        /**
         * 乘客
         */
        const val PASSENGER =2

        /**
         * T3司机
         */
        const val T3_DRIVER =3
    }
}
