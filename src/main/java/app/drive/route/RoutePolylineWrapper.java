/*
 * Ties a DriveRoutePolyline and a RouteLayerManager to one map, both sharing a PolylineStyle built
 * from the overlay options. drawRoute draws a fixed point list once and fits the camera.
 * drawHistoryLine reads route points, history points and marker state from the data source and
 * forwards them to updatePolylines on every call. A stopped flag, set by clearPolylines and
 * cleared by resumeDrawing, makes drawHistoryLine draw nothing in between. saveState hides
 * everything after recording visibility, and restoreState brings that visibility back.
 */
package app.drive.route;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.sctx.core.routeinfo.b;
import com.amap.sctx.core.routeinfo.d_2;
import com.amap.sctx.overlay.carmarker.a_2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.log.ForbidErrorInfo;
import app.log.ForbidResult;
import app.log.SctxLogger;
import app.map.util.AuthConfig;
import app.route5.RouteDataSource;
import app.route3.RouteOverlayOptions2;

public final class RoutePolylineWrapper {
    public DriveRoutePolyline polyline;
    public AMap map;
    public PolylineStyle style;
    public RouteLayerManager layerManager;
    /**
     * True after setRoutes accepts a non-empty list, and false again after clearPolylines.
     */
    public boolean routesReady = false;
    /**
     * Kept from the last non-empty setRouteInfos call and passed to every updatePolylines call.
     */
    public List<d_2> routeInfos;
    public RouteDataSource dataSource;
    public RouteOverlayOptions2 config;
    public boolean loggable = false;
    public boolean disabled = false;
    /**
     * wasRangeShown and wasVisible hold the snapshot taken by saveState for restoreState.
     */
    public boolean wasRangeShown = false;
    public boolean wasVisible = false;
    public boolean stopped;

    public RoutePolylineWrapper(AMap map, RouteOverlayOptions2 config, RouteDataSource dataSource, OnRouteSelectListener selectListener, boolean loggable, boolean disabled) {
        // With a null map nothing is built, so polyline, style and layerManager stay null, which
        // the null checks elsewhere rely on.
        if (map != null) {
            this.loggable = loggable;
            this.map = map;
            this.disabled = disabled;
            this.config = config;
            this.style = new PolylineStyle(this.config);
            this.layerManager = new RouteLayerManager(this.map, this.style, loggable);
            this.disabled = disabled;
            this.polyline = new DriveRoutePolyline(this.map, this.style, selectListener, loggable, disabled);
            this.dataSource = dataSource;
        }

    }

    public final void saveState() {
        // Visibility is recorded before hiding, because reading it afterwards would always give
        // false.
        this.wasRangeShown = this.isRangeShown();
        this.wasVisible = this.isAnyVisible();
        this.setLayerVisibility(false, false);
    }

    public final void restoreState() {
        // Does nothing while disabled, matching the polyline, which registered no click listener
        // in that case.
        if (this.disabled) {
            return;
        }
        this.setLayerVisibility(this.wasRangeShown, this.wasVisible);
        if (this.polyline != null) {
            this.polyline.registerClickListener();
        }

    }

    public final void setRouteInfos(List<d_2> routeInfos) {
        // Null or empty input keeps the previous infos.
        if (routeInfos != null && routeInfos.size() > 0) {
            this.routeInfos = routeInfos;
        }

    }

    public final void clearHistory(boolean keepHistory) {
        if (!keepHistory && this.polyline != null) {
            this.polyline.removeHistoryPolyline();
        }

    }

    public final boolean isRoutesReady() {
        return this.routesReady;
    }

    public final void selectRoute(String routeId) {
        // Membership is checked first because selectRoute unselects every non-matching segment; an
        // unknown id therefore leaves the current selection untouched.
        if (this.polyline != null && this.polyline.containsRouteId(routeId)) {
            this.polyline.selectRoute(routeId);
        }

    }

    /**
     * Forces a rebuild with no position, index 0, no history and no erasing, so the whole route is
     * shown, then fits the camera using the configured paddings. Once routes are loaded the line
     * update does nothing, but the camera still moves.
     */
    public final void drawRoute(List<LatLng> points) {
        if (!this.disabled) {
            if (this.polyline != null && points != null && points.size() > 0) {
                // Copied into a CopyOnWriteArrayList because updatePolylines takes that type.
                CopyOnWriteArrayList<LatLng> routePoints = new CopyOnWriteArrayList<LatLng>();
                routePoints.addAll(points);
                this.polyline.updatePolylines(routePoints, null, this.routeInfos, 0, false, null, false, true, false);
                AuthConfig.moveCameraToBounds(this.map, points, this.config.getPaddingLeft(), this.config.getPaddingRight(), this.config.getPaddingTop(), this.config.getPaddingBottom());
            }

        }
    }

    public final void clearPolylines(boolean includeHistory) {
        if (this.polyline != null) {
            // Lines are hidden and then removed, and stopped is set so that later drawHistoryLine
            // calls draw nothing until resumeDrawing.
            this.polyline.setPolylinesVisible(false, includeHistory);
            this.polyline.removePolylines(includeHistory);
            this.stopped = true;
            this.routesReady = false;
        }

    }

    public final void clearLayer() {
        if (this.layerManager != null) {
            this.layerManager.remove();
        }

    }

    public final void reset() {
        // Clears the layer, then removes every polyline including history through hide, which also
        // stops drawing.
        this.clearLayer();
        this.hide();
    }

    public final void setLayerVisibility(boolean layerVisible, boolean polylineVisible) {
        if (this.layerManager != null) {
            this.layerManager.setVisible(layerVisible);
        }

        if (this.polyline != null) {
            // The history line is always included here, so saveState hides it as well.
            this.polyline.setPolylinesVisible(polylineVisible, true);
        }

    }

    public final void updateHistory(boolean rebuild) {
        this.drawHistoryLine(rebuild);
    }

    /**
     * Unregisters the click listener before removal; afterwards the wrapper stays stopped until
     * resumeDrawing.
     */
    public final void destroy() {
        if (this.polyline != null) {
            this.polyline.unregisterClickListener();
        }

        this.reset();
    }

    /**
     * With a marker, its l(), n() and t() results become the position, point index and follow flag
     * passed on, along with the data source's history and erase settings. An empty point list is
     * logged and skipped.
     */
    public final void drawHistoryLine(boolean rebuild) {
        try {
            a_2 carMarker = this.dataSource.getCarMarker();
            CopyOnWriteArrayList<LatLng> points = this.dataSource.getRoutePoints();
            List<LatLng> historyPoints = this.dataSource.getHistoryPoints();
            if (this.stopped) {
                return;
            }

            if (carMarker != null) {
                LatLng position = carMarker.l();
                int index = carMarker.n();
                if (points.size() == 0) {
                    SctxLogger.logWarning(this.loggable, "\u7ed8\u5236\u5386\u53f2\u8f68\u8ff9, points size is 0!!", ForbidResult.create(null, new ForbidErrorInfo(false, "RoutePolylineWrapper", "drawHistoryLineTimerTick")));
                    return;
                }

                this.polyline.updatePolylines(points, position, this.routeInfos, index, this.dataSource.isShowHistory(), historyPoints, this.dataSource.isErasePassed(), rebuild, carMarker.t());
                return;
            }

            // The car marker is null here, so the route is drawn from index 0 with no position
            this.polyline.updatePolylines(points, null, this.routeInfos, 0, this.dataSource.isShowHistory(), historyPoints, this.dataSource.isErasePassed(), rebuild, false);
        } catch (Throwable e) {
            // Any failure, including one from a null data source, is logged with the flag forced
            // on regardless of loggable.
            SctxLogger.logError(true, "drawHistoryLineTimerTick \u5f02\u5e38\uff01", ForbidResult.create(null, new ForbidErrorInfo(false, "RoutePolylineWrapper", "drawHistoryLineTimerTick")), e);
        }
    }

    public final void setRoutes(List<b> routes) {
        // Only a non-empty route list makes routesReady true; otherwise its previous value stays.
        if (this.polyline != null && this.polyline.setRoutes(routes)) {
            this.routesReady = true;
            if (this.polyline != null) {
                this.polyline.setRoutesLoaded();
            }
        }

    }

    public final void setPassedPoints(List<LatLng> points) {
        if (this.layerManager != null) {
            this.layerManager.setPoints(points);
        }

    }

    public final boolean isRangeShown() {
        return this.layerManager != null ? this.layerManager.isVisible() : false;
    }

    public final boolean isAnyVisible() {
        return this.polyline != null ? this.polyline.isAnyVisible() : false;
    }

    public final void resumeDrawing() {
        // Needed after clearPolylines or hide before drawHistoryLine draws again.
        this.stopped = false;
    }

    public final void hide() {
        this.clearPolylines(true);
    }

    public final void zoomToSpan() {
        // Uses the configured paddings, so config must be non-null here, as in drawRoute.
        if (this.polyline != null) {
            this.polyline.zoomToSpan(this.config.getPaddingLeft(), this.config.getPaddingRight(), this.config.getPaddingTop(), this.config.getPaddingBottom());
        }

    }

}
