package c.t.m.location;

import android.util.Log;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.DebugLog), which no
 * published artifact serves. Written from the callers in c/t/m/location; debug log switch.
 */
public class DebugLog {
    public static volatile boolean enabled = false;

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void record(SensorData data, String tag, String msg) {
        if (enabled) {
            Log.d(tag, data.getTime() + "," + msg);
        }
    }
}
