/*
 * Signs strings and verifies signatures with RSA-PSS over SHA-256, using Base64-encoded keys. sign
 * and verifySign check the SDK level and their inputs, then parse the key text through KeyFactory
 * (PKCS#8 for private keys, X.509 for public keys). They hand the bytes to the private byte-array
 * versions, which require an RSA key of at least 2048 bits and configure Signature with the same
 * PSS parameters. Errors in key parsing or signing are logged or swallowed, giving an empty
 * signature or false.
 */
package com.t3.common.secure.rsa

import android.os.Build
import android.util.Base64
import androidx.annotation.RequiresApi
import com.t3.common.utils.log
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

/**
 * 处理RSA签名的工具类
 */
class RsaSign private constructor() {
    companion object {
        private const val TAG = "RsaSign"

        /**
         * Keys with a modulus shorter than this many bits are rejected; for example, a 1024-bit
         * key gives an empty signature and false on verify.
         */
        private const val KEY_LENGTH = 2048

        //密钥算法
        private const val ALGORITHM_NAME = "RSA"
        //签名算法
        private const val ALGORITHM_PASS_NAME = "SHA256WithRSA/PSS"


        private fun getPrivateKey(base64Str: String): PrivateKey?{
            var privateKey: PrivateKey? = null
            try {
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

        /**
         * RSA签名
         * @param content Content to sign
         * @param privateKey RSA private key, base64 encoded, PKCS#8, SHA256WithRSA/PSS
         * @return signature
         */
        @RequiresApi(Build.VERSION_CODES.M)
        fun sign(content: String, privateKey: String): String {
            // Devices at API 22 or lower never reach the PSS code and get an empty string.
            // toByteArray uses UTF-8, so a verifier must hash the same UTF-8 bytes.
            return if (Build.VERSION.SDK_INT > 22) {
                // Base64.DEFAULT wraps lines, so the 256-byte signature from a 2048-bit key
                // becomes 344 characters plus line breaks.
                Base64.encodeToString(sign(content.toByteArray(), getPrivateKey(privateKey)), Base64.DEFAULT)
            }else{
                log(TAG, "sdk version is low")
                ""
            }
        }

        /**
         * RSA验签
         * @param srcData Content to verify
         * @param sign signature
         * @param publicKey RSA public key, base64 encoded, X.509, SHA256WithRSA/PSS
         * @return verify result
         */
        @RequiresApi(Build.VERSION_CODES.M)
        fun verifySign(srcData: String, sign: String, publicKey: String): Boolean {
            // All three strings must be non-empty and the SDK above 22; otherwise the result is
            // false without any check.
            return if (Build.VERSION.SDK_INT > 22 && (srcData.isNotEmpty() && sign.isNotEmpty() && publicKey.isNotEmpty())) {
                // The signature decode sits outside any try, so text that is not valid Base64
                // throws to the caller instead of giving false.
                verifySign(srcData.toByteArray(), Base64.decode(sign, Base64.DEFAULT), getPublicKey(publicKey))
            }else{
                log(TAG, "sdk version is low or param is null")
                false
            }
        }

        /**
         * RSA验签
         * @param srcBytes original bytes to verify
         * @param signBytes signature
         * @param publicKey RSA public key
         * @return verify result
         */
        private fun verifySign(srcBytes: ByteArray, signBytes: ByteArray, publicKey: PublicKey?): Boolean {
            if (srcBytes.isNotEmpty() && signBytes.isNotEmpty() && isPublicKeyLengthRight(publicKey as? RSAPublicKey)) {
                try {
                    val sign = Signature.getInstance(ALGORITHM_PASS_NAME)
                    // Signer and verifier must agree on these PSS values: SHA-256 digest, MGF1
                    // with SHA-256, a 32-byte salt and trailer field 1. A signer using another
                    // salt length fails this check.
                    sign.setParameter(PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1))
                    sign.initVerify(publicKey)
                    sign.update(srcBytes)
                    // A wrong or altered signature returns false, and input that makes verify
                    // throw is caught and also ends as false.
                    return sign.verify(signBytes)
                } catch (e: Exception) {

                }
            }
            return false
        }

        /**
         * RSA签名,
         * @param contentBytes 签名原文
         * @param privateKey 私钥
         * @return 签名byteArray
         */
        private fun sign(contentBytes: ByteArray, privateKey: PrivateKey?): ByteArray {
                if (contentBytes.isNotEmpty() && isPrivateKeyLengthRight(privateKey as? RSAPrivateKey)) {
                    try {
                        val sign = Signature.getInstance(ALGORITHM_PASS_NAME)
                        // These match the parameters in verifySign, which is what lets its own
                        // signatures verify.
                        sign.setParameter(PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1))
                        sign.initSign(privateKey)
                        sign.update(contentBytes)
                        // PSS uses a random salt, so signing the same content twice gives
                        // different bytes, and both verify.
                        return sign.sign()
                    } catch (e: Exception) {
                    }
                }
                return ByteArray(0)
        }
    }
}
