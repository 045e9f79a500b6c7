/*
 * Checks incoming GPS fixes for repeated positions and for speeds that conflict with a motion
 * state built from typed samples. addSample keeps up to nine samples from the last 20 s and sets
 * state to 1 only when the newest sample and at least eight of them are type 1. addFix queues a
 * copy of each fix, keeping at most nine from the last minute. It returns -1 when the fix repeats
 * earlier positions, -2 when the state is 1 and an average speed exceeds 5, and the queue size
 * otherwise. One eagerly created instance is shared, and addFix and addSample are synchronized.
 */
package c.t.m.location;

import android.location.Location;

import java.util.Iterator;
import java.util.LinkedList;

public class MotionDetector {
    private LinkedList<TimedLocation> locationQueue = new LinkedList<TimedLocation>();
    private LinkedList<MotionEntry> motionQueue = new LinkedList<MotionEntry>();
    /**
     * 1 while recent samples are mostly type 1, otherwise -1; read by checkSpeed.
     */
    private int state = -1;
    /**
     * Reused as the result of computeAverageSpeed, so every caller gets the same array and each
     * call overwrites it.
     */
    private double[] speeds = new double[]{0.0D, 0.0D};
    private static MotionDetector instance = new MotionDetector();

    private MotionDetector() {
    }

    public static MotionDetector getInstance() {
        return instance;
    }

    /**
     * Returns false when the fix should be rejected. It first trims the queue to nine entries,
     * then drops entries more than a minute older than the fix, so only recent history counts.
     */
    private boolean isFakeFix(TimedLocation fix) {
        final int maxIdenticalCount = 4;
        final int queueEgeNum = 2;
        final long oneMinMs = 60 * 1000;
        final int queueSizeNum = 9;

        while (locationQueue.size() > queueSizeNum) {
            locationQueue.remove(0);
        }
        while (locationQueue.size() > 0) {
            TimedLocation element = locationQueue.getFirst();
            if (fix.time - element.time > oneMinMs) {
                locationQueue.remove(0);
            }else {
                break;
            }
        }

        int size = locationQueue.size();
        if (size >= maxIdenticalCount) {
            int identicalCount = 0;
            // the last entry is the fix itself, so start with the one before it
            for (int i = size - queueEgeNum; i >= 0; --i) {
                Location loc = locationQueue.get(i).location;
                if (!isDifferentPosition(fix.location, loc)) {
                    identicalCount++;
                }
            }
            // Example: with five queued fixes, four earlier ones matching the new one within 1e-7
            // degrees reject it at accuracy 15; the same fix at accuracy 25 passes.
            if (identicalCount >= 4 && fix.location.getAccuracy() < 20.0F) {
                Logger.info("TxGpsMotionStat", "ten times same! fake");
                return false;
            }
        }

        return true;
    }

    private boolean checkSpeed() {
        if (motionQueue.isEmpty()) {
            Logger.debug("MotionStat", "motionQueue is empty");
            return true;
        }

        double[] speedArray = null;
        speedArray = computeAverageSpeed();

        // Fails only when the newest sample is under 5 s old, the state is 1, and either the mean
        // reported speed or the distance-over-time speed exceeds 5.
        if (System.currentTimeMillis()
                - (motionQueue.getLast().time)
                < 5000 && state == 1
                && (speedArray[0] > 5.0D || speedArray[1] > 5.0D)) {
            Logger.debug("MotionStat", "speedArray[0]>5 || speedArray[1]>5");
            return false;
        }

        return true;
    }

    /**
     * Positions count as different when latitude or longitude differs by at least 1e-7 degrees. A
     * first location with latitude or longitude exactly 0 is always treated as the same, so it
     * adds to the identical count.
     */
    private boolean isDifferentPosition(Location a1, Location a2) {
        // 空的位置无法比较
        if (a1.getLatitude() == 0.0 || a1.getLongitude() == 0.0) {
            return false;
        }
        return  (Math.abs(a1.getLatitude() - a2.getLatitude()) >= 0.0000001)
                || (Math.abs(a1.getLongitude() - a2.getLongitude()) >= 0.0000001);
    }

    /**
     * A null fix changes nothing and just returns the current queue size. The copy is queued
     * before the checks, so a rejected fix still stays in the history.
     */
    public synchronized int addFix(TimedLocation fix) {
        if (fix != null) {
            TimedLocation copy = new TimedLocation(fix);
            locationQueue.add(copy);
            if (!isFakeFix(copy)) {
                return -1;
            }
            if (!checkSpeed()) {
                return -2;
            }
        }
        return locationQueue.size();
    }

    public synchronized void addSample(int type, double val) {
        MotionEntry entry = new MotionEntry(type, val,
                System.currentTimeMillis());
        motionQueue.add(entry);
        final int maxQueueSize = 9;
        // Drops the oldest samples beyond nine, then any older than 20 s. The sample just added is
        // never that old, so getLast below always finds an entry.
        while (motionQueue.size() > maxQueueSize) {
            motionQueue.remove(0);
        }

        final long twentySec = 20000;
        while (motionQueue.size() > 0) {
            entry = motionQueue.getFirst();
            if (System.currentTimeMillis() - entry.time > twentySec) {
                motionQueue.remove(0);
            }else {
                break;
            }
        }

        Iterator<MotionEntry> iterator = motionQueue.iterator();
        int counter = 0;
        while (iterator.hasNext()) {
            MotionEntry next = iterator.next();
            if (next.type == 1) {
                counter++;
            }
        }
        entry = motionQueue.getLast();
        // counter > 7 needs at least eight type-1 samples out of at most nine, and the newest
        // sample must be type 1 as well.
        if (entry.type != 1 || counter <= 7) {
            state = -1;
        } else {
            state = 1;
        }
    }

    /**
     * Index 0 is the mean reported speed of all queued fixes. Index 1 is the summed distance
     * between consecutive fixes divided by the elapsed milliseconds, times 1000. Example: fixes at
     * 0, 1000 and 2000 ms with hops of 4 and 6 give 10 / 2000 × 1000 = 5. With fewer than two
     * fixes, or no elapsed time, both values stay 0.
     */
    public double[] computeAverageSpeed() {
        speeds[0] = 0.0D;
        speeds[1] = 0.0D;
        int queueSize = locationQueue.size();
        if (queueSize < 2) {
            return this.speeds;
        }
        int count = locationQueue.size();
        long timeDist = 0L;
        double locSpeedDist = 0.0D;
        double loc2Speed = 0.0D;

        for (int i = 1; i < count; ++i) {
            TimedLocation current = locationQueue.get(i);
            TimedLocation previous = locationQueue.get(i - 1);
            locSpeedDist += GeoMath.distanceBetween(previous.location.getLatitude(),
                    previous.location.getLongitude(), current.location.getLatitude(),
                    current.location.getLongitude());
            timeDist += current.time - previous.time;
            loc2Speed += previous.location.getSpeed();
        }

        // The loop added the speed of every fix except the last, so the last is added here to
        // average over all count fixes.
        loc2Speed += this.locationQueue.getLast().location
                .getSpeed();
        if (timeDist > 0L) {
            this.speeds[0] = loc2Speed / count;
            this.speeds[1] = locSpeedDist / timeDist * 1000.0D;
        }

        if (Logger.isDebugEnabled()) {
            Logger.debug("MotionStat",
                    "ave speed:" + this.speeds[0] + " dist/time :"
                            + this.speeds[1]);
        }

        return this.speeds;
    }

    /**
     * Inner class; speed holds the value passed to addSample.
     */
    public class MotionEntry {
        public int type;
        public double speed;
        public long time;

        public MotionEntry(int type, double speed, long time) {
            this.type = type;
            this.speed = speed;
            this.time = time;
        }
    }
}
