/*
 * Describes one broadcast rule: spoken content, priority, timing and distance values, and optional
 * tags.
 */
package com.briletia.car.driver.ttslib.data

import androidx.annotation.Keep

/**
 * Kept from shrinking and renaming so its field names stay as written.
 */
@Keep
data class SoundRule(
    val broadcastMode: Int,
    val destMile: Float,
    /*语音内容*/
    var voiceContent: String,
    val orderMile: Float,
    /*时间间隔*/
    val periodTime: Int,
    /*播报优先级*/
    val priority: Float,
    val pickUpRule: Int,
    val delayTime: Long,
    /*标签列表*/
    val tags: List<Tag>?,
    val effectTime: Long
)
