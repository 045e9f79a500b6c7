/*
 * Computes hex-encoded SHA-256 digests of strings and files, and HMAC-SHA256 of strings, through
 * companion functions that need no instance. Each function checks its input, runs a fresh JCA
 * MessageDigest or Mac, and turns the raw bytes into a string with HexUtils.bytesToHex. On invalid
 * input or any exception it logs through printByLevel and returns an empty string instead of
 * throwing. Callers therefore have to treat an empty result as failure.
 */
package digest

import com.melberen.common.utils.HexUtils
import com.melberen.common.utils.printByLevel

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Sha256相关处理
 */
class Sha256Util {
    companion object {
        const val LOG_TAG = "SHA256"

        /**
         * SHA-256算法
         */
        const val SHA256_ALGORITHM = "SHA-256"

        /**
         * HMAC-256算法
         */
        const val HMAC_ALGORITHM = "HmacSHA256"
        /**
         * 对字符串进行SHA-256加密
         * @param content 待加密的字符串
         * @return 加密后的SHA-256摘要信息,失败返回空字符串
         */
        fun sha256(content: String): String {
            // 加密后的SHA-256摘要信息
            var digestInfo = ""
            // Empty content is not hashed at all: it is logged and gives the same empty result as
            // a failure.
            if (content.isEmpty()) {
                printByLevel(LOG_TAG, "content is not null")
            } else {
                try {
                    val digest = MessageDigest.getInstance(SHA256_ALGORITHM)
                    // Fixing UTF-8 makes the digest independent of the platform charset; for
                    // example, "é" is hashed as two bytes.
                    val bytes = content.toByteArray(charset = Charsets.UTF_8)
                    digest.update(bytes)
                    val digestBytes = digest.digest()
                    // digest() returns the 32-byte SHA-256 value and resets the MessageDigest.
                    digestInfo = HexUtils.bytesToHex(digestBytes)
                } catch (e: Exception) {
                    printByLevel(LOG_TAG, "SHA error")
                }
            }
            return digestInfo
        }

        /**
         * 对文件内容进行SHA-256加密
         * @param file 文件
         * @return 加密后的SHA-256摘要信息,失败返回空字符串
         */
        fun sha256File(file: File): String {
            // 加密后的SHA-256摘要信息
            var digestInfo = ""
            // A missing file and a zero-length file are both rejected without opening any stream.
            if (!file.exists() || file.length() <= 0) {
                printByLevel(LOG_TAG, "file is invalid")
            } else {
                try {
                    val digest = MessageDigest.getInstance(SHA256_ALGORITHM)
                    FileInputStream(file).use { fis ->
                        val buffer = ByteArray(8192)
                        var length: Int
                        var updated = false
                        // Only the first length bytes of each read are fed in, so stale buffer
                        // contents from a longer earlier read never reach the digest. The loop
                        // ends when read returns -1 at end of stream.
                        while (fis.read(buffer).also { length = it } > 0) {
                            digest.update(buffer, 0, length)
                            updated = true
                        }
                        // If the file reads no bytes even though it passed the length check, the
                        // result stays empty instead of holding a digest of nothing.
                        if (updated) {
                            val digestBytes = digest.digest()
                            digestInfo = HexUtils.bytesToHex(digestBytes)
                        }
                    }
                } catch (e: Exception) {
                    // A null message is logged as the text "null".
                    printByLevel(LOG_TAG, e.message.toString())
                }
            }
            return digestInfo
        }

        /**
         * 对字符串进行HMAC-SHA256加密
         * @param content 待加密的字符串
         * @param key 加密的key
         * @return 加密后的HMAC摘要信息,失败返回空字符串
         */
        fun hmacSha256(content: String, key: String): String {
            // 加密后的HMAC摘要信息
            var hmacInfo = ""
            // Content and key must both be non-empty. Otherwise no Mac is created and the result
            // is empty.
            if (content.isEmpty() || key.isEmpty()) {
                printByLevel(LOG_TAG, "param error")
            } else {
                try {
                    // Each call gets its own Mac, so concurrent calls share no state.
                    val sha256 = Mac.getInstance(HMAC_ALGORITHM)
                    sha256.init(
                        SecretKeySpec(
                            key.toByteArray(charset = Charsets.UTF_8),
                            HMAC_ALGORITHM
                        )
                    )
                    val bytes = content.toByteArray(charset = Charsets.UTF_8)
                    // doFinal feeds the content bytes and returns the 32-byte authentication tag
                    // in one step.
                    val hmacBytes = sha256.doFinal(bytes)
                    hmacInfo = HexUtils.bytesToHex(hmacBytes)
                } catch (e: Exception) {
                    printByLevel(LOG_TAG, "sha256HMac error")
                }
            }
            return hmacInfo
        }
    }
}
