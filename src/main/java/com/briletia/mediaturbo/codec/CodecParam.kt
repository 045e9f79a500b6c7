/*
 * Holds one process-wide set of audio and video encoding parameters. The private constructor
 * leaves getInstance, backed by CodecParamHolder, as the only way to reach an instance, so every
 * caller reads and changes the same fields. Encoders read these values when they configure
 * themselves, so changes must be made before that point.
 */
package com.briletia.mediaturbo.codec

/**
 * Desc:
 * 音视频编码参数
 *
 */
class CodecParam private constructor() {
    /**
     * 宽
     */
    var width: Int = 0
    /**
     * 高
     */
    var height: Int = 0
    /**
     * 方向角度
     */
    var rotation: Int = 0
    /**
     * 视频帧率
     */
    var frameRate = DEFAULT_FRAME_RATE

    /**
     * 视频关键帧间隔
     */
    var iFrameInterval = DEFAULT_I_FRAME_INTERVAL
    /**
     * 音频采样率
     */
    var sampleRate = DEFAULT_SAMPLE_RATE
    /**
     * 音频采样通道数
     */
    var channelCount = DEFAULT_CHANNEL_COUNT
    /**
     * 比特率
     */
    var bitRate = DEFAULT_BIT_RATE

    /**
     * 视频码率（CameraConfig2 按输出尺寸设置）
     */
    var bitrate = 0

    /**
     * 视频播放控制变速（视频文件快进快慢）
     */
    var speed: Float = 1.0f

    /**
     * A Kotlin object is initialised on first access, so the single CodecParam is created the
     * first time getInstance runs.
     */
    object CodecParamHolder {
        val codecParam = CodecParam()
    }

    companion object {

        /**
         * 视频默认帧数
         */
        const val DEFAULT_FRAME_RATE = 30

        /**
         * 视频默认关键帧间隔
         */
        const val DEFAULT_I_FRAME_INTERVAL = 1

        /**
         * 默认声道数量
         */
        const val DEFAULT_CHANNEL_COUNT = 2

        /**
         * 默认音频采样率
         */
        const val DEFAULT_SAMPLE_RATE = 44100

        /**
         * 默认码率
         */
        const val DEFAULT_BIT_RATE = 128000

        fun getInstance(): CodecParam = CodecParamHolder.codecParam
    }

    /**
     * Restores only the fields listed here to their defaults; bitrate and speed keep their current
     * values.
     */
    fun reset() {
        width = 0
        height = 0
        rotation = 0
        frameRate = DEFAULT_FRAME_RATE
        iFrameInterval = DEFAULT_I_FRAME_INTERVAL
        sampleRate = DEFAULT_SAMPLE_RATE
        channelCount = DEFAULT_CHANNEL_COUNT
        bitRate = DEFAULT_BIT_RATE
    }

    /**
     * Called when the renderer is released: back to the defaults, with no video bit rate.
     */
    fun release() {
        reset()
        bitrate = 0
    }
}
