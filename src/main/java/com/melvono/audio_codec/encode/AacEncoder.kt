package com.melvono.audio_codec.encode

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Handler
import android.os.Looper
import audiocodec.AudioCodecConfig
import com.melvono.audio_codec.AudioCodecEnum
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Encodes a PCM file (raw, or WAV with its 44-byte header) into an AAC file with ADTS headers,
 * on a background thread. start answers result with outputPath, or an error.
 */
class AacEncoder(
    private val config: AudioCodecConfig,
    private val inputPath: String,
    private val outputPath: String
) {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun start(result: MethodChannel.Result) {
        Thread {
            try {
                encode()
                mainHandler.post { result.success(outputPath) }
            } catch (e: Exception) {
                mainHandler.post { result.error("transcode_failed", e.message, null) }
            }
        }.start()
    }

    private fun profile(): Int = when (config.audioCodec) {
        AudioCodecEnum.ENCODE_AAC_HE -> MediaCodecInfo.CodecProfileLevel.AACObjectHE
        AudioCodecEnum.ENCODE_AAC_ELD -> MediaCodecInfo.CodecProfileLevel.AACObjectELD
        else -> MediaCodecInfo.CodecProfileLevel.AACObjectLC
    }

    /** Input samples as 16-bit little-endian PCM, the form the encoder takes. */
    private fun readPcm16(): ByteArray {
        var data = File(inputPath).readBytes()
        if (data.size > 44 && String(data, 0, 4, Charsets.US_ASCII) == "RIFF") {
            data = data.copyOfRange(44, data.size)
        }
        val bytes = config.precision.bytes
        if (bytes == 2) return data
        val count = data.size / bytes
        val out = ByteBuffer.allocate(count * 2).order(ByteOrder.LITTLE_ENDIAN)
        val src = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
        for (i in 0 until count) {
            val sample = when (bytes) {
                1 -> ((data[i].toInt() and 0xFF) - 128) shl 8
                else -> src.getInt(i * 4) shr 16
            }
            out.putShort(sample.toShort())
        }
        return out.array()
    }

    private fun encode() {
        // The ADTS profile field holds object types 1-4 only, so ELD (39) cannot be written here.
        require(profile() != MediaCodecInfo.CodecProfileLevel.AACObjectELD) { "AAC ELD cannot be carried in ADTS" }
        val pcm = readPcm16()
        val format = MediaFormat.createAudioFormat(
            MediaFormat.MIMETYPE_AUDIO_AAC, config.sampleRate, config.channelCount
        )
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, profile())
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate)
        val codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        codec.start()
        val info = MediaCodec.BufferInfo()
        var offset = 0
        var inputDone = false
        val bytesPerSecond = config.sampleRate * config.channelCount * 2L
        FileOutputStream(outputPath).use { out ->
            while (true) {
                if (!inputDone) {
                    val index = codec.dequeueInputBuffer(10_000)
                    if (index >= 0) {
                        val buffer = codec.getInputBuffer(index)!!
                        buffer.clear()
                        val size = minOf(buffer.remaining(), pcm.size - offset)
                        buffer.put(pcm, offset, size)
                        val timeUs = offset * 1_000_000L / bytesPerSecond
                        offset += size
                        inputDone = offset >= pcm.size
                        val flags = if (inputDone) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0
                        codec.queueInputBuffer(index, 0, size, timeUs, flags)
                    }
                }
                val outIndex = codec.dequeueOutputBuffer(info, 10_000)
                if (outIndex >= 0) {
                    val isConfig = info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0
                    if (!isConfig && info.size > 0) {
                        val buffer = codec.getOutputBuffer(outIndex)!!
                        val frame = ByteArray(info.size)
                        buffer.position(info.offset)
                        buffer.get(frame)
                        out.write(adtsHeader(frame.size + 7))
                        out.write(frame)
                    }
                    codec.releaseOutputBuffer(outIndex, false)
                    if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
                }
            }
        }
        codec.stop()
        codec.release()
    }

    private fun adtsHeader(length: Int): ByteArray {
        val rates = intArrayOf(96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350)
        val freqIndex = rates.indexOf(config.sampleRate).let { if (it < 0) 4 else it }
        // ADTS carries AAC LC as the object type; HE streams signal their extension in-band.
        val objectType = 2
        val channels = config.channelCount
        return byteArrayOf(
            0xFF.toByte(),
            0xF1.toByte(),
            (((objectType - 1) shl 6) + (freqIndex shl 2) + (channels shr 2)).toByte(),
            (((channels and 3) shl 6) + (length shr 11)).toByte(),
            ((length and 0x7FF) shr 3).toByte(),
            (((length and 7) shl 5) + 0x1F).toByte(),
            0xFC.toByte()
        )
    }
}
