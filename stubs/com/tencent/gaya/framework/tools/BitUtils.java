// Stand-in for the Tencent map foundation SDK (gaya framework tools, not served): flags kept in groups (masks) of one AtomicInteger.
package com.tencent.gaya.framework.tools;

import java.util.concurrent.atomic.AtomicInteger;

public final class BitUtils {
    private BitUtils() {
    }

    private static int shift(int mask) {
        return mask == 0 ? 0 : Integer.numberOfTrailingZeros(mask);
    }

    /** Whether the flag (counted from the mask's lowest bit) is set inside the mask's group. */
    public static boolean hasFlag(AtomicInteger flags, int mask, int flag) {
        int group = (flags.get() & mask) >>> shift(mask);
        return (group & flag) == flag;
    }

    public static void putFlag(AtomicInteger flags, int mask, int flag) {
        int bits = (flag << shift(mask)) & mask;
        int old;
        do {
            old = flags.get();
        } while (!flags.compareAndSet(old, old | bits));
    }

    public static void clearFlags(AtomicInteger flags, int... masks) {
        int all = 0;
        for (int mask : masks) {
            all |= mask;
        }
        int old;
        do {
            old = flags.get();
        } while (!flags.compareAndSet(old, old & ~all));
    }
}
