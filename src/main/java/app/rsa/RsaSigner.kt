/*
 * Creates and checks RSASSA-PSS signatures over UTF-8 strings, using Base64-encoded PKCS#8 private
 * keys and X.509 public keys. sign and verify check the API level and inputs, parse the key, and
 * pass bytes to signBytes or verifyBytes. Those reject keys under 2048 bits and set PSS to SHA-256
 * with MGF1-SHA-256, a 32-byte salt and trailer field 1. Signer and verifier must use identical
 * parameters, so any change here must be made in both byte methods. Failures give an empty
 * signature or false rather than an exception from the byte methods.
 */
package app.rsa

import android.os.Build
import android.util.Base64
import androidx.annotation.RequiresApi
import com.melberen.common.utils.log
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey
import java.security.spec.MGF1ParameterSpec
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.PSSParameterSpec
import java.security.spec.X509EncodedKeySpec

class RsaSigner {
    companion object{
        const val LOG_TAG = "RsaSign"
        const val ALGORITHM = "RSA"
        /**
         * Provider algorithm name. The PSS parameters are set separately on each Signature
         * instance.
         */
        const val SIGNATURE_ALGORITHM = "SHA256WithRSA/PSS"
        const val KEY_SIZE = 2048

        fun parsePrivateKey(base64Str: String) : PrivateKey? {
            return try{
                val keyBytes = Base64.decode(base64Str, Base64.DEFAULT)
                KeyFactory.getInstance(ALGORITHM).generatePrivate(PKCS8EncodedKeySpec(keyBytes))
            }catch (e : Exception){
                log(LOG_TAG, e.message.toString())
                null
            }

        }

        fun parsePublicKey(base64Str: String) : PublicKey?{
            return try{
                val keyBytes = Base64.decode(base64Str, Base64.DEFAULT)
                KeyFactory.getInstance(ALGORITHM).generatePublic(X509EncodedKeySpec(keyBytes))
            }catch (e : Exception){
                log(LOG_TAG, e.message.toString())
                null
            }
        }

        internal fun isValidPrivateKey(privateKey: RSAPrivateKey?): Boolean =
            privateKey != null && privateKey.modulus.bitLength() >= KEY_SIZE

        internal fun isValidPublicKey(publicKey: RSAPublicKey?): Boolean =
            publicKey != null && publicKey.modulus.bitLength() >= KEY_SIZE


        @RequiresApi(Build.VERSION_CODES.M)
        fun sign(content: String, privateKey:String): String = privateKey.run{
            // SDK_INT above LOLLIPOP_MR1 means API 23 or later, which matches the @RequiresApi
            // level.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
                // Empty content or an unusable key makes signBytes return an empty array, and that
                // array is still Base64-encoded and returned.
                Base64.encodeToString(signBytes(content.toByteArray(Charsets.UTF_8), parsePrivateKey(privateKey)), Base64.DEFAULT)
            }else{
                log(LOG_TAG, "sdk version is low")
                ""
            }
        }

        fun signBytes(contentBytes: ByteArray, privateKey: PrivateKey?): ByteArray {
            if(contentBytes.isEmpty() || !isValidPrivateKey(privateKey as? RSAPrivateKey)){
                return byteArrayOf()
            }

            return try{
                val signature = Signature.getInstance(SIGNATURE_ALGORITHM)
                // The 32-byte salt equals the SHA-256 digest length. verifyBytes sets the same
                // values.
                signature.setParameter(
                    PSSParameterSpec(
                        "SHA-256",
                        "MGF1",
                        MGF1ParameterSpec.SHA256,
                        32,
                        1
                    )
                )
                signature.run {
                    initSign(privateKey)
                    update(contentBytes)
                    sign()
                }
            }catch (ex: Exception){
                byteArrayOf()
            }
        }

        @RequiresApi(Build.VERSION_CODES.M)
        fun verify(srcData : String, sign : String, publicKey: String): Boolean {
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
                && srcData.isNotEmpty() && sign.isNotEmpty() && publicKey.isNotEmpty()){
                // All three inputs must be non-empty here. The parsed key may still be null, and
                // verifyBytes treats null as invalid.
                return verifyBytes(
                    srcData.toByteArray(Charsets.UTF_8),
                    Base64.decode(sign, Base64.DEFAULT),
                    parsePublicKey(publicKey)
                )
            }else{
                log(LOG_TAG, "sdk version is low or param is null")
                return false
            }

        }

        fun verifyBytes(srcBytes : ByteArray, signBytes : ByteArray, publicKey: PublicKey?): Boolean{
            // Any empty input, or a null, non-RSA or under-2048-bit key, returns false before a
            // Signature is created.
            if(srcBytes.isEmpty() || signBytes.isEmpty() || !isValidPublicKey(publicKey as? RSAPublicKey)){
                return false
            }

            return try{
                val signature = Signature.getInstance(SIGNATURE_ALGORITHM)
                signature.setParameter(
                    PSSParameterSpec(
                        "SHA-256",
                        "MGF1",
                        MGF1ParameterSpec.SHA256,
                        32,
                        1
                    )
                )
                signature.run {
                    initVerify(publicKey)
                    update(srcBytes)
                    // verify returns false for a signature that does not match. Exceptions, such
                    // as one for a malformed signature, are mapped to false below.
                    verify(signBytes)
                }
            }catch (ex: Exception){
                false
            }
        }
    }
}
