package com.melberen.common.utils

/**
 * Request-signing digests and hex text for key material.
 */
object HashUtil {

    /** MD5 of the UTF-8 text, as lower-case hex. */
    @JvmStatic
    fun hash(input: String): String = shaEncrypt(input.toByteArray(Charsets.UTF_8), "MD5")

    /** The signature sent beside a nonce: its SHA-256, as lower-case hex. */
    @JvmStatic
    fun sign(input: String): String = shaEncrypt(input.toByteArray(Charsets.UTF_8), "SHA-256")

    @JvmStatic
    fun encodeString(bytes: ByteArray): String = HexUtils.bytesToHex(bytes)

    @JvmStatic
    fun decodeBytes(hex: String): ByteArray = HexUtils.hexToBytes(hex)
}
