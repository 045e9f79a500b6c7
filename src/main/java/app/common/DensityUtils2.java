package app.common;

import android.content.Context;

/**
 * dp/sp 与像素换算、屏幕宽度；换算由 {@link DensityUtils} 完成。
 */
public final class DensityUtils2 {

    private DensityUtils2() {
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int dp2px(Context context, int dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int dpToPxWithContext(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static float dpToPxFloat(Context context, float dp) {
        return DensityUtils.dpToPxFloat(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int spToPx(Context context, float sp) {
        return DensityUtils.spToPx(context, sp);
    }

    public static int getScreenWidth(Context context) {
        return DensityUtils.screenWidth(context);
    }

    public static int screenWidth(Context context) {
        return DensityUtils.screenWidth(context);
    }
}
