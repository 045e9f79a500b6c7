/*
 * Encrypts and decrypts strings with RSA-OAEP, using Base64-encoded keys. The public String
 * methods Base64-decode their input and turn the key text into a key object through KeyFactory
 * (X.509 for public keys, PKCS#8 for private keys). They then pass the bytes to the private
 * byte-array methods, which refuse keys under 2048 bits and run the Cipher. Failures in key
 * parsing or in the cipher are caught and end in an empty byte array, so callers get an empty
 * result rather than an exception.
 */
package com.t3.common.secure.rsa

import android.util.Base64
import com.t3.common.utils.log
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.PublicKey
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

class RsaEncrypt private constructor() {
    companion object {
        private const val TAG = "RsaEncrypt"

        /**
         * Minimum modulus size in bits: a 2048-bit key passes, and a 1024-bit key makes both
         * byte-array methods return an empty array.
         */
        private const val KEY_LENGTH = 2048
        //密钥算法
        private const val ALGORITHM_NAME = "RSA"

        /**
         * OAEP with SHA-256 pads each block, so a 2048-bit key takes at most 256 - 2*32 - 2 = 190
         * bytes of plaintext in one call; longer content makes doFinal throw.
         */
        private const val RSA_TRANSFORMATION = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding"

        private fun getPrivateKey(base64Str: String): PrivateKey?{
            var privateKey: PrivateKey? = null
            try {
                // A parse failure is logged and yields null, which the length check later rejects.
                val decodeBase64 = Base64.decode(base64Str, Base64.DEFAULT)
                val keyFactory = KeyFactory.getInstance(ALGORITHM_NAME)
                val keySpec = PKCS8EncodedKeySpec(decodeBase64)
                privateKey = keyFactory.generatePrivate(keySpec)
            } catch (e: Exception) {
                log(TAG, e.message.toString())
            }
            return privateKey
        }

        private fun getPublicKey(base64Str: String): PublicKey?{
            var publicKey: PublicKey? = null
            try {
                val decodeBase64 = Base64.decode(base64Str, Base64.DEFAULT)
                val keyFactory = KeyFactory.getInstance(ALGORITHM_NAME)
                val keySpec = X509EncodedKeySpec(decodeBase64)
                publicKey = keyFactory.generatePublic(keySpec)
            } catch (e: Exception) {
                log(TAG, e.message.toString())
            }
            return publicKey
        }

        private fun isPrivateKeyLengthRight(privateKey: RSAPrivateKey?): Boolean {
            //SECP256=>256 RSA2048=>2048
            return  null != privateKey && privateKey.modulus.bitLength() >= KEY_LENGTH
        }

        private fun isPublicKeyLengthRight(publicKey: RSAPublicKey?):Boolean{
            return null!=publicKey && publicKey.modulus.bitLength() >= KEY_LENGTH
        }

        fun decrypt(cipherText: String, privateKey: String): String{
            var plainText =""
            // Empty arguments give an empty string. The cipherText decode runs outside any try, so
            // text that is not valid Base64 throws to the caller.
            if(cipherText.isNotEmpty()&&privateKey.isNotEmpty()){
                val temp = decrypt(Base64.decode(cipherText, Base64.DEFAULT), getPrivateKey(privateKey))
                // A failed decrypt returns an empty array, which becomes an empty string here, so
                // a failure and an empty message look alike.
                plainText= String(temp)
            }
            return plainText
        }

        /**
         * RSA with OAEP & SHA256 encrypt
         * @param content plain text
         * @param publicKey RSA public key, base64 encoded, X.509
         * @return Base64 encoded ciphertext, or empty string if a param is empty
         */
        fun encrypt(content: String, publicKey: String): String {
            var ciphertext = ""
            if (content.isNotEmpty() &&publicKey.isNotEmpty()){
                // Kotlin's toByteArray uses UTF-8, and Base64.DEFAULT output wraps with line
                // breaks.
                ciphertext = Base64.encodeToString(encrypt(content.toByteArray(), getPublicKey(publicKey)), Base64.DEFAULT)
            }else{
                log(TAG, "param is null")
            }
            return ciphertext
        }

        /**
         * RSA with OAEP & SHA256 decrypt
         * @param cipherTextBytes byte array of ciphertext
         * @param privateKey RSA private key
         * @return plaintext bytes array, or empty array if decrypt failed
         */
        private fun decrypt(cipherTextBytes:ByteArray, privateKey: PrivateKey?): ByteArray {
            // The as? cast turns a non-RSA key into null, so only RSA private keys of at least
            // 2048 bits reach the cipher.
            if (cipherTextBytes.isNotEmpty() && isPrivateKeyLengthRight(privateKey as? RSAPrivateKey)) {
                try {
                    val cipher = Cipher.getInstance(RSA_TRANSFORMATION)
                    cipher.init(Cipher.DECRYPT_MODE,privateKey)
                    return cipher.doFinal(cipherTextBytes)
                } catch (e: Exception) {
                }
            }
            return ByteArray(0)
        }

        /**
         * RSA with OAEP & SHA256 encrypt
         * @param contentBytes Byte array of plain text
         * @param publicKey RSA public key
         * @return Ciphertext byte array, or empty array if encrypt failed
         */
        private fun encrypt(contentBytes:ByteArray, publicKey: PublicKey?): ByteArray {
            if (contentBytes.isNotEmpty() && isPublicKeyLengthRight(publicKey as? RSAPublicKey)) {
                try {
                    val cipher = Cipher.getInstance(RSA_TRANSFORMATION)
                    cipher.init(Cipher.ENCRYPT_MODE, publicKey)
                    return cipher.doFinal(contentBytes)
                } catch (e: Exception) {
                }
            }
            return ByteArray(0)
        }

    }

}
