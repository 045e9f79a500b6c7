/*
 * Speaks text through the Tencent navigation TTS player, which is created lazily on the first
 * speak call. A listener attached to that player forwards each playback end to the callback set by
 * setCallback. destroy stops and drops the player, so a later speak builds a fresh one.
 */
package com.briletia.driver.map.tts

import android.content.Context
import androidx.annotation.Keep
import com.melberen.common.utils.log
import com.tencent.navix.tts.DefaultTTSPlayer
import com.tencent.navix.tts.api.TTSPlayListener
import com.tencent.navix.tts.api.TTSPlayer

@Keep
@TTSEngine(type = TTSEngine.TTS_TX, default = true)
class TXNaviTTSSpeaker(context: Context) : TTSSpeaker(context, TTSEngine.TTS_TX) {

    private var completeListener: TTSSpeaker.TTSSpeakerCallback? = null
    private var ttsHelper: TTSPlayer? = null
    private var ttsPlayListener = TxPlayListener()
    private var ttsConfig = TtsConfig()

    private inner class TxPlayListener : TTSPlayListener {
        override fun onBegin(index: Int, text: String?) {
            log("tts", "onPlayStart")
        }

        override fun onEnd(index: Int, text: String?, result: Boolean) {
            log("tts", "onPlayEnd")
            // Reports 0 even when result is false.
            completeListener?.onSpeakComplete(0)
        }
    }

    override fun destroy() {
        log("tts", "销毁")
        ttsHelper?.stop()
        ttsHelper?.removeTTSPlayListener(ttsPlayListener)
        ttsHelper = null
    }

    override fun init(ttsConfig: TtsConfig?) {
        log("tts", "初始化")
        // A null config leaves the previous one in place.
        ttsConfig?.let {
            this.ttsConfig = it
        }
    }

    override fun isSpeaking(): Boolean {
        // False before the first speak and after destroy, since no player exists then.
        return ttsHelper?.isPlaying == true
    }

    override fun setCallback(callback: TTSSpeaker.TTSSpeakerCallback?) {
        completeListener = callback
    }

    override fun speak(playText: String) {
        // Creating the player and attaching the listener here, only while no player exists, keeps
        // the listener from being added twice to the same player.
        if (null == ttsHelper) {
            ttsHelper = DefaultTTSPlayer()
            ttsHelper?.addTTSPlayListener(ttsPlayListener)
        }
        ttsHelper?.play(playText, 20)
        log("tts", "开始播放")
    }

    override fun stopSpeak(): Boolean {
        log("tts", "停止播放")
        ttsHelper?.stop()
        return true
    }
}
