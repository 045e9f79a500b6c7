/*
 * Speaks text through the AMap navigation engine's built-in voice. The constructor enables inner
 * voice and registers a listener that reports each playback end to the callback set by
 * setCallback, and destroy stops playback and removes that listener.
 */
package com.briletia.driver.map.tts

import android.content.Context
import androidx.annotation.Keep
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.TTSPlayListener
import com.melberen.common.utils.log

@Keep
@TTSEngine(type = TTSEngine.TTS_GD)
class GDNaviTTSSpeaker(context: Context) : TTSSpeaker(context, TTSEngine.TTS_GD) {

    private var completeListener: TTSSpeaker.TTSSpeakerCallback? = null
    private var amapNavi: AMapNavi? = null
    private var ttsPlayListener: TTSPlayListener? = null

    init {
        amapNavi = AMapNavi.getInstance(mContext)
        amapNavi?.setUseInnerVoice(true, true)
        ttsPlayListener = object : TTSPlayListener {
            override fun onPlayEnd(text: String?) {
                log("tts", "onPlayEnd")
                // Always reports 0, whatever text finished.
                completeListener?.onSpeakComplete(0)
            }

            override fun onPlayStart(text: String?) {
                log("tts", "onPlayStart")
            }
        }
        amapNavi?.addTTSPlayListener(ttsPlayListener)
    }

    override fun destroy() {
        log("tts", "销毁")
        stopSpeak()
        amapNavi?.removeTTSPlayListener(ttsPlayListener)
    }

    /**
     * The config is ignored here.
     */
    override fun init(ttsConfig: TtsConfig?) {}
    override fun isSpeaking(): Boolean {
        // Asks the AMapNavi class itself rather than the held instance.
        return AMapNavi.isTtsPlaying()
    }

    override fun setCallback(callback: TTSSpeaker.TTSSpeakerCallback?) {
        completeListener = callback
    }

    override fun speak(playText: String) {
        log("tts", "开始播放")
        amapNavi?.startSpeak()
        amapNavi?.playTTS(playText, false)
    }

    override fun stopSpeak(): Boolean {
        log("tts", "停止播放")
        amapNavi?.stopSpeak()
        // Reports success without checking the result.
        return true
    }
}
