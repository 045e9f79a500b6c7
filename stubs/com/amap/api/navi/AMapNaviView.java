// Stand-in for the AMap navigation SDK's AMapNaviView (in place of the served navi-3dmap, whose native map and
// navigation engines do not run on the JVM): the navigation view. It hands out its map, which keeps what the code
// adds and draws nothing, keeps its view options, and tells its listener of a new show mode.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;

public class AMapNaviView extends FrameLayout {
    public static final int CAR_UP_MODE = 0;
    public static final int NORTH_UP_MODE = 1;

    private final AMap map = new AMap(this);
    private AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
    private AMapNaviViewListener listener;
    private int showMode = 1;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMap getMap() {
        return map;
    }

    public AMapNaviViewOptions getViewOptions() {
        return viewOptions;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        this.viewOptions = options;
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    /** 1 locked on the car, 2 the whole route, 3 free; the listener hears the new mode. */
    public void setShowMode(int mode) {
        showMode = mode;
        if (listener != null) {
            listener.onNaviViewShowMode(mode);
        }
    }

    public void setOnMapLoadedListener(AMap.OnMapLoadedListener l) {
        map.setOnMapLoadedListener(l);
    }

    public void setOnMarkerClickListener(AMap.OnMarkerClickListener l) {
        map.setOnMarkerClickListener(l);
    }

    public void setOnCameraChangeListener(AMap.OnCameraChangeListener l) {
        map.setOnCameraChangeListener(l);
    }

    public final void onCreate(Bundle savedInstanceState) {
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onDestroy() {
        listener = null;
    }
}
