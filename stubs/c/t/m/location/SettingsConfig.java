package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.SettingsConfig), which no
 * published artifact serves. Written from the callers in c/t/m/location; settings switches.
 */
public class SettingsConfig {
    private static final long GPS_VALID_TIME_MS = 10000L;

    public static long getGpsValidTime() {
        return GPS_VALID_TIME_MS;
    }
}
