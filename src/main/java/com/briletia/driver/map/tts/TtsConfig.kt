/*
 * Holds TTS settings: enabled defaults to false and intervalMillis to 3.
 */
package com.briletia.driver.map.tts

class TtsConfig {
    var enabled: Boolean = false
    var intervalMillis: Long = 3L
}
