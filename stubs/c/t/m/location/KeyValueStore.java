package c.t.m.location;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.KeyValueStore), which no
 * published artifact serves. Written from the callers in c/t/m/location; a small persisted key-value store.
 */
public class KeyValueStore {
    // Kept in memory for the process's lifetime.
    private static final ConcurrentHashMap<String, Boolean> VALUES = new ConcurrentHashMap<>();

    public static void put(String key, boolean value) {
        VALUES.put(key, value);
    }

    public static void remove(String key) {
        VALUES.remove(key);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        Boolean v = VALUES.get(key);
        return v == null ? defaultValue : v;
    }
}
