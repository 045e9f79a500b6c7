package com.briletia.car.driver.ttslib

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.annotation.Keep
import com.briletia.driver.map.tts.TTSEngine
import com.briletia.driver.map.tts.TTSSpeaker
import com.briletia.driver.map.tts.TtsConfig
import java.util.Locale

/**
 * Local TTS engine on the system TextToSpeech; T3TTSManager falls back to it when the configured
 * engine can't be built.
 */
@Keep
@TTSEngine(type = TTSEngine.TTS_SYS)
class SystemTTSSpeaker(context: Context) : TTSSpeaker(context, TTSEngine.TTS_SYS) {

    private var tts: TextToSpeech? = null
    private var ready = false
    private var pendingText: String? = null

    override fun init(ttsConfig: TtsConfig?) {
        tts = TextToSpeech(mContext) { status ->
            ready = status == TextToSpeech.SUCCESS
            if (ready) {
                tts?.setLanguage(Locale.CHINA)
                pendingText?.let { speak(it) }
            } else if (pendingText != null) {
                callback?.onSpeakComplete(-1)
            }
            pendingText = null
        }
        tts?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {}

            override fun onDone(utteranceId: String?) {
                callback?.onSpeakComplete(0)
            }

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String?) {
                callback?.onSpeakComplete(-1)
            }
        })
    }

    override fun speak(playText: String) {
        if (!ready) {
            // Spoken once the engine is bound.
            pendingText = playText
            return
        }
        tts?.speak(playText, TextToSpeech.QUEUE_FLUSH, null, playText.hashCode().toString())
    }

    override fun stopSpeak(): Boolean {
        pendingText = null
        return tts?.stop() == TextToSpeech.SUCCESS
    }

    override fun isSpeaking(): Boolean = tts?.isSpeaking == true || pendingText != null

    override fun destroy() {
        tts?.shutdown()
        tts = null
        ready = false
    }
}
