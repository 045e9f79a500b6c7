package com.t3.common.utils

import java.security.MessageDigest

/**
 * MD5 of the UTF-8 text, as lower-case hex.
 */
fun String.encodeMd5(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray(Charsets.UTF_8)).toHexString()
