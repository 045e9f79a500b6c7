// Stand-in for the AMap 3D map SDK's CameraUpdate (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): a change of the camera, applied by AMap.moveCamera / animateCamera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;
    private final Float tilt;
    private final Float bearing;
    private final LatLngBounds bounds;
    private final int[] padding;

    CameraUpdate(LatLng target, Float zoom, Float tilt, Float bearing, LatLngBounds bounds, int... padding) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this change; what it leaves unset stays. Bounds take the camera to their middle, zoomed to fit. */
    CameraPosition apply(CameraPosition camera, Projection projection) {
        LatLng newTarget = target != null ? target : camera.target;
        float newZoom = zoom != null ? zoom : camera.zoom;
        if (bounds != null) {
            newTarget = new LatLng((bounds.northeast.latitude + bounds.southwest.latitude) / 2,
                    (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
            newZoom = projection.zoomToFit(bounds.northeast, bounds.southwest, padding[0], padding[1], padding[2], padding[3]);
        }
        return new CameraPosition(newTarget, newZoom, tilt != null ? tilt : camera.tilt, bearing != null ? bearing : camera.bearing);
    }
}
