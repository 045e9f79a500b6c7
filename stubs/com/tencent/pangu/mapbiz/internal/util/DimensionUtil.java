// Stand-in for the Tencent navigation SDK's pangu map-business DimensionUtil (not served): dp/sp to pixels at the
// map's density, and drawables loaded at that density.
package com.tencent.pangu.mapbiz.internal.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class DimensionUtil {
    private DimensionUtil() {
    }

    public static int getDensityDpi(float density) {
        return (int) (160.0f * density);
    }

    public static int dp2px(float dp, float density) {
        return (int) (dp * density + 0.5f);
    }

    public static int sp2px(float sp, float density) {
        return (int) (sp * density + 0.5f);
    }

    public static Drawable getDensityDrawableIfNeed(Context context, float density, int drawableId) {
        if (drawableId == 0) {
            return null;
        }
        return context.getResources().getDrawableForDensity(drawableId, getDensityDpi(density), context.getTheme());
    }
}
