// Stand-in for the AMap driver/passenger sync (SCTX) SDK class DriverRouteManager (not served): plain data and no-op calls; the SDK engine does not run here.
package com.amap.sctx;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;

import java.util.List;

/**
 * Driver side of the sync: keeps the order, its state and the settings it is given. No route is
 * calculated or uploaded here, so no callback fires.
 */
public class DriverRouteManager {
    private static boolean debugLog;
    private static boolean uploadLog;

    private final Context context;
    private AMap map;
    private final RouteOverlayOptions overlayOptions;
    private OrderProperty order;
    private SCTXRelayOrderInfo relayOrder;
    private int orderState;
    private int naviMode;
    private int uploadInterval;
    private int pollInterval;
    private int animationTime;
    private String selectedPathId;
    private LatLng userLocation;
    private LatLng driverLocation;
    private DriverRouteCallback routeCallback;
    private OnSelectRouteListener selectRouteListener;
    private AMap.InfoWindowAdapter infoWindowAdapter;
    private boolean destroyed;

    public DriverRouteManager(Context context, AMap map, RouteOverlayOptions options) {
        this.context = context;
        this.map = map;
        this.overlayOptions = options;
    }

    public static void u(boolean debug, boolean upload) {
        debugLog = debug;
        uploadLog = upload;
    }

    /** Whether an order is set and the manager is not destroyed. */
    private boolean b() {
        return !destroyed && order != null;
    }

    private void c() {
    }

    private void d() {
    }

    public void f() {
        destroyed = true;
        routeCallback = null;
        selectRouteListener = null;
        map = null;
    }

    /** The route overlay drawn on the map; none here. */
    public Marker g() {
        return null;
    }

    public void n() {
        selectedPathId = null;
    }

    public void o(LatLng userLocation) {
        this.userLocation = userLocation;
    }

    /** Selects the route with this id; false when there is no order to select it for. */
    public boolean q(String pathId) {
        if (!b()) return false;
        selectedPathId = pathId;
        return true;
    }

    public void r(boolean enabled) {
    }

    public void v(int animationTime) {
        this.animationTime = animationTime;
    }

    public void x(boolean enabled) {
    }

    public void y(LatLng driverLocation) {
        this.driverLocation = driverLocation;
    }

    public void z(boolean enabled) {
    }

    public void A(int uploadInterval) {
        this.uploadInterval = uploadInterval;
    }

    public void B(DriverRouteCallback callback) {
        this.routeCallback = callback;
    }

    public void G(AMap.InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void H(boolean enabled) {
    }

    public void I(AMap map) {
        this.map = map;
    }

    public void J(boolean enabled) {
    }

    public void K(int naviMode) {
        this.naviMode = naviMode;
    }

    public void M(OnSelectRouteListener listener) {
        this.selectRouteListener = listener;
    }

    public void N(boolean enabled) {
    }

    public void R(OrderProperty order, Poi start, Poi end, List<Poi> wayPoints) throws AMapException {
        this.order = order;
    }

    public void T(int orderState) {
        this.orderState = orderState;
    }

    public void U(int pollInterval) {
        this.pollInterval = pollInterval;
    }

    public void W(SCTXRelayOrderInfo relayOrder) throws AMapException {
        this.relayOrder = relayOrder;
    }

    public void a0(boolean enabled) {
    }

    public interface DriverRouteCallback {
        void onCalculateRouteFailure();

        void onError(int errorCode, String errorDesc);

        void onArriveDestination();

        void onArriveWayPoint(WayPointInfo wayPointInfo);

        void onArrivePickUpPosition();

        void onRouteStatusChange(float v, long l, float v1, long l1);

        boolean onSelectRoute(List<NaviPathInfo> paths);

        void onCalculateRouteSuccess(int[] ints);
    }

    public interface OnSelectRouteListener {
        boolean onSelectRoute(List<NaviPathInfo> paths);
    }
}
