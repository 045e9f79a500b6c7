package map.navi2;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Unit conversion, screen metrics and the status bar layout mode that follows a notch.
 */
public final class DensityUtil {

    /** Status bar layout modes of NavigationStatusBarView.rebuildLayout. */
    public static final int MODE_NORMAL = 1;
    public static final int MODE_TIME_LEFT = 2;
    public static final int MODE_BATTERY_LEFT = 3;

    private DensityUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /** The height in pixels of a notch rect; 0 when there is none. */
    public static int dp2px(Context context, Rect notchRect) {
        return notchRect == null ? 0 : notchRect.height();
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return sp2px(context, sp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : dp2px(context, 24f);
    }

    public static int statusBarHeight(Context context) {
        return getStatusBarHeight(context);
    }

    /** The display rotation in degrees: 0, 90, 180 or 270. */
    public static int getDisplayRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm == null ? Surface.ROTATION_0 : wm.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * The status bar layout mode for a notch: a notch in the middle moves the time to the left,
     * a notch on the right moves the battery to the left; no notch or one on the left keeps the
     * normal layout.
     */
    public static int getNotchOffset(Context context, Rect notchRect) {
        if (notchRect == null || notchRect.isEmpty()) {
            return MODE_NORMAL;
        }
        int width = getScreenWidth(context);
        float scaleLeft = (float) notchRect.left / width;
        float scaleRight = (float) notchRect.right / width;
        if (scaleRight < 0.4f) {
            return MODE_NORMAL;
        }
        if (scaleLeft > 0.6f) {
            return MODE_BATTERY_LEFT;
        }
        return MODE_TIME_LEFT;
    }

    public static int getNotchHeight(Context context, Rect notchRect) {
        return getNotchOffset(context, notchRect);
    }

    public static int convertNotchRect(Context context, Rect notchRect) {
        return getNotchOffset(context, notchRect);
    }

    public static int convertRect(Context context, Rect notchRect) {
        return getNotchOffset(context, notchRect);
    }

    public static int adjustRect(Context context, Rect notchRect) {
        return getNotchOffset(context, notchRect);
    }
}
