/*
 * Builds AAC encoder settings: createMediaFormat turns an EncoderConfig into a MediaFormat, picks
 * the sample rate through nearestValue and the AAC profile from a string, then writes the rate,
 * channel count and profile back into the public fields. createSource reads those same fields when
 * it builds a stream source, so calling createMediaFormat first makes a later stream use the
 * values that went into the format.
 */
package audio.codec

import android.media.MediaCodecInfo
import android.media.MediaFormat
import l7.EncoderConfig
import m7.FileSource
import m7.MediaSource
import m7.StreamSource

class AacCodec : AudioCodec() {

    /**
     * Candidate rates handed to nearestValue together with sampleRate to choose the rate written
     * into the format.
     */
    private val SAMPLE_RATES = intArrayOf(
        96000, 88200, 64000,
        48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000
    )

    private var enabled = false
    override val isEnabled: Boolean
        get() = enabled

    override val mimeType: String = MediaFormat.MIMETYPE_AUDIO_AAC
    var sampleRate = 44100
    var channelCount = 2
    var aacProfile = MediaCodecInfo.CodecProfileLevel.AACObjectLC

    /**
     * With no path, the stream source takes the current sampleRate, channelCount and aacProfile;
     * with a path, only the path and 0 are passed on.
     */
    override fun createSource(path: String?): MediaSource = when {

        path == null -> StreamSource(sampleRate, channelCount, aacProfile)
        else -> FileSource(path, 0)
    }

    override fun createMediaFormat(config: EncoderConfig): MediaFormat = MediaFormat().apply {
        setString(MediaFormat.KEY_MIME, mimeType)
        setInteger(
            MediaFormat.KEY_SAMPLE_RATE,
            nearestValue(SAMPLE_RATES, sampleRate)
        )
        setInteger(MediaFormat.KEY_CHANNEL_COUNT, channelCount)
        setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate)

        // Matching is exact and case-sensitive, so a string such as "aache" or an empty profile
        // sets no profile key.
        when (config.profile) {
            "aacLc" -> setInteger(
                MediaFormat.KEY_AAC_PROFILE,
                MediaCodecInfo.CodecProfileLevel.AACObjectLC
            )
            "aacHe" -> setInteger(
                MediaFormat.KEY_AAC_PROFILE,
                MediaCodecInfo.CodecProfileLevel.AACObjectHE
            )
            "aacEld" -> setInteger(
                MediaFormat.KEY_AAC_PROFILE,
                MediaCodecInfo.CodecProfileLevel.AACObjectELD
            )
            else -> {}
        }

        // Read back so the fields hold what went into the format, such as the rate after
        // nearestValue, for later createSource calls; an unset profile keeps aacProfile as it was.
        sampleRate = getInteger(MediaFormat.KEY_SAMPLE_RATE)
        channelCount = getInteger(MediaFormat.KEY_CHANNEL_COUNT)
        if (containsKey(MediaFormat.KEY_AAC_PROFILE)) aacProfile = getInteger(MediaFormat.KEY_AAC_PROFILE)
    }
}
