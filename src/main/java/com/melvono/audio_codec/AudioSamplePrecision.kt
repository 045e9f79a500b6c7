package com.melvono.audio_codec

/**
 * Bytes per PCM sample of the input.
 */
enum class AudioSamplePrecision(val bytes: Int) {
    PER_SAMPLE_8BITS(1),
    PER_SAMPLE_16BITS(2),
    PER_SAMPLE_32BITS(4);

    companion object {
        /** The precision of the given byte count; an unknown count gives 16 bits. */
        @JvmStatic
        fun fromBytes(bytes: Int?): AudioSamplePrecision =
            entries.firstOrNull { it.bytes == bytes } ?: PER_SAMPLE_16BITS
    }
}
