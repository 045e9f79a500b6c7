/*
 * Encrypts and decrypts strings with AES-256-GCM, using a key held in the Android Keystore under
 * the alias the caller passes as key. The string methods reject empty input and delegate to the
 * byte methods. The byte methods fetch or create the key through getOrCreateKey before running the
 * cipher. Ciphertext travels as one hex string: the 12-byte IV followed by the GCM output.
 * Decryption splits those bytes apart again. Invalid input and cipher errors are logged or caught
 * and give an empty string instead of an exception.
 */
package app.crypto

import android.annotation.TargetApi
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.annotation.RequiresApi
import com.melberen.common.utils.HexUtils
import com.melberen.common.utils.log
import java.security.GeneralSecurityException
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class AesGcmCrypto {

    companion object{
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
        const val TAG = "AesGcm"

        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val KEY_SIZE = 256
        /**
         * IV length in bytes. encryptBytes rejects a cipher IV of any other length, and
         * decryptBytes reads exactly this many leading bytes as the IV.
         */
        const val IV_SIZE = 12

        /**
         * 使用keyStore解密编码后的字符串数据
         */
        @RequiresApi(Build.VERSION_CODES.M)
        fun decryptFromBase64(source: String, key: String): String {
            if(source.isNotEmpty() && key.isNotEmpty()){
                // Converts source with HexUtils.hexToBytes, so it expects the hex text that
                // encryptBytes returns.
                return decryptBytes(HexUtils.hexToBytes(source), key)
            }else{
                log(TAG, "param is null")
            }
            return ""
        }

        /**
         * 使用keyStore进行AES_GCM算法解密
         */
        @RequiresApi(Build.VERSION_CODES.M)
         fun decryptBytes(dataBytes: ByteArray, key: String): String {
            // At least one byte must follow the IV, so input of exactly 12 bytes is rejected here.
            if(dataBytes.size > IV_SIZE && key.isNotEmpty()){
                val srk = getOrCreateKey(key)
                if(srk == null){
                    log(TAG, "secret key is null")
                }else{
                    // 从前12个字节创建，IV
                    val iv = dataBytes.copyOf(IV_SIZE)
                    try {
                        val cipher = Cipher.getInstance(TRANSFORMATION)
                        // Uses a 128-bit GCM tag. A tampered ciphertext or the wrong alias key
                        // makes doFinal throw, and the catch below handles it.
                        cipher.init(Cipher.DECRYPT_MODE, srk, GCMParameterSpec(128, iv))
                        // Only the bytes after the IV are decrypted. For a 40-byte input, the
                        // offset is 12 and the length is 28.
                        val plaintext = cipher.doFinal(dataBytes, IV_SIZE, dataBytes.size - IV_SIZE)
                        // Decodes as UTF-8, matching toByteArray in encryptString.
                        return String(plaintext)
                    } catch (e: Exception) {
                        log(TAG, "GCM decrypt data exception: ${e.message}")
                    }
                }
            }else{
                log(TAG, "param is invalid")
            }
            return ""
        }

        /**
         * 使用keyStore进行AES_GCM算法加密
         */
        @RequiresApi(Build.VERSION_CODES.M)
        fun encryptString(content: String, key: String): String{
            if(content.isNotEmpty() && key.isNotEmpty()){
                val contentBytes = content.toByteArray()
                return encryptBytes(contentBytes, key)
            }else{
                log(TAG, "content or alias is null")
            }
            return ""
        }

        /**
         * 使用keyStore进行AES_GCM算法加密
         */
        @RequiresApi(Build.VERSION_CODES.M)
         fun encryptBytes(contentBytes: ByteArray, key: String): String{
            if (contentBytes.isNotEmpty() && key.isNotEmpty()) {
                try {
                    val cipher = Cipher.getInstance(TRANSFORMATION)
                    val srk = getOrCreateKey(key)
                    if(srk == null){
                        log(TAG, "secret key is null")
                        return ""
                    }
                    // No IV is supplied, so the cipher makes a fresh one for this call, which is
                    // read back below.
                    cipher.init(Cipher.ENCRYPT_MODE, srk)
                    val ciphertext = cipher.doFinal(contentBytes)
                    // Android 默认返回GCM推荐的 IV (12个字节)
                    val iv = cipher.iv
                    if (iv != null && iv.size == IV_SIZE) {
                        // copyOf zero-fills the IV out to the full length, and the ciphertext then
                        // fills the tail. For example, a 12-byte IV and 21 bytes of output give 33
                        // bytes, or 66 hex characters.
                        val combined = iv.copyOf(iv.size + ciphertext.size)
                        System.arraycopy(ciphertext, 0, combined, iv.size, ciphertext.size)
                        return HexUtils.bytesToHex(combined)
                    } else {
                        log(TAG, "iv is invalid")
                    }
                } catch (e: GeneralSecurityException) {
                }
            }
            return ""
        }

        /**
         * 生成key并保存在AndroidKeyStore中
         */
        @Synchronized
        @TargetApi(Build.VERSION_CODES.M)
        fun getOrCreateKey(keyString: String): SecretKey? {
            try {
                val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
                // The Android Keystore must be loaded before use and takes no stream or password.
                keyStore.load(null)
                val storedKey = keyStore.getKey(keyString, null)
                // An existing entry under this alias is reused, so data encrypted earlier can
                // still be decrypted.
                if (storedKey is SecretKey) {
                    return storedKey
                } else {
                    val keyGenerator =
                        KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
                    // The key is bound to GCM without padding, which matches TRANSFORMATION, and
                    // it allows both encryption and decryption.
                    keyGenerator.init(
                        KeyGenParameterSpec.Builder(
                            keyString,
                            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                        )
                            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                            .setKeySize(KEY_SIZE)
                            .build()
                    )
                    return keyGenerator.generateKey()
                }
            } catch (e: Exception) {
                log(TAG, e.message.toString())
            }
            // Reached only after an exception. The callers log null as a missing key and return an
            // empty string.
            return null
        }
    }
}
