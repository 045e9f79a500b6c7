/*
 * Turns raw radio and satellite readings into the 16-slot feature vector used by InOutDetector,
 * with helper statistics built on them. extractFeatures fills slots 0-1 from GNSS measurements,
 * 2-5 from a GnssStatus, 6-9 from a GpsStatus, 10-12 from wifi levels, 13 from cell levels, 14
 * from a data event type and 15 from speed. Each fill writes only its own slots. Double.MAX_VALUE
 * marks a slot whose input is missing, while the statistic helpers return 0 when input is present
 * but nothing passes their filter. Several helpers take a median, averaging the two middle values
 * for an even count.
 */
package c.t.m.location;

import android.location.GnssMeasurement;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class InOutUtils {
    /**
     * Constellation type codes counted by countSatellites and gnssStats; satellites of other types
     * are ignored.
     */
    private static final HashSet<Integer> GNSS_CONSTELLATIONS = new HashSet<>(Arrays.asList(1, 3, 5, 6));

    // Maps the data event type to its feature code, -1 for unknown types
    public static int mapStatusCode(int statusCode) {
        // Identity for 0, 1, 2 and 4, while 3 and 5 swap to 5 and 3; any other code gives -1,
        // which extractFeatures turns into Double.MAX_VALUE.
        switch (statusCode) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 5;
            case 4:
                return 4;
            case 5:
                return 3;
        }
        return -1;
    }

    public static double medianSnr(GpsStatus status) {
        // A null status gives Double.MAX_VALUE; SNRs outside (0, 100] are dropped, and if none
        // remain the result is 0. Example: 20, 30, 40, 50 give a median of (30 + 40) / 2 = 35.
        if (status == null) {
            return Double.MAX_VALUE;
        }
        ArrayList<Double> values = new ArrayList<>();
        for (GpsSatellite sat : status.getSatellites()) {
            if (sat.getSnr() > 0 && sat.getSnr() <= 100) {
                values.add((double) sat.getSnr());
            }
        }
        Collections.sort(values);
        int number = values.size();
        if (number == 0) {
            return 0;
        }
        double median = 0;
        if (number % 2 == 0) {
            median = (values.get(number / 2 - 1) + values.get(number / 2)) / 2.0;
        } else {
            median = values.get(number / 2);
        }
        return median;
    }

    public static double[] snrStats(GpsStatus status) {
        if (status == null) {
            return new double[]{Double.MAX_VALUE, Double.MAX_VALUE};
        }
        ArrayList<Double> values = new ArrayList<>();
        int totalNum = 0;
        // Unlike medianSnr, zero SNRs are kept and only values above 100 are dropped; totalNum
        // counts every satellite, so the second value is the kept share. Four satellites with one
        // at 120 give three values and a share of 0.75.
        for (GpsSatellite sat : status.getSatellites()) {
            if (sat.getSnr() <= 100) {
                values.add((double) sat.getSnr());
            }
            totalNum += 1;
        }
        // No satellites at all counts as missing, while satellites that were all filtered out give
        // 0 and 0.
        if (totalNum == 0) {
            return new double[]{Double.MAX_VALUE, Double.MAX_VALUE};
        }
        Collections.sort(values);
        int number = values.size();
        if (number == 0) {
            return new double[]{0, 0};
        }
        double median = 0;
        if (number % 2 == 0) {
            median = (values.get(number / 2 - 1) + values.get(number / 2)) / 2.0;
        } else {
            median = values.get(number / 2);
        }
        return new double[]{median, number / (double) totalNum};
    }

    public static ArrayList<Integer> wifiLevels(WifiScanList scanList) {
        // A null list or null scan results give an empty list, never null.
        if (scanList == null || scanList.getScanResults() == null) {
            return new ArrayList<>();
        }
        ArrayList<Integer> ret = new ArrayList<>();
        for (ScanResult res : scanList.getScanResults()) {
            ret.add(res.level);
        }
        return ret;
    }

    public static ArrayList<Integer> cellLevels(CellInfo cellinfo) {
        if (cellinfo == null) {
            return new ArrayList<>();
        }
        ArrayList<Integer> ret = new ArrayList<>();
        // The serving cell's rssi is added unfiltered; neighbours are kept only strictly between
        // -200 and -1.
        ret.add(cellinfo.rssi);
        if (cellinfo.getNeighbors() != null) {
            for (CellInfo cellInfo : cellinfo.getNeighbors()) {
                if (cellInfo.rssi > -200 && cellInfo.rssi < -1) {
                    ret.add(cellInfo.rssi);
                }
            }
        }
        return ret;
    }

    public static double medianCn0(Collection<GnssMeasurement> satellites) {
        // Missing input or a release before Android N gives Double.MAX_VALUE; C/N0 values outside
        // [0, 100] are dropped and an empty remainder gives 0.
        if (satellites == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Double.MAX_VALUE;
        }
        ArrayList<Double> values = new ArrayList<>();
        for (GnssMeasurement sat : satellites) {
            if (sat.getCn0DbHz() <= 100 && sat.getCn0DbHz() >= 0) {
                values.add(sat.getCn0DbHz());
            }
        }
        Collections.sort(values);
        int number = values.size();
        if (number == 0) {
            return 0;
        }
        double median = 0;
        if (number % 2 == 0) {
            median = (values.get(number / 2 - 1) + values.get(number / 2)) / 2.0;
        } else {
            median = values.get(number / 2);
        }
        return median;
    }

    public static double[] fixStats(GpsStatus status) {
        if (status == null) {
            return new double[]{Double.MAX_VALUE, Double.MAX_VALUE};
        }
        double[] ret = new double[2];
        int totalNum = 0;
        int fixNum = 0;

        Iterable<GpsSatellite> satellites = status.getSatellites();
        Iterator<GpsSatellite> iterator;
        // A null satellite iterable is treated as no satellites, giving 0 and 0.
        if (satellites == null) {
            iterator = null;
        } else {
            iterator = satellites.iterator();
        }
        while (iterator != null && iterator.hasNext()) {
            if (iterator.next().usedInFix()) {
                fixNum++;
            }
            totalNum++;
        }
        if (totalNum == 0) {
            return new double[]{0, 0};
        }
        // Slot 0 is the satellite count and slot 1 the share used in the fix: 10 satellites with 4
        // used give 10 and 0.4.
        ret[0] = totalNum;
        ret[1] = fixNum / (double) totalNum;
        return ret;
    }

    public static double[] cn0Stats(GnssStatus status) {
        if (status == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return new double[]{Double.MAX_VALUE, Double.MAX_VALUE};
        }
        ArrayList<Double> values = new ArrayList<>();
        int satelliteCount = status.getSatelliteCount();
        for (int i = 0; i < satelliteCount; i++) {
            float cn0DbHz = status.getCn0DbHz(i);
            // Only values above 100 are dropped, and the kept share is taken over
            // getSatelliteCount, so 8 satellites with one above 100 give a share of 0.875.
            if (cn0DbHz <= 100) {
                values.add((double) cn0DbHz);
            }
        }
        Collections.sort(values);
        int number = values.size();
        if (number == 0) {
            return new double[]{0, 0};
        }
        double median = 0;
        if (number % 2 == 0) {
            median = (values.get(number / 2 - 1) + values.get(number / 2)) / 2.0;
        } else {
            median = values.get(number / 2);
        }
        return new double[]{median, number / (double) status.getSatelliteCount()};
    }

    public static double countSatellites(Collection<GnssMeasurement> satellites) {
        if (satellites == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Double.MAX_VALUE;
        }
        HashMap<String, Integer> all = new HashMap<>();

        for (GnssMeasurement m : satellites) {
            // Keyed by svid and constellation type, so several measurements of one satellite count
            // once and equal svids in different constellations count separately.
            String key = m.getSvid() + "," + m.getConstellationType();
            if (GNSS_CONSTELLATIONS.contains(m.getConstellationType()) && !all.containsKey(key)) {
                all.put(key, 0);
            }
        }
        return all.size();
    }

    private static void fillWifiStats(ArrayList<Integer> wifiLevels, double[] features) {
        // Fewer than 8 levels marks all three wifi slots as missing.
        if (wifiLevels == null || wifiLevels.size() < 8) {
            features[10] = Double.MAX_VALUE;
            features[11] = Double.MAX_VALUE;
            features[12] = Double.MAX_VALUE;
        } else {
            int maxVal = Integer.MIN_VALUE;
            int minval = Integer.MAX_VALUE;
            int greater_neg50 = 0;
            for (int i = 0; i < wifiLevels.size(); i++) {
                int level = wifiLevels.get(i);
                if (level >= -50) {
                    greater_neg50++;
                }
                if (level > maxVal) {
                    maxVal = level;
                }
                if (level < minval) {
                    minval = level;
                }
            }
            // Example with levels -40, -45, -55, -60, -65, -70, -80, -90: two of eight are at
            // least -50, giving 0.25; the count gives 8 / 100 = 0.08; and max over min gives -40 /
            // -90, about 0.444.
            features[10] = greater_neg50 / (double) wifiLevels.size();
            features[11] = wifiLevels.size() / (double) 100;
            features[12] = maxVal / (double) minval;
        }
    }

    public static double[] gnssStats(GnssStatus gnsss) {
        if (gnsss == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return new double[]{Double.MAX_VALUE, Double.MAX_VALUE};
        }
        HashMap<String, Boolean> all = new HashMap<>();
        for (int i = 0; i < gnsss.getSatelliteCount(); i++) {
            // A failure while reading one satellite index is logged and only that index is
            // skipped.
            try {
                String key = gnsss.getSvid(i) + "," + gnsss.getConstellationType(i);
                if (GNSS_CONSTELLATIONS.contains(gnsss.getConstellationType(i)) && !all.containsKey(key)) {
                    // The first entry seen for a key keeps its usedInFix flag; later duplicates
                    // are ignored.
                    all.put(key, gnsss.usedInFix(i));
                }
            } catch (Throwable e) {
                Logger.error("InOutUtils", "", e);
                continue;
            }
        }
        int inViewNum = 0;
        for (String svid : all.keySet()) {
            Boolean val = all.get(svid);
            if (val != null && val) {
                inViewNum++;
            }
        }
        if (all.size() == 0) {
            return new double[]{0, 0};
        }
        // Returns the distinct satellite count and the share of them used in the fix.
        return new double[]{all.size(), inViewNum / (double) all.size()};
    }

    public static double[] extractFeatures(Collection<GnssMeasurement> measurements, GnssStatus gnsss, GpsStatus gpss, ArrayList<Integer> wifiLevels, ArrayList<Integer> cellLevel, Integer dataLevel, Location location) {
        double[] ret = new double[16];
        // An empty collection is treated as missing too, instead of letting countSatellites and
        // medianCn0 return 0.
        if (measurements == null || measurements.size() == 0) {
            ret[0] = Double.MAX_VALUE;
            ret[1] = Double.MAX_VALUE;
        } else {
            ret[0] = countSatellites(measurements);
            ret[1] = medianCn0(measurements);
        }
        fillGnssFeatures(gnsss, ret);
        fillGpsFeatures(gpss, ret);
        fillWifiStats(wifiLevels, ret);
        fillCellLevel(cellLevel, ret);
        if (dataLevel == null || mapStatusCode(dataLevel) == -1) {
            ret[14] = Double.MAX_VALUE;
        } else {
            ret[14] = mapStatusCode(dataLevel);
        }
        ret[15] = location != null ? location.getSpeed() : Double.MAX_VALUE;
        if (Logger.isDebugEnabled()) {
            Logger.debug("InOutUtils", "feature:" + Arrays.toString(ret));
        }
        return ret;
    }

    private static void fillCellLevel(ArrayList<Integer> cellLevel, double[] ret) {
        if (cellLevel == null) {
            ret[13] = Double.MAX_VALUE;
        } else {
            int maxVal = Integer.MIN_VALUE;
            for (int i = 0; i < cellLevel.size(); i++) {
                // Entries equal to -1 are skipped, and the strongest remaining level is divided by
                // 110, so -85 gives about -0.773; an empty list, or one with only -1 entries,
                // gives Double.MAX_VALUE.
                if (cellLevel.get(i) != -1 && cellLevel.get(i) > maxVal) {
                    maxVal = cellLevel.get(i);
                }
            }
            ret[13] = maxVal != Integer.MIN_VALUE ? maxVal / (double) 110 : Double.MAX_VALUE;
        }
    }

    private static void fillGpsFeatures(GpsStatus gpss, double[] ret) {
        if (gpss == null) {
            ret[6] = Double.MAX_VALUE;
            ret[7] = Double.MAX_VALUE;
            ret[8] = Double.MAX_VALUE;
            ret[9] = Double.MAX_VALUE;
        } else {
            double[] gpsFixStats = fixStats(gpss);
            double[] gpsSnrStats = snrStats(gpss);
            // Slot layout: 6 total satellites, 7 median SNR, 8 share of SNRs kept, 9 share used in
            // the fix.
            ret[6] = gpsFixStats[0];
            ret[7] = gpsSnrStats[0];
            ret[8] = gpsSnrStats[1];
            ret[9] = gpsFixStats[1];
        }
    }

    private static void fillGnssFeatures(GnssStatus gnsss, double[] ret) {
        if (gnsss == null) {
            ret[2] = Double.MAX_VALUE;
            ret[3] = Double.MAX_VALUE;
            ret[4] = Double.MAX_VALUE;
            ret[5] = Double.MAX_VALUE;
        } else {
            double[] gnssStats = gnssStats(gnsss);
            double[] cn0Stats = cn0Stats(gnsss);
            // Slot layout: 2 distinct satellites, 3 median C/N0, 4 share of C/N0 values kept, 5
            // share used in the fix.
            ret[2] = gnssStats[0];
            ret[3] = cn0Stats[0];
            ret[4] = cn0Stats[1];
            ret[5] = gnssStats[1];
        }
    }
}
