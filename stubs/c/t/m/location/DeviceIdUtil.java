package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.DeviceIdUtil), which no
 * published artifact serves. Written from the callers in c/t/m/location; device id helpers.
 */
public class DeviceIdUtil {
    private static volatile String userId = "";

    /** No device id is collected here: "" until the app sets one. */
    public static String getUserId() {
        return userId;
    }

    public static String getDeviceId() {
        return userId;
    }
}
