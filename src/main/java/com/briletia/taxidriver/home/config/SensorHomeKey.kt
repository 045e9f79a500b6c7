/*
 * Holds the event keys passed to SensorSDKUtils.trackCustomEvent, including the audio panel's show
 * and click events.
 */
package com.briletia.taxidriver.home.config

object SensorHomeKey {
    const val EVENT_HOME_101 = "B_920100100100101"

    const val EVENT_HOME_102 = "B_920100100100102"

    /**
     * 语音转接单展示
     */
    const val EVENT_AUDIO_SHOW = "B_920100100100201"

    /**
     * 语音转接单点击
     */
    const val EVENT_AUDIO_CLICK = "B_920100100100202"
}
