// Stand-in for the AMap 3D map SDK's Projection (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): screen points and coordinates on the map view, by the Web Mercator projection of the
// camera's target and zoom (256-pixel tiles), the target on the view's centre point.
package com.amap.api.maps;

import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final AMap map;
    private final View view;
    private Point center;

    Projection(AMap map, View view) {
        this.map = map;
        this.view = view;
    }

    void setCenterPoint(int x, int y) {
        center = new Point(x, y);
    }

    public Point toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double scale = 256 * Math.pow(2, camera.zoom);
        Point c = centerPoint();
        return new Point((int) Math.round(c.x + (x(latLng.longitude) - x(camera.target.longitude)) * scale),
                (int) Math.round(c.y + (y(latLng.latitude) - y(camera.target.latitude)) * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition camera = map.getCameraPosition();
        double scale = 256 * Math.pow(2, camera.zoom);
        Point c = centerPoint();
        double x = x(camera.target.longitude) + (point.x - c.x) / scale;
        double y = y(camera.target.latitude) + (point.y - c.y) / scale;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    /** The zoom at which the target lies the given number of pixels from the camera's target. */
    public float calZoomByTargetPos(LatLng latLng, int pixels) {
        LatLng target = map.getCameraPosition().target;
        double span = Math.hypot(x(latLng.longitude) - x(target.longitude), y(latLng.latitude) - y(target.latitude));
        return span == 0 ? map.getMaxZoomLevel() : (float) (Math.log(pixels / (256 * span)) / Math.log(2));
    }

    /** The zoom at which both points fit into the view less the paddings (at least one pixel each way). */
    float zoomToFit(LatLng from, LatLng to, int left, int right, int top, int bottom) {
        int width = Math.max(1, view.getWidth() - left - right);
        int height = Math.max(1, view.getHeight() - top - bottom);
        double dx = Math.abs(x(from.longitude) - x(to.longitude));
        double dy = Math.abs(y(from.latitude) - y(to.latitude));
        double zx = dx == 0 ? map.getMaxZoomLevel() : Math.log(width / (256 * dx)) / Math.log(2);
        double zy = dy == 0 ? map.getMaxZoomLevel() : Math.log(height / (256 * dy)) / Math.log(2);
        return Math.max(map.getMinZoomLevel(), Math.min(map.getMaxZoomLevel(), (float) Math.min(zx, zy)));
    }

    private Point centerPoint() {
        return center != null ? center : new Point(view.getWidth() / 2, view.getHeight() / 2);
    }

    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
