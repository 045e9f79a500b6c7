package c.t.m.location;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.HashUtils), which no
 * published artifact serves. Written from the callers in c/t/m/location; hash helpers.
 */
public class HashUtils {
    /** Lower-case hex digest of the UTF-8 text with that algorithm; "" on failure. */
    public static String hash(String text, String algorithm) {
        try {
            byte[] d = MessageDigest.getInstance(algorithm).digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            return HexUtil.encode(d);
        } catch (Exception e) {
            return "";
        }
    }
}
