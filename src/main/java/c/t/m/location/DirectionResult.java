/*
 * Holds one heading reading, a bearing in degrees plus an accuracy level, that starts out invalid
 * and can be cloned so callers keep independent snapshots.
 */
package c.t.m.location;

import androidx.annotation.NonNull;

public class DirectionResult implements Cloneable {
    public double bearing = -1.0D;
    public int accuracy = -999;

    public DirectionResult() {
        this.reset();
    }

    public void set(double degree, int acc) {
        this.bearing = degree;
        this.accuracy = acc;
    }

    /**
     * Valid only for bearings above 0 up to 360 and accuracy from -1 to 3, so the -1/-999 defaults
     * and a bearing of exactly 0 all count as invalid.
     */
    public boolean isValid() {
        return this.bearing > 0.0D && this.bearing <= 360.0D && this.accuracy >= -1 && this.accuracy <= 3;
    }

    @Override
    @NonNull
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        return "degree=" + this.bearing + ", acc=" + this.accuracy;
    }

    public void reset() {
        this.bearing = -1.0D;
        this.accuracy = -999;
    }
}
