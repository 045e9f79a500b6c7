package c.t.m.location;

import java.io.Closeable;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.IoUtil), which no
 * published artifact serves. Written from the callers in c/t/m/location; stream helpers.
 */
public class IoUtil {
    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }
}
