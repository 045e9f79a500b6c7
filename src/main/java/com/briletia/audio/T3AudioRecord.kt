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
}
