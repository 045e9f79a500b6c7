/*
 * Captures stereo 16-bit PCM from the microphone on this handler's looper thread, encodes it to
 * AAC with MediaCodec and writes the encoded samples into the shared session's muxer.
 * configureCodec must succeed before startRecording, which starts the recorder and codec and posts
 * MSG_INPUT_PCM. Each MSG_INPUT_PCM runs one feedAndDrain and reposts itself, forming a pump loop.
 * MSG_END_RECORDING cancels the pump, queues an end-of-stream input, drains until the codec
 * reports end and releases everything. Muxer start is coordinated with the video side through
 * encoder.lock and the two track indices.
 */
package com.briletia.mediaturbo.codec

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import java.util.concurrent.TimeUnit

/**
 * 在自身线程上采集麦克风音频，编码为 AAC 并写入混合器
 */
class AudioEncodeHandler(
    looper: Looper, private val encoder: EncoderSession
) : Handler(looper) {
    
    /**
     * Null until configureCodec succeeds and again after release; feedAndDrain returns false while
     * it is null.
     */
    private var codec: MediaCodec? = null
    private var audioRecord: AudioRecord? = null
    private val config = AudioSettings.getInstance()
    /**
     * Used both as the AudioRecord buffer size and as the maximum length of each read.
     */
    private val minBufferSize = AudioRecord.getMinBufferSize(
        config.sampleRate, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT
    )
    /**
     * Assigned in configureCodec before codec is set, so it is initialized whenever feedAndDrain
     * gets past its null check.
     */
    private lateinit var bufferInfo: MediaCodec.BufferInfo
    /**
     * While false, the next queued input buffer carries BUFFER_FLAG_END_OF_STREAM.
     */
    private var isStreaming = false
    /**
     * Set once the end-of-stream input is queued, so no further input buffers are dequeued.
     */
    private var inputEnded = false

    /*
     * 所有AudioBufferInfo都有相同的视频时间轴，此变量是录制开始时的时间
     */
    private var startTimeNs: Long = -1
    /**
     * Microseconds since startTimeNs; for example, a read 0.5 s after start gets 500000.
     */
    private var presentationTimeUs: Long = 0
    private var totalBytes = 0

    companion object {
        const val MIME_TYPE = "audio/mp4a-latm"
        val TAG: String = AudioEncodeHandler::class.java.simpleName

        /**
         * MSG_INPUT_PCM reposts itself on each run, so it drives the capture loop.
         */
        private const val MSG_INPUT_PCM = 2
        private const val MSG_START_RECORDING = 3
        private const val MSG_END_RECORDING = 4
        private const val MSG_END = 5
    }

    init {
        // AudioRecord是android音频记录类，数据源为麦克风Mic
        audioRecord = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            config.sampleRate,
            AudioFormat.CHANNEL_IN_STEREO,
            AudioFormat.ENCODING_PCM_16BIT,
            minBufferSize
        )
    }

    /**
     * Returns false if creation or configuration throws; the codec is only started later in
     * startRecording.
     */
    fun configureCodec() :Boolean{

        bufferInfo = MediaCodec.BufferInfo()
        val format = MediaFormat.createAudioFormat(
            MIME_TYPE, config.sampleRate, config.channelCount
        )
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate)
        format.setInteger(
            MediaFormat.KEY_AAC_PROFILE,
            MediaCodecInfo.CodecProfileLevel.AACObjectLC
        )
        try {
            val codec =  MediaCodec.createEncoderByType(MIME_TYPE).apply {
                configure(
                    format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE
                )
            }
            this.codec = codec
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     *     从AudioRecord读取数据送入编码器，
     *     出队列编码完成以后，拿到数据，交给混合器。
     *     收到结束标志时返回true
     */
      fun feedAndDrain(): Boolean {
        val it = codec ?: return false
        // *******************MediaCodec***************
        // 音频的pts
        presentationTimeUs = TimeUnit.NANOSECONDS.toMicros(System.nanoTime() - startTimeNs)
        //从输入队列中获取可用缓冲区的索引。
        val inIndex = if (inputEnded) -1 else it.dequeueInputBuffer(0)
        if (inIndex >= 0) {
            val byteBuffer = BufferAccessor.getInputBuffer(it, inIndex)
            // 从声卡里面获取录制的音频数据
            val readSize = byteBuffer?.run {
                //将limit设置为容量，并将Buffer的position设置为0
                clear()
                //lengthInBytes（minBufferSize） —— 读取数据的最大长度，以确保传递数据的适当大小。
                audioRecord?.read(this, minBufferSize)
            }?:0

            // Zero covers a missing buffer, and the check also excludes the negative error codes
            // that read can return.
            if (readSize > 0) {

                //记录总共数据量
                totalBytes += readSize
                //将从AudioRecord读取的实际音频数据提交给编码器
                it.queueInputBuffer(
                    inIndex, 0, readSize, presentationTimeUs,
                    if (isStreaming) 0 else MediaCodec.BUFFER_FLAG_END_OF_STREAM
                )
                if (!isStreaming) inputEnded = true
                Log.d(
                    TAG,
                    "presentationTime(ms):  ${TimeUnit.MICROSECONDS.toMillis(presentationTimeUs)}"
                )
            }


        }
        // **************************MediaMuxer**************
        var outputBufferId: Int
        // Drains every output buffer that is ready now; the loop stops on the first negative index
        // other than a format change.
        do {
            outputBufferId = it.dequeueOutputBuffer(bufferInfo, 0)

            if (outputBufferId >= 0) {
                val bufferFlag = bufferInfo.flags
                if ((bufferFlag and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    Log.d(TAG, "audio encode end")
                    it.releaseOutputBuffer(outputBufferId, false)
                    return true
                }
                //直接获取ByteBuffer,不使用copy方式
                val encodedData = BufferAccessor.getOutputBuffer(it, outputBufferId)
                encodedData?.run {
                    // writeSampleData reads from this position for bufferInfo.size bytes.
                    this.position(bufferInfo.offset)
                    // Samples with a presentation time of 0, or produced before the muxer starts,
                    // are released without being written.
                    if (
                        encoder.isMuxerStarted&&
                        bufferInfo.presentationTimeUs > 0) {
                        try {
                            encoder.muxer?.writeSampleData(encoder.audioTrackIndex, this, bufferInfo)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    it.releaseOutputBuffer(outputBufferId, false)
                }

            } else if (outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // Registers the audio track; whichever side adds its track second starts the muxer
                // and wakes waiters.
                synchronized(encoder.lock) {
                    encoder.audioTrackIndex = encoder.muxer?.addTrack(it.outputFormat) ?: -1
                    if (encoder.videoTrackIndex > -1 && encoder.audioTrackIndex > -1) {
                        encoder.muxer?.start()
                        encoder.isMuxerStarted = true
                        encoder.lock.notifyAll()
                    }
                    /**
                     *  等待视频轨道和音频轨道都已添加
                     */
                    while (encoder.videoTrackIndex == -1 || encoder.audioTrackIndex == -1) {
                        // Waits in 100 ms slices, releasing the lock each time, until the video
                        // track is also registered.
                        try {
                            // 进入等待
                            encoder.lock.wait(100)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }

                    }
                }

            }
        } while (outputBufferId >= 0)
        return false
    }

    /**
     * true ends capture: feedAndDrain is repeated until it reports end or the codec is gone, then
     * everything is released.
     */
    fun setEndOfStream(endOfStream: Boolean) {
        isStreaming = !endOfStream
        Log.d(TAG, "endOfStream=$endOfStream")

        if (endOfStream) {
            // Drops pending pump messages so no feed runs after release.
            removeMessages(MSG_INPUT_PCM)
            while (codec != null && !feedAndDrain());
            release()
        } else {
            feedAndDrain()
            // Reposting to the same looper keeps capture going until end is requested.
            sendMessage(obtainMessage(MSG_INPUT_PCM))
        }
    }

    /**
     * 开始编码
     */
    fun startRecording() {
        // Taken before starting the codec so the first timestamps are near zero.
        startTimeNs = System.nanoTime()
        audioRecord?.startRecording()
        codec?.start()
        isStreaming = true

        sendMessage(obtainMessage(MSG_INPUT_PCM))
    }

    /**
     * Stops each object before releasing it; nulling the fields makes later feedAndDrain calls
     * return false.
     */
    fun release() {
        codec?.run {
            stop()
            release()
        }
        codec = null
        audioRecord?.run {
            stop()
            release()
        }
        audioRecord = null
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            MSG_INPUT_PCM -> setEndOfStream(false)
            MSG_START_RECORDING -> startRecording()
            MSG_END_RECORDING -> setEndOfStream(true)
            // Quitting the looper ends this thread.
            MSG_END -> looper.quit()
        }
    }
}
