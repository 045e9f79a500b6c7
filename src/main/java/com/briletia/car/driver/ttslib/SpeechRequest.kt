/*
 * Carries one speech item: an identifying code, the text, its priority, mode, interrupt flag,
 * timestamp, play-once flag and an optional progress callback.
 */
package com.briletia.car.driver.ttslib

import com.briletia.car.driver.ttslib.interf.ProgressCallback

class SpeechRequest(
    /**
     * 播报内容的唯一标志编码
     */
    val code: String,
    /*播报内容*/
    val content: String,
    /*播报优先级*/
    val priority: Float = 0f,
    /*播报方式*/
    val broadcastMode: Int = 0,
    val interrupt: Boolean = false,
    /*播报时间戳*/
    val playTimestamp: Long = 0L,
    /*是否仅播报一次*/
    var onlyOne: Boolean = false,
    val callback: ProgressCallback? = null
)
