// Stand-in for the Tencent navigation SDK's pangu map-business string helper MBStringUtil (not served).
package com.tencent.pangu.mapbiz.internal.util;

public final class MBStringUtil {
    private MBStringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
