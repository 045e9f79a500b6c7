/*
 * Speaks a socket TTS config's message or file and reports the finish status to EventTracker as
 * the B_voice_speak_result event. A null config or missing text is logged, and the callback is not
 * called.
 */
package voice.tts

import android.os.SystemClock
import app.tracking.EventTracker
import com.melberen.common.utils.logMessage
import com.briletia.car.driver.ttslib.SpeechRequest
import com.briletia.car.driver.ttslib.data.TTSLocalVoiceCode
import com.briletia.car.driver.ttslib.interf.ProgressCallback
import com.briletia.lib.data.config.SocketTTSConfig

class SocketReportVoiceTask(
    val config: SocketTTSConfig?
) : TtsVoiceTask() {
    override fun provideVoice(callback: (SpeechRequest?) -> Unit) {
        val voiceData = config
        if (voiceData == null) {
            logMessage("T3TTSManager", "socket voice config is null")
            return
        }

        // reportMsg is used when it is non-empty, otherwise reportFile. If both are null or empty,
        // the method returns without sending a request.
        val tts =
            voiceData.reportMsg.takeIf { !it.isNullOrEmpty() }
                ?: voiceData.reportFile.takeIf { !it.isNullOrEmpty() }
                ?: run {
                    val content = voiceData.reportMsg ?: voiceData.reportFile
                    if (content.isNullOrEmpty()) {
                        logMessage("T3TTSManager", "socket voice content is empty")
                        return
                    }
                    content
                }
        // A missing sceneCode falls back to SOCKET and a missing broadcastMode to 1. A positive
        // delayTime in seconds becomes an uptime timestamp, so 4 at 1000 ms gives 5000.
        val sceneCode = voiceData.sceneCode ?: TTSLocalVoiceCode.SOCKET.code
        callback(
            SpeechRequest(
                sceneCode,
                tts,
                voiceData.priority,
                voiceData.broadcastMode ?: 1,
                voiceData.interruptRule == 1,
                if (voiceData.delayTime <= 0L) 0L else SystemClock.uptimeMillis() + voiceData.delayTime * 1000,
                onlyOne = false,
                callback = object : ProgressCallback {
                    override fun onStart() {}

                    override fun onFinish(status: ProgressCallback.VoiceFinishStatus) {
                        // ext0 carries the config's own sceneCode, which may be null, not the
                        // SOCKET fallback used for the request.
                        EventTracker.event(
                            "B_voice_speak_result", "ext0", config?.sceneCode
                        ).put("ext1", status.code).report()
                    }
                }
            )
        )
    }
}
