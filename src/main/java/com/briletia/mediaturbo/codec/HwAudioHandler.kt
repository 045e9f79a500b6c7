/*
 * Records stereo 16-bit PCM from the microphone, encodes it to AAC on this handler's looper and
 * writes the encoded samples into the muxer it shares with the video side through EncoderSession.
 * The caller runs prepareEncoder first and then sends message 3. Message 2 re-posts itself after
 * each encodeAudio pass until message 4 switches to end-of-stream, drains the encoder and releases
 * the codec and the recorder. Adding the track and starting the muxer are coordinated with the
 * video side under hwEncoder.lock.
 */
package com.briletia.mediaturbo.codec

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

/**
 * Desc: 音频军编码处理Handler
 *
 */
class HwAudioHandler internal constructor(looper: Looper, encoder: EncoderSession) : Handler(looper) {

    /**
     * The muxer, both track indices, isMuxerStarted and lock on this shared session are read and
     * written here as well as by the video side.
     */
    private val hwEncoder = encoder
    private val codecParam: CodecParam = CodecParam.getInstance()

    /**
     * 底层是调用java中的 System.nanoTime(),此方法底层是使用c/c++的计时器实现。
     * 它返回最精确的可用系统计时器的当前值，以毫微秒为单位。
     * 此方法只能用于测量已过的时间，与系统或钟表时间的其他任何时间概念无关
     */
    /**
     * 音频开始时间
     */
    private var startTimeNs: Long = -1L

    /**
     * 音频最小Buffer size
     */
    // 缓冲区字节大小
    // chanelConfig: CHANNEL_IN_MONO  CHANNEL_IN_STEREO: 立体声
    //              CHANNEL_CONFIGURATION_MONO  CHANNEL_CONFIGURATION_STEREO: 立体声
    // audioFormat: ENCODING_16BIT: pcm 16位;   ENCODING_8BIT pcm 8位
    private val minBufferSize: Int = AudioRecord.getMinBufferSize(codecParam.sampleRate,
            AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT)

    /**
     * 音频录制Obj
     */
    // 参数1  MediaRecorder.AudioSource   MIC(麦克风)
    // 参数2 sampleRateInHz 采样频率，一般共分为22.05KHz、44.1KHz、48KHz三个等级
    //      如果是用于话音通信或电话应用，8kHz或16kHz就可以了。
    //      MIC(一般手机都有两个MIC，一个头部，一个底部)只支持最高44.1kHz的采样频率，再高就不支持了。
    //      而AudioTrack播放的话，则支持最高48kHz的采样频率。
    // 参数3 channelConfig 声道。    CHANNEL_IN_STEREO: 立体声(双声道)  CHANNEL_IN_MONO: 单声道
    // 参数4 audioFormat 量化精度，即采样深度(也有些地方称为采样位宽)
    //          ENCODING_PCM_16BIT(16bit,2字节的精度),   ENCODING_PCM_8BIT(8Bit,1字节的精度)
    //          MPEG和WAV上用的最多的格式是ENCODING_PCM_16BIT
    //          粗略的讲，8Bit量化每声道每秒就需要 8KB
    private var recorder: AudioRecord? = AudioRecord(
        MediaRecorder.AudioSource.MIC,
        codecParam.sampleRate,
        AudioFormat.CHANNEL_IN_STEREO,
        AudioFormat.ENCODING_PCM_16BIT, minBufferSize)

    /**
     * 音频编码器
     */
    private var encoder: MediaCodec? = null
    /**
     * Assigned only in prepareEncoder, before the encoder is created; encodeAudio returns early
     * while encoder is null, so it never reads this before it is set.
     */
    private lateinit var bufferInfo: MediaCodec.BufferInfo

    /**
     * 是否正在运行
     */
    private var running = false

    /**
     * 是否已送入结束标记
     */
    private var eosQueued = false

    /**
     * 已写入数据时长（单位：微妙 即：1/1000 毫秒）
     */
    private var presentationTimeUs: Long = 0L

    /**
     * 音频总字节数
     */
    private var totalBytes = 0

    companion object {
        /**
         * Audio Mine Type
         */
        private const val MIME_TYPE = "audio/mp4a-latm"


        private val TAG = HwAudioHandler::class.java.simpleName
    }

    /**
     * 硬编
     *
     * @return 编码是否成功
     */
    private fun encodeAudio(): Boolean {
        // Returns true only after the end-of-stream output buffer appears. Each pass stamps its
        // input with the time elapsed since startTimeNs rather than with a count of bytes read: a
        // pass 0.5 s after startEncoding uses 500000 µs.
        val encoder: MediaCodec = this.encoder ?: return false
        // 获取已写入时长 = 系统纳秒 - 音频开始时间 然后 转成 微秒
        presentationTimeUs = TimeUnit.NANOSECONDS.toMicros(System.nanoTime() - startTimeNs)
        // 从输入队列取出输出buffer位置
        // 这里直接使用0，不使用超时时间
        // 返回具有有效输入数据的缓冲区的索引，如果当前没有这样的缓冲区可用，则为-1。
        val inputBufferIndex = if (eosQueued) -1 else encoder.dequeueInputBuffer(0)
        // Once the end-of-stream flag is queued, no more input is taken, and a -1 index (no free
        // buffer) goes straight to draining.
        if (inputBufferIndex >= 0) {
            // 通过索引获取byteBuffer队列中的输入缓存buffer
            var buffer: ByteBuffer? = CodecUtil.getInputBuffer(encoder, inputBufferIndex)
            // read fills the buffer with at most minBufferSize bytes and returns the count, or a
            // negative error code that the length > 0 check filters out.
            var length = 0
            buffer?.run {
                // clear previous data
                // 清除之前的数据
                clear()
                // 读取数据到buffer中 AudioRecord.ERROR (-1)：操作失败  AudioRecord.ERROR_INVALID_OPERATION (-3)：操作不合法 AudioRecord.ERROR_BAD_VALUE (-2) ：参数不合法 AudioRecord.ERROR_DEAD_OBJECT (-6)：操作失败
                // 应该将输入数据填充到buffer后，写长度，并且将buffer用完后标记为已经编码完成的EOS(end stream of format)
                // Get the data in audio
                length = recorder?.read(this, minBufferSize) ?: 0
            }
            // length > 0 成功读取到数据
            if (length > 0) {
                // 记录音频总字节数
                totalBytes += length
                // 向编码器送入数据
                // 将数据添加到编码器的inputBufferIndex索引处的buffer中
                // 执行编码操作
                encoder.queueInputBuffer(inputBufferIndex, 0,
                    length, presentationTimeUs, if (running) 0 else MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                // The end-of-stream flag goes on the first buffer with data read after running
                // turns false (after message 4), and eosQueued then stops further input.
                if (!running) eosQueued = true
                // 打印编码时长（转换成毫秒）
                Log.d(TAG, "presentationTime(ms):  ${TimeUnit.MICROSECONDS.toMillis(presentationTimeUs)}")
            }
        }

        // 是否循环执行
        // 从队列中取出输出buffer编码输出的buffer索引
        var outputBufferIndex: Int
        do {
            // With a zero timeout this returns a negative code at once when nothing is ready,
            // which ends the drain loop.
            outputBufferIndex = encoder.dequeueOutputBuffer(bufferInfo, 0)
            // 有效的outputBuffer
            if (outputBufferIndex >= 0) {
                // 状态是标注编码结束
                if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                    Log.d(TAG, "audio encode end")
                    // 释放输出队列中buffer
                    encoder.releaseOutputBuffer(outputBufferIndex, false)
                    // 结束编码
                    return true
                }
                // 从queue中取出输出buffer
                CodecUtil.getOutputBuffer(encoder, outputBufferIndex)?.run {
                    position(bufferInfo.offset)

                    // Output produced before the muxer starts, or stamped at 0, is released
                    // without being written.
                    if (hwEncoder.isMuxerStarted) {
                        if (bufferInfo.presentationTimeUs > 0L) {
                            try {
                                // 写入数据到混合器
                                hwEncoder.muxer?.writeSampleData(hwEncoder.audioTrackIndex, this, bufferInfo)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // 释放输出queueBuffer
                    encoder.releaseOutputBuffer(outputBufferIndex, false)
                }
           // 如果格式在通过dequeue OutputBuffer(…)取出输出时改变，则返回MediaCodec.INFO_OUTPUT_FORMAT_CHANGED。
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // Adds the audio track under the shared lock. If the video track is already there,
                // this side starts the muxer and wakes threads waiting on the lock; otherwise it
                // waits on the lock in 100 ms steps until videoTrackIndex is set, which holds this
                // looper meanwhile.
                synchronized(hwEncoder.lock) {
                    // 向混合器（合成器）添加track
                    // mediaFormat 媒体
                    hwEncoder.audioTrackIndex = hwEncoder.muxer?.addTrack(encoder.outputFormat) ?: -1
                    if (hwEncoder.videoTrackIndex > -1 && hwEncoder.audioTrackIndex > -1) {
                        // 混合器开始工作
                        hwEncoder.muxer?.start()
                        hwEncoder.isMuxerStarted = true
                        // 初始化后接触线程锁，并唤醒线程
                        (hwEncoder.lock as Object).notifyAll()
                    }
                    // 当混合器没有初始化结束，继续循环等待
                    while (hwEncoder.videoTrackIndex == -1 || hwEncoder.audioTrackIndex == -1) {
                        try {
                            (hwEncoder.lock as Object).wait(100)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } while (outputBufferIndex >= 0)
        return false
    }

    /**
     * 处理编码请求，当编码结束，释放编码资源
     *
     * @param endOfStream 是否停止编码
     */
    private fun processEncodeRequest(endOfStream: Boolean) {
        // running false is what makes encodeAudio tag its next input with end-of-stream.
        running = !endOfStream

        Log.d(TAG, "endOfStream=$endOfStream")

        if (endOfStream) {
            // Drops any queued encode pass so that none runs after release, then drains until
            // encodeAudio sees the end-of-stream buffer.
            removeMessages(2)
            // 释放编码器资源
            while (!encodeAudio());
            releaseCodec()
        } else {
            encodeAudio()
            // No delay, so passes run back to back; messages sent in the meantime, such as 4, are
            // handled between passes in the order they arrive.
            sendMessage(obtainMessage(2))
        }
    }

    /**
     * 开始执行录制编码
     */
    private fun startEncoding() {
        // 当前系统时间，用于计算音频时长
        startTimeNs = System.nanoTime()
        recorder?.startRecording()
        encoder?.start()
        running = true
        eosQueued = false
        sendMessage(obtainMessage(2))
    }

    /**
     * 释放音频编码资源
     */
    private fun releaseCodec() {
        // Stops and releases the encoder, then the recorder, and drops both references; a second
        // call finds them null and does nothing.
        encoder?.run {
            stop()
            release()
        }
        encoder = null
        recorder?.run {
            stop()
            release()
        }
        recorder = null
    }

    /**
     * 准备编码器
     */
    fun prepareEncoder(): Boolean {
        // Must run before message 3, because it creates bufferInfo and the encoder that
        // startEncoding starts. Format values are read from the shared CodecParam at this moment,
        // while the recorder built at construction always records stereo, matching the default
        // channelCount of 2.
        bufferInfo = MediaCodec.BufferInfo()
        // 设置音频媒体类型
        val format: MediaFormat = MediaFormat.createAudioFormat(
            MIME_TYPE, codecParam.sampleRate, codecParam.channelCount)
        // 比特率：比特率越高，传送数据速度越快
        format.setInteger(MediaFormat.KEY_BIT_RATE, codecParam.bitRate)
        // 设置音频质量
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
        try {
            // 创建音频类型编码器
            encoder = MediaCodec.createEncoderByType(MIME_TYPE).apply {
                // 配置编码器
                configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            }
        } catch (e: IOException) {
            // A failed codec creation leaves encoder null and returns false.
            e.printStackTrace()
            return false
        }

        return true
    }

    override fun handleMessage(msg: Message) {
        // Codes: 3 starts, 2 runs one encode pass, 4 ends the stream and releases, 5 quits the
        // looper; other codes are ignored.
        when (msg.what) {
            // 编码
            2 -> processEncodeRequest(false)
            // 准备
            3 -> startEncoding()
            // 编码结束
            4 -> processEncodeRequest(true)
            // 退出消息循环
            5 -> looper.quit()
        }
    }
}
