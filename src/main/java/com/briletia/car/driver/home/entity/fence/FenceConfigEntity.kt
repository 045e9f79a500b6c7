/*
 * Holds a fence on/off flag as an Int, limited at compile time to the two switch constants and off
 * by default.
 */
package com.briletia.car.driver.home.entity.fence

import androidx.annotation.IntDef

data class FenceConfigEntity(
    val fenceSwitch: Int = FENCE_SWITCH_OFF
) {

    companion object {
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(FENCE_SWITCH_OFF, FENCE_SWITCH_ON)
        annotation class FenceSwitch

        const val FENCE_SWITCH_OFF = 0
        const val FENCE_SWITCH_ON = 1
    }
}
