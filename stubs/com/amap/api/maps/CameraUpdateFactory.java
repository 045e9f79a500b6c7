// Stand-in for the AMap 3D map SDK's CameraUpdateFactory (in place of the served navi-3dmap, whose native map
// engine does not run on the JVM): the camera changes the code asks for.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.base.ae.gmap.GLMapState;

public final class CameraUpdateFactory {
    public static CameraUpdate changeBearing(float bearing) {
        return new CameraUpdate(null, null, null, bearing, null);
    }

    /** A bearing about a centre given in the map's geo (pixel) coordinates. */
    public static CameraUpdate changeBearingGeoCenter(float bearing, IPoint geoCenter) {
        DPoint lonLat = new DPoint();
        GLMapState.geo2LonLat(geoCenter.x, geoCenter.y, lonLat);
        return new CameraUpdate(new LatLng(lonLat.y, lonLat.x), null, null, bearing, null);
    }

    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, null, null, null, null);
    }

    public static CameraUpdate changeTilt(float tilt) {
        return new CameraUpdate(null, null, tilt, null, null);
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position.target, position.zoom, position.tilt, position.bearing, null);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, null, null, null, null);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom, null, null, null);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(null, null, null, null, bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int right, int top, int bottom) {
        return new CameraUpdate(null, null, null, null, bounds, left, right, top, bottom);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom, null, null, null);
    }
}
