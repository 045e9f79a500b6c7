// Stand-in for the AMap driver/passenger sync (SCTX) SDK class RouteOverlayOptions (not served): plain data and no-op calls; the SDK engine does not run here.
package com.amap.sctx;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;

import java.util.HashMap;
import java.util.Map;

/** Icons and switches of the sync route overlay, kept by the key of the setter that set them. */
public class RouteOverlayOptions {
    private final Map<String, BitmapDescriptor> icons = new HashMap<>();
    private boolean showInfoWindow;
    private float margin;
    private AMap.InfoWindowAdapter infoWindowAdapter;

    private RouteOverlayOptions icon(String key, BitmapDescriptor descriptor) {
        icons.put(key, descriptor);
        return this;
    }

    public RouteOverlayOptions b(BitmapDescriptor d) { return icon("b", d); }

    public RouteOverlayOptions d(BitmapDescriptor d) { return icon("d", d); }

    public RouteOverlayOptions f(BitmapDescriptor d) { return icon("f", d); }

    public RouteOverlayOptions j0(BitmapDescriptor d) { return icon("j0", d); }

    public RouteOverlayOptions u0(BitmapDescriptor d) { return icon("u0", d); }

    public RouteOverlayOptions w0(BitmapDescriptor d) { return icon("w0", d); }

    public RouteOverlayOptions x0(BitmapDescriptor d) { return icon("x0", d); }

    /** The margin the route keeps from the view edge. */
    public RouteOverlayOptions x0(float margin) {
        this.margin = margin;
        return this;
    }

    public RouteOverlayOptions C0(BitmapDescriptor d) { return icon("C0", d); }

    public RouteOverlayOptions E0(BitmapDescriptor d) { return icon("E0", d); }

    public RouteOverlayOptions G0(BitmapDescriptor d) { return icon("G0", d); }

    public RouteOverlayOptions H0(BitmapDescriptor d) { return icon("H0", d); }

    public RouteOverlayOptions J0(BitmapDescriptor d) { return icon("J0", d); }

    public RouteOverlayOptions K0(BitmapDescriptor d) { return icon("K0", d); }

    public RouteOverlayOptions z0(boolean showInfoWindow) {
        this.showInfoWindow = showInfoWindow;
        return this;
    }

    public RouteOverlayOptions U(AMap.InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
        return this;
    }
}
