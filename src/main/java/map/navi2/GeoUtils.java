package map.navi2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.briletia.driver.map.bean.T3LatLng;

import java.util.Locale;

/**
 * Distances, bearings and their display text for map coordinates (degrees, GCJ-02), and the
 * composition of a map screenshot with the views drawn over the map.
 */
public final class GeoUtils {

    private static final double EARTH_RADIUS = 6378137.0;

    private GeoUtils() {
    }

    /** Great-circle distance in metres between two points given as longitude, latitude. */
    public static float calculateDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat2 - radLat1;
        double dLng = Math.toRadians(lng2) - Math.toRadians(lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h))));
    }

    /** Distance in metres between two points; 0 when either is missing. */
    public static float calculateDistance(T3LatLng from, T3LatLng to) {
        if (from == null || to == null) {
            return 0f;
        }
        return calculateDistance(from.getLongitude(), from.getLatitude(), to.getLongitude(), to.getLatitude());
    }

    public static float distance(double lng1, double lat1, double lng2, double lat2) {
        return calculateDistance(lng1, lat1, lng2, lat2);
    }

    public static float distance(T3LatLng from, T3LatLng to) {
        return calculateDistance(from, to);
    }

    public static float distanceBetween(double lng1, double lat1, double lng2, double lat2) {
        return calculateDistance(lng1, lat1, lng2, lat2);
    }

    /** Bearing in degrees, clockwise from north (0..360), from the first point to the second. */
    public static float calculateBearing(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLng = Math.toRadians(lng2 - lng1);
        double y = Math.sin(dLng) * Math.cos(radLat2);
        double x = Math.cos(radLat1) * Math.sin(radLat2) - Math.sin(radLat1) * Math.cos(radLat2) * Math.cos(dLng);
        return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }

    public static boolean isValidLatLng(double lat, double lng) {
        return lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180 && !(lat == 0 && lng == 0);
    }

    public static boolean isValidCoordinate(double lat, double lng) {
        return isValidLatLng(lat, lng);
    }

    /** 850 gives "850米", 1234 gives "1.2公里". */
    public static String formatDistance(float meters) {
        if (meters < 1000) {
            return Math.round(meters) + "米";
        }
        return String.format(Locale.CHINA, "%.1f公里", meters / 1000f);
    }

    public static String formatDistance(int meters) {
        return formatDistance((float) meters);
    }

    /** Seconds as "1小时1分钟", "5分钟" or "30秒". */
    public static String formatDuration(long seconds) {
        if (seconds >= 3600) {
            return seconds / 3600 + "小时" + seconds % 3600 / 60 + "分钟";
        } else if (seconds >= 60) {
            return seconds / 60 + "分钟";
        }
        return seconds + "秒";
    }

    public static String formatDuration(int seconds) {
        return formatDuration((long) seconds);
    }

    /** An arrival time in seconds, as "约5分钟". */
    public static String formatEta(int seconds) {
        return "约" + formatDuration(seconds);
    }

    /**
     * The map's own screenshot drawn where {@code mapView} sits inside {@code container}, with
     * the container's views (the navigation panels) drawn over it.
     */
    public static Bitmap composeScreenShot(Bitmap mapShot, View mapView, View container) {
        if (mapShot == null || container == null || container.getWidth() <= 0 || container.getHeight() <= 0) {
            return mapShot;
        }
        Bitmap result = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        int left = 0;
        int top = 0;
        if (mapView != null && mapView != container) {
            int[] mapPos = new int[2];
            int[] containerPos = new int[2];
            mapView.getLocationInWindow(mapPos);
            container.getLocationInWindow(containerPos);
            left = mapPos[0] - containerPos[0];
            top = mapPos[1] - containerPos[1];
        }
        canvas.drawBitmap(mapShot, left, top, null);
        container.draw(canvas);
        return result;
    }

    public static Bitmap mergeScreenShot(Bitmap mapShot, View mapView, View container) {
        return composeScreenShot(mapShot, mapView, container);
    }

    public static Bitmap composeSnapshot(Bitmap mapShot, View mapView, View container) {
        return composeScreenShot(mapShot, mapView, container);
    }
}
