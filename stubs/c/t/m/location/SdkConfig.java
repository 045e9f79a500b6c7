package c.t.m.location;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.SdkConfig), which no
 * published artifact serves. Written from the callers in c/t/m/location; cloud config switches.
 */
public class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();
    private final ConcurrentHashMap<String, Boolean> flags = new ConcurrentHashMap<>();

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    /** No cloud config is fetched: unset switches read false. */
    public boolean getBoolean(String key) {
        Boolean v = flags.get(key);
        return v != null && v;
    }
}
