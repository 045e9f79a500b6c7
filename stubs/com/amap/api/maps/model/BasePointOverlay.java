// Stand-in for the AMap 3D map SDK's BasePointOverlay (in place of the served navi-3dmap, whose native map engine does
// not run on the JVM): a thing placed at a point of the map (a marker), kept with its
// position, angle, title, visibility and the object the code ties to it.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.base.ae.gmap.GLMapState;

public abstract class BasePointOverlay {
    private static int count;

    final AMap map;
    private final String id;
    private LatLng position;
    private float rotateAngle;
    private String title;
    private boolean visible;
    private Object object;
    private Animation animation;

    BasePointOverlay(AMap map, String kind, LatLng position, float rotateAngle, String title, boolean visible) {
        this.map = map;
        this.id = kind + (++count);
        this.position = position;
        this.rotateAngle = rotateAngle;
        this.title = title;
        this.visible = visible;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /** The position given in the map's geo coordinates. */
    public void setGeoPoint(IPoint point) {
        DPoint lonLat = new DPoint();
        GLMapState.geo2LonLat(point.x, point.y, lonLat);
        position = new LatLng(lonLat.y, lonLat.x);
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Nothing is drawn to animate: the animation ends at once, leaving the overlay where it ends. */
    public boolean startAnimation() {
        if (animation == null) {
            return false;
        }
        animation.runOn(this);
        return true;
    }

    public void showInfoWindow() {
    }

    public void remove() {
        map.removeOverlay(this);
    }

    public void destroy() {
        remove();
    }
}
