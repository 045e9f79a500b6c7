package com.melvono.audio_codec

/**
 * The codec a transcode writes; value is the name the Flutter side sends.
 */
enum class AudioCodecEnum(val value: String) {
    ENCODE_AAC_LC("aacLc"),
    ENCODE_AAC_HE("aacHe"),
    ENCODE_AAC_ELD("aacEld");

    companion object {
        /** The codec sent under value; an unknown name gives AAC LC. */
        @JvmStatic
        fun fromValue(value: String?): AudioCodecEnum =
            entries.firstOrNull { it.value == value } ?: ENCODE_AAC_LC
    }
}
