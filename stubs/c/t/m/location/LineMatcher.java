package c.t.m.location;

import java.util.ArrayList;

/**
 * Stand-in for the Tencent location SDK internal class LineMatcher, which no published artifact
 * serves: matches a point to a navigation line laid out on a flat plane around the line's first
 * point (metres, via CoordTransform). Written from its caller, c.t.m.location.DeadReckoning.
 */
public class LineMatcher {
    /** One piece of the line, from a point to the next one; the last point's piece has no length. */
    public static class LineSegment {
        private final NaviLinePoint start;
        private final NaviLinePoint end;

        public LineSegment(NaviLinePoint start, NaviLinePoint end) {
            this.start = start;
            this.end = end;
        }

        public NaviLinePoint getPoint() {
            return start;
        }

        /** The point offset metres along the piece from its start (clamped to the piece). */
        public NaviLinePoint getPoint(double offset) {
            double len = length();
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, offset / len));
            NaviLinePoint p = new NaviLinePoint();
            p.set(start.getX() + (end.getX() - start.getX()) * t, start.getY() + (end.getY() - start.getY()) * t);
            return p;
        }

        double length() {
            return Math.hypot(end.getX() - start.getX(), end.getY() - start.getY());
        }

        /** Offset along the piece of the point's projection onto it. */
        double project(double x, double y) {
            double len = length();
            if (len == 0) {
                return 0;
            }
            double t = ((x - start.getX()) * (end.getX() - start.getX()) + (y - start.getY()) * (end.getY() - start.getY())) / (len * len);
            return Math.max(0, Math.min(1, t)) * len;
        }
    }

    /** The piece a point matched to and how far along it. index is -1 when there is no line. */
    public static class MatchResult {
        public int index = -1;
        public double offset;
    }

    /**
     * Rebuilds out from the route points: each point goes onto the plane around the origin and gets
     * the piece to the next point. The mode is not used here.
     */
    public static void buildLines(ArrayList<LineSegment> out, ArrayList<NaviLinePoint> points, double originLat, double originLng, int mode) {
        out.clear();
        ArrayList<NaviLinePoint> plane = new ArrayList<NaviLinePoint>();
        double[] xy = new double[2];
        for (NaviLinePoint p : points) {
            CoordTransform.transform(xy, p.getLatitude(), p.getLongitude(), originLat, originLng, 0.0);
            NaviLinePoint q = new NaviLinePoint();
            q.set(xy[0], xy[1]);
            plane.add(q);
        }
        for (int i = 0; i < plane.size(); i++) {
            out.add(new LineSegment(plane.get(i), plane.get(Math.min(i + 1, plane.size() - 1))));
        }
    }

    /** Index of the piece (not the last point's) nearest to the point; -1 when there is none. */
    public static int findSegment(ArrayList<LineSegment> segments, double x, double y) {
        int best = -1;
        double bestDist = Double.MAX_VALUE;
        for (int i = 0; i < segments.size() - 1; i++) {
            LineSegment s = segments.get(i);
            NaviLinePoint p = s.getPoint(s.project(x, y));
            double d = Math.hypot(x - p.getX(), y - p.getY());
            if (d < bestDist) {
                bestDist = d;
                best = i;
            }
        }
        return best;
    }

    /**
     * The nearest projection of the point onto the line, searched from startIndex on (from the
     * start when negative). The range limits are not applied: the caller checks the distance.
     */
    public static MatchResult matchPoint(ArrayList<LineSegment> segments, double x, double y, int startIndex, double searchRange, double maxDistance) {
        MatchResult result = new MatchResult();
        double bestDist = Double.MAX_VALUE;
        for (int i = Math.max(0, startIndex); i < segments.size(); i++) {
            LineSegment s = segments.get(i);
            double offset = s.project(x, y);
            NaviLinePoint p = s.getPoint(offset);
            double d = Math.hypot(x - p.getX(), y - p.getY());
            if (d < bestDist) {
                bestDist = d;
                result.index = i;
                result.offset = offset;
            }
        }
        return result;
    }
}
