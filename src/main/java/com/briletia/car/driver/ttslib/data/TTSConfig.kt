/*
 * Holds the night period string and the rule lists grouped by string key.
 */
package com.briletia.car.driver.ttslib.data

import androidx.annotation.Keep

@Keep
data class TTSConfig(
    /*夜间时段*/
    val nightPeriod: String,
    /*语音播报规则库*/
    val soundRuleVoMap: Map<String, List<SoundRule>>
)
