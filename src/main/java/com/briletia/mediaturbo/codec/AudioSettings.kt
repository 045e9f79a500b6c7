package com.briletia.mediaturbo.codec

/**
 * The encoding settings (video size and bit rate, audio sample rate, channels and bit rate) that
 * the camera config, the render thread and the audio encoder share: the same singleton as
 * [CodecParam], under the name its callers use.
 */
typealias AudioSettings = CodecParam
