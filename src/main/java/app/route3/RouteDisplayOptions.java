/*
 * Holds display settings for a route line: an on/off flag, a length kept within 0 to 2000 by its
 * setter, fill and border colors, and a callback that supplies icons by an int decision code.
 * Nested classes add two int constant tables. The fields are public and also have getters and
 * setters, and only setDistance checks its input.
 */
package app.route3;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.amap.api.maps.model.BitmapDescriptor;

public class RouteDisplayOptions {

    /**
     * 是否启用
     */
    public boolean enabled = false;
    /**
     * 长度，取值限制在 0 到 2000 之间
     */
    public int distance = 600;
    /**
     * 线路颜色
     */
    public int lineColor = Color.parseColor("#1A66FF");
    /**
     * 线路边框颜色
     */
    public int borderColor = Color.parseColor("#191919");
    /**
     * 用于提供图标的接口
     */
    public IconProvider iconProvider;

    public int getDistance() {
        return distance;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public IconProvider getIconProvider() {
        return iconProvider;
    }

    public int getLineColor() {
        return lineColor;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The value is clamped in two steps: 2500 becomes 2000, -5 and 0 become 0, and 600 stays 600.
     * Writing the public field directly skips this clamp.
     */
    public void setDistance(int distance) {
        if (distance <= 0) {
            distance = 0;
        }
        if (distance > 2000) {
            distance = 2000;
        }
        this.distance = distance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setIconProvider(IconProvider iconProvider) {
        this.iconProvider = iconProvider;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public static class ViewMode {
        public static final int MODE_A = 0;
        public static final int MODE_B = 1;
        public static final int MODE_C = 2;
        public static final int MODE_D = 3;
    }

    /**
     * The values are not contiguous (10 to 13 and 15 are absent), so they cannot serve as dense
     * array indexes.
     */
    public static class EventCode {
        public static final int EVENT_A = 2;
        public static final int EVENT_B = 3;
        public static final int EVENT_C = 4;
        public static final int EVENT_D = 5;
        public static final int EVENT_E = 6;
        public static final int EVENT_F = 7;
        public static final int EVENT_G = 8;
        public static final int EVENT_H = 9;
        public static final int EVENT_I = 14;
        public static final int EVENT_J = 16;
    }

    /**
     * Both methods take the same int decision code; one returns a map marker image and the other
     * an Android Drawable. The iconProvider field starts as null, so callers must check it before
     * use.
     */
    public interface IconProvider {
        BitmapDescriptor getMarkerIcon(int decision);

        Drawable getDrawableIcon(int decision);
    }
}
