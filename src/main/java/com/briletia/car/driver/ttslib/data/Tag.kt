/*
 * Pairs a tag type with its list of values, as referenced by SoundRule.
 */
package com.briletia.car.driver.ttslib.data

import androidx.annotation.Keep

@Keep
data class Tag(val tagType: String, val tagValue: List<String>)
