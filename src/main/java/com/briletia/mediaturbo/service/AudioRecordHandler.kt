/*
 * Records microphone PCM on a Looper thread, driven by messages. MSG_START opens the .pcm output,
 * each MSG_RECORD reads one buffer and posts the next, and MSG_STOP drains the recorder, converts
 * the data to WAV and quits the looper. State moves PENDING → ONGOING ⇄ SUSPENDED → COMPLETED, and
 * each entry point returns early outside its allowed states, so stray messages are ignored. The
 * AudioRecord is created in the constructor and released on finish, and COMPLETED blocks any
 * restart, so an instance records once.
 */
package com.briletia.mediaturbo.service

import android.media.AudioFormat.CHANNEL_IN_STEREO
import android.media.AudioFormat.ENCODING_PCM_16BIT
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.media.SavePathCallback
import com.briletia.mediaturbo.codec.AudioSettings
import com.briletia.mediaturbo.codec.BufferAccessor
import java.io.File
import java.io.FileOutputStream

class AudioRecordHandler(looper: Looper) : Handler(looper) {

    companion object {

        const val SAMPLE_RATE = 44100

        const val MSG_START = 1
        const val MSG_RECORD = MSG_START + 1
        const val MSG_STOP = MSG_START + 2
        const val MSG_QUIT = MSG_START + 3
        const val MSG_PAUSE = MSG_START + 4
        const val MSG_RESUME = MSG_START + 5
    }

    private val settings = AudioSettings.getInstance()

    private var audioRecord: AudioRecord? = null
    private var outputStream: FileOutputStream? = null
    private var basePath: String? = null

    /**
     * Minimum buffer size for 44100 Hz stereo 16-bit; it sets both the AudioRecord buffer and the
     * size of each read.
     */
    private val bufferSize: Int

    var presentationTimeUs = 0L
        private set
    private var totalBytesRead = 0

    var callback: SavePathCallback? = null

    var state = RecordState.PENDING

    init {
        bufferSize =
            AudioRecord.getMinBufferSize(
                SAMPLE_RATE, CHANNEL_IN_STEREO, ENCODING_PCM_16BIT
            )
        audioRecord = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            SAMPLE_RATE, CHANNEL_IN_STEREO, ENCODING_PCM_16BIT, bufferSize
        )
    }

    private fun readAudioChunk(): Boolean {
        val chunk = ByteArray(bufferSize)
        // A null recorder counts as zero bytes, and negative error codes from read are also
        // treated as no data.
        val read = audioRecord?.read(chunk, 0, bufferSize) ?: 0
        if (read > 0) {
            totalBytesRead += read
            presentationTimeUs =
                totalBytesRead.toLong() * 1000000 / (settings.channelCount * 2 * settings.sampleRate)
            outputStream?.write(chunk, 0, read)
            // Returns true only when nothing was read, which is what ends the drain loop.
            return false
        }
        return true
    }

    fun recordOrFinish(finish: Boolean) {
        // Finishing is also allowed while suspended, so a paused recording can still be stopped
        // and saved.
        if (state != RecordState.ONGOING && !(finish && state == RecordState.SUSPENDED))
            return

        if (finish) {
            // Drops any queued read so none runs on the recorder after it is released.
            removeMessages(MSG_RECORD)
            audioRecord?.stop()

            // After stop, reads out the buffered audio until a read returns no data.
            while (!readAudioChunk()) {
                // drain
            }

            audioRecord?.release()
            audioRecord = null
            outputStream?.close()
            outputStream = null
            presentationTimeUs = 0
            state = RecordState.COMPLETED
            BufferAccessor.pcmToWav(
                "$basePath.pcm",
                "$basePath.wav",
                settings.sampleRate, settings.channelCount, bufferSize
            )
            File("$basePath.pcm").delete()
            callback?.onSaved("$basePath.wav")
            sendMessage(obtainMessage(MSG_QUIT))
        } else {
            readAudioChunk()
            // Each read is a separate message, so pause and stop messages can interleave between
            // reads.
            sendMessage(obtainMessage(MSG_RECORD))
        }
    }

    fun pauseRecording() {
        if (state != RecordState.ONGOING)
            return

        state = RecordState.SUSPENDED
        removeMessages(MSG_RECORD)
        audioRecord?.stop()
    }

    fun resumeRecording() {
        if (state != RecordState.SUSPENDED)
            return

        audioRecord?.startRecording()
        state = RecordState.ONGOING
        sendMessage(obtainMessage(MSG_RECORD))
    }

    fun startRecording(savePath: String) {
        if (state != RecordState.PENDING)
            return

        val saveFile = File(savePath)
        if (saveFile.exists()) {
            // Deletes the file at savePath itself; the data goes to savePath.pcm and ends up in
            // savePath.wav.
            saveFile.delete()
        }

        audioRecord?.startRecording()
        state = RecordState.ONGOING
        basePath = savePath
        outputStream = FileOutputStream(File("$basePath.pcm"))
        sendMessage(obtainMessage(MSG_RECORD))
    }

    override fun handleMessage(msg: Message) {
        when(msg.what) {
            MSG_START -> {
                // msg.obj must be the save path String, or the cast throws.
                startRecording(msg.obj as String)
            }

            MSG_RECORD -> {
                recordOrFinish(false)
            }

            MSG_STOP -> {
                recordOrFinish(true)
            }

            MSG_QUIT -> {
                looper.quit()
            }

            MSG_PAUSE -> {
                pauseRecording()
            }

            MSG_RESUME -> {
                resumeRecording()
            }
        }
    }
}
