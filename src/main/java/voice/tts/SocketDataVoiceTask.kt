/*
 * Speaks the report text carried in socket TTS data and, once playback ends, sends the finish
 * status back over the socket. When the data is null or its text is empty, the case is only logged
 * and the callback is not called. The completion reply goes through T3SocketClient as a CUSTOM
 * message tagged REACH_CHANNEL_SOCKET_CALLBACK.
 */
package voice.tts

import app.di2.SocketServer
import com.melberen.common.utils.logMessage
import com.t3.socket.T3SocketClient
import com.t3.socket.common.MessageType
import com.briletia.car.driver.ttslib.SpeechRequest
import com.briletia.car.driver.ttslib.data.TTSLocalVoiceCode
import com.briletia.car.driver.ttslib.interf.ProgressCallback
import com.briletia.lib.data.config.SocketTTSData
import org.json.JSONObject

class SocketDataVoiceTask(
    val config: SocketTTSData?,
) : TtsVoiceTask() {

    override fun provideVoice(callback: (SpeechRequest?) -> Unit) {

        val voiceData = config
        if (voiceData == null) {
            logMessage("T3TTSManager", "socket voice config is null")
            return
        }
        val tts = voiceData.reportContent
        if (tts.isNullOrEmpty()) {
            logMessage("T3TTSManager", "socket voice content is empty")
            return
        }
        val sceneCode = TTSLocalVoiceCode.SOCKET.code
        // The request has no delay and never sets onlyOne; an isGrabBroadcast of 1 sets interrupt.
        callback(
            SpeechRequest(
                sceneCode,
                tts,
                voiceData.priority.toFloat(),
                voiceData.broadcastType,
                voiceData.isGrabBroadcast == 1,
                0L,
                onlyOne = false,
                callback = object : ProgressCallback {
                    override fun onStart() {}

                    override fun onFinish(status: ProgressCallback.VoiceFinishStatus) {
                        // The reply carries the data's taskId, callbackId and abilityCode, the
                        // finish status code, this client's id from SocketServer and the fixed
                        // role driver.
                        val jsonObject = JSONObject()
                        try {
                            jsonObject.put("taskId", config?.taskId)
                            jsonObject.put("callbackId", config?.callbackId)
                            jsonObject.put("status", status.code)
                            jsonObject.put("receiver", SocketServer.getInstance().getClientId())
                            jsonObject.put("reachRole", "driver")
                            jsonObject.put("abilityCode", config?.abilityCode)
                        } catch (e: Exception) {
                            // the result is sent with whatever fields were filled in
                        }
                        // Sent for every finish status that onFinish receives, not only on
                        // success.
                        T3SocketClient.sendMessage(
                            jsonObject.toString(),
                            MessageType.CUSTOM,
                            "REACH_CHANNEL_SOCKET_CALLBACK"
                        )
                    }
                })
        )
    }
}
