/*
 * Keeps a car marker, either a 3D model or a flat marker, on the map in step with position updates
 * taken from a RouteDataSource. updatePosition records the new position, angle and route index,
 * then calls addToMap. addToMap either places the overlay directly or calls advanceRoute.
 * advanceRoute cuts the route points from the last animated index up to the new index and hands
 * them to a SmoothMoveController to animate. routeIndex plus the controller's segment index gives
 * the current point on the route, and requestReset and resetRoute restart that count at zero.
 * After a placement or animation, notifyStatus reports to the data source that the route is drawn.
 */
package com.amap.sctx.overlay.carmarker;

import com.amap.api.col._3nslsc.he_2;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.GL3DModelOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import app.map.util.AuthConfig;
import app.route3.RouteOverlayOptions2;
import app.route5.RouteDataSource;
import position.PositionInfo;

public final class CarMarkerOverlay {
    public LatLng position;
    public float angle = 0.0f;
    /**
     * Path length in meters below which advanceRoute animates; at or above it the marker jumps
     * straight to the target.
     */
    public int maxSmoothDistance = 800;
    public BasePointOverlay overlay;
    public AMap map;
    public RouteDataSource callback;
    public SmoothMoveController mover;
    /**
     * Route index from the latest accepted PositionInfo; updatePosition lets it move backwards
     * only on a forced update.
     */
    public int lastIndex = 0;
    /**
     * Route index where the mover's current segment numbering starts; getCurrentIndex adds the
     * mover's segment to it.
     */
    public int routeIndex = 0;
    /**
     * Milliseconds here, while the mover takes whole seconds.
     */
    public int duration = 10000;
    /**
     * Set by requestReset and consumed by the next advanceRoute, which then restarts routeIndex at
     * 0 instead of accumulating.
     */
    public boolean resetPending = false;
    public boolean smoothing = true;
    public boolean visible = true;

    public CarMarkerOverlay(AMap aMap, RouteDataSource routeDataSource, RouteOverlayOptions2 routeOverlayOptions) {
        this.map = aMap;
        this.callback = routeDataSource;
        createOverlay(routeOverlayOptions);
        this.mover = new SmoothMoveController(this.overlay);
        // Integer division gives the default 10000 ms as 10 s, with no extra second as setDuration
        // adds.
        this.mover.setDuration(this.duration / 1000);
    }

    public final BasePointOverlay getOverlay() {
        if (this.mover != null) {
            return this.mover.getOverlay();
        }
        return null;
    }

    public final LatLng getPosition() {
        return this.mover.getPosition();
    }

    /**
     * Pauses any running animation first, then converts to whole seconds plus one, so 3500 ms
     * gives 4 s and 500 ms gives 1 s; the int cast truncates very large values.
     */
    public final void setDuration(long j) {
        pause();
        this.duration = (int) j;
        if (this.mover != null) {
            this.mover.setDuration((this.duration / 1000) + 1);
        }
    }

    public final void setMaxSmoothDistance(int i) {
        this.maxSmoothDistance = i;
    }

    /**
     * With z set, the marker jumps to position without animating; otherwise the route slice up to
     * lastIndex + 1 is animated or jumped to depending on its length.
     */
    public final void advanceRoute(boolean z, int i) {
        this.mover.pause();
        this.mover.setVisible(this.visible);
        synchronized (this) {
            int i2;
            float lineDistance;
            ArrayList arrayList = new ArrayList();
            LatLng position = this.mover.getPosition();
            List routePoints = getRoutePoints();
            if (this.resetPending) {
                this.routeIndex = 0;
                this.mover.resetSegment();
                this.resetPending = false;
            } else {
                // Folds the segments already animated into routeIndex, so routeIndex 5 with the
                // mover on segment 2 becomes 7.
                this.routeIndex += this.mover.getSegmentIndex();
            }
            if (z) {
                this.mover.setPosition(this.position);
                if (this.lastIndex + 1 < routePoints.size()) {
                    float calcBearing = AuthConfig.calcBearing(this.position, (LatLng) routePoints.get(this.lastIndex + 1));
                    // Heading is 360 minus the bearing to the next route point, plus the camera
                    // bearing, so the car points correctly on a rotated map.
                    this.mover.getOverlay().setRotateAngle((360.0f - calcBearing) + this.map.getCameraPosition().bearing);
                }
                this.mover.resetSegment();
                this.routeIndex = this.lastIndex;
                notifyStatus(i);
                return;
            }
            // End of the slice is one point past lastIndex, clamped to the list size.
            i2 = this.lastIndex + 1;
            if (i2 > routePoints.size()) {
                i2 = routePoints.size();
            }
            // An empty route, or a start past the end, leaves nothing to animate, so the segment
            // count is re-anchored at lastIndex and the route is reported as not drawn.
            if (routePoints.size() <= 0 || this.routeIndex > i2 || i2 > routePoints.size()) {
                this.mover.resetSegment();
                this.routeIndex = this.lastIndex;
                if (this.callback != null) {
                    this.callback.setRouteDrawn(false);
                }
            } else {
                // Inclusive slice with a bounds check; with routeIndex 3, lastIndex 5 and 10
                // points, i2 is 6 and points 3 to 6 are copied.
                for (int i3 = this.routeIndex; i3 <= i2; i3++) {
                    if (i3 < routePoints.size()) {
                        arrayList.add(((LatLng) routePoints.get(i3)).clone());
                    }
                }
                if (arrayList.size() == 0) {
                    return;
                }
                // The first point becomes the marker's current spot so the animation starts where
                // the car is shown, and the last point becomes the new position; with a single
                // point the new position wins.
                if (position != null) {
                    arrayList.set(0, position);
                }
                arrayList.set(arrayList.size() - 1, this.position);
                int size = arrayList.size();
                float d = 0.0f;
                if (size > 1) {
                    for (int i4 = 0; i4 < arrayList.size() - 1; i4++) {
                        d += AMapUtils.calculateLineDistance((LatLng) arrayList.get(i4), (LatLng) arrayList.get(i4 + 1));
                    }
                }
                if (d < this.maxSmoothDistance) {
                    moveAlongPath(arrayList);
                } else if (!(this.mover == null || this.mover.getOverlay() == null)) {
                    // Path too long to animate: jump straight to the target position
                    this.mover.pause();
                    this.mover.setPosition(this.position);
                    this.mover.resetSegment();
                    this.routeIndex = this.lastIndex;
                    if (this.routeIndex + 1 < routePoints.size()) {
                        lineDistance = AuthConfig.calcBearing(this.position, (LatLng) routePoints.get(this.lastIndex + 1));
                        this.mover.getOverlay().setRotateAngle((360.0f - lineDistance) + this.map.getCameraPosition().bearing);
                    }
                }
                notifyStatus(i);
            }
        }
    }

    /**
     * Has three cases. Without a usable route, the marker is placed at position only when the
     * route list is empty or null, so a route with a null position does nothing. A forced or
     * smoothed update is animated or jumped via advanceRoute. Any other update jumps and applies
     * angle. Exceptions are logged, not rethrown.
     */
    public final synchronized void addToMap(boolean z, int i, boolean z2) {
        try {
            if (!hasRoute()) {
                List routePoints = getRoutePoints();
                if (routePoints == null || routePoints.size() <= 0) {
                    if (this.mover != null) {
                        this.mover.setVisible(this.visible);
                        this.mover.pause();
                        this.mover.setPosition(this.position);
                        this.mover.resume();
                    }
                }
            } else if (z || z2) {
                advanceRoute(z, i);
            } else if (!(this.mover == null || this.mover.getOverlay() == null)) {
                this.mover.pause();
                this.mover.setPosition(this.position);
                this.mover.resetSegment();
                this.routeIndex = this.lastIndex;
                this.mover.setRotation(this.angle);
                notifyStatus(i);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            he_2.r(th, CarMarkerOverlay.class.getSimpleName(), "addToMap");
        }
    }

    /**
     * A 3D model is used only when dynamic mode is on and model options exist; otherwise a flat
     * marker is used. Null options leave the overlay null, and the mover built from it then gets
     * no executor.
     */
    public final void createOverlay(RouteOverlayOptions2 routeOverlayOptions) {
        if (routeOverlayOptions != null) {
            this.overlay = routeOverlayOptions.isDynamicEnabled() ? createGL3DOverlay(routeOverlayOptions) : null;
            if (this.overlay == null) {
                this.overlay = createMarker(routeOverlayOptions);
            }
        } else {
            this.overlay = null;
        }
    }

    public final BasePointOverlay createMarker(RouteOverlayOptions2 routeOverlayOptions) {
        // Flat, centred on the point and drawn above z-index 2 layers; rotating icons are added
        // only when isKeepScreenOn is set.
        MarkerOptions carIcon = new MarkerOptions().setFlat(true).zIndex(2.0f).anchor(0.5f, 0.5f).icon(routeOverlayOptions.getCarIcon());
        if (routeOverlayOptions.isKeepScreenOn()) {
            carIcon.rotatingIcons((ArrayList) routeOverlayOptions.getIconList(), routeOverlayOptions.getAngleStep());
        }
        return this.map.addMarker(carIcon);
    }

    public final BasePointOverlay createGL3DOverlay(RouteOverlayOptions2 routeOverlayOptions) {
        GL3DModelOptions modelOptions = routeOverlayOptions.getModelOptions();
        return modelOptions == null ? null : this.map.addGL3DModel(modelOptions);
    }

    public final int getCurrentIndex() {
        int segmentIndex;
        synchronized (this) {
            // Read under the same lock that advanceRoute holds while it rewrites routeIndex.
            segmentIndex = this.routeIndex + this.mover.getSegmentIndex();
        }
        return segmentIndex;
    }

    /**
     * setRoute ignores lists under two points. The flag records whether the first step is under 5
     * m, a step too short for smooth turning to be visible.
     */
    public final void moveAlongPath(List<LatLng> list) {
        this.mover.pause();
        this.mover.setRoute(list);
        Object obj = list.size() > 1 && ((double) AMapUtils.calculateLineDistance((LatLng) list.get(0), (LatLng) list.get(1))) < 5.0d ? 1 : null;
        this.mover.resume();
        List routePoints = getRoutePoints();
        // For very short moves, orient the marker along the move direction right away
        if (obj != null && routePoints != null) {
            float calcBearing = AuthConfig.calcBearing((LatLng) list.get(0), (LatLng) list.get(1));
            this.mover.getOverlay().setRotateAngle((360.0f - calcBearing) + this.map.getCameraPosition().bearing);
        }
    }

    /**
     * Compares by reference, so an equal but distinct LatLng still moves the marker. The marker
     * jumps when there is no previous position, z is false, or the distance exceeds 800 m.
     * Otherwise it animates a two-point path. smoothing is cleared in either case.
     */
    public final void moveTo(LatLng latLng, boolean z) {
        if (this.overlay != null) {
            LatLng position = this.overlay.getPosition();
            if (position != latLng) {
                pause();
                this.overlay.setVisible(this.visible);
                this.smoothing = false;
                if (position == null || !z || AMapUtils.calculateLineDistance(position, latLng) > 800.0f) {
                    this.overlay.setPosition(latLng);
                    return;
                }
                List arrayList = new ArrayList();
                arrayList.add(position);
                arrayList.add(latLng);
                moveAlongPath(arrayList);
            }
        }
    }

    public final void notifyStatus(int i) {
        // Status 4 never reports the route as drawn.
        if (i != 4 && this.callback != null) {
            this.callback.setRouteDrawn(true);
        }
    }

    public final boolean hasRoute() throws Throwable {
        List routePoints = getRoutePoints();
        // A route needs at least one point and a known target position.
        if (routePoints == null || routePoints.size() <= 0 || this.position == null) {
            return false;
        }
        return true;
    }

    public final List<LatLng> getRoutePoints() {
        return this.callback == null ? null : this.callback.getRoutePoints();
    }

    public final void pause() {
        this.mover.pause();
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final void setVisible(boolean z) {
        if (this.mover != null) {
            this.mover.setVisible(z);
        }
        this.visible = z;
    }

    public final boolean isSmoothing() {
        return this.smoothing;
    }

    /**
     * Only marks the reset; routeIndex is zeroed by the next advanceRoute.
     */
    public final void requestReset() {
        this.resetPending = true;
        if (this.mover != null) {
            this.mover.pause();
        }
    }

    public final void removeOverlay() {
        // stop also removes the mover's overlay, which is the same object held here, and shuts
        // down its thread pool, so this instance cannot animate again.
        this.mover.stop();
        if (this.overlay != null) {
            this.overlay.remove();
            this.overlay = null;
        }
    }

    /**
     * Unlike requestReset, zeroes the count immediately under the lock.
     */
    public final void resetRoute() {
        this.mover.pause();
        synchronized (this) {
            this.mover.resetSegment();
            this.routeIndex = 0;
        }
    }

    public final void updatePosition(PositionInfo positionInfo, boolean z, int i, boolean z2) {
        if (positionInfo != null) {
            this.position = positionInfo.getPosition();
            this.angle = positionInfo.getAngle();
            int index = positionInfo.getIndex();
            // Updates with an index behind lastIndex are dropped unless forced, so with lastIndex
            // 8 a report for index 6 is ignored.
            if (z || index >= this.lastIndex) {
                this.lastIndex = index;
                this.smoothing = positionInfo.isSmoothing();
                addToMap(z, i, z2);
            }
        }
    }
}
