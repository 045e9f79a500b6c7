/*
 * Defines the Int codes for who rides: 1 when the passenger is the user themself, 2 when the
 * passenger is another person.
 */
package com.briletia.lib.data.entity.enums

import androidx.annotation.IntDef

/**
 * 乘客类型
 */
@IntDef(
    TypePassenger.SELF,
    TypePassenger.OTHER
)
@Retention(AnnotationRetention.SOURCE)
annotation class TypePassenger {
    companion object {
        /**
         * 乘客是自己
         */
        const val SELF =1
        /**
         *  乘客是他人
         */
        const val OTHER =2
    }
}
