// Stand-in for the AMap 3D map SDK's Marker (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): a marker the code put on the map, with its options; it draws nothing.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;
import com.autonavi.amap.mapcore.IPoint;

public final class Marker extends BasePointOverlay {
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    private float zIndex;
    private boolean draggable;
    private boolean flat;
    private boolean clickable = true;
    private boolean infoWindowEnable;
    private boolean infoWindowShown;
    private boolean removed;

    public Marker(AMap map, MarkerOptions options) {
        super(map, "Marker", options.position, options.rotateAngle, options.title, options.visible);
        icon = options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        zIndex = options.zIndex;
        draggable = options.draggable;
        flat = options.flat;
        infoWindowEnable = options.infoWindowEnable;
    }

    public final void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public final void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    /** Places the marker at a point of the map view. */
    public final void setPositionByPixels(int x, int y) {
        setPosition(map.getProjection().fromScreenLocation(new android.graphics.Point(x, y)));
    }

    public final IPoint getGeoPoint() {
        IPoint point = new IPoint();
        com.autonavi.base.ae.gmap.GLMapState.lonlat2Geo(getPosition().longitude, getPosition().latitude, point);
        return point;
    }

    public final float getZIndex() {
        return zIndex;
    }

    public final void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public final boolean isDraggable() {
        return draggable;
    }

    public final void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public final boolean isFlat() {
        return flat;
    }

    public final void setFlat(boolean flat) {
        this.flat = flat;
    }

    public final boolean isClickable() {
        return clickable;
    }

    public final void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public final boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    public final void setInfoWindowEnable(boolean enable) {
        this.infoWindowEnable = enable;
        if (!enable) infoWindowShown = false;
    }

    @Override
    public final void showInfoWindow() {
        infoWindowShown = infoWindowEnable && !removed;
    }

    public final void hideInfoWindow() {
        infoWindowShown = false;
    }

    public final boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    @Override
    public void remove() {
        removed = true;
        infoWindowShown = false;
        super.remove();
    }

    public final boolean isRemoved() {
        return removed;
    }
}
