package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.BearingFilter), which no
 * published artifact serves. Written from the callers in c/t/m/location; a bearing filter.
 */
public class BearingFilter {
    private final double alpha;
    private double x;
    private double y;
    private boolean empty = true;

    public BearingFilter(double alpha) {
        this.alpha = alpha;
    }

    public void reset() {
        empty = true;
        x = 0;
        y = 0;
    }

    public void update(double direction, double rawDirection) {
        updateWithWeight(direction, rawDirection, alpha);
    }

    /**
     * Circular smoothing in radians: the kept heading moves toward the new direction by
     * (1 - weight); the raw direction only seeds an empty filter.
     */
    public void updateWithWeight(double direction, double rawDirection, double weight) {
        if (empty) {
            x = Math.cos(rawDirection);
            y = Math.sin(rawDirection);
            empty = false;
        }
        x = weight * x + (1 - weight) * Math.cos(direction);
        y = weight * y + (1 - weight) * Math.sin(direction);
    }

    /** The smoothed heading in radians (-pi..pi). */
    public double getAngle() {
        return Math.atan2(y, x);
    }
}
