/*
 * Runtime-visible annotation that tags a speaker class with its engine type and whether it is the
 * default.
 */
package com.briletia.driver.map.tts

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TTSEngine(val type: Int, val default: Boolean = false) {
    companion object {
        const val TTS_BD = 1
        /**
         * The shift gives 2.
         */
        const val TTS_TX = TTS_BD.shl(1)
        const val TTS_GD = 3
        const val TTS_SYS = 4
    }
}
