package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.LocationMode), which no
 * published artifact serves. Written from the callers in c/t/m/location; location mode values.
 */
public class LocationMode {
    private static volatile int mode = 0;

    /** 0 normal; 1 and 2 are the SDK's GPS-restricted modes. */
    public static int getMode() {
        return mode;
    }
}
