/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, carrying ciphertext as
 * unwrapped Base64 and plaintext as UTF-8, and decides which JSON request bodies get encrypted.
 * The key is the byte form of a string, so getUUID's 16 characters give a 16-byte key. needEncrypt
 * reads a body's needEncrypt flag, and encryptWithOutMark drops that flag before encrypting.
 * Errors are logged and turned into fallback values instead of being thrown.
 */
package com.t3.upgrade.net;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.Request;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class AESUtil {
    public static final String KEY_ALGORITHM = "AES";

    public static final String DEFAULT_CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";

    public static final String NEED_ENCRYPT = "needEncrypt";
    /**
     * Reverses encrypt with the same key string. Any failure, such as bad Base64, a wrong key or
     * bad padding, is logged and yields null, so callers must check for null.
     */
    public static String decrypt(String cipherText, String key) {

        try {
            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);

            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(key));

            byte[] result = cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP));

            return new String(result, StandardCharsets.UTF_8);

        } catch (Exception ex) {
            Logger.getLogger(AESUtil.class.getName()).log(Level.SEVERE, null, ex);
        }

        return null;
    }

    public static String encrypt(String plainText, String key) {
        try {
            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
            byte[] plainTextBytes = plainText.getBytes(StandardCharsets.UTF_8);
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(key));

            byte[] result = cipher.doFinal(plainTextBytes);

            return new String(Base64.encode(result, Base64.NO_WRAP));
        } catch (Exception ex) {
            Logger.getLogger(AESUtil.class.getName()).log(Level.SEVERE, null, ex);
        }
        // On failure the input comes back unchanged, so the result alone does not show whether
        // encryption happened.
        return plainText;
    }

    /**
     * Example: {"a":1,"needEncrypt":true} is encrypted as {"a":1}. A needEncrypt key holding JSON
     * null is left in place, and content that is not a JSON object is returned unencrypted.
     */
    public static String encryptWithOutMark(String content, String secretKey) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (!jsonObject.isNull(AESUtil.NEED_ENCRYPT)) {
                jsonObject.remove(AESUtil.NEED_ENCRYPT);
            }
            return AESUtil.encrypt(jsonObject.toString(), secretKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Key bytes come from the platform default charset, so for ASCII keys their count equals the
     * character count. AES accepts only 16, 24 or 32 bytes; any other length makes cipher.init
     * throw, and encrypt or decrypt then returns its fallback.
     */
    private static SecretKeySpec getSecretKey(String key) {

        return new SecretKeySpec(key.getBytes(), DEFAULT_CIPHER_ALGORITHM);
    }

    /**
     * Takes the 32 hex digits of a random UUID, removes the dashes, upper-cases them and keeps the
     * first 16 characters, which make 16 ASCII bytes: one AES-128 key.
     */
    public static String getUUID() {
        String uuid = UUID.randomUUID().toString().trim().replaceAll("-", "").toUpperCase();
        return uuid.substring(0, 16);
    }

    /**
     * Only a body whose type equals application/json; charset=UTF-8 exactly is read. It is copied
     * into a buffer, and the result is true only when the top-level needEncrypt value reads as
     * boolean true; a missing key or non-JSON text gives false.
     */
    public static boolean needEncrypt(Request request) throws IOException {
        if (request.body() == null) {
            return false;
        }
        // 判断是否需要加密
        if (MediaType.parse("application/json; charset=UTF-8").equals(request.body().contentType())) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = MediaType.parse("application/json; charset=UTF-8");
            if (contentType != null) {
                charset = contentType.charset();
            }
            String bodyStr = buffer.readString(charset);
            try {
                JSONObject jsonObject = new JSONObject(bodyStr);
                if (jsonObject.getBoolean(AESUtil.NEED_ENCRYPT)) {
                    return true;
                } else {
                    return false;
                }
            } catch (JSONException e) {
                return false;
            }
        } else {
            return false;
        }
    }
}
