/*
 * Holds an angle array and hands each new one to OffsetTracker as its point A.
 */
package c.t.m.location;

public class AngleHolder {
    private double[] angles;

    public double[] getAngles() {
        return angles;
    }

    public void setAngles(double[] degs) {
        this.angles = degs;
        OffsetTracker.setPointA(degs);
    }
}
