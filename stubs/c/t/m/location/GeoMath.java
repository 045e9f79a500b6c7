package c.t.m.location;

import android.location.Location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.GeoMath), which no
 * published artifact serves. Written from the callers in c/t/m/location; geodesic helpers.
 */
public class GeoMath {
    /** Metres between two WGS84 points. */
    public static double distanceBetween(double lat1, double lng1, double lat2, double lng2) {
        float[] res = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, res);
        return res[0];
    }

    /** Writes the fix's China-offset (GCJ-02) position into out as {lat, lng}. */
    public static void applyDeflection(Location loc, double[] out) {
        ShiftedLatLng p = new ChinaLatLng(loc.getLatitude(), loc.getLongitude()).toChinaCoords();
        out[0] = p.getLat();
        out[1] = p.getLng();
    }

    /** Upload size limits are kept unless this is set. */
    public static volatile boolean noUploadLimit = false;
    public static volatile boolean gnmsEnabled = false;

    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        return distanceBetween(lat1, lng1, lat2, lng2);
    }

    /** Puts {lat, lng} on the fix. */
    public static void attachCoordinates(Location loc, double[] latLng) {
        loc.setLatitude(latLng[0]);
        loc.setLongitude(latLng[1]);
    }

    public static byte[] encryptString(String text, String key) {
        return text == null ? null : CipherUtil.encrypt(text.getBytes(java.nio.charset.StandardCharsets.UTF_8), key);
    }

    public static byte[] encryptBytes(byte[] data, String key) {
        return CipherUtil.encrypt(data, key);
    }

    /**
     * The constellation of a satellite from its GpsStatus PRN, as GnssStatus constellation codes:
     * 1 GPS (1-32), 2 SBAS (33-64), 3 GLONASS (65-96), 4 QZSS (193-200), 5 BeiDou (201-263),
     * 6 Galileo (301-336); 0 when the number is in none of these ranges.
     */
    public static int constellation(int prn) {
        if (prn >= 1 && prn <= 32) {
            return 1;
        } else if (prn >= 33 && prn <= 64) {
            return 2;
        } else if (prn >= 65 && prn <= 96) {
            return 3;
        } else if (prn >= 193 && prn <= 200) {
            return 4;
        } else if (prn >= 201 && prn <= 263) {
            return 5;
        } else if (prn >= 301 && prn <= 336) {
            return 6;
        }
        return 0;
    }
}
