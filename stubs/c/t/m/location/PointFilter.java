package c.t.m.location;

import java.util.LinkedList;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.PointFilter), which no
 * published artifact serves. Written from the callers in c/t/m/location; a network-location point filter.
 */
public class PointFilter {
    private final int capacity;
    private final int minPoints;
    private final LinkedList<CacheLocation> points = new LinkedList<>();
    private final LinkedList<Boolean> discarded = new LinkedList<>();

    public PointFilter(int capacity, int minPoints) {
        this.capacity = Math.max(1, capacity);
        this.minPoints = minPoints;
    }

    public void clear() {
        points.clear();
        discarded.clear();
    }

    /**
     * Accepts while fewer than minPoints kept fixes are known, else when the fix lies within
     * three times its own accuracy (at least 200 m) of the newest kept fix.
     */
    public boolean accept(CacheLocation loc, boolean strict) {
        CacheLocation last = null;
        for (int i = points.size() - 1; i >= 0; i--) {
            if (!discarded.get(i)) {
                last = points.get(i);
                break;
            }
        }
        int kept = 0;
        for (Boolean d : discarded) {
            if (!d) {
                kept++;
            }
        }
        if (last == null || kept < minPoints) {
            return true;
        }
        double limit = Math.max(200.0D, 3.0D * loc.getAccuracy());
        if (strict) {
            limit = limit / 2;
        }
        return GeoMath.distanceBetween(last.getLatitude(), last.getLongitude(), loc.getLatitude(), loc.getLongitude()) <= limit;
    }

    public void add(CacheLocation loc, boolean wasDiscarded) {
        points.add(loc);
        discarded.add(wasDiscarded);
        while (points.size() > capacity) {
            points.removeFirst();
            discarded.removeFirst();
        }
    }

    /** Marks the newest entry as kept again. */
    public void update(CacheLocation loc) {
        if (!points.isEmpty() && points.getLast() == loc) {
            discarded.set(discarded.size() - 1, false);
        }
    }
}
