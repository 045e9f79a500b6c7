/*
 * Keeps a process-wide immersion support flag and measures the status bar height, falling back to
 * 30 dp when the system dimension is missing or implausibly small.
 */
package com.alipay.mobile.scansdk.e;

import android.content.Context;

import com.alipay.mobile.bqcscanservice.Logger;

import app.common.DensityUtils;

public class ImmersionUtils {
    public static final String TAG = "ImmersionUtils";
    public static final String SUPPORT_KEY = "scan_support_immersion";
    /**
     * Starts false and can only be turned on through enable; no shown code turns it back off.
     */
    private static boolean supported = false;

    public static boolean isSupported() {
        return supported;
    }

    public static boolean enable() {
        return supported = true;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
            Logger.d(TAG, new Object[] { "getStatusBarHeight1 ", Integer.valueOf(result) });
        }
        // A missing resource leaves result at 0, and a value under 3 pixels is also treated as
        // unusable.
        if (result < 3) {
            result = DensityUtils.dipToPx(context, 30);
            Logger.d(TAG, new Object[] { "getStatusBarHeight2 ", Integer.valueOf(result) });
        }
        return result;
    }
}
