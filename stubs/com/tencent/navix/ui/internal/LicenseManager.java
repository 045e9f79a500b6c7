// Stand-in for the Tencent navigation SDK's UI LicenseManager helper (not served); the panels only use its
// distance text: under 1000 m "<n>米", else kilometres with one decimal, "<x.y>公里" (".0" dropped).
package com.tencent.navix.ui.internal;

import java.util.Locale;

public final class LicenseManager {
    private LicenseManager() {
    }

    public static String formatDistance(int meters) {
        if (meters < 1000) {
            return Math.max(meters, 0) + "米";
        }
        String km = String.format(Locale.US, "%.1f", meters / 1000f);
        if (km.endsWith(".0")) {
            km = km.substring(0, km.length() - 2);
        }
        return km + "公里";
    }
}
