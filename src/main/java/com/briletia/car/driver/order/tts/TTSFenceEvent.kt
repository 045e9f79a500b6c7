/*
 * Source-retained int typedef that limits annotated values to IN (1) or OUT (2); lint checks it
 * only at compile time.
 */
package com.briletia.car.driver.order.tts

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

/**
 *
 * 语音位置的方式
 *
 * 还没有达到的电子围栏位置
 * [TTSFenceEvent.IN]
 *
 * 已经过了的电子围栏位置
 *
 * [TTSFenceEvent.OUT]
 *
 */
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@IntDef(
        TTSFenceEvent.IN,
        TTSFenceEvent.OUT
)
annotation class TTSFenceEvent {
    companion object {
        /**
         * 未到过电子围栏
         */
        const val IN = 1

        /**
         * 已经到过电子围栏
         */
        const val OUT = 2
    }
}
