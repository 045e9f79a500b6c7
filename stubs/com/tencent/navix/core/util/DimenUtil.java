// Stand-in for the Tencent navigation SDK's DimenUtil (not served): dp to pixel conversion with the
// screen density of the device.
package com.tencent.navix.core.util;

import android.content.res.Resources;

public final class DimenUtil {
    private DimenUtil() {
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }
}
