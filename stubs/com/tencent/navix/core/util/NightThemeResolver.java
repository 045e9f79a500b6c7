// Stand-in for the Tencent navigation SDK's NightThemeResolver (not served): picks the night variant of a
// drawable or color while the navigation UI is in night mode. The night variant is the resource of the same
// type named "<name>_night"; without one the day resource is kept.
package com.tencent.navix.core.util;

import android.content.Context;
import android.content.res.Resources;

public final class NightThemeResolver {
    public static volatile boolean nightModeEnabled;

    private NightThemeResolver() {
    }

    public static int resolveNightDrawable(Context context, int resId) {
        return resolve(context, resId);
    }

    public static int resolveNightColor(Context context, int resId) {
        return resolve(context, resId);
    }

    private static int resolve(Context context, int resId) {
        if (!nightModeEnabled || context == null || resId == 0) {
            return resId;
        }
        try {
            Resources res = context.getResources();
            int night = res.getIdentifier(res.getResourceEntryName(resId) + "_night",
                    res.getResourceTypeName(resId), res.getResourcePackageName(resId));
            return night != 0 ? night : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }
}
