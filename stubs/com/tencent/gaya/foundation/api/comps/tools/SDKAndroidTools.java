// Stand-in for the Tencent map foundation SDK (gaya tools API, not served): Android helpers: the shared background looper and version comparison.
package com.tencent.gaya.foundation.api.comps.tools;

import android.os.HandlerThread;
import android.os.Looper;

public final class SDKAndroidTools {
    private static HandlerThread sBackground;

    private SDKAndroidTools() {
    }

    public static synchronized Looper getDefBackgroundLooper() {
        if (sBackground == null) {
            sBackground = new HandlerThread("gaya-background");
            sBackground.start();
        }
        return sBackground.getLooper();
    }

    public static final class ApiLevelUtil {
        private ApiLevelUtil() {
        }

        /**
         * Whether the dotted version is lower than the target, comparing at most the given number of parts
         * (missing or unreadable parts count as 0).
         */
        public static boolean compareLowThanTarget(String version, String target, int parts) {
            String[] v = version == null ? new String[0] : version.split("\\.");
            String[] t = target == null ? new String[0] : target.split("\\.");
            for (int i = 0; i < parts; i++) {
                int a = part(v, i);
                int b = part(t, i);
                if (a != b) {
                    return a < b;
                }
            }
            return false;
        }

        private static int part(String[] parts, int i) {
            if (i >= parts.length) {
                return 0;
            }
            try {
                return Integer.parseInt(parts[i].replaceAll("[^0-9].*", ""));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
