/*
 * Exposes a MotionResult through the TencentMotion interface by forwarding each getter to it. The
 * wrapped reference is set once in the constructor and is never reassigned afterwards.
 */
package c.t.m.location;

import com.tencent.map.geolocation.TencentMotion;

/**
 * Adapts MotionResult to TencentMotion; data may be null, and every getter then returns a fixed
 * default.
 */
public class MotionWrapper implements TencentMotion {
    private MotionResult data;

    public MotionWrapper(MotionResult data) {
        this.data = data;
    }

    @Override
    public double[] getAllConfidences() {
        // The array is handed back exactly as the wrapped result returns it, with no defensive
        // copy made here.
        return this.data == null ? null : this.data.getAllConfidences();
    }

    @Override
    public long getTime() {
        return this.data == null ? 0 : this.data.getTime();
    }

    @Deprecated
    @Override
    public double getMainConfidence() {
        // Confidence getters fall back to -1 rather than 0, so a missing result stays
        // distinguishable from a zero confidence.
        return this.data == null ? -1 : this.data.getMainConfidence();
    }

    @Deprecated
    @Override
    public String getMainDesc() {
        return this.data == null ? "" : this.data.getMainDesc();
    }

    @Deprecated
    @Override
    public int getMainType() {
        // Type getters fall back to 0 when no result is wrapped.
        return this.data == null ? 0 : this.data.getMainType();
    }

    @Override
    public double getSubConfidence() {
        return this.data == null ? -1 : this.data.getSubConfidence();
    }

    @Override
    public String getSubDesc() {
        return this.data == null ? "" : this.data.getSubDesc();
    }

    @Override
    public int getSubType() {
        return this.data == null ? 0 : this.data.getSubType();
    }
}
