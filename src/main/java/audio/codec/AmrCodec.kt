/*
 * Builds AMR narrowband encoder settings whose format is always 8000 Hz mono, with only the
 * bitrate taken from the config through nearestValue over BITRATES; sources come only from file
 * paths.
 */
package audio.codec

import android.media.MediaFormat
import android.os.Build
import l7.EncoderConfig
import m7.FileSource
import m7.MediaSource

class AmrCodec : AudioCodec() {

    private val BITRATES = intArrayOf(
        4750, 5150, 5900, 6700,
        7400, 7950, 10200, 12200
    )

    private var enabled = false
    override val isEnabled: Boolean
        get() = enabled

    override val mimeType: String = MediaFormat.MIMETYPE_AUDIO_AMR_NB

    /**
     * The null path check comes first, so a missing path throws IllegalArgumentException on every
     * Android version; a path below Android O throws IllegalAccessException.
     */
    override fun createSource(path: String?): MediaSource = when {
        path == null -> throw IllegalArgumentException("Path not provided. Stream is not supported.")
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> throw IllegalAccessException("AmrNb requires min API version: ${Build.VERSION_CODES.O}")
        else -> FileSource(path, 2)
    }

    override fun createMediaFormat(config: EncoderConfig): MediaFormat = MediaFormat().apply {
        setString(MediaFormat.KEY_MIME, mimeType)
        // Rate and channel count are fixed and ignore the config.
        setInteger(MediaFormat.KEY_SAMPLE_RATE, 8000)
        setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1)
        setInteger(MediaFormat.KEY_BIT_RATE, nearestValue(BITRATES, config.bitrate))
    }
}
