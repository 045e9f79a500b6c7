package c.t.m.location;

import android.util.Base64;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.DecompressUtils), which no
 * published artifact serves. Written from the callers in c/t/m/location; gzip/zlib helpers.
 */
public class DecompressUtils {
    /** Gzips the text and returns it as Base64; null stays null. */
    public static String compress(String text) {
        if (text == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gz = new GZIPOutputStream(bos);
            gz.write(text.getBytes(StandardCharsets.UTF_8));
            gz.close();
            return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return text;
        }
    }

    /** Reverses compress; text that is not such a payload comes back as is. */
    public static String decompress(String text) {
        if (text == null) {
            return null;
        }
        try {
            GZIPInputStream gz = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = gz.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
            gz.close();
            return new String(bos.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return text;
        }
    }

    /** Gzips the bytes; null on failure. */
    public static byte[] compress(byte[] data) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gz = new GZIPOutputStream(bos);
            gz.write(data);
            gz.close();
            return bos.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    /** Gunzips the bytes; null on failure. */
    public static byte[] decompress(byte[] data) {
        try {
            GZIPInputStream gz = new GZIPInputStream(new ByteArrayInputStream(data));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = gz.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
            gz.close();
            return bos.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    /** URL-safe Base64 of the gzipped text (the SDK's form-field encoding). */
    public static String encode(String text) {
        byte[] z = compress(text.getBytes(StandardCharsets.UTF_8));
        return z == null ? "" : Base64.encodeToString(z, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /** Decrypts an SDK reply (the counterpart of CryptoHub's CryptoService). */
    public static byte[] decrypt(byte[] data) {
        return CipherUtil.decrypt(data, "txloc");
    }
}
