/*
 * Encrypts UTF-8 text with AES in CBC mode with PKCS5 padding under a new random 16-byte IV per
 * call, and reverses it. The facade object forwards to one shared AesCbcImpl, which first turns
 * text keys into bytes through HashUtil. On encryption, the IV and cipher bytes are each encoded
 * with HashUtil.encodeString and spliced together by interleave. Decryption splits that text with
 * extractPart and decodes both parts before decryptBytes runs. Bad input and caught cipher or
 * substring exceptions are logged and give an empty string or array instead of an exception.
 */
package crypto

import com.melberen.common.utils.HashUtil
import com.briletia.lib.utils.logWithTag
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AesCbcImpl has no fields, so the single IMPL instance carries no state between calls.
 */
object AesCbc {
    // 密钥大小(字节)，此处指128 bit
    const val KEY_SIZE = 16

    // 加密解密算法/加密模式/填充方式
    const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    // 算法名称
    const val ALGORITHM = "AES"

    // 算法实现
    private val IMPL = AesCbcImpl()

    /**
     * 使用AES算法加密，随机IV与密文混合后输出
     *
     * @param content 待加密内容，UTF-8
     * @param keyHex 加密密钥，16进制文本，必须[KEY_SIZE]个字节
     * @return 加密后密文，16进制文本
     */
    @JvmStatic
    fun encrypt(content: String, keyHex: String): String {
        return IMPL.encrypt(content, keyHex)
    }

    /**
     * 使用AES算法解密，从输入中分离出IV与密文后解密
     *
     * @param cipherText 待解密内容
     * @param keyHex 解密密钥，16进制文本，必须[KEY_SIZE]个字节
     * @return 解密后明文，UTF-8
     */
    @JvmStatic
    fun decrypt(cipherText: String, keyHex: String): String {
        return IMPL.decrypt(cipherText, keyHex)
    }

    /**
     * 实现细节
     */
    class AesCbcImpl {

        /**
         * 加密内容
         *
         * @param content 待加密内容UTF-8
         * @param hexKey 加密密钥，必须[KEY_SIZE]个字节
         * @return 密文与IV的混合文本，排列见[interleave]
         */
        fun encrypt(content: String, hexKey: String): String {
            return encryptWithKeyBytes(content, HashUtil.decodeBytes(hexKey))
        }

        /**
         * 加密内容
         *
         * @param content 待加密内容UTF-8
         * @param keyBytes 加密密钥，必须[KEY_SIZE]个字节
         * @return 密文与IV的混合文本，排列见[interleave]
         */
        fun encryptWithKeyBytes(content: String, keyBytes: ByteArray): String {
            // Empty content is rejected, so no output exists for an empty string, and any key
            // other than 16 bytes fails here before a cipher is built.
            if (content.isEmpty() || keyBytes.size != KEY_SIZE) {
                logWithTag("default", "cbc encrypt param is not right, key size must be $KEY_SIZE")
                return ""
            }

            // A new IV per call makes the same content and key give different output each time; an
            // empty IV from a failed generateIv is rejected by encryptBytes.
            val iv = generateIv()
            // toByteArray defaults to UTF-8, which matches the UTF-8 decoding in decryptBytes.
            val cipherBytes = encryptBytes(content.toByteArray(), keyBytes, iv)
            return interleave(HashUtil.encodeString(iv), HashUtil.encodeString(cipherBytes))
        }

        /**
         * 解密内容；
         *
         * @param cipherText 密文与IV的混合文本，排列见[interleave]
         * @param hexKey 解密密钥，必须[KEY_SIZE]个字节
         * @return 明文 UTF-8
         */
        fun decrypt(cipherText: String, hexKey: String): String {
            return decryptWithKeyBytes(cipherText, HashUtil.decodeBytes(hexKey))
        }

        /**
         * 解密内容；
         *
         * @param cipherText 密文与IV的混合文本，排列见[interleave]
         * @param keyBytes 解密密钥，必须[KEY_SIZE]个字节
         * @return 明文 UTF-8
         */
        fun decryptWithKeyBytes(cipherText: String, keyBytes: ByteArray): String {
            // The key is checked here as well as in decryptBytes, so a wrong-length key never
            // reaches extractPart.
            if (cipherText.isEmpty() || keyBytes.size != KEY_SIZE) {
                logWithTag("default", "iv or encrypted word is not right")
                return ""
            }

            // Both parts come from fixed offsets laid down by interleave; text too short for them
            // makes extractPart return an empty string.
            val ivText = extractPart(cipherText, true)
            val cipherBytes = HashUtil.decodeBytes(extractPart(cipherText, false))
            return decryptBytes(cipherBytes, keyBytes, HashUtil.decodeBytes(ivText))
        }

        /**
         * 加密字节
         *
         * @param contentBytes 待加密内容字节
         * @param randomBytes 随机数字节，必须[KEY_SIZE]个字节
         * @param keyBytes 加密密钥，必须[KEY_SIZE]个字节
         * @return 密文字节
         */
        fun encryptBytes(contentBytes: ByteArray, keyBytes: ByteArray, randomBytes: ByteArray): ByteArray {
            if (contentBytes.isEmpty() || keyBytes.size != KEY_SIZE || randomBytes.size != KEY_SIZE) {
                logWithTag("default", "cbc encrypt param is not right, key and random size must be $KEY_SIZE")
                return byteArrayOf()
            }

            // A new Cipher is taken for each call, so no Cipher instance is shared between calls
            // or threads. PKCS5 padding always adds 1 to 16 bytes, so 20 content bytes give 32
            // cipher bytes and 16 give 32.
            try {
                val secretKey = SecretKeySpec(keyBytes, ALGORITHM)
                val ivSpec = IvParameterSpec(randomBytes)
                val cipher = Cipher.getInstance(TRANSFORMATION)
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)
                return cipher.doFinal(contentBytes)
            } catch (e: Exception) {
                logWithTag("default", e.message.toString())
            }
            // Reached only after the catch block has logged an exception.
            logWithTag("default", "cbc encrypt param is not right, key and random size must be $KEY_SIZE")
            return byteArrayOf()
        }

        /**
         * 解密字节
         *
         * @param cipherBytes 密文字节
         * @param keyBytes 加密密钥，必须[KEY_SIZE]个字节
         * @param ivBytes 初始化向量字节IV
         * @return 明文文本，UTF-8
         */
        fun decryptBytes(cipherBytes: ByteArray, keyBytes: ByteArray, ivBytes: ByteArray): String {
            if (cipherBytes.isEmpty() || keyBytes.size != KEY_SIZE || ivBytes.size != KEY_SIZE) {
                logWithTag("default", "cbc decrypt param is not right")
                return ""
            }

            val aesKey = SecretKeySpec(keyBytes, ALGORITHM)
            try {
                val cipher = Cipher.getInstance(TRANSFORMATION)
                val ivSpec = IvParameterSpec(ivBytes)
                cipher.init(Cipher.DECRYPT_MODE, aesKey, ivSpec)
                // doFinal checks the padding, so a wrong key, IV or damaged cipher text typically
                // throws here and ends in an empty string.
                return String(cipher.doFinal(cipherBytes), Charsets.UTF_8)
            } catch (e: Exception) {
                logWithTag("default", e.message.toString())
            }

            logWithTag("default", "cbc decrypt param is not right")
            return ""
        }

        /**
         * 生成完全随机初始化向量
         */
        fun generateIv(): ByteArray {
            return try {
                // SecureRandom is used so the IV cannot be predicted from earlier outputs.
                val random = SecureRandom()
                val bytes = ByteArray(KEY_SIZE)
                random.nextBytes(bytes)
                bytes
            } catch (e: Exception) {
                ByteArray(0)
            }
        }

        /**
         * 从混合文本中提取初始化向量或密文
         * @param cipherText 密文与IV的混合文本，排列见[interleave]
         * @param isIv true 表示要提取IV；false 表示要提取密文
         */
        fun extractPart(cipherText: String, isIv: Boolean): String {
            if (cipherText.isEmpty()) {
                return ""
            }

            // The IV is read from 6–12, 16–26 and 32–48, and the cipher text from 0–6, 12–16,
            // 26–32 and from 48 on. These offsets match interleave only when the IV text is
            // exactly 32 characters.
            return try {
                val sb = StringBuilder()
                if (isIv) {
                    // 提取IV
                    sb.append(cipherText.substring(6, 12))
                    sb.append(cipherText.substring(16, 26))
                    sb.append(cipherText.substring(32, 48))
                } else {
                    // 提取密文
                    sb.append(cipherText.substring(0, 6))
                    sb.append(cipherText.substring(12, 16))
                    sb.append(cipherText.substring(26, 32))
                    sb.append(cipherText.substring(48))
                }
                sb.toString()
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * 将十六进制iv和密文，混淆插入
         * @param secure IV文本
         * @param cipherText 密文文本
         * @return 混淆后文本，依次为：密文前6位、IV前6位、密文接着4位、IV接着10位、密文接着6位、IV其余部分、密文其余部分
         */
        fun interleave(secure: String, cipherText: String): String {
            // Both texts must be longer than 16 characters because the splice reads up to index 16
            // of each before taking the remainders.
            if (secure.length <= 16 || cipherText.length <= 16) {
                return ""
            }

            return try {
                // For example, a 32-character IV text and a 64-character cipher text give
                // 6+6+4+10+6+16+48 = 96 characters. extractPart recovers the 32 IV characters and
                // 6+4+6+48 = 64 cipher characters from that.
                val result = (cipherText.substring(0, 6) + secure.substring(0, 6)
                        + cipherText.substring(6, 10) + secure.substring(6, 16)
                        + cipherText.substring(10, 16) + secure.substring(16)
                        + cipherText.substring(16)
                        )
                result
            } catch (e: Exception) {
                ""
            }
        }
    }
}
