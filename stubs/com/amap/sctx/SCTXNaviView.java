// Stand-in for the AMap driver/passenger sync (SCTX) SDK class SCTXNaviView (not served): plain data and no-op calls; the SDK engine does not run here.
package com.amap.sctx;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;

/** The sync navigation view: an empty frame with its map (the AMap stand-in's, which draws nothing), keeping its options. */
public class SCTXNaviView extends FrameLayout {
    private SCTXNaviViewOptions options;
    private SCTXNaviViewListener listener;
    private final RouteOverlayOptions routeOverlayOptions = new RouteOverlayOptions();
    private boolean routeOverlayVisible = true;
    private int showMode;
    private Object driverRouteManager;
    private final AMap map = new AMap(this);

    public SCTXNaviView(Context context) {
        super(context);
    }

    public SCTXNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The route manager (the app's NaviController) that drives this view. */
    public void setDriverRouteManager(Object driverRouteManager) {
        this.driverRouteManager = driverRouteManager;
    }

    public AMap getMap() {
        return map;
    }

    public void setSCTXNaviViewOptions(SCTXNaviViewOptions options) {
        this.options = options;
    }

    public void setSCTXNaviViewListener(SCTXNaviViewListener listener) {
        this.listener = listener;
    }

    public RouteOverlayOptions getRouteOverlayOptions() {
        return routeOverlayOptions;
    }

    public void setRouteOverlayVisible(boolean visible) {
        this.routeOverlayVisible = visible;
    }

    /** Switches the show mode (0 locked on the car, 1 overview) and tells the listener. */
    public void g(int mode) {
        this.showMode = mode;
        if (listener != null) listener.onNaviViewShowMode(mode);
    }

    /** onCreate of the view's lifecycle. */
    public void k(Bundle savedInstanceState) {
    }

    /** onDestroy of the view's lifecycle. */
    public void l() {
        listener = null;
    }

    /** onPause of the view's lifecycle. */
    public void m() {
    }

    /** onResume of the view's lifecycle. */
    public void n() {
    }
}
