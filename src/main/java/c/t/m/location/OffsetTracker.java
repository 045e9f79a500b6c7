/*
 * Keeps two static {latitude, longitude} points and recomputes B's offset from A through
 * GeoStats.latLngToOffset whenever either is set.
 */
package c.t.m.location;

public class OffsetTracker {
    private static double[] offset;
    private static double[] pointA;
    private static double[] pointB;

    public static double[] getOffset() {
        // Returns a fresh zero pair before any setter runs, and zeros while a point is unset.
        return offset == null ? new double[2] : offset;
    }

    private static void updateOffset() {
        offset = new double[2];

        if (pointA == null || pointB == null) {
            return;
        }
        GeoStats.latLngToOffset(pointB[0], pointB[1], pointA[0], pointA[1], offset);
    }

    public static void setPointA(double[] ptA) {
        pointA = ptA;
        updateOffset();
    }

    public static void setPointB(double[] ptB) {
        pointB = ptB;
        updateOffset();
    }
}
