package com.tencent.gaya.foundation.internal;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding helpers that never throw on crypto errors. Any failure yields an empty
 * string or empty array, the same as for empty input, so callers cannot tell the two apart. Only a
 * mode other than encrypt or decrypt throws.
 */
public final class AesCipher {

    private static final byte[] EMPTY_BYTES = new byte[0];

    private static final String EMPTY = "";

    /** Cipher type string: AES/CBC/PKCS5Padding */
    private static final String TRANSFORM = "AES/CBC/PKCS5Padding";


    /**
     * Encrypt given {clearText} string, and return it with encrypted string
     * @param clearText the given clear text
     * @param key the given key,
     * @return encrypted string
     */
    public static String encryptString(String clearText, String key, AlgorithmParameterSpec parameterSpec) {
        // Clear text becomes bytes in the platform default charset, and the output is Base64
        // without line breaks. Padding rounds up to whole 16-byte blocks: 5 bytes give 16 bytes,
        // which become 24 Base64 characters, and 16 bytes give 32.
        return cryptString(clearText, key, parameterSpec, Cipher.ENCRYPT_MODE);
    }

    /**
     * Decrypt given {encryptString}, and a return plain string of it
     * @param encryptString the encrypted string
     * @param key the given key
     * @return string which is decrypted by given key.
     */
    public static String decryptString(String encryptString, String key, AlgorithmParameterSpec parameterSpec) {
        // Needs the same key and parameter spec that were used to encrypt. The result is decoded
        // with the platform default charset.
        return cryptString(encryptString, key, parameterSpec, Cipher.DECRYPT_MODE);
    }

    /**
     * Encrypt a clear {@link Cipher#ENCRYPT_MODE String} or decrypt an {@link Cipher#DECRYPT_MODE encrypted String}
     * @param text given clear text or encrypted string
     * @param key the given key
     * @param mode CryptMode, must be one of {@link Cipher#ENCRYPT_MODE}, or {@link Cipher#DECRYPT_MODE}
     * @return encrypted string or decrypted string
     * @throws IllegalArgumentException
     */
    private static String cryptString(String text, String key, AlgorithmParameterSpec parameterSpec, int mode) throws IllegalArgumentException {

        if (mode != Cipher.ENCRYPT_MODE && mode != Cipher.DECRYPT_MODE) {
            throw new IllegalArgumentException("wrong mode.");
        }
        if (text == null || text.length() == 0) {
            // nothing to encrypt,
            return EMPTY;
        }
        try {
            final byte[] dataBytes;
            if (mode == Cipher.ENCRYPT_MODE) {
                // given text is clear text, cast it directly to bytes
                dataBytes = text.getBytes();
            } else if (mode == Cipher.DECRYPT_MODE) {
                // given text is encrypted, Base64 decode it to bytes
                dataBytes = Base64.decode(text.getBytes(), Base64.NO_WRAP);
            } else {
                dataBytes = null;
            }
            // Base64 that decodes to nothing also returns empty.
            if (dataBytes == null || dataBytes.length == 0) {
                return EMPTY;
            }
            final byte[] resultBytes = cryptBytes(dataBytes, key, parameterSpec, mode);
            if (mode == Cipher.ENCRYPT_MODE) {
                return Base64.encodeToString(resultBytes, Base64.NO_WRAP);
            } else if (mode == Cipher.DECRYPT_MODE) {
                return new String(resultBytes);
            } else {
                return null;
            }
        } catch (Throwable e) {
            // Catches malformed Base64, a wrong key or IV, and padding errors on decrypt.
            return EMPTY;
        }
    }

    public static byte[] decryptBytes(byte[] bytes, String key, AlgorithmParameterSpec parameterSpec) {
        return cryptBytes(bytes, key, parameterSpec, Cipher.DECRYPT_MODE);
    }

    private static Cipher createCipher(String key, AlgorithmParameterSpec parameterSpec, int mode)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException {

        final Key secretKey = new SecretKeySpec(key.getBytes("UTF-8"), "AES");

        final Cipher cipher = Cipher.getInstance(TRANSFORM); //AES/CBC/PKCS5Padding
        cipher.init(mode, secretKey, parameterSpec);
        return cipher;
    }

    public static byte[] encryptBytes(byte[] bytes, String key, AlgorithmParameterSpec parameterSpec) {
        return cryptBytes(bytes, key, parameterSpec, Cipher.ENCRYPT_MODE);
    }

    private static byte[] cryptBytes(byte[] bytes, String key, AlgorithmParameterSpec parameterSpec,  int mode)
            throws IllegalArgumentException {
        if (mode != Cipher.ENCRYPT_MODE && mode != Cipher.DECRYPT_MODE) {
            throw new IllegalArgumentException("wrong mode.");
        }
        if (bytes == null || bytes.length == 0) {
            return EMPTY_BYTES;
        }
        try {
            // The key's UTF-8 bytes must be 16, 24 or 32 long, and for CBC parameterSpec must
            // carry a 16-byte IV. Otherwise init fails and the result is empty.
            final Key secretKey = new SecretKeySpec(key.getBytes("UTF-8"), "AES");

            final Cipher cipher = Cipher.getInstance(TRANSFORM); //AES/CBC/PKCS5Padding
            cipher.init(mode, secretKey, parameterSpec);
            return cipher.doFinal(bytes);
        } catch (Throwable e) {
            return EMPTY_BYTES;
        }
    }
}
