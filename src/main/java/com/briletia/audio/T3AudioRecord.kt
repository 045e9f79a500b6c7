package com.briletia.audio

/**
 * 行程录音的对外入口：订单结束时停止当前录音，已录文件照常上报。
 */
object T3AudioRecord {

    /**
     * 停止录音（不取消），并停掉定时分段录音。尚无录音器时不做任何事。
     */
    @JvmStatic
    fun stopRecord() {
        val recorder = MediaRecordManager.peekInstance() ?: return
        recorder.timer?.dispose()
        recorder.timer = null
        recorder.reportMode = false
        recorder.stopMediaRecorder(false)
    }

    @JvmStatic
    fun stop() = stopRecord()

    /**
     * 继续录音（如通话结束后）：仍在录音的订单重新开始一段录音。没有录音中的订单时不做任何事。
     */
    @JvmStatic
    fun resumeRecord() {
        val recorder = MediaRecordManager.peekInstance() ?: return
        if (recorder.isRecording && recorder.orderId.isNotEmpty()) {
            recorder.stopMediaRecorder(false)
            recorder.startRecordWithRoute(recorder.orderId, recorder.routeNo, recorder.expandBizLine)
        }
    }
}
