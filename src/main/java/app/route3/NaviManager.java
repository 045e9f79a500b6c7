/*
 * Builds a GarveNixController, plus a NaviDelegate over the same engine, only when the check in
 * the constructor passes, and reports the outcome to the callback either way. Route requests
 * validate endpoint names through checkEndpoints, then forward the order, endpoints and optional
 * way points to the engine. Most other members forward one value to one engine method, or read one
 * back. destroy tears the engine down and drops both references.
 */
package app.route3;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col._3nslsc.ns;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Poi;
import com.amap.sctx.PassengerWayPointInfo;

import app.log.SctxLogger;
import app.map.util.AuthConfig;
import garvenix.GarveNixController;

import java.util.List;

/**
 * Facade over GarveNixController. naviEngine stays null when SDK authentication fails and
 * after destroy, so every member then does nothing or returns a default (null, 0 or -1).
 */
public class NaviManager {
    /**
     * Assigned only in the constructor's success branch and cleared by destroy. The null check at
     * the top of each method turns both of those states into no-ops.
     */
    public GarveNixController naviEngine;
    /**
     * Wraps the same engine as naviEngine, giving a second set of entry points onto it.
     */
    public NaviDelegate naviDelegate;

    /**
     * Handed to the engine as its position listener by setLocationSupplier.
     */
    public interface LocationSupplier {
        LatLng getLocation();
    }


    public interface RouteCallback {
        void onRouteTime(long time);
    }

    public interface LocationListener {
        void onLocation(LatLng latLng);
    }

    public interface WayPointListener {
        void onWayPoints(List<PassengerWayPointInfo> wayPoints);
    }


    /**
     * Registered through setNaviListener, which passes it to the engine's setRouteListener.
     */
    public interface NaviListener {

        void onLocation(LatLng latLng);

        void onNaviInfo(int i, float v, long l, float s1, long l1);

        void onError(int i, String s);
    }

    /**
     * Passes null NaviOptions, so the engine receives null through setSessionInfo.
     */
    public NaviManager(Context context, AMap aMap, RouteOverlayOptions2 options, InitCallback callback) {
        this(context, aMap, options, null, callback);
    }


    public NaviManager(Context context, AMap aMap, RouteOverlayOptions2 options, NaviOptions naviOptions, InitCallback callback) {
        // The engine is only created when the SDK authentication succeeds.
        if (ns.a(context, AuthConfig.getSdkInfo()).a_6 == ns.c_2.SuccessCode) {
            // onInit(true) fires before naviEngine is assigned, so inside the callback
            // getDelegate() returns null and every forwarding call does nothing.
            if (callback != null) {
                callback.onInit(true);
            }
            naviEngine = new GarveNixController(context, aMap, options);
            naviDelegate = new NaviDelegate(naviEngine);
            naviEngine.setSessionInfo(naviOptions);
        } else {
            if (callback != null) {
                callback.onInit(false);
            }
        }
    }

    /**
     * A name is required only for a coordinate that is present. For example, start non-null with
     * startName "" throws, while start null with startName null passes. It is static and needs no
     * engine.
     */
    public static void checkEndpoints(LatLng start, LatLng end, String startName, String endName) throws AMapException {
        if (start != null && TextUtils.isEmpty(startName)) {
            throw new AMapException("订单起点名称为空！");
        }

        if (end != null && TextUtils.isEmpty(endName)) {
            throw new AMapException("订单终点名称为空！");
        }
    }

    public void setFlag(boolean flag){
    }


    /**
     * Static and independent of any engine; always passes false as the first argument, with the
     * two flags as the remaining ones.
     */
    public static void setNetworkFlags(boolean flag1, boolean flag2){
        SctxLogger.setDebugEnabled(false,flag1,flag2);
    }

    /**
     * Validation runs before the engine check, so an empty name throws even after destroy or a
     * failed construction.
     */
    public void calculateRoute(OrderInfo orderInfo, LatLng start, LatLng end, String startName, String endName) throws AMapException {
        checkEndpoints(start, end, startName, endName);
        if (naviEngine == null) {
            return;
        }
        naviEngine.setOrderProperty(orderInfo, start, end, startName, endName);
    }


    public void calculateRouteWithWayPoints(OrderInfo orderInfo, LatLng start, LatLng end, String startName, String endName, List<LatLng> wayPoints) throws AMapException {
        checkEndpoints(start, end, startName, endName);
        if (naviEngine == null) {
            return;
        }
        naviEngine.setOrderPropertyWithWayPoints(orderInfo, start, end, startName, endName, wayPoints);
    }

    public void calculateRouteByPoi(OrderInfo orderInfo, Poi start, Poi end) throws AMapException {
        // start and end are dereferenced before the engine check, so a null Poi throws
        // NullPointerException even with no engine. Way points go as null, sharing
        // setOrderPropertyWithPois with the way-point variant.
        checkEndpoints(start.getCoordinate(), end.getCoordinate(), start.getName(), end.getName());
        if (naviEngine == null) {
            return;
        }
        naviEngine.setOrderPropertyWithPois(orderInfo, start, end, null);
    }

    public void calculateRouteByPoiWithWayPoints(OrderInfo orderInfo, Poi start, Poi end, List<Poi> wayPoints) throws AMapException {
        checkEndpoints(start.getCoordinate(), end.getCoordinate(), start.getName(), end.getName());
        if (naviEngine == null) {
            return;
        }
        naviEngine.setOrderPropertyWithPois(orderInfo, start, end, wayPoints);
    }


    /**
     * The engine's last push time, or 0 with no engine.
     */
    public long getDuration() {
        return naviEngine == null ? 0 : naviEngine.getLastPushTime();
    }


    public void setRouteStrategy(int index) {
        if (naviEngine == null) {
            return;
        }
        naviEngine.setOrderState(index);
    }

    public void setNaviListener(NaviListener listener) {
        if (naviEngine == null) {
            return;
        }
        naviEngine.setRouteListener(listener);
    }

    public void setInterval(long delay) {
        if (naviEngine == null) {
            return;
        }

        naviEngine.setPickupTime(delay);
    }

    public void setVoiceMode(int mode) {
        if (naviEngine == null) {
            return;
        }
        naviEngine.setRefreshInterval(mode);
    }

    public void setLocationListener(LocationListener listener) {
        if (naviEngine == null) {
            return;
        }
        naviEngine.setDriverPositionListener(listener);
    }

    public void setRouteCallback(RouteCallback callback) {
        if (naviEngine == null) {
            return;
        }
        naviEngine.setTimeListener(callback);
    }

    /**
     * Same effect as setTimeout; both end in the engine's setEndTime.
     */
    public void setDelay(long delay) {
        setTimeout(delay);
    }


    /**
     * null after a failed construction or after destroy.
     */
    public NaviDelegate getDelegate() {
        return naviDelegate;
    }


    /**
     * Reads the engine's start position, as written by setCurrentLocation.
     */
    public LatLng getCurrentLocation() {
        return naviEngine == null ? null : naviEngine.getStartPosition();
    }


    /**
     * -1 means there is no engine; otherwise this is the engine's order state, the value
     * setRouteStrategy writes.
     */
    public int getRouteIndex() {
        return naviEngine == null ? -1 : naviEngine.getOrderState();
    }

    /**
     * Writes the start position that getCurrentLocation reads back; setStart makes the same engine
     * call.
     */
    public void setCurrentLocation(LatLng value) throws AMapException {
        if (naviEngine == null) {
            return;
        }
        naviEngine.setStartPosition(value);
    }

    public void setAutoZoom(boolean auto) {
        if (naviEngine == null) {
            return;
        }
        naviEngine.setDriverRouteEnabled(auto);
    }

    public void setRouteType(int type) {
        if (naviEngine == null) {
            return;
        }
        naviEngine.setOverlayLevel(type);
    }

    public void setTrafficVisible(boolean ok) {
        if (naviEngine == null) {
            return;
        }
        naviEngine.setLocalRouteEnabled(ok);
    }

    public void setShowLanes(boolean ok) {
        if (naviEngine == null) {
            return;
        }
        naviEngine.setMapVisible(ok);
    }

    /**
     * The only synchronized member, so it excludes only other calls to itself; other paths to the
     * engine take no lock.
     */
    public synchronized void setWayPoints(List<LatLng> wayPoints) {
        if (naviEngine == null) {
            return;
        }
        naviEngine.setWayPoints(wayPoints);
    }

    /**
     * Sends all four endpoint values as null and skips checkEndpoints, so no name validation
     * happens on this path.
     */
    public void startCalculation(OrderInfo orderInfo) throws AMapException {
        if (naviEngine == null) {
            return;
        }
        naviEngine.setOrderProperty(orderInfo, null, null, null, null);
    }

    public void stopCalculation() {
        if (naviEngine == null) {
            return;
        }
        naviEngine.clearOverlay();
    }

    /**
     * If naviEngine.destroy throws, the catch swallows it and the two assignments after it are
     * skipped, leaving both fields set. Once the fields are null, later calls only reassign null.
     */
    public void destroy() {
        try {
            if (naviEngine != null) {
                naviEngine.destroy();
            }
            naviEngine = null;
            naviDelegate = null;
        } catch (Throwable ignored) {
        }
    }


    public BasePointOverlay getOverlay() {
        return naviEngine == null ? null : naviEngine.getOverlay();
    }


    public LatLng getDestination() {
        return naviEngine == null ? null : naviEngine.getPickupPosition();
    }


    public Marker getEndMarker() {
        return naviEngine == null ? null : naviEngine.getEndMarker();
    }


    public Marker getStartMarker() {
        return naviEngine == null ? null : naviEngine.getStartMarker();
    }

    public void setBubbleStyle(int width) {
        if (naviEngine == null) {
            return;
        }
        naviEngine.setRouteRefreshTimeout(width);
    }

    public void setLineWidth(int width) {
        if (naviEngine == null) {
            return;
        }
        naviEngine.setOverlayColor(width);
    }

    public void setTextSize(int txtSize) {
        if (naviEngine == null) {
            return;
        }
        naviEngine.setRetryCount(txtSize);
    }

    public void setLineColor(int lineColor) {
        if (naviEngine == null) {
            return;
        }
        naviEngine.setDeviceRefreshInterval(lineColor);
    }


    /**
     * Forwards to setOverlayMargins, a different engine method from the setMapPadding used by
     * NaviDelegate.setPadding.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        if (naviEngine == null) {
            return;
        }

        naviEngine.setOverlayMargins(left, top,
                right, bottom);
    }

    public void setRoadFlag(boolean ok) {
        if (naviEngine == null) {
            return;
        }
        naviEngine.setOverlayShown(ok);
    }


    /**
     * Calls the engine's setMap directly, whereas NaviDelegate.setMap goes through setPendingMap.
     */
    public void setMap(AMap aMap) {
        if (naviEngine == null) {
            return;
        }
        naviEngine.setMap(aMap);
    }

    public void setZoomEnabled(boolean ok) {
        if (naviEngine == null) {
            return;
        }
        naviEngine.setNavigationEnabled(ok);
    }

    public void setLocationSupplier(LocationSupplier locationSupplier) {
        if (naviEngine == null) {
            return;
        }
        naviEngine.setPositionListener(locationSupplier);
    }


    public void setWayPointListener(WayPointListener wayPointListener) {
        if (naviEngine == null) {
            return;
        }
        naviEngine.setWayPointListener(wayPointListener);
    }

    public void setBlank(boolean flag) {

    }


    public void setSpeed(int distance) {
        if (naviEngine == null) {
            return;
        }
        naviEngine.setOverlayAlpha(distance);
    }

    /**
     * Same engine call as setCurrentLocation, so either one sets the position getCurrentLocation
     * returns.
     */
    public void setStart(LatLng start) throws AMapException {
        if (naviEngine == null) {
            return;
        }
        naviEngine.setStartPosition(start);
    }

    public void setTimeout(long timeout) {
        if (naviEngine == null) {
            return;
        }
        naviEngine.setEndTime(timeout);
    }

}
