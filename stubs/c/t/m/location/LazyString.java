package c.t.m.location;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.LazyString), which no
 * published artifact serves. Written from the callers in c/t/m/location; a lazily decoded string.
 */
public class LazyString {
    private final byte[] bytes;

    public LazyString(byte[] bytes) {
        this.bytes = bytes;
    }

    public String decode() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Decoded text may replace this value in its list. */
    public boolean isCacheable() {
        return true;
    }
}
