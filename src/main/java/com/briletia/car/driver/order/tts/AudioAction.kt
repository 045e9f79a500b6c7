/*
 * Source-retained string typedef that limits annotated values to the two broadcast-mode constants
 * below; lint checks it at compile time and nothing is kept at runtime.
 */
package com.briletia.car.driver.order.tts

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention

/**
 *
 * 语音播报的方式
 *
 * 普通语音
 * [AudioAction.NORMAL_AUDIO]
 *
 * 节点语音
 * [AudioAction.NODE_AUDIO]
 *
 */
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@StringDef(
    AudioAction.NORMAL_AUDIO, AudioAction.NODE_AUDIO
)
annotation class AudioAction {
    companion object {
        /**
         * 普通类型
         */
        const val NORMAL_AUDIO = "normalAudio"

        /**
         * 到达指定点语音
         */
        const val NODE_AUDIO = "nodeAudio"
    }
}
