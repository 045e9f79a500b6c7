// Stand-in for the AMap 3D map SDK's AMapGestureListener (in place of the served navi-3dmap, whose native map engine does not run on the JVM):
// a listener of gestures on the map.
package com.amap.api.maps.model;

public interface AMapGestureListener {
    void onDoubleTap(float value, float value2);
    void onDown(float value, float value2);
    void onFling(float value, float value2);
    void onLongPress(float value, float value2);
    void onMapStable();
    void onScroll(float value, float value2);
    void onSingleTap(float value, float value2);
    void onUp(float value, float value2);
}
