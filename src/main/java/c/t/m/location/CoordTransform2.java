/*
 * Computes a latitude/longitude correction for points inside a fixed bounding box. offsetFor
 * recentres the point on lat 35, lng 105 and evaluates the two polynomial-plus-sine series,
 * transformLat and transformLng, at that point. It then scales their results to degrees by a
 * latitude-dependent factor. Callers such as ChinaLatLng check outOfChina first and add the
 * returned pair to the original coordinates.
 */
package c.t.m.location;

public class CoordTransform2 {

    static public boolean outOfChina(final double lat, final double lng) {
        // The bounds are inclusive, so a point exactly on an edge counts as inside; for example
        // lat 40, lng 116 returns false.
        return lng < 72.004D || lng > 137.8347D || lat < 0.8293D || lat > 55.8271D;
    }

    static public double transformLat(double x, double y) {
        double ret = -100.0D + 2.0D * x + 3.0D * y + 0.2D * y * y + 0.1D * x * y + 0.2D * Math.sqrt(Math.abs(x));
        ret += (20.0D * Math.sin(6.0D * x * Math.PI) + 20.0D * Math.sin(2.0D * x * Math.PI)) * 2.0D / 3.0D;
        ret += (20.0D * Math.sin(y * Math.PI) + 40.0D * Math.sin(y / 3.0D * Math.PI)) * 2.0D / 3.0D;
        ret += (160.0D * Math.sin(y / 12.0D * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0D)) * 2.0D / 3.0D;
        return ret;
    }

    static public double transformLng(double x, double y) {
        double ret = 300.0D + x + 2.0D * y + 0.1D * x * x + 0.1D * x * y + 0.1D * Math.sqrt(Math.abs(x));
        ret += (20.0D * Math.sin(6.0D * x * Math.PI) + 20.0D * Math.sin(2.0D * x * Math.PI)) * 2.0D / 3.0D;
        ret += (20.0D * Math.sin(x * Math.PI) + 40.0D * Math.sin(x / 3.0D * Math.PI)) * 2.0D / 3.0D;
        ret += (150.0D * Math.sin(x / 12.0D * Math.PI) + 300.0D * Math.sin(x / 30.0D * Math.PI)) * 2.0D / 3.0D;
        return ret;
    }

    static public double[] offsetFor(final double lat, final double lng) {
        final double[] result = new double[2];
        double x = lng - 105.0D, y = lat - 35.0D;
        double dLat = transformLat(x, y);
        double dLng = transformLng(x, y);
        double radLat = lat / 180.0D * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - 0.006693421622965943D * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Both series are converted to degrees here. The longitude divisor includes cos(lat), so
        // the same series value gives a larger longitude shift at higher latitudes.
        dLat = dLat * 180.0 / (6335445.4398899610 / (magic * sqrtMagic) * Math.PI);
        dLng = dLng * 180.0 / (6378137.0 / sqrtMagic * Math.cos(radLat) * Math.PI);
        result[0] = dLat;
        result[1] = dLng;
        return result;
    }

}
