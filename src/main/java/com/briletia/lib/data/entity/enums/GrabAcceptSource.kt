/*
 * Gives the Int codes that tell whether a grabbed order succeeded through carpool pooling (1) or
 * through any other path (0).
 */
package com.briletia.lib.data.entity.enums

import androidx.annotation.IntDef

/**
抢单/拼成功来源
 */
@IntDef(
    GrabAcceptSource.GRAB_FROM_OTHER,
    GrabAcceptSource.GRAB_FROM_POOLING
)
@Retention(AnnotationRetention.SOURCE)
annotation class GrabAcceptSource {
    companion object {
        /**
         * 非拼车抢单成功
         */
        const val GRAB_FROM_OTHER = 0
        /**
         * 拼车顺风成功
         */
        const val GRAB_FROM_POOLING = 1
    }
}
