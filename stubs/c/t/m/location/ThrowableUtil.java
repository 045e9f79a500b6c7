package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.ThrowableUtil), which no
 * published artifact serves. Written from the callers in c/t/m/location; Throwable helpers.
 */
public class ThrowableUtil {
    /** Key for the offline trace files (see GeoMath.encryptBytes). */
    public static final String encryptKey = "mllcoff";

    /** The first line of each offline trace file: device and OS. */
    public static String getFileHeader() {
        return android.os.Build.MODEL + "," + android.os.Build.VERSION.SDK_INT + "\n";
    }

    public static void record(String tag, String message) {
        ErrorLogger.record(tag, message);
    }
}
