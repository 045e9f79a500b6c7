package com.briletia.mediaturbo.codec

/**
 * MediaCodec input/output buffer access for the encoders: [CodecUtil], under the name its callers
 * use.
 */
typealias BufferAccessor = CodecUtil
