/*
 * Supplies fixed fallback values for a floating window: zero margins and offsets with centered
 * gravity.
 */
package app.overlay;

import android.view.Gravity;
import android.view.View;

/**
 * 用于处理悬浮窗口的默认配置
 */
public final class FloatWindowDefaults<V extends View> {
    /**
     * Each getter here ignores its spec argument, so passing null gives the same result as passing
     * a real spec.
     */
    public static float getDefaultHorizontalMargin(FloatWindowSpec spec) {
        return 0.0f;
    }

    public static float getDefaultVerticalMargin(FloatWindowSpec spec) {
        return 0.0f;
    }

    public static int getDefaultGravity(FloatWindowSpec spec) {
        return Gravity.CENTER;
    }

    public static int getDefaultXOffset(FloatWindowSpec spec) {
        return 0;
    }

    public static int getDefaultYOffset(FloatWindowSpec spec) {
        return 0;
    }
}
