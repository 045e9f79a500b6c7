/*
 * Builds a SOCKET-scene SpeechRequest from text and an optional socket TTS config, and always
 * passes it to the callback.
 */
package voice.tts

import android.os.SystemClock
import com.briletia.car.driver.ttslib.SpeechRequest
import com.briletia.car.driver.ttslib.data.TTSLocalVoiceCode
import com.briletia.lib.data.config.SocketTTSConfig

class SocketConfigVoiceTask(
    val content: String,
    val config: SocketTTSConfig?,
) : TtsVoiceTask() {

    override fun provideVoice(callback: (SpeechRequest?) -> Unit) {
        // Without a config the request uses priority 1.0, broadcast mode 1, no interrupt and no
        // delay.
        val request = if (config == null) {
            SpeechRequest(
                TTSLocalVoiceCode.SOCKET.code,
                content,
                priority = 1.0F,
                broadcastMode = 1,
                interrupt = false,
                playTimestamp = 0L
            )
        } else {
            // An interruptRule of 1 sets interrupt. A positive delayTime in seconds is added to
            // the uptime clock, so 2 at 5000 ms gives 7000.
            SpeechRequest(
                TTSLocalVoiceCode.SOCKET.code,
                content,
                config.priority,
                config.broadcastMode ?: 1,
                config.interruptRule == 1,
                if (config.delayTime <= 0L) 0L else SystemClock.uptimeMillis() + config.delayTime * 1000
            )
        }
        callback(request)
    }
}
