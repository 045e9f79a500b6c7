/*
 * Filters a stream of GPS fixes using a queue of at most five recent fixes. addLocation passes the
 * first five fixes through unchanged. After that it compares each new fix with the newest queued
 * one: a gap over 20 s clears the queue, while a negative speed, a large speed change or poor
 * accuracy makes it replace the fix with one built by computeAveraged. The returned fix, changed
 * or not, is appended so that later calls compare against it. reset empties the queue, so the next
 * five fixes pass through again.
 */
package c.t.m.location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedList;

public class GpsInfoFilter {
    private static final String TAG = "iw";
    /**
     * Holds the accepted fixes oldest first; addLocation keeps it at no more than five entries.
     */
    private LinkedList<GpsFix> infoQueue = new LinkedList<GpsFix>();

    @Nullable
    private GpsFix getLastOrNull(LinkedList<GpsFix> list) {
        GpsFix last = null;
        if ((list == null) || (list.size() == 0)) {
            return last;
        }
        try {
            last = list.getLast();
            return last;
        } catch (Exception e) {
            Logger.verbose(TAG, "get last err", e);
        }
        return last;
    }

    /**
     * Builds a fix from the newest queued fix's position, accuracy, time, altitude and bearing,
     * plus a speed derived from all queued fixes. The fix being filtered takes no part in it.
     * Throws if the queue is empty.
     */
    private GpsFix computeAveraged(boolean weighted) {
        GpsFix last = getLastOrNull(this.infoQueue);
        if (last == null) {
            throw new IllegalStateException("last info is null");
        }
        long lastTime = last.getTime();
        double totalWeight = 0.0D;
        double speed = 0.0D;
        for (GpsFix item : this.infoQueue) {
            double accuracy;
            if (item.getAccuracy() <= 0.0D) {
                accuracy = 1.0D;
            } else {
                accuracy = item.getAccuracy();
            }
            long age = lastTime - item.getTime();
            // Weight is inverse accuracy times a decay of 0.0003 per millisecond of age. A fix
            // 1000 ms older than the newest with accuracy 10 weighs 0.1 × e^-0.3 ≈ 0.074.
            totalWeight += 1.0D / accuracy * Math.exp(-age * 0.0003D);
            speed += item.getSpeed();
        }

        // This plain mean assumes five entries, which holds when called from addLocation because
        // the queue is full at that point.
        speed /= 5.0D;
        double accuracy;
        double weight;
        if (weighted) {
            // The weighted path discards the plain mean and sums speeds with weights normalised by
            // totalWeight, so the weights add up to one.
            speed = 0.0D;
            accuracy = 0.0D;
            weight = 0.0D;
            for (GpsFix item : this.infoQueue) {
                if (item.getAccuracy() == 0.0D) {
                    accuracy = 1.0D;
                } else {
                    accuracy = item.getAccuracy();
                }
                long age = lastTime - item.getTime();
                weight = 1.0D / accuracy * Math.exp(-age * 0.0003D) / totalWeight;
                speed += item.getSpeed() * weight;
            }

        }

        return new GpsFix(last.getLatitude(), last.getLongitude(),
                last.getAccuracy(), last.getTime(), last.getAltitude(),
                speed, last.getBearing());
    }

    public GpsFix addLocation(@NonNull GpsFix fix) {
        if (this.infoQueue.size() < 5) {
            this.infoQueue.add(fix);
            return fix;
        }

        GpsFix last = getLastOrNull(this.infoQueue);
        if (last == null) {
            throw new IllegalStateException("null in gps info queue");
        }

        //算出速度变化率
        double speedDiff = Math.abs(fix.getSpeed() - last.getSpeed());
        // Speed change per second between the new fix and the newest queued one; fix times are in
        // milliseconds.
        double speedRate = speedDiff / ((fix.getTime() - last.getTime()) / 1000.0D);

        // A gap over 20 s drops the history, and the new fix is kept unchanged.
        if (fix.getTime() - last.getTime() > 20 * 1000) {
            this.infoQueue.clear();
        } else if ((fix.getSpeed() < 0.0D) || (speedRate > 10.0D)) {
            fix = computeAveraged(false);
        } else {
            // Poor accuracy (over 50) or a moderate speed change (over 5 up to 10 per second) gets
            // the accuracy-and-age weighted speed instead of the plain mean.
            if ((fix.getAccuracy() > 50.0D)
                    || ((speedRate > 5.0D) && (speedRate <= 10.0D))) {
                fix = computeAveraged(true);
            }
        }
        // This only holds when no gap cleared the queue; dropping the oldest entry keeps the size
        // at five.
        if (this.infoQueue.size() >= 5) {
            this.infoQueue.poll();
        }

        this.infoQueue.add(fix);
        return fix;
    }

    public void reset() {
        this.infoQueue.clear();
    }
}
