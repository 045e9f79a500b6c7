/*
 * Period estimation and geometry helpers. estimatePeriod calls findPeaks, which fills the static
 * lagCorrelations through fillLagCorrelations and correlation with one circular autocorrelation
 * per lag, then walks that array for alternating peaks and valleys. The peak lags become a period
 * and a weight stored in the static periodResult, so each call overwrites the previous result.
 * offsetLatLng and latLngToOffset convert between coordinates and a planar offset with matching
 * axes.
 */
package c.t.m.location;

import java.util.ArrayList;
import java.util.Arrays;

public class GeoStats {
    private static double[] lagCorrelations = null;
    private static double[] periodResult = null;

    /**
     * Returns {period, weight}. With two or fewer turning points it returns -1 and 0. With three
     * or four it uses the lag of the second peak (entry 2). With five or more it takes half the
     * lag of the third peak (entry 4); for example, peaks at lags 0, 20 and 41 give 20.5.
     */
    public static double[] estimatePeriod(double[] values, int dim) {
        double[] res = null;

        ArrayList<Integer> arrayList = findPeaks(values, dim);
        int size = arrayList.size();
        double weight = 0.0;

        double period;
        if (size <= 2) {
            period = -1.0;
        } else if (size > 2 && size <= 4) {
            final int idx1 = Math.abs(arrayList.get(2)) - 1;
            period = idx1;
            // Positive correlations are stored scaled by 0.1, so multiplying by 10 restores them
            // before clamping. A stored 0.06 gives weight 0.6, and a negative value gives 0.
            weight = Math.max(0, Math.min(1, lagCorrelations[idx1] * 10));
        } else {
            final int idx1 = Math.abs(arrayList.get(2)) - 1;
            final int idx2 = Math.abs(arrayList.get(4)) - 1;
            period = idx2 / 2.0;
            weight = Math.max(0, Math.min(1, Math.max(lagCorrelations[idx1], lagCorrelations[idx2]) * 10));
        }

        // The same array is returned after the first call, so an earlier result changes on later
        // calls.
        if (periodResult == null) {
            periodResult = new double[]{period, weight};
            res = periodResult;
        } else {
            periodResult[0] = period;
            periodResult[1] = weight;
            res = periodResult;
        }

        return res;
    }

    // Peaks are stored as positive 1-based lags, valleys as negative 1-based lags.
    private static ArrayList<Integer> findPeaks(double[] values, int dim) {
        ArrayList<Integer> res = null;
        // Windows start at dim + 1, wrapped into range; an empty values array throws
        // ArithmeticException from this modulo.
        final int offset = (dim + 1) % values.length;
        if (lagCorrelations == null || lagCorrelations.length != values.length) {
            lagCorrelations = new double[values.length];
        }

        Arrays.fill(lagCorrelations, 0.0);
        lagCorrelations = fillLagCorrelations(values, offset, lagCorrelations);

        int peakIdx = 0, valleyIdx = 0;
        boolean findPeak = true;
        res = new ArrayList<>();
        // Only lags below 90% of the length are scanned. A peak is recorded once a value drops
        // more than 0.1 below the running maximum, and a valley once a value rises more than 0.1
        // above the running minimum, so the entries alternate starting with a peak. Since positive
        // values are at most 0.1, leaving a peak of 0.08 needs a value below -0.02.
        for (int i = 0; i < values.length * 0.9; i++) {
            if (lagCorrelations[i] > lagCorrelations[peakIdx]) {
                peakIdx = i;
            }

            if (lagCorrelations[i] < lagCorrelations[valleyIdx]) {
                valleyIdx = i;
            }

            if (findPeak) {
                if (lagCorrelations[i] < (lagCorrelations[peakIdx] - 0.1)) {
                    res.add(peakIdx + 1);
                    findPeak = false;
                    valleyIdx = i;
                }
            } else {
                if (lagCorrelations[i] > (lagCorrelations[valleyIdx] + 0.1)) {
                    res.add(-(valleyIdx + 1));
                    findPeak = true;
                    peakIdx = i;
                }
            }
        }

        return res;
    }

    private static double[] fillLagCorrelations(double[] values, int offset, double[] res) {
        final int N = values.length;

        for (int lag = 0; lag < N; lag++) {
            // Each lag correlates the window at offset with the window lag steps later, both N -
            // lag long. At lag N - 1 a single sample has zero spread, so the result is 0.
            res[lag] = correlation(values, offset, values, offset + lag, N - lag);
        }

        return res;
    }

    // Pearson correlation over circular windows; positive results are scaled down by 0.1.
    public static double correlation(double[] a, int aOffset, double[] b, int bOffset, int length) {
        double result = 0.0;

        double sumA = 0.0;
        double sumB = 0.0;
        double sumAA = 0.0;
        double sumBB = 0.0;

        for (int i = 0; i < length; i++) {
            final int aIdx = (aOffset + i) % a.length;
            final int bIdx = (bOffset + i) % b.length;
            sumA += a[aIdx];
            sumAA += a[aIdx] * a[aIdx];

            sumB += b[bIdx];
            sumBB += b[bIdx] * b[bIdx];
        }

        final double avgB = sumB / length;
        final double avgA = sumA / length;
        // These are population standard deviations, and a constant window yields 0.
        final double varA = Math.sqrt(sumAA / length - avgA * avgA);
        final double varB = Math.sqrt(sumBB / length - avgB * avgB);

        double avgAB = 0.0;
        for (int i = 0; i < length; i++) {
            final int aIdx = (aOffset + i) % a.length;
            final int bIdx = (bOffset + i) % b.length;
            avgAB += (a[aIdx] - avgA) * (b[bIdx] - avgB);
        }

        avgAB /= length;

        if (varA == 0.0 || varB == 0.0) {
            result = 0.0;
        } else {
            result = avgAB / (varA * varB);
        }

        // Positive results land in (0, 0.1] and negative ones stay in [-1, 0), the scale
        // findPeaks' thresholds and estimatePeriod's factor of 10 rely on.
        if (result > 0) {
            result *= 0.1;
        }

        return result;
    }

    public static void offsetLatLng(double offsetX, double offsetY,
                                    double latitude, double longtitude,
                                    double[] res) {
        // The 90-degree rotation sends -offsetY to latitude and offsetX to longitude. cos(PI/2) is
        // about 6e-17, so a tiny cross term remains.
        final double rotateAngle = Math.PI * 0.5;
        double invertAxisLng = Math.cos(rotateAngle) * offsetX - Math.sin(rotateAngle) * offsetY;
        double invertAxisLat = Math.sin(rotateAngle) * offsetX + Math.cos(rotateAngle) * offsetY;
        double latRad = Math.toRadians(latitude);
        double magic = 1 - Math.sin(latRad) * Math.sin(latRad) * 0.0066943799901413165;
        double sqrtMagic = Math.sqrt(magic);
        double dLat = 6378137 / sqrtMagic;
        // Each offset becomes degrees as the angle one unit of distance spans at a radius.
        // 0.9933056200098587 is 1 minus the constant above and, with magic, gives the north-south
        // radius; dLat times cos(lat) gives the east-west radius. At the equator, 100 units east
        // adds about 0.000898 degrees of longitude.
        res[0] = latitude +  invertAxisLng * Math.toDegrees(Math.atan(1 / (0.9933056200098587 * dLat / magic)));
        res[1] = longtitude + invertAxisLat * Math.toDegrees(Math.atan(1 / dLat / Math.cos(latRad)));
    }

    /**
     * Scales the differences from the base point to distance using the base latitude, then rotates
     * so res[0] is the east offset and res[1] the negated north offset, the input form
     * offsetLatLng takes.
     */
    public static void latLngToOffset(double srcLatitude, double srcLng,
                                      double baseLat, double baseLng,
                                      double[] res) {
        double latRad =  Math.toRadians(baseLat);
        double magic = (1 - Math.sin(latRad) * Math.sin(latRad) * 0.0066943799901413165);
        double nCurvature = (6378137 / Math.sqrt(magic));
        double offsetY = (srcLatitude - baseLat) / Math.toDegrees(Math.atan(1 / (0.9933056200098587 * nCurvature / magic)));
        double offsetX = (srcLng - baseLng) / Math.toDegrees(Math.atan(1 / nCurvature / Math.cos(latRad)));
        final double rad = Math.PI * 0.5;
        res[0] = Math.cos(rad) * offsetY + Math.sin(rad) * offsetX;
        res[1] = -Math.sin(rad) * offsetY + Math.cos(rad) * offsetX;
    }

    public static double sumOfSquares(double... vector) {
        double res = 0;
        for (double v : vector) {
            res = res + v * v;
        }

        return res;
    }

    public static double euclideanNorm(double... vector) {
        return Math.sqrt(sumOfSquares(vector));
    }

    public static double sum(double[] array) {
        double result = 0.0;

        for (double v : array) {
            result = result + v;
        }

        return result;
    }

    public static double norm(float... values) {
        double norm = 0.0;
        for (float v : values) {
            norm += (double) v * v;
        }

        return Math.sqrt(norm);
    }

    public static double dotProduct(double[] a, double[] b) {
        double result = 0.0;
        for (int i = 0; i < a.length; i++) {
            result += a[i] * b[i];
        }

        return result;
    }

    /**
     * An empty array gives 0.0/0, which is NaN.
     */
    public static double mean(double[] values) {
        return sum(values) / values.length;
    }

    public static double variance(double[] values) {
        final double mean = mean(values);
        return varianceAround(values, mean);
    }

    public static double varianceAround(double[] values, double mean) {
        double result = 0.0;

        for (int i = 0; i < values.length; i++) {
            result += (values[i] - mean) * (values[i] - mean);
        }

        result /= values.length;
        return result;
    }

    public static double stdDevAround(double[] values, double mean) {
        return Math.sqrt(varianceAround(values, mean));
    }

    /**
     * Works in degrees: a difference beyond ±180 is shifted by 360, so 350 to 10 gives -20.
     * Differences beyond ±540 stay outside the range.
     */
    public static double angleDiff(double from, double to) {
        double result = from - to;
        final double THRESHOLD = 180;
        if (Math.abs(result) > THRESHOLD) {
            if (result > 0) {
                result -= THRESHOLD * 2;
            } else {
                result += THRESHOLD * 2;
            }
        }

        return result;
    }

    /**
     * Uses radians and Java's sign-keeping %, mapping into [-PI, PI]; for example 3PI/2 becomes
     * -PI/2.
     */
    public static double normalizeAngle(double angle) {
        final double PI = Math.PI;
        angle = angle % (PI * 2.0);
        if (angle > PI) {
            angle -= PI * 2.0;
        } else if (angle < -PI) {
            angle += PI * 2.0;
        }

        return angle;
    }

}
