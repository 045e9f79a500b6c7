/*
 * Watches navigation progress and, once the remaining distance to the next via point or the
 * destination is 500 or less, fetches forbidden-parking areas for the current route on a
 * background thread and draws them on the map as polylines with end markers. Navigation callbacks
 * arrive through the NaviEventAdapter base, which the constructor registers with AMapNavi and
 * destroy removes. A byte-array monitor guards requestInFlight, retryCount and arrivedWayPoint:
 * onNaviInfoUpdate sets them before a request, and the stop, path-update, way-point and
 * emulator-end callbacks reset them. No request starts until setEnabled(true), and each request
 * reads carInfo, so setCarInfo should come first.
 */
package navi.forbidparking;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.sctx.driver.forbidparkingarea.net.c_2;

import java.util.ArrayList;
import java.util.List;

import app.log.ForbidErrorInfo;
import app.log.ForbidRequestParams;
import app.log.ForbidResult;
import app.log.SctxLogger;

import app.map.util.AuthConfig;
import app.map.util.ThreadPool;

import app.navi.listener.NaviUtil;

import forbidarea.ForbidArea;
import forbidarea.ForbidAreaResponse;
import forbidarea.ForbidAreaTask;

import parking.ForbidAreaListener;
import parking.ForbidAreaStyle;

import push.net.ApiRequest;

import app.route3.OrderInfo;

public final class ForbidParkingAreaManager extends NaviEventAdapter {
    public volatile boolean active = false;
    /**
     * Markers for the areas now drawn, two per area when the marker options have an icon;
     * clearOverlays removes them from the map and empties the list.
     */
    public List<Marker> markers;
    /**
     * Shared by every marker; only the position changes between adds, so it carries the style
     * between draws.
     */
    public MarkerOptions markerOptions;
    public AMapNavi navi;
    /**
     * Shared by every polyline; the points are overwritten for each area, so between draws it
     * holds only the style.
     */
    public PolylineOptions polyOptions;
    public List<Polyline> polylines;
    public Context context = null;
    public ForbidAreaStyle style = new ForbidAreaStyle();
    /**
     * Volatile because the map, car info and vehicle type are written by callers and read on the
     * pool thread that builds each request.
     */
    public volatile AMap map = null;
    public volatile OrderInfo carInfo = null;
    public volatile int vehicleType = 0;
    public ForbidAreaListener listener = null;
    /**
     * Zero-length array used only as a monitor for requestInFlight, retryCount and
     * arrivedWayPoint.
     */
    public byte[] lock = new byte[0];
    /**
     * Set when a request is queued and cleared on failure or by a navigation event. While it is
     * set, onNaviInfoUpdate starts no request, and a successful reply leaves it set.
     */
    public volatile boolean requestInFlight = false;
    /**
     * Off by default, so nothing is requested until setEnabled(true).
     */
    public volatile boolean enabled = false;
    /**
     * Set once by destroy and never cleared; it is checked before a request and again before a
     * reply is drawn.
     */
    public volatile boolean destroyed = false;
    /**
     * Set on arrival at a way point so that a via distance still at 50 or less does not start a
     * request straight after arriving.
     */
    public boolean arrivedWayPoint = false;
    /**
     * Requests started since the last reset; at 5, onNaviInfoUpdate stops requesting until a
     * navigation event sets it back to 0.
     */
    public int retryCount = 0;

    /**
     * The lists are created before the try, so they exist even if building the options throws.
     * Options start from the default style, with round caps and a width converted from dip to
     * pixels. A failure is logged, not thrown; if it happens before addAMapNaviListener, the
     * manager never receives events.
     */
    public ForbidParkingAreaManager(Context context, AMap aMap, AMapNavi aMapNavi) {
        this.polylines = new ArrayList(8);
        this.markers = new ArrayList(8);
        try {
            this.context = context;
            this.map = aMap;
            this.navi = aMapNavi;
            this.polyOptions = new PolylineOptions().lineCapType(PolylineOptions.LineCapType.LineCapRound).setCustomTexture(this.style.getTexture()).width(AuthConfig.dipToPx(this.context, this.style.getWidth())).color(this.style.getColor());
            this.markerOptions = new MarkerOptions().anchor(0.5f, 0.5f).icon(this.style.getMarker());
            AMapNavi aMapNavi2 = this.navi;
            if (aMapNavi2 != null) {
                aMapNavi2.addAMapNaviListener(this);
            }
        } catch (Throwable e) {
            SctxLogger.logError(true, "ForbidParkingAreaManager初始化出现异常", buildResult("<init>", (String) null), e);
        }
    }

    /**
     * Builds the log record attached to each caught error. Request params come from carInfo's
     * order name and vehicleType and are added only when carInfo is set. A null or empty detail is
     * left unset, so "" and null produce the same record.
     */
    public final ForbidResult buildResult(String action, String detail) {
        ForbidRequestParams forbidRequestParams = null;
        if (this.carInfo != null) {
            forbidRequestParams = new ForbidRequestParams(this.carInfo.getOrderName(), this.vehicleType);
        }
        ForbidErrorInfo forbidErrorInfo = new ForbidErrorInfo(false, "NoParkingAreaManager", action);
        if (!TextUtils.isEmpty(detail)) {
            forbidErrorInfo.setDetail(detail);
        }
        return ForbidResult.create(forbidRequestParams, forbidErrorInfo);
    }

    /**
     * Removes each polyline and marker from the map and then empties both lists, so the next
     * drawForbidAreas starts from nothing. The size checks skip the loops when nothing is drawn.
     */
    public final void clearOverlays() {
        try {
            if (this.polylines != null && this.polylines.size() > 0) {
                for (Polyline polyline : this.polylines) {
                    polyline.remove();
                }
                this.polylines.clear();
            }
            if (this.markers != null && this.markers.size() > 0) {
                for (Marker marker : this.markers) {
                    marker.remove();
                }
                this.markers.clear();
            }
        } catch (Throwable e) {
            SctxLogger.logError(true, "清除禁限停Overlay出现异常", buildResult("clearForbidParkingOverlay", (String) null), e);
        }
    }

    /**
     * Read on the pool thread each time a request is built.
     */
    public final void setVehicleType(int i) {
        this.vehicleType = i;
    }

    /**
     * Called after each successful redraw; null turns notification off.
     */
    public final void setListener(ForbidAreaListener forbidAreaListener) {
        this.listener = forbidAreaListener;
    }

    /**
     * A null style is ignored. Texture, width and colour go onto the existing polyline options, so
     * the round cap is kept, and the marker icon is replaced. Overlays already on the map keep
     * their old look until the next redraw.
     */
    public final void setStyle(ForbidAreaStyle forbidAreaStyle) {
        if (forbidAreaStyle != null) {
            try {
                this.style = forbidAreaStyle;
                PolylineOptions polylineOptions = this.polyOptions;
                polylineOptions.setCustomTexture(forbidAreaStyle.getTexture()).width(AuthConfig.dipToPx(this.context, this.style.getWidth())).color(this.style.getColor());
                this.markerOptions.icon(this.style.getMarker());
            } catch (Throwable e) {
                SctxLogger.logError(true, "设置禁限停Overlay参数出现异常", buildResult("setForbidParkingAreaOptions", (String) null), e);
            }
        }
    }

    /**
     * Adds one polyline for each area whose point list has at least two points. When the marker
     * options have an icon, it also adds markers at the first and last points. Null or shorter
     * lists are skipped. Earlier overlays are not removed, so callers clear first. Example: areas
     * with 4, 1 and 2 points give 2 polylines and, with an icon, 4 markers.
     */
    public final void drawForbidAreas(List<ForbidArea> list) {
        if (this.map == null) {
            return;
        }
        try {
            if (list != null) {
                for (ForbidArea forbidArea : list) {
                    List<LatLng> points = forbidArea.getPoints();
                    if (points != null && points.size() >= 2) {
                        // Replaces the previous area's points on the shared options, so each
                        // polyline gets only its own area's outline.
                        this.polyOptions.setPoints(points);
                        Polyline addPolyline = this.map.addPolyline(this.polyOptions);
                        this.polylines.add(addPolyline);
                        if (this.markerOptions.getIcon() != null) {
                            Marker addMarker = this.map.addMarker(this.markerOptions.position(points.get(0)));
                            Marker addMarker2 = this.map.addMarker(this.markerOptions.position(points.get(points.size() - 1)));
                            this.markers.add(addMarker);
                            this.markers.add(addMarker2);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            SctxLogger.logError(true, "绘制禁限停Overly出现异常!!!", buildResult("drawForbidArea", ""), e);
        }
    }

    /**
     * The order name is read from this object when each request is built and when an error is
     * logged.
     */
    public final void setCarInfo(OrderInfo orderInfo) {
        this.carInfo = orderInfo;
    }

    /**
     * Checked before a request starts and again before its reply is drawn, so turning it off
     * mid-request stops that reply from being drawn.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * destroyed is set first, so a request already on the pool thread skips drawing its reply. The
     * manager then stops listening and removes its overlays.
     */
    public final void destroy() {
        try {
            this.destroyed = true;
            AMapNavi aMapNavi = this.navi;
            if (aMapNavi != null) {
                aMapNavi.removeAMapNaviListener(this);
            }
            clearOverlays();
        } catch (Throwable e) {
            SctxLogger.logError(true, "销毁ForbidParkingManager出现异常", buildResult("destroy", (String) null), e);
        }
    }

    @Override // navi.forbidparking.NaviEventAdapter, com.amap.api.navi.MyNaviListener
    public final void onStartNavi(int i) {
        // Adds nothing to the base callback, so starting navigation leaves the request state as it
        // was.
        super.onStartNavi(i);
    }

    @Override // navi.forbidparking.NaviEventAdapter, com.amap.api.navi.MyNaviListener
    public final void onStopNavi() {
        super.onStopNavi();
        // Clears the in-flight flag and the retry count so a later navigation can request again;
        // arrivedWayPoint is left unchanged.
        synchronized (this.lock) {
            this.requestInFlight = false;
            this.retryCount = 0;
        }
    }

    @Override // navi.forbidparking.NaviEventAdapter, com.amap.api.navi.MyNaviListener
    public final void onUpdateNaviPath() {
        super.onUpdateNaviPath();
        // A new path resets all three state fields, so the new route starts with no request
        // pending and a fresh budget of 5 attempts.
        synchronized (this.lock) {
            this.arrivedWayPoint = false;
            this.requestInFlight = false;
            this.retryCount = 0;
        }
    }

    @Override // navi.forbidparking.NaviEventAdapter, com.amap.api.navi.MyNaviListener
    public final void onArrivedWayPoint(int i) {
        super.onArrivedWayPoint(i);
        // Marks the arrival so the way point just reached does not trigger a request while its
        // distance is still 50 or less; the retry budget restarts for the next leg.
        synchronized (this.lock) {
            this.arrivedWayPoint = true;
            this.requestInFlight = false;
            this.retryCount = 0;
        }
    }

    @Override // navi.forbidparking.NaviEventAdapter, com.amap.api.navi.MyNaviListener
    public final void onEndEmulatorNavi() {
        super.onEndEmulatorNavi();
        // The end of emulated navigation gets the same full reset as a path update.
        synchronized (this.lock) {
            this.arrivedWayPoint = false;
            this.requestInFlight = false;
            this.retryCount = 0;
        }
    }

    @Override // navi.forbidparking.NaviEventAdapter, com.amap.api.navi.MyNaviListener
    public final void onNaviInfoUpdate(final NaviInfo naviInfo) {
        super.onNaviInfoUpdate(naviInfo);
        if (naviInfo == null) {
            return;
        }
        try {
            // The first lock only reads requestInFlight, so an update that arrives while a request
            // is pending returns at once.
            if (this.enabled && !this.destroyed) {
                synchronized (this.lock) {
                    if (this.requestInFlight) {
                        return;
                    }
                }
                // Distance to the next via point if there is one, else to the destination
                int pathRetainDistance = naviInfo.getPathRetainDistance();
                boolean hasViaPoint = true;
                // A null or empty via-info array means no via point is left, so the destination
                // distance is kept.
                if (naviInfo.getToViaInfo() == null || naviInfo.getToViaInfo().length <= 0) {
                    hasViaPoint = false;
                }
                if (hasViaPoint) {
                    pathRetainDistance = naviInfo.getToViaInfo()[0].getDistance();
                    // Straight after a way-point arrival, a via distance of 50 or less is taken as
                    // the point just passed. Example: 30 returns here, 120 goes on to the 500
                    // check.
                    if (this.arrivedWayPoint && pathRetainDistance <= 50) {
                        return;
                    }
                }
                // Example: a distance of 800 returns; 400 with retryCount 2 starts a request and
                // raises the count to 3; 400 with retryCount 5 returns.
                if (pathRetainDistance > 500 || this.retryCount >= 5) {
                    return;
                }
                // The state is marked before the task is queued so that later updates see the
                // request as in flight.
                synchronized (this.lock) {
                    this.arrivedWayPoint = false;
                    this.requestInFlight = true;
                    this.retryCount++;
                }
                // hasViaPoint is reassigned above, so the anonymous Runnable needs this final
                // copy.
                final boolean towardsViaPoint = hasViaPoint;
                // The network call runs on the pool and captures naviInfo, so it uses the update
                // that triggered it.
                ThreadPool.getInstance().execute(new Runnable() { // from class: navi.forbidparking.ForbidParkingAreaManager.1
                    @Override // java.lang.Runnable
                    public final void run() {
                        String linkTimeDeltas;
                        try {
                            // With no navi or no path, only requestInFlight is cleared; the
                            // attempt still counts toward the limit of 5.
                            AMapNaviPath aMapNaviPath = ForbidParkingAreaManager.this.navi != null ? ForbidParkingAreaManager.this.navi.getNaviPath() : null;
                            if (aMapNaviPath != null) {
                                c_2 forbidParkingAreaInfo = new c_2();
                                // The request object gets the order name, the vehicle type and the
                                // update's path id as a string. Start and end points go in only
                                // when the path has them, converted from NaviLatLng to LatLng.
                                forbidParkingAreaInfo.d(ForbidParkingAreaManager.this.carInfo.getOrderName());
                                forbidParkingAreaInfo.b(ForbidParkingAreaManager.this.vehicleType);
                                forbidParkingAreaInfo.k(String.valueOf(naviInfo.getPathId()));
                                NaviLatLng startPoint = aMapNaviPath.getStartPoint();
                                NaviLatLng endPoint = aMapNaviPath.getEndPoint();
                                if (startPoint != null) {
                                    forbidParkingAreaInfo.c(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()));
                                }
                                if (endPoint != null) {
                                    forbidParkingAreaInfo.h(new LatLng(endPoint.getLatitude(), endPoint.getLongitude()));
                                }
                                // Toward a via point, remaining link times from the current step
                                // are tried first. If that gives null or empty, or there is no via
                                // point, deltas from the current link are used.
                                if (towardsViaPoint) {
                                    linkTimeDeltas = NaviUtil.getRemainingLinkTimes(aMapNaviPath, naviInfo.getCurStep());
                                } else {
                                    linkTimeDeltas = null;
                                }
                                forbidParkingAreaInfo.i(TextUtils.isEmpty(linkTimeDeltas) ? NaviUtil.getLinkTimeDeltas(aMapNaviPath, naviInfo.getCurLink()) : linkTimeDeltas);
                                ApiRequest<c_2, ForbidAreaResponse> forbidAreaTask = new ForbidAreaTask(ForbidParkingAreaManager.this.context, forbidParkingAreaInfo);
                                // Created before execute so the catch has an object to copy the
                                // request error into; that error is then tested by the same
                                // error-code check as a server failure.
                                ForbidAreaResponse response = new ForbidAreaResponse();
                                try {
                                    response = forbidAreaTask.execute();
                                } catch (com.amap.sctx.core.c_2 requestError) {
                                    response.setErrorCode(requestError.b());
                                    response.setErrorMessage(requestError.a());
                                    response.setErrorDetail(requestError.a());
                                }
                                // A nonzero code clears requestInFlight so a later update can
                                // retry within the 5-attempt limit; nothing is drawn and the old
                                // overlays stay.
                                if (response.getErrorCode() != 0) {
                                    synchronized (ForbidParkingAreaManager.this.lock) {
                                        ForbidParkingAreaManager.this.requestInFlight = false;
                                    }
                                    return;
                                }
                                final List<ForbidArea> areas = response.getAreas();
                                // enabled and destroyed are checked again because they can change
                                // during the network call. A null or empty area list leaves the
                                // old overlays in place.
                                if (areas != null && areas.size() > 0 && ForbidParkingAreaManager.this.enabled && !ForbidParkingAreaManager.this.destroyed) {
                                    ForbidParkingAreaManager.this.clearOverlays();
                                    ForbidParkingAreaManager.this.drawForbidAreas(areas);
                                    if (ForbidParkingAreaManager.this.listener != null) {
                                        // Runs on the pool thread, after the new overlays are
                                        // drawn.
                                        ForbidParkingAreaManager.this.listener.onForbidAreasUpdated();
                                    }
                                }
                            } else {
                                synchronized (ForbidParkingAreaManager.this.lock) {
                                    ForbidParkingAreaManager.this.requestInFlight = false;
                                }
                            }
                        } catch (Throwable e) {
                            // Errors in the background task are logged here rather than thrown out
                            // of the Runnable.
                            SctxLogger.logError(true, "请求禁限停数据出现异常!!!", ForbidParkingAreaManager.this.buildResult("onNaviInfoUpdate$run", ""), e);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            // Errors in deciding whether to request are logged, and the update is dropped.
            SctxLogger.logError(true, "判断是否需请求禁停数据出现异常!!!", buildResult("onNaviInfoUpdate", ""), e);
        }
    }
}
