/*
 * Base for tasks whose provideVoice hands a SpeechRequest to the given callback.
 */
package voice.tts

import com.briletia.car.driver.ttslib.SpeechRequest

abstract class TtsVoiceTask {

    abstract fun provideVoice(callback: (SpeechRequest?) -> Unit)
}
