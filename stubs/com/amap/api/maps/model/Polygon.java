// Stand-in for the AMap 3D map SDK's Polygon (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): an area the code put on the map; it draws nothing, and tells whether a point
// lies inside it (ray casting over its points).
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private static int count;

    private final AMap map;
    private final String id = "Polygon" + (++count);
    private List<LatLng> points;
    private int fillColor;
    private int strokeColor;
    private float strokeWidth;
    private boolean visible;

    public Polygon(AMap map, PolygonOptions options) {
        this.map = map;
        points = new ArrayList<>(options.points);
        fillColor = options.fillColor;
        strokeColor = options.strokeColor;
        strokeWidth = options.strokeWidth;
        visible = options.visible;
    }

    public final String getId() {
        return id;
    }

    public final List<LatLng> getPoints() {
        return points;
    }

    public final void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public final boolean contains(LatLng point) {
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(j);
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                    && point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    public final int getFillColor() {
        return fillColor;
    }

    public final void setFillColor(int color) {
        this.fillColor = color;
    }

    public final int getStrokeColor() {
        return strokeColor;
    }

    public final void setStrokeColor(int color) {
        this.strokeColor = color;
    }

    public final float getStrokeWidth() {
        return strokeWidth;
    }

    public final void setStrokeWidth(float width) {
        this.strokeWidth = width;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void remove() {
        map.removeOverlay(this);
    }
}
