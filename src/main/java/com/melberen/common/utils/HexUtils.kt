package com.melberen.common.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest

/**
 * Hex text and digest helpers; hex output is lower case.
 */
object HexUtils {

    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String = bytes.toHex()

    @JvmStatic
    fun hexToBytes(hex: String): ByteArray =
        ByteArray(hex.length / 2) { ((Character.digit(hex[it * 2], 16) shl 4) + Character.digit(hex[it * 2 + 1], 16)).toByte() }

    /** SHA-256 of the bytes, as hex. */
    @JvmStatic
    fun hexDigest(bytes: ByteArray): String = shaEncrypt(bytes, "SHA-256")

    /** A stable hex id derived from the given text. */
    @JvmStatic
    fun hashIdentifier(source: String): String = shaEncrypt(source.toByteArray(), "SHA-256")

    @JvmStatic
    fun round(value: Float, scale: Int): Float =
        BigDecimal(value.toString()).setScale(scale, RoundingMode.HALF_UP).toFloat()

    @JvmStatic
    fun round(value: Double, scale: Int): Double =
        BigDecimal(value.toString()).setScale(scale, RoundingMode.HALF_UP).toDouble()
}

fun ByteArray.toHex(): String = joinToString("") { String.format("%02x", it.toInt() and 0xff) }

fun shaEncrypt(bytes: ByteArray, algorithm: String): String =
    MessageDigest.getInstance(algorithm).digest(bytes).toHex()
