/*
 * Immutable bundle of the encoding settings that AudioCodecPlugin builds from a method call and
 * hands to AacEncoder.
 */
package audiocodec

import com.melvono.audio_codec.AudioCodecEnum
import com.melvono.audio_codec.AudioSamplePrecision

data class AudioCodecConfig(
    val audioCodec: AudioCodecEnum,
    val precision: AudioSamplePrecision,
    val bitRate: Int,
    val sampleRate: Int,
    val channelCount: Int

)
