package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.VdrFeatureFlags), which no
 * published artifact serves. Written from the callers in c/t/m/location; VDR module switches.
 */
public class VdrFeatureFlags {
    public boolean isLogEnabled() {
        return false;
    }

    public boolean isVsLogEnabled() {
        return false;
    }

    public boolean isParamsEnabled() {
        return false;
    }

    /** Off: VdrLocationProvider polls its proxy every getDelayMs() ms. */
    public boolean isHandlerMode() {
        return false;
    }

    public int getDelayMs() {
        return 1000;
    }
}
