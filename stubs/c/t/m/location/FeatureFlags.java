package c.t.m.location;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.FeatureFlags), which no
 * published artifact serves. Written from the callers in c/t/m/location; feature switches.
 */
public class FeatureFlags {
    private static final FeatureFlags INSTANCE = new FeatureFlags();

    private final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    public static FeatureFlags getInstance() {
        return INSTANCE;
    }

    /** No cloud config is fetched: unknown keys read as "". */
    public String getString(String key) {
        String v = values.get(key);
        return v == null ? "" : v;
    }

    /** Unset switches are off. */
    public boolean isEnabled(String key) {
        return "true".equals(values.get(key)) || "1".equals(values.get(key));
    }

    public boolean getBoolean(String key) {
        return isEnabled(key);
    }

    public static FeatureFlags get() {
        return getInstance();
    }
}
