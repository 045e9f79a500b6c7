// Stand-in for the AMap 3D map SDK's UiSettings (in place of the served navi-3dmap, whose native map engine does not run on the JVM):
// the map's controls and gestures, kept as set.
package com.amap.api.maps;

public final class UiSettings {
    private boolean compassEnabled;
    private boolean gestureScaleByMapCenter;
    private int logoBottomMargin;
    private int logoPosition;
    private boolean myLocationButtonEnabled;
    private boolean rotateGesturesEnabled;
    private boolean scaleControlsEnabled;
    private boolean tiltGesturesEnabled;
    private boolean zoomControlsEnabled;
    private boolean zoomGesturesEnabled;
    private boolean zoomInByScreenCenter;

    public final boolean isCompassEnabled() {
        return compassEnabled;
    }
    public final boolean isGestureScaleByMapCenter() {
        return gestureScaleByMapCenter;
    }
    public final boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
    public final boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }
    public final boolean isScaleControlsEnabled() {
        return scaleControlsEnabled;
    }
    public final boolean isTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }
    public final boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
    public final boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }
    public final int getLogoPosition() {
        return logoPosition;
    }
    public final void setCompassEnabled(boolean enabled) {
        this.compassEnabled = enabled;
    }
    public final void setGestureScaleByMapCenter(boolean enabled) {
        this.gestureScaleByMapCenter = enabled;
    }
    public final void setLogoBottomMargin(int value) {
        this.logoBottomMargin = value;
    }
    public final void setLogoPosition(int value) {
        this.logoPosition = value;
    }
    public final void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }
    public final void setRotateGesturesEnabled(boolean enabled) {
        this.rotateGesturesEnabled = enabled;
    }
    public final void setScaleControlsEnabled(boolean enabled) {
        this.scaleControlsEnabled = enabled;
    }
    public final void setTiltGesturesEnabled(boolean enabled) {
        this.tiltGesturesEnabled = enabled;
    }
    public final void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }
    public final void setZoomGesturesEnabled(boolean enabled) {
        this.zoomGesturesEnabled = enabled;
    }
    public final void setZoomInByScreenCenter(boolean enabled) {
        this.zoomInByScreenCenter = enabled;
    }
}
