/*
 * Wraps any text as a COMMON-scene SpeechRequest and always passes it to the callback
 * synchronously, with the caller's priority, interrupt flag and progress listener.
 */
package voice.tts

import com.briletia.car.driver.ttslib.SpeechRequest
import com.briletia.car.driver.ttslib.data.TTSLocalVoiceCode
import com.briletia.car.driver.ttslib.interf.ProgressCallback

class PlainVoiceTask(
    private val content: String,
    private val priority: Float = 1.0f,
    private val interrupt: Boolean = false,
    private val progressCallback: ProgressCallback? = null
) : TtsVoiceTask() {

    override fun provideVoice(callback: (SpeechRequest?) -> Unit) {
        // A play timestamp of 0 means no delayed start, the same value the other tasks use when no
        // delay is set.
        callback(
            SpeechRequest(
                TTSLocalVoiceCode.COMMON.code,
                content,
                priority,
                broadcastMode = 1,
                interrupt = interrupt,
                playTimestamp = 0L,
                onlyOne = false,
                callback = progressCallback
            )
        )
    }
}
