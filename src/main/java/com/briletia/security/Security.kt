/*
 * Declares native RSA and AES encrypt/decrypt routines plus a response parser, all implemented
 * outside Kotlin through JNI. The init block loads the native library when the object is first
 * used, before any external call runs.
 */
package com.briletia.security

object Security {
    @JvmStatic
    external fun rsaPublicEncrypt(data: String, needWrap: Boolean): String?

    @JvmStatic
    external fun rsaPublicDecrypt(data: String): String?

    @JvmStatic
    external fun aesEncrypt(data: String): String?

    @JvmStatic
    external fun aesDecrypt(data: String): String?

    @JvmStatic
    external fun aesEncryptWithExtra(iv: String, key: String, data: String): String?

    @JvmStatic
    external fun aesDecryptWithExtra(iv: String, key: String, data: String): String?

    @JvmStatic
    external fun parseResponse(iv: String, key: String, data: String): String?

    init {
        System.loadLibrary("security")
    }
}
