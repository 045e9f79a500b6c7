/*
 * Smooths GPS positions by keeping the last five valid fixes and a current best fix, which
 * addLocation returns. Each valid fix joins the queue, and computeEstimate takes a mean position
 * weighted towards accurate and recent fixes. Whether that estimate replaces the best fix depends
 * on the time since the best fix and its distance from it. When the caller reports motion, it also
 * depends on how tightly the queued fixes cluster. Invalid fixes leave the state untouched and get
 * the current best back; reset drops both the queue and the best fix.
 */
package c.t.m.location;

import androidx.annotation.NonNull;

import java.util.LinkedList;

public class LocationSmoother {
    private LinkedList<GpsFix> queue = new LinkedList<GpsFix>();
    /**
     * Null until the first valid fix arrives; after that it is only replaced, and only reset
     * clears it.
     */
    private GpsFix bestInfo = null;

    /**
     * Without motion, the estimate replaces the best fix when there is none, when the new fix is
     * more than 20 s newer than it, or when the estimate lies 5 or more away from it. Smaller
     * shifts leave the returned fix unchanged.
     */
    private void updateBest(GpsFix fix) {
        GpsFix estimate = computeEstimate();
        if (bestInfo == null
                || (fix.getTime() - bestInfo.getTime() > 20 * 1000)) {
            bestInfo = estimate;
        } else if (!isCloseToBest(estimate)) {
            bestInfo = estimate;
        }
    }

    /**
     * Test whether the fix is close to the current best fix
     *
     * @param fix the newly computed fix
     * @return true if there is no best fix yet or the distance to it is below 5
     */
    private boolean isCloseToBest(GpsFix fix) {
        if (bestInfo == null) {
            return true;
        }
        double distance = GeoMath.distanceBetween(fix.getLatitude(), fix.getLongitude(),
                bestInfo.getLatitude(), bestInfo.getLongitude());
        return distance < 5;
    }


    public GpsFix addLocation(@NonNull GpsFix fix, boolean hasMotion) {
        if (!fix.isValid()) {
            return bestInfo;
        }
        if (queue.size() >= 5) {
            queue.poll();
        }
        queue.add(fix);
        if (hasMotion) {
            updateWithMotion(fix);
        } else {
            updateBest(fix);
        }
        return bestInfo;
    }

    /**
     * Needs a non-empty queue; addLocation always adds a fix before this runs. The position comes
     * from the weighted mean, and every other field comes from the newest fix.
     */
    private GpsFix computeEstimate() {
        GpsFix last = queue.getLast();
        long lastTime = last.getTime();
        double totalWeight = 0.0D;
        //计算总权重值
        for (GpsFix item : queue) {
            double accuracy;
            if (item.getAccuracy() <= 0.0D) {
                accuracy = 1.0D;
            } else {
                accuracy = item.getAccuracy();
            }
            long age = lastTime - item.getTime();
            //权重：精度的倒数乘以时间衰减因子
            totalWeight += 1.0D / accuracy * Math.exp(-age * 0.0003);
        }

        //计算加权平均值
        double latitude = 0.0D;
        double longitude = 0.0D;
        for (GpsFix item : queue) {
            double accuracy;
            if (item.getAccuracy() == 0.0D) {
                accuracy = 1.0D;
            } else {
                accuracy = item.getAccuracy();
            }
            long age = lastTime - item.getTime();
            //归一化权重，totalWeight为总权重
            double weight = 1.0D / accuracy * Math.exp(-age * 0.0003) / totalWeight;
            latitude += item.getLatitude() * weight;
            longitude += item.getLongitude() * weight;
        }
        return new GpsFix(latitude, longitude, last.getAccuracy(), last.getTime(),
                last.getAltitude(), last.getSpeed(),
                last.getBearing());
    }

    /**
     * Returns true when the diagonal of the bounding box of the queued positions, as measured by
     * GeoMath.distanceBetween, is at most 5, meaning the queued fixes lie close together.
     */
    private boolean isSpread() {
        double maxLat = -Double.MAX_VALUE;
        double maxLng = -Double.MAX_VALUE;
        double minLat = Double.MAX_VALUE;
        double minLng = Double.MAX_VALUE;

        for (GpsFix fix : queue) {
            if (fix.getLatitude() > maxLat) {
                maxLat = fix.getLatitude();
            }
            if (fix.getLatitude() < minLat) {
                minLat = fix.getLatitude();
            }
            if (fix.getLongitude() > maxLng) {
                maxLng = fix.getLongitude();
            }
            if (fix.getLongitude() < minLng) {
                minLng = fix.getLongitude();
            }
        }
        double span = GeoMath.distanceBetween(maxLat, maxLng, minLat, minLng);
        return span <= 5.0D;
    }

    /**
     * While moving, the first fix and a gap over 20 s replace the best fix unconditionally. A
     * far-off estimate replaces it only when isSpread reports the queue as compact.
     */
    private void updateWithMotion(GpsFix fix) {
        GpsFix estimate = computeEstimate();
        if (bestInfo == null) {
            bestInfo = estimate;
        }
        else {
            if (fix.getTime() - bestInfo.getTime() > 20000L) {
                bestInfo = estimate;
            } else if (!isCloseToBest(estimate)) {
                if (isSpread()) {
                    bestInfo = estimate;
                }
            }
        }
    }

    public void reset() {
        queue.clear();
        bestInfo = null;
    }
}
