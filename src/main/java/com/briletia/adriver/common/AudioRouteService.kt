package com.briletia.adriver.common

import android.content.Context
import androidx.core.util.Consumer
import com.alibaba.android.arouter.facade.annotation.Route
import com.briletia.audio.AudioRecordConfig
import com.briletia.audio.MediaRecordManager
import com.briletia.lib.route.IAudioRouteService

/**
 * The whole-trip recording (ARouter /app/audio_service): started when the service of an order
 * starts, paused and resumed around calls, stopped at the end of the trip. "Audio playing" means
 * the trip is being recorded.
 */
@Route(path = "/app/audio_service")
class AudioRouteService : IAudioRouteService {
    private var context: Context? = null
    private var paused = false

    override fun init(context: Context?) {
        this.context = context?.applicationContext
    }

    private fun recorder(): MediaRecordManager? {
        val ctx = context ?: return MediaRecordManager.peekInstance()
        return MediaRecordManager.getInstance(ctx, AudioRecordConfig())
    }

    /**
     * Stops the current recording (its file is uploaded and reported) and tells the callback the
     * order it belonged to; stopNow drops the current file instead.
     */
    override fun playAudio(callback: Consumer<String?>?, stopNow: Boolean) {
        val recorder = MediaRecordManager.peekInstance()
        val orderId = recorder?.orderId
        stopAudio(stopNow)
        callback?.accept(orderId)
    }

    override fun playOrderAudio(orderUuid: String?, bizLine: Int) {
        if (orderUuid.isNullOrEmpty()) {
            return
        }
        paused = false
        recorder()?.startRecord(orderUuid, bizLine)
    }

    override fun pauseAudio() {
        val recorder = MediaRecordManager.peekInstance() ?: return
        if (recorder.isRecording) {
            paused = true
            recorder.recording = false
            recorder.stopMediaRecorder(false)
        }
    }

    override fun resumeAudio() {
        val recorder = MediaRecordManager.peekInstance() ?: return
        if (paused && recorder.orderId.isNotEmpty()) {
            paused = false
            recorder.startRecordWithRoute(recorder.orderId, recorder.routeNo, recorder.expandBizLine)
        }
    }

    override fun stopAudio(stopNow: Boolean) {
        paused = false
        val recorder = MediaRecordManager.peekInstance() ?: return
        recorder.timer?.dispose()
        recorder.timer = null
        recorder.recording = false
        recorder.reportMode = false
        recorder.stopMediaRecorder(stopNow)
    }

    override val isAudioPlaying: Boolean
        get() = MediaRecordManager.peekInstance()?.isRecording == true
}
