/*
 * Helpers around MediaCodec and raw PCM. They fetch codec input and output buffers across API
 * levels, wrap a PCM file in a 44-byte WAV header and turn little-endian 16-bit sample bytes into
 * shorts. pcmToWav calls writeWavHeader first and then copies the PCM bytes after the header
 * unchanged, so the input length must be known before any audio is copied.
 */
package com.briletia.mediaturbo.codec

import android.media.MediaCodec
import android.os.Build
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer

/**
 * Desc: 硬编码工具类
 */
object CodecUtil {

    /**
     * 添加WAV头部信息
     */
    @Throws(IOException::class)
    private fun writeWavHeader(
        out: FileOutputStream,
        totalAudioLen: Long,
        totalDataLen: Long,
        longSampleRate: Int,
        channels: Int,
        byteRate: Int
    ) {
        // Sizes and rates are written little-endian, low byte first: a totalDataLen of 1036
        // becomes 12, 4, 0, 0. Only the low four bytes of each value are kept, and the header
        // fixes 16 bits per sample and PCM format 1.
        val header = byteArrayOf(
            'R'.toByte(),
            'I'.toByte(),
            'F'.toByte(),
            'F'.toByte(), // RIFF/WAVE header
            (totalDataLen and 0xFF).toByte(),
            (totalDataLen shr 8 and 0xFF).toByte(),
            (totalDataLen shr 16 and 0xFF).toByte(),
            (totalDataLen shr 24 and 0xFF).toByte(),
            'W'.toByte(),
            'A'.toByte(),
            'V'.toByte(),
            'E'.toByte(),
            'f'.toByte(),
            'm'.toByte(),
            't'.toByte(),
            ' '.toByte(),  // 'fmt ' chunk
            16,
            0,
            0,
            0,  // 4 bytes: size of 'fmt ' chunk
            1,
            0,  // format = 1
            channels.toByte(),
            0,
            (longSampleRate and 0xff).toByte(),
            (longSampleRate shr 8 and 0xff).toByte(),
            (longSampleRate shr 16 and 0xff).toByte(),
            (longSampleRate shr 24 and 0xff).toByte(),
            (byteRate and 0xff).toByte(),
            (byteRate shr 8 and 0xff).toByte(),
            (byteRate shr 16 and 0xff).toByte(),
            (byteRate shr 24 and 0xff).toByte(),  // bytes per sec
            (2 * 16 / 8).toByte(),
            0,  // block align
            16,
            0,  // bits per sample
            'd'.toByte(),
            'a'.toByte(),
            't'.toByte(),
            'a'.toByte(),
            (totalAudioLen and 0xff).toByte(),
            (totalAudioLen shr 8 and 0xff).toByte(),
            (totalAudioLen shr 16 and 0xff).toByte(),
            (totalAudioLen shr 24 and 0xff).toByte()
        )
        // The header is always exactly 44 bytes, so the PCM data written after it starts at offset
        // 44.
        out.write(header, 0, 44)
    }

    /**
     * 获取输入缓冲区
     *
     * @param codec 编码器
     * @param index buffer position
     */
    fun getInputBuffer(codec: MediaCodec, index: Int): ByteBuffer? =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the per-index getter is used; older API levels index the array
            // returned by inputBuffers, and getOutputBuffer below follows the same split.
            codec.getInputBuffer(index)
        } else {
            codec.inputBuffers[index]
        }

    /**
     * 获取输出缓冲区
     *
     * @param codec 编码器
     * @param index buffer position
     */
    fun getOutputBuffer(codec: MediaCodec, index: Int): ByteBuffer? =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            codec.getOutputBuffer(index)
        } else {
            codec.outputBuffers[index]
        }

    /**
     * Pcm 转换成 Wav
     *
     * @param inputFilePath 输入pcm文件路径
     * @param outputFilePath 输出Wav文件路径
     * @param sampleRateInHz 采用率hz
     * @param channelNum 频道数
     * @param bufferSize 缓存buffer
     */
    @Throws(IOException::class)
    fun pcmToWav(
        inputFilePath: String?,
        outputFilePath: String?,
        sampleRateInHz: Int,
        channelNum: Int,
        bufferSize: Int
    ) {
        // Assumes 16-bit samples: at 44100 Hz with 2 channels, byteRate is 44100 * 2 * 2 = 176400
        // bytes per second.
        val pcmSampleByte = 2
        val byteRate = sampleRateInHz * pcmSampleByte * channelNum
        val audioBuffer = ByteArray(bufferSize)
        var inputStream: FileInputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            inputStream = FileInputStream(inputFilePath)
            outputStream = FileOutputStream(outputFilePath)
            // The header needs the total size up front, so it is taken from the input channel.
            // totalDataLen adds the 36 header bytes that follow the RIFF size field, so 1000 PCM
            // bytes give 1036.
            val totalAudioLen = inputStream!!.channel.size()
            val totalDataLen = totalAudioLen + 36
            writeWavHeader(
                outputStream,
                totalAudioLen,
                totalDataLen,
                sampleRateInHz,
                channelNum,
                byteRate
            )
            var readLength = 0
            // Copies the PCM bytes verbatim in chunks of up to bufferSize bytes until read returns
            // -1.
            while (inputStream!!.read(audioBuffer).also { readLength = it } != -1) {
                outputStream!!.write(audioBuffer, 0, readLength)
            }
        } catch (e: IOException) {
            // An IOException from opening, sizing or copying is printed here and not rethrown, so
            // the caller does not see it; the streams that were opened are still closed below.
            e.printStackTrace()
        } finally {
            inputStream?.close()
            outputStream?.close()
        }

    }

    /**
     * 音频转数据, 2 个字节为一个 short
     *
     * @param audioData 音频数据
     * @return shorts 每两个字节装箱 short
     */
    fun bytesToShorts(audioData: ByteArray): ShortArray {
        // 获取音频实际有效长度
        val validLength = audioData.size / 2
        // 获取 short 装箱对象
        val shorts = ShortArray(validLength)
        // 每2个字节一装箱
        for (index in 0 until validLength) {
            // Little-endian: the first byte is the low half, masked with 0xff so its sign does not
            // spread, and the second byte is the high half. The bytes 0x34, 0x12 give 0x1234, and
            // an odd trailing byte is dropped by the size / 2 division.
            shorts[index] = ((audioData[index * 2].toInt() and 0xff) or
                    (audioData[index * 2 + 1].toInt() shl 8)).toShort()
        }
        return shorts
    }
}
