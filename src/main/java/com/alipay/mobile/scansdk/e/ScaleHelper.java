/*
 * Multiplies sizes by 1.375 when enabled and returns them unchanged otherwise; the int form
 * truncates, so 10 becomes 13 and not 13.75.
 */
package com.alipay.mobile.scansdk.e;

public class ScaleHelper {
    private final float scale = 1.375F;
    private boolean enabled;

    public ScaleHelper(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int scaleInt(int value) {
        return this.enabled ? (int)((float)value * 1.375F) : value;
    }

    public float scaleFloat(float value) {
        return this.enabled ? value * 1.375F : value;
    }
}
