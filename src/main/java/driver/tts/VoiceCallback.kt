/*
 * Receives the voice rule chosen for playback, or null when none.
 */
package driver.tts

import com.briletia.car.driver.ttslib.data.SoundRule

interface VoiceCallback {
    fun onResult(soundRule: SoundRule?)
}
