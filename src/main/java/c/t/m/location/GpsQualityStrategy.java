/*
 * Judges whether the newest GPS fix is usable by comparing it with a rolling window of recent
 * fixes and with an area altitude supplied from outside. addLocation keeps the last 15 fixes, and
 * setAreaAltitude stores the reference altitude, its range and when it was set. checkTimeWindow
 * must succeed before checkSpeedJitter or checkAltitude runs, because it fills recentLocations and
 * those two methods read that list. speedBetween and isOutlier are the shared measures, and reset
 * clears all state.
 */
package c.t.m.location;

import android.location.Location;

import java.util.ArrayList;

/**
 * GPS质量判断
 */
public class GpsQualityStrategy {

    private final String tag = "GpsQulityStrategy";

    // 高度分析，维持最多15个点
    private ArrayList<Location> locations = new ArrayList<Location>(16);

    // 用于统计主要方向速度时，所需要的位置信息
    private ArrayList<Location> recentLocations = new ArrayList<Location>();

    // 场景全局高度记录
    private volatile double areaAltitude = 0;
    // 场景全局高度范围记录
    private volatile double areaAltitudeRange = -1;
    // 场景全局记录的时间起始时间
    private volatile long areaTime;

    /**
     * Multiplies the standard deviation in isOutlier; the thresholds below are floors for the
     * resulting band, so a very steady history never makes the band narrower than them.
     */
    private final double sigmaFactor = 3;
    /**
     * Floor, in the same units as Location altitude, for the altitude band in checkAltitude.
     */
    private final double altitudeThreshold = 30.0;
    /**
     * Serves both as the floor for the speed-jitter band and as the limit on speed mismatch in
     * checkAltitude.
     */
    private final double speedThreshold = 20.0;
    private final double distanceThreshold = 20.0;

    /**
     * 增加一个新位置信息
     */
    public void addLocation(Location l) {
        // A null fix is ignored rather than stored.
        if (l != null) {
            locations.add(l);
            // After an add the list holds at most 16 entries, and removing index 0 drops the
            // oldest, so the list stays at 15 or fewer, ordered oldest to newest.
            if (locations.size() > 15) {
                locations.remove(0);
            }
        }
    }

    /**
     * Returns the speed implied by distance over elapsed time, in metres per second from
     * millisecond times, minus l2's reported speed. For example, 30 m in 2000 ms gives 15, and
     * with l2 reporting 10 the result is 5.
     */
    public double speedBetween(Location l1, Location l2) {

        double[] d1 = {l1.getLatitude(), l1.getLongitude(),
                l1.getAltitude(), l1.getSpeed()};
        long t1 = l1.getTime();
        double[] d2 = {l2.getLatitude(), l2.getLongitude(),
                l2.getAltitude(), l2.getSpeed()};
        long t2 = l2.getTime();

        double nlat1 = d1[0];
        double nlon1 = d1[1];

        double nlat2 = d2[0];
        double nlon2 = d2[1];
        double speed2 = d2[3];
        // Equal timestamps would divide by zero, so they count as no mismatch.
        if (t1 == t2) {
            return 0.0d;
        }
        double dis = this.greatCircleDistance(nlat1, nlon1, nlat2, nlon2);
        double v = dis / (Math.abs(t1 - t2) / 1000.0);
        double vz2 = speed2;
        return v - vz2;
    }

    /**
     * Spherical law of cosines on a 6371000 m sphere, with the result in metres. Identical points
     * return early because rounding can push the cosine sum just above 1, where Math.acos gives
     * NaN.
     */
    public final double greatCircleDistance(final double lat1, final double lon1,
                                            final double lat2, final double lon2) {
        if (Double.doubleToLongBits(lat1) == Double.doubleToLongBits(lat2)
                && Double.doubleToLongBits(lon1) == Double
                .doubleToLongBits(lon2)) {
            return 0.0;
        }
        final double radLat1 = Math.PI * lat1 / 180.0;
        final double radLat2 = Math.PI * lat2 / 180.0;
        final double radLon1 = Math.PI * lon1 / 180.0;
        final double radLon2 = Math.PI * lon2 / 180.0;
        final double r = 6371000.0;
        return Math.acos(Math.cos(radLat1) * Math.cos(radLat2)
                * Math.cos(radLon1 - radLon2) + Math.sin(radLat1) * Math.sin(radLat2))
                * r;
    }

    /**
     * 检测数据是否稳定 2为可以使用，-2 速度检查失败,重启;-1 表示检查不通过
     */
    public int checkAltitudeFix(int window) {

        // Needs at least two fixes, since it reads the last two.
        int lsize = locations.size();
        Location tmp = locations.get((lsize - 1));

        double[] data1 = {tmp.getLatitude(), tmp.getLongitude(), tmp.getAltitude(), tmp.getSpeed()};
        double currentAltitude = data1[2];
        double sett = areaAltitude;
        double range = areaAltitudeRange;

        // 当前高度
        if (Math.abs(currentAltitude) < 1e-7) {
            double speed = speedBetween(locations.get(lsize - 2),
                    locations.get(lsize - 1));
            if (Math.abs(speed) > 100) {
                return -2;
            }
            return 2;
        } else {
            // The band is max(200, range*5). With area 50 and range 30 it is 200, so an altitude
            // of 300, which is off by 250, fails when the speed mismatch also exceeds 20.
            if (Math.abs(currentAltitude - sett) > Math.max(200,
                    range * 5)) {
                if (Math.abs(currentAltitude) > 1e-5) {
                    double speed = speedBetween(locations.get(lsize - 2),
                            locations.get(lsize - 1));
                    if (Math.abs(speed) > 20) {
                        return -1;
                    }
                }
            }
        }

        return 2;
    }

    /**
     * 统计倒数第三个点之前5秒内的位置个数，要求超过3个，返回该个数
     * -1为点数不足，-2为最近点时间间隔过大，-3为个数不足，-4为场景高度记录过期
     */
    public int checkTimeWindow() {
        int lsize = locations.size();
        // Needs at least six fixes.
        if (lsize < 3 * 2) {
            return -1;
        } else {
            Location l = locations.get(lsize - 1);
            Location l0 = locations.get(lsize - 3);

            long t0 = l.getTime();
            long t1 = l0.getTime();

            // Returns -2 when the newest fix and the third-newest fix are more than 9 s apart.
            if (Math.abs(t1 - t0) > 9 * 1000) {
                return -2;
            }
            // areaTime is compared with wall-clock time. After reset it is 0, so this returns -4
            // until setAreaAltitude is called again.
            if (Math.abs(System.currentTimeMillis() - areaTime) > 10 * 1000) {
                return -4;
            }

            // The window is [t1-5000, t1], where t1 is the third-newest fix. The scan starts at
            // lsize-4, so the two newest fixes after it are never counted.
            long t2 = t1 - 5 * 1000;
            int count = 0;
            recentLocations.clear();
            int i = lsize - 4;


            // The scan runs backward, so recentLocations ends up ordered from newest to oldest.
            // The newest fix is then appended last, and the oldest window fix sits at wsize-2.
            while (i >= 0) {

                Location loc = locations.get(i);
                long tx = loc.getTime();
                if (tx < t2 || tx > t1) {
                    // 超过5秒
                } else {
                    count += 1;
                    recentLocations.add(loc);
                }
                i--;
            }

            // At least four fixes must fall in the window. With fixes 1 s apart, five fall in and
            // the method returns 5, leaving six entries in the list. On failure the list is
            // cleared.
            if (count > 3) {
                recentLocations.add(l);
            } else {
                recentLocations.clear();
                return -3;
            }

            return count;
        }
    }

    /**
     * A range of -1 lets the fixed floors (200, 50) set the bands in the altitude checks.
     */
    public void reset() {
        areaTime = 0;
        areaAltitude = 0;
        areaAltitudeRange = -1;
        locations.clear();
        recentLocations.clear();
        Logger.logInfo(tag, "gps qulity strategy reset");
    }

    public void setAreaAltitude(long time, double area, double range) {
        // Expected in wall-clock milliseconds, because checkTimeWindow compares it with
        // System.currentTimeMillis.
        areaTime = time;
        areaAltitude = area;
        areaAltitudeRange = range;
        ErrorLogger.record("gq",
                "areaAlt," + time + "," + area + "," + range);
    }


    /**
     * 在最近5秒内，速度是否稳定 1为可以使用，-1时，抖动过大
     */
    public int checkSpeedJitter(int window) {

        // Relies on a successful checkTimeWindow, which leaves at least five entries. dist[0]
        // stays 0 and is part of the history. The last gap, between the oldest window fix and the
        // newest fix, is the value that gets tested.
        int wsize = recentLocations.size();
        double[] dist = new double[wsize];
        for (int i = 1; i < wsize; i++) {
            double dt = speedBetween(recentLocations.get(i - 1),
                    recentLocations.get(i));
            dist[i] = dt;
        }

        if (!isOutlier(dist, sigmaFactor, speedThreshold)) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * 在最近几秒内，高度、速度是否稳定 2为可以使用，1为高度变化太大，-1时，抖动过大
     */
    public int checkAltitude(int window) {
        // 使用当前的参数作为判断参照

        Location tmp = locations.get((locations.size() - 1));
        double[] data1 = {tmp.getLatitude(), tmp.getLongitude(), tmp.getAltitude(), tmp.getSpeed()};
        double currentAltitude = data1[2];
        int wsize = recentLocations.size();

        double sett = areaAltitude;
        double range = areaAltitudeRange;

        // 当前高度变化太大，直接忽略
        if (Math.abs(currentAltitude - sett) > Math.max(200,
                range * 10)) {
            if (Math.abs(currentAltitude) > 1e-5) {
                return 1;
            }
        }

        // The last entry is the newest fix's altitude, which is the value isOutlier tests against
        // the others.
        double[] dis = new double[wsize];
        for (int i = 0; i < wsize; i++) {
            Location tmpLoc = recentLocations.get(i);
            dis[i] = tmpLoc.getAltitude();
        }
        boolean outlier = isOutlier(dis, sigmaFactor, altitudeThreshold);

        // Index wsize-2 is the oldest fix in the window, so this measures the mismatch across the
        // whole span.
        double speed = Math.abs(speedBetween(
                recentLocations.get(wsize - 2), tmp));
        boolean d1 = speed > speedThreshold;

        // With area 100 and range 4 this band is 50, so an altitude of 180 sets d2 while staying
        // below the early-return band of 200.
        boolean d2 = (Math.abs(currentAltitude - sett) > Math.max(
                50, range * 5));
        boolean d3 = Math.abs(currentAltitude) > 1e-5;

        ErrorLogger.record("gq",
                "alt,"
                        + Math.round(currentAltitude * 100.0) / 100.0
                        + ","
                        + wsize
                        + ","
                        + outlier
                        + ","
                        + Math.round(speed * 100.0) / 100.0 + "," + d1 + ","
                        + d2 + "," + d3);

        // Rejects the fix only when all four conditions hold together.
        if (outlier && d1 && d2 && d3) {
            return -1;
        }
        return 2;
    }

    /**
     * current value compared with the list, is the number outlier
     * distribution
     */

    public boolean isOutlier(double[] value, double confidence,
                             double threshold) {
        // Computes the mean and population variance of every element except the last, then tests
        // whether the last lies beyond max(std*confidence, threshold). For {0,2,4,30} with 3 and
        // 20: mean 2, std about 1.63, band 20, and |30-2|=28, so the result is true.
        double aver = 0;

        double aver2 = 0;
        for (int i = 0; i < value.length - 1; i++) {
            aver += value[i];
            aver2 += (value[i] * value[i]);
        }
        aver = aver / (1d * (value.length - 1));
        aver2 = aver2 / (1d * (value.length - 1));

        double std = Math.sqrt(aver2 - aver * aver);

        // Rounding can make the variance slightly negative, and its sqrt is then NaN. Treating
        // that as 0 leaves the threshold to decide.
        double sigma = (Double.isNaN(std) ? 0.0 : std);

        sigma = Math.max(sigma * confidence, threshold);

        boolean rt = Math.abs(value[value.length - 1] - aver) > sigma;
        return rt;
    }
}
