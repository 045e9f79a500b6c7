/*
 * Keeps the last 30 GPS fixes in arrival order and answers freshness questions about the newest
 * one against the wall clock with a 3 s limit. The DR handler uses this to tell when GPS has gone
 * quiet (isStale) and when it has come back (isLatestFresh and hasFreshPoint, which apply the same
 * test).
 */
package c.t.m.location;

import java.util.Iterator;
import java.util.LinkedList;

public class LocationHistory {
    private final static int HISTORY_MAX_SIZE = 30;
    private final static int GPS_FILTER_DELAY_SEC = 3;
    private LinkedList<GpsFix> points = new LinkedList<GpsFix>();
    private static final String logTag = "of";

    public void addPoint(GpsFix point) {
        // Once 30 fixes are held, the oldest is dropped before the new one is appended, so the
        // size never exceeds 30.
        if (points.size() >= HISTORY_MAX_SIZE) {
            points.poll();
        }

        points.add(point);
    }

    public GpsFix getLatestPoint() {
        GpsFix lastPoint = getLast(points);
        return lastPoint;
    }

    public boolean isLatestFresh() {
        GpsFix last = getLast(points);
        // Fresh means newer than 3000 ms by System.currentTimeMillis compared with the fix time.
        // An empty history is never fresh.
        return (last != null) && (System.currentTimeMillis() - last.getTime() < GPS_FILTER_DELAY_SEC * 1000);
    }

    public boolean hasFreshPoint() {
        GpsFix last = getLast(points);
        return (last != null) && (System.currentTimeMillis() - last.getTime() < GPS_FILTER_DELAY_SEC * 1000);
    }

    /**
     * Walks from newest to oldest and returns the first non-zero speed, skipping null entries. It
     * returns 0 when the history is empty or every speed is zero.
     */
    public double getLastSpeed() {
        Iterator<GpsFix> iter = points.descendingIterator();
        GpsFix pt;
        while (iter.hasNext()) {
            pt = iter.next();
            if (pt != null && pt.getSpeed() != 0) return pt.getSpeed();
        }

        return 0;
    }

    public void clear() {
        points.clear();
    }

    private GpsFix getLast(LinkedList<GpsFix> list) {
        if (list == null || list.size() == 0) return null;

        GpsFix res;
        try {
            res = list.getLast();
        } catch (Exception e) {
            res = null;
            Logger.error(logTag, "get last err", e);
        }
        return res;
    }

    public boolean isStale() {
        // Strictly older than 3000 ms; a fix exactly 3000 ms old is neither stale nor fresh, and
        // an empty history is not stale.
        return points.size() > 0 && (System.currentTimeMillis() - getLast(points).getTime()) > GPS_FILTER_DELAY_SEC * 1000;
    }
}
