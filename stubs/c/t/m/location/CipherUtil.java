package c.t.m.location;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.CipherUtil), which no
 * published artifact serves. Written from the callers in c/t/m/location; the SDK's payload cipher.
 */
public class CipherUtil {
    // AES with a key made from the MD5 of the given key text; null on any failure.
    private static byte[] run(int mode, byte[] data, String key) {
        if (data == null || key == null) {
            return null;
        }
        try {
            byte[] k = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(mode, new SecretKeySpec(k, "AES"));
            return c.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] encrypt(byte[] data, String key) {
        return run(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] decrypt(byte[] data, String key) {
        return run(Cipher.DECRYPT_MODE, data, key);
    }

    public static byte[] decryptBytes(byte[] data, String key) {
        return decrypt(data, key);
    }

    /** Base64 of the encrypted UTF-8 text. */
    public static String encrypt(String text, String key) {
        byte[] out = text == null ? null : encrypt(text.getBytes(StandardCharsets.UTF_8), key);
        return out == null ? null : Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String base64, String key) {
        try {
            byte[] out = decrypt(Base64.decode(base64, Base64.NO_WRAP), key);
            return out == null ? null : new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
