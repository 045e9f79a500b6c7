package app.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signatures.
 */
public final class SignUtils {

    private SignUtils() {
    }

    /**
     * The driver's sign: the lower-case hex MD5 of driver uuid followed by token (a null part
     * counts as empty).
     */
    public static String generateSign(String driverUuid, String token) {
        String plain = (driverUuid == null ? "" : driverUuid) + (token == null ? "" : token);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
