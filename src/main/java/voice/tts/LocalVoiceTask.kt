/*
 * Turns a local voice code and text into a SpeechRequest, but only for the COMMON and
 * RESERVATION_ORDER codes.
 */
package voice.tts

import com.briletia.car.driver.ttslib.SpeechRequest
import com.briletia.car.driver.ttslib.data.TTSLocalVoiceCode

class LocalVoiceTask(
    private val code: String,
    private val content: String,
    private val priority: Float? = 1.0f
) : TtsVoiceTask() {

    override fun provideVoice(callback: (SpeechRequest?) -> Unit) {
        // Codes other than COMMON and RESERVATION_ORDER never call the callback, so the caller
        // gets no request, not even null.
        if (code == TTSLocalVoiceCode.COMMON.code) {
            // A null priority falls back to 1.0, and both branches use broadcast mode 1, no
            // interrupt and no delay.
            callback(
                SpeechRequest(
                    TTSLocalVoiceCode.COMMON.code,
                    content,
                    priority ?: 1.0f, broadcastMode = 1, interrupt = false, playTimestamp = 0L
                )
            )
        } else if (code == TTSLocalVoiceCode.RESERVATION_ORDER.code) {
            callback(
                SpeechRequest(
                    TTSLocalVoiceCode.RESERVATION_ORDER.code,
                    content,
                    priority ?: 1.0f, broadcastMode = 1, interrupt = false, playTimestamp = 0L,
                    onlyOne = false, callback = null
                )
            )
        }
    }
}
