/*
 * Encrypts and decrypts strings with RSA-OAEP using Base64-encoded keys: X.509 public keys to
 * encrypt and PKCS#8 private keys to decrypt. The string methods parse the key, hand bytes to
 * encryptBytes or decryptBytes, and then Base64-encode or UTF-8-decode the result. Empty input,
 * unparsable or too-small keys and cipher errors give an empty array or string rather than an
 * exception from the byte methods.
 */
package app.rsa

import android.util.Base64
import com.melberen.common.utils.log
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.PublicKey
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

class RsaCipher {
    companion object{
        const val LOG_TAG = "RsaEncrypt"
        const val ALGORITHM = "RSA"
        /**
         * OAEP with SHA-256 costs 2×32+2 bytes of padding, so a 2048-bit (256-byte) key can
         * encrypt at most 190 bytes. Longer content fails in doFinal and comes back empty.
         */
        const val TRANSFORMATION = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding"
        /**
         * Minimum modulus length in bits. Shorter keys are rejected before any Cipher is created.
         */
        const val KEY_SIZE = 2048

        fun decrypt(cipherText: String, privateKey: String): String = privateKey.run {
            if( cipherText.isNotEmpty() && isNotEmpty()) {
                // decryptBytes returns an empty array on any failure, and that decodes to an empty
                // string.
                decryptBytes(Base64.decode(cipherText, Base64.DEFAULT), parsePrivateKey(privateKey)).toString(Charsets.UTF_8)
            } else {
                ""
            }
        }

        fun decryptBytes(cipherTextBytes: ByteArray, privateKey: PrivateKey?): ByteArray {
            // The as? cast turns a null or non-RSA key into null, and the validity check rejects
            // it.
            if(cipherTextBytes.isEmpty() || !isValidPrivateKey(privateKey as? RSAPrivateKey)){
                return byteArrayOf()
            }
            return try{
                val cipher = Cipher.getInstance(TRANSFORMATION)
                cipher.init(Cipher.DECRYPT_MODE, privateKey)
                cipher.doFinal(cipherTextBytes)
            }catch (ex: Exception){
                byteArrayOf()
            }
        }

        fun encrypt(content: String, publicKey: String): String = publicKey.run{
            if (content.isNotEmpty() && isNotEmpty()) {
                // Base64.DEFAULT wraps long output and ends it with a newline, so the receiving
                // decoder must accept line breaks.
                Base64.encodeToString(encryptBytes(content.toByteArray(Charsets.UTF_8), parsePublicKey(publicKey)), Base64.DEFAULT)
            } else{
                log(LOG_TAG, "param is null")
                ""
            }
        }

        fun encryptBytes(contentBytes: ByteArray, publicKey: PublicKey?): ByteArray {
            if(contentBytes.isEmpty() || !isValidPublicKey(publicKey as? RSAPublicKey)){
                return byteArrayOf()
            }

            return try{
                val cipher = Cipher.getInstance(TRANSFORMATION)
                cipher.init(Cipher.ENCRYPT_MODE, publicKey)
                cipher.doFinal(contentBytes)
            }catch (ex: Exception){
                byteArrayOf()
            }
        }

        internal fun parsePrivateKey(base64Str: String) : PrivateKey? {
            return try{
                val keyBytes = Base64.decode(base64Str, Base64.DEFAULT)
                KeyFactory.getInstance(ALGORITHM).generatePrivate(PKCS8EncodedKeySpec(keyBytes))
            }catch (e : Exception){
                log(LOG_TAG, e.message.toString())
                null
            }

        }

        internal fun parsePublicKey(base64Str: String) : PublicKey?{
            return try{
                val keyBytes = Base64.decode(base64Str, Base64.DEFAULT)
                KeyFactory.getInstance(ALGORITHM).generatePublic(X509EncodedKeySpec(keyBytes))
            }catch (e : Exception){
                log(LOG_TAG, e.message.toString())
                null
            }
        }

        /**
         * A 1024-bit key has bitLength 1024, which is below KEY_SIZE, so it fails. Keys of 2048
         * bits and up pass.
         */
        internal fun isValidPrivateKey(privateKey: RSAPrivateKey?): Boolean =
            privateKey != null && privateKey.modulus.bitLength() >= KEY_SIZE

        internal fun isValidPublicKey(publicKey: RSAPublicKey?): Boolean =
            publicKey != null && publicKey.modulus.bitLength() >= KEY_SIZE
    }
}
