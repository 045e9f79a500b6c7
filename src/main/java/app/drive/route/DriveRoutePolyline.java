/*
 * Draws a driving route on an AMap map using three kinds of line: one main textured line, one
 * history line built from reusable base options, and one line per route segment passed to
 * setRoutes. updatePolylines is the central entry point. It works out how far along the points the
 * current position lies, rebuilds or retextures the main line, and trims the shown range of the
 * main, history and segment lines so the passed part is hidden. The segments list is shared state,
 * and every method that uses it synchronizes on it. routesLoaded, set once segments exist, turns
 * off main-line rebuilding and retexturing. A click on a segment line selects that route and
 * notifies the listener.
 */
package app.drive.route;

import android.text.TextUtils;
import android.util.Pair;

import com.amap.api.col._3nslsc.he_2;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.sctx.core.routeinfo.b;
import com.amap.sctx.core.routeinfo.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.log.ForbidErrorInfo;
import app.log.ForbidResult;
import app.log.SctxLogger;
import app.map.util.AuthConfig;

public final class DriveRoutePolyline implements AMap.OnPolylineClickListener {
    /**
     * Supplies width, z-indexes and textures; when null, no options are built, so neither the main
     * line nor the history line is ever added.
     */
    public PolylineStyle style;
    public Polyline mainPolyline = null;
    /**
     * Drawn with the pass texture at the low z-index, below the main line; on each rebuild it is
     * replaced by a line running through the history points and then the route points.
     */
    public Polyline historyPolyline = null;
    /**
     * One entry per route accepted by setRoutes; every reader and writer synchronizes on this list
     * so iteration and clear never interleave.
     */
    public List<RouteSegment> segments = new ArrayList<RouteSegment>();
    /**
     * Set by setRoutes and setRoutesLoaded; once true, updatePolylines stops rebuilding or
     * retexturing the main line and only trims ranges.
     */
    public boolean routesLoaded = false;
    public AMap map;
    public PolylineOptions baseOptions = null;
    public OnRouteSelectListener selectListener;
    /**
     * Route infos used at the last rebuild; routesChanged compares against them to decide whether
     * texture indices must be recomputed, and removePolylines clears them.
     */
    public List<d_2> lastRouteInfos = null;
    public boolean loggable;
    /**
     * When true, the main and segment lines are not drawn, trimmed, shown or selected, and no
     * click listener is registered; the history line is still managed.
     */
    public boolean disabled = false;

    public DriveRoutePolyline(AMap map, PolylineStyle style, OnRouteSelectListener selectListener, boolean loggable, boolean disabled) {
        this.map = map;
        this.style = style;
        this.selectListener = selectListener;
        this.loggable = loggable;
        // The map listener is attached only when enabled; initBaseOptions reads only style, so
        // building options before disabled is stored has no effect on them.
        if (!disabled) {
            this.registerClickListener();
        }

        this.initBaseOptions();
        this.disabled = disabled;
    }

    public final void registerClickListener() {
        if (this.map != null) {
            this.map.addOnPolylineClickListener(this);
        }

    }

    public final void unregisterClickListener() {
        if (this.map != null) {
            this.map.removeOnPolylineClickListener(this);
        }

    }

    @Override
    public final void onPolylineClick(Polyline polyline) {
        if (this.segments != null) {
            synchronized (this.segments) {
                if (this.segments.size() > 0) {
                    for (RouteSegment segment : this.segments) {
                        if (polyline.getId().equals(segment.getPolylineId())) {
                            this.selectRoute(String.valueOf(segment.getRouteId()));
                        }
                    }
                }

            }
        }
    }

    /**
     * Fits the camera to every segment point, and uses the main line's points only when the
     * segments list itself is null. l, r, t and b are the paddings handed to
     * AuthConfig.moveCameraToBounds. With no points at all the camera stays where it is.
     */
    public final void zoomToSpan(int l, int r, int t, int b) {
        if (!this.disabled) {
            List<LatLng> points = new ArrayList<LatLng>();
            if (this.segments != null) {
                synchronized (this.segments) {
                    if (this.segments.size() > 0) {
                        for (RouteSegment segment : this.segments) {
                            List<LatLng> segmentPoints = segment.getPoints();
                            if (segmentPoints.size() > 0) {
                                points.addAll(segmentPoints);
                            }
                        }
                    }
                }
            } else if (this.mainPolyline != null) {
                List<LatLng> linePoints = this.mainPolyline.getPoints();
                if (linePoints != null && linePoints.size() > 0) {
                    points.addAll(linePoints);
                }
            }

            if (points.size() > 0) {
                AuthConfig.moveCameraToBounds(this.map, points, l, r, t, b);
            }
        }
    }

    // Fractional index of the given position on the segment that starts at the given index.
    public static float calcPointRatio(CopyOnWriteArrayList<LatLng> points, int index, LatLng position) {
        // Projects along the axis on which the segment spans more. Example: start (0,0), end lng
        // 0.004 lat 0.001, index 3, position lng 0.001 gives 0.001/0.004 + 3 = 3.25. A null
        // position returns 0.
        float ratio = 0.0F;
        if (position != null) {
            int size = points.size();
            // When index is the last point or beyond, there is no following point, so the ratio is
            // size - 1, the end of the line.
            if (size > index + 1) {
                LatLng start = points.get(index);
                LatLng end = points.get(index + 1);
                double lngDelta = Math.abs(start.longitude - end.longitude);
                double latDelta = Math.abs(start.latitude - end.latitude);
                // A zero-length segment cannot be divided by, so the ratio falls back to its start
                // index.
                if (lngDelta != 0.0D || latDelta != 0.0D) {
                    boolean useLongitude = lngDelta >= latDelta;
                    if (useLongitude) {
                        ratio = (float) (Math.abs(start.longitude - position.longitude) / lngDelta);
                        ratio += (float) index;
                    } else {
                        ratio = (float) (Math.abs(start.latitude - position.latitude) / latDelta);
                        ratio += (float) index;
                    }
                } else {
                    ratio = (float) index;
                }
            } else {
                ratio = (float) (size - 1);
            }
        }

        return ratio;
    }

    /**
     * For each segment line, finds the nearest point to position on a cloned copy of its points.
     * It then shows that line from the fractional position onward, or from 0 when not following,
     * up to its last point.
     */
    public final void setShownRangeByPoint(LatLng position, boolean followPosition) {
        if (this.segments != null) {
            synchronized (this.segments) {
                for (RouteSegment segment : this.segments) {
                    if (segment != null) {
                        List<LatLng> segmentPoints = segment.getPoints();
                        if (segmentPoints != null) {
                            // The copy is a CopyOnWriteArrayList because calcPointRatio takes that
                            // type.
                            CopyOnWriteArrayList<LatLng> copiedPoints = new CopyOnWriteArrayList<LatLng>();
                            for (LatLng point : segmentPoints) {
                                copiedPoints.add(point.clone());
                            }

                            // The first element of the returned pair is used as the index of the
                            // segment start nearest to position.
                            Pair pair = SpatialRelationUtil.calShortestDistancePoint(copiedPoints, position);
                            if (pair != null) {
                                int nearestIndex = (Integer) pair.first;
                                int size = copiedPoints.size();
                                // An index equal to size passes this check; calcPointRatio then
                                // returns size - 1, which hides the whole line.
                                if (nearestIndex <= size) {
                                    float start = 0.0F;
                                    if (followPosition && position != null) {
                                        start = calcPointRatio(copiedPoints, nearestIndex, position);
                                    }

                                    Polyline segmentPolyline = segment.getPolyline();
                                    if (segmentPolyline != null) {
                                        segmentPolyline.setShownRange(start, (float) (size - 1));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public final void initBaseOptions() {
        if (this.style != null) {
            // The history line's options: low z-index, a single pass texture, round joins and
            // caps. updateHistoryPolyline reuses and mutates this one object for every new history
            // line.
            this.baseOptions = (new PolylineOptions()).zIndex(this.style.getZIndexLow()).width(this.style.getLineWidth()).setCustomTexture(this.style.getPassTexture()).lineJoinType(PolylineOptions.LineJoinType.LineJoinRound).lineCapType(PolylineOptions.LineCapType.LineCapRound);
        }
    }

    public final PolylineOptions createOptions() {
        // Builds fresh options for the main line at the high z-index with the selected texture
        // list, so it draws above the history line; returns null without a style.
        return this.style == null ? null : (new PolylineOptions()).zIndex(this.style.getZIndexHigh()).width(this.style.getLineWidth()).setCustomTextureList(this.style.getSelectedTextures()).lineJoinType(PolylineOptions.LineJoinType.LineJoinRound).lineCapType(PolylineOptions.LineCapType.LineCapRound);
    }

    /**
     * Always removes the old history line before adding a new one, and adds it only when points,
     * map and base options all exist.
     */
    public final void updateHistoryPolyline(List<LatLng> points) {
        if (this.historyPolyline != null) {
            this.historyPolyline.remove();
        }

        if (points != null && this.map != null && this.baseOptions != null) {
            // The shared options are set visible and given the new points before each add, since
            // the same object serves every history line.
            this.baseOptions.visible(true);
            this.baseOptions.setPoints(points);
            this.historyPolyline = this.map.addPolyline(this.baseOptions);
        }

    }

    public final void removeHistoryPolyline() {
        if (this.historyPolyline != null) {
            this.historyPolyline.remove();
            this.historyPolyline = null;
        }

    }

    /**
     * Recomputes per-point texture indices on the existing main line without rebuilding it.
     * AuthConfig.expandRangeValues builds the index list from the route infos and pointCount. Null
     * or empty infos leave the line unchanged.
     */
    public final void applyTextureIndex(List<d_2> routeInfos, int pointCount) {
        if (routeInfos != null) {
            if (routeInfos.size() != 0) {
                List<Integer> textureIndex = AuthConfig.expandRangeValues(routeInfos, pointCount);
                if (this.mainPolyline != null) {
                    this.mainPolyline.setCustemTextureIndex(textureIndex);
                }
            }
        }
    }

    /**
     * Two nulls mean no change, and exactly one null means a change. Otherwise the lists differ
     * when their sizes differ or when any current element is non-null and not equal to the
     * previous one. A null current element never counts, so [x, null] against [x, y] reports
     * false.
     */
    public final boolean routesChanged(List<d_2> routeInfos) {
        if (routeInfos == null && this.lastRouteInfos == null) {
            return false;
        } else if (routeInfos != null && this.lastRouteInfos != null) {
            int size = routeInfos.size();
            if (size != this.lastRouteInfos.size()) {
                return true;
            } else {
                for (int i = 0; i < size; ++i) {
                    d_2 current = routeInfos.get(i);
                    d_2 previous = this.lastRouteInfos.get(i);
                    if (current != null && !current.equals(previous)) {
                        return true;
                    }
                }

                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Removes the old main line first. Then, given points, a style and a map, it adds a new line
     * with per-point texture indices, shown from shownStart to the last point; for example, 10
     * points with shownStart 2.5 shows 2.5 to 9.
     */
    public final void rebuildMainPolyline(CopyOnWriteArrayList<LatLng> points, List<d_2> routeInfos, float shownStart, float historyRatio) {
        if (this.mainPolyline != null) {
            this.mainPolyline.remove();
        }

        if (points != null && points.size() != 0) {
            PolylineOptions options = this.createOptions();
            if (options != null) {
                if (this.style != null) {
                    options.setCustomTextureList(this.style.getSelectedTextures());
                    options.setPoints(points);
                    int size = points.size();
                    List<Integer> textureIndex = AuthConfig.expandRangeValues(routeInfos, size);
                    options.setCustomTextureIndex(textureIndex);
                    options.setShownRange(shownStart, (float) (size - 1));
                    if (this.map != null) {
                        this.mainPolyline = this.map.addPolyline(options);
                        // A negative historyRatio, the -1 passed when history is not shown, leaves
                        // the history line's ratio as it was.
                        if (this.historyPolyline != null && historyRatio >= 0.0F) {
                            this.historyPolyline.setShownRatio(historyRatio);
                        }

                    }
                }
            }
        }
    }

    /**
     * Serves both one-shot draws and repeated ticks, with index as the route point the position
     * sits on. The order of steps matters: the history line is rebuilt before its shown count is
     * derived, and the main line is rebuilt with that count, so the two trims line up. Any
     * exception is caught and handed to he_2.r.
     */
    public final synchronized void updatePolylines(CopyOnWriteArrayList<LatLng> points, LatLng position, List<d_2> routeInfos, int index, boolean showHistory, List<LatLng> historyPoints, boolean erasePassed, boolean rebuild, boolean followPosition) {
        if (points != null && this.map != null) {
            try {
                int size = points.size();
                // An index equal to size still passes; calcPointRatio then yields size - 1.
                if (index > size) {
                    return;
                }

                float passedRatio = 0.0F;
                if (followPosition && position != null) {
                    passedRatio = calcPointRatio(points, index, position);
                }

                float historyRatio = -1.0F;
                // History is redrawn only on a rebuild: it runs through the history points and
                // then the route points, or over the route points alone when there is no history.
                if (rebuild && showHistory) {
                    if (historyPoints != null && historyPoints.size() != 0) {
                        SctxLogger.logInfo(this.loggable, "\u6dfb\u52a0\u5386\u53f2\u8f68\u8ff9", ForbidResult.create(null, new ForbidErrorInfo(false, "DriveRoutePolyline", "updatePolylines")));
                        List<LatLng> allPoints = new ArrayList<LatLng>();
                        allPoints.addAll(historyPoints);
                        allPoints.addAll(points);
                        this.updateHistoryPolyline(allPoints);
                    } else {
                        this.updateHistoryPolyline(points);
                    }
                }

                // Number of history points to show so that the history line ends at the current position
                if (showHistory && this.historyPolyline != null) {
                    // Example: 100 route points and passedRatio 30.5 give remaining = 69.5. A
                    // history line of 50 + 100 points then gets (int)(150 - 69.5 + 1) = 81, close
                    // to the position's own index 80.5 in that longer line.
                    float remaining = (float) size - passedRatio;
                    List<LatLng> historyLinePoints = this.historyPolyline.getPoints();
                    int shownCount = -1;
                    if (!AuthConfig.isEmptyList(historyLinePoints)) {
                        int historySize = historyLinePoints.size();
                        if (historySize > 0) {
                            shownCount = (int) ((float) historySize - remaining + 1.0F);
                        }
                    }

                    // Stays -1 when the history line has no points; rebuildMainPolyline ignores
                    // negative values, and the erase branch applies only values above 0.
                    historyRatio = (float) shownCount;
                }

                float shownStart;
                // The main line is drawn only before segments are loaded and while enabled. A
                // rebuild returns straight after recording the infos, so the trimming below is
                // skipped because shownStart was already applied.
                if (!this.routesLoaded && !this.disabled) {
                    if (rebuild) {
                        shownStart = erasePassed ? passedRatio : 0.0F;
                        this.rebuildMainPolyline(points, routeInfos, shownStart, historyRatio);
                        this.lastRouteInfos = routeInfos;
                        return;
                    }

                    // Without a rebuild, texture indices are recomputed only when the infos differ
                    // from those of the last rebuild.
                    if (this.routesChanged(routeInfos)) {
                        this.applyTextureIndex(routeInfos, size);
                    }
                }

                if (erasePassed) {
                    // Trimming needs erasePassed, following, and a ratio strictly below the point
                    // count; in every other case the lines keep their current ranges.
                    if (passedRatio < (float) size && followPosition) {
                        if (this.historyPolyline != null && historyRatio > 0.0F) {
                            this.historyPolyline.setShownRatio(historyRatio);
                        }

                        if (!this.disabled) {
                            if (this.mainPolyline != null) {
                                this.mainPolyline.setShownRange(passedRatio, (float) (size - 1));
                            }
                            if (this.segments != null) {
                                // Segment lines are trimmed separately, each against its own
                                // nearest point, rather than with this passedRatio.
                                this.setShownRangeByPoint(position, followPosition);
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            } catch (Throwable e) {
                he_2.r(e, "DriveRoutePolyline", "updatePolylines");
                return;
            }
        }

    }

    /**
     * Marks each segment whose id equals routeId as selected and every other segment as
     * unselected, calling the listener with each match's route path. Ids compare as text, and two
     * nulls count as equal.
     */
    public final void selectRoute(String routeId) {
        if (!this.disabled) {
            if (this.segments != null) {
                synchronized (this.segments) {
                    if (this.segments.size() > 0) {
                        for (RouteSegment segment : this.segments) {
                            if (TextUtils.equals(segment.getRouteId(), routeId)) {
                                segment.setSelected(true);
                                if (this.selectListener != null) {
                                    this.selectListener.onRouteSelected(segment.getRoutePath());
                                }
                            } else {
                                segment.setSelected(false);
                            }
                        }
                    }
                }
            }
        }
    }

    public final boolean containsRouteId(String routeId) {
        if (this.segments != null) {
            synchronized (this.segments) {
                if (this.segments.size() > 0) {
                    for (RouteSegment segment : this.segments) {
                        if (TextUtils.equals(segment.getRouteId(), routeId)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    public final void setPolylinesVisible(boolean visible, boolean includeHistory) {
        // History visibility changes only when includeHistory is set, and the main and segment
        // lines are left alone while disabled.
        if (includeHistory) {
            if (this.historyPolyline != null) {
                this.historyPolyline.setVisible(visible);
            }
        }

        if (!this.disabled) {
            if (this.mainPolyline != null) {
                this.mainPolyline.setVisible(visible);
            }

            if (this.segments != null) {
                synchronized (this.segments) {
                    if (this.segments.size() > 0) {
                        for (RouteSegment segment : this.segments) {
                            segment.getPolyline().setVisible(visible);
                        }
                    }
                }

            }
        }
    }

    public final void removePolylines(boolean includeHistory) {
        // Clearing the stored infos makes the next routesChanged call with non-null infos report a
        // change, so textures are reapplied.
        this.lastRouteInfos = null;
        if (includeHistory && this.historyPolyline != null) {
            this.historyPolyline.remove();
            this.historyPolyline = null;
        }

        if (this.mainPolyline != null) {
            this.mainPolyline.remove();
            this.mainPolyline = null;
        }

        if (this.segments != null) {
            synchronized (this.segments) {
                if (this.segments.size() > 0) {
                    for (RouteSegment segment : this.segments) {
                        Polyline segmentPolyline = segment.getPolyline();
                        segmentPolyline.remove();
                    }
                }

                // The list is emptied under its lock after its lines are removed, so later
                // iterations find no entries.
                this.segments.clear();
            }
        }

        SctxLogger.logDebug(this.loggable, "DriverRoutePolyline remove", ForbidResult.create(null, new ForbidErrorInfo(false, "DriveRoutePolyline", "zoomToSpan")));
    }

    /**
     * Checks the main line, then history, then each segment line, and returns true at the first
     * visible one; returns false when no line exists.
     */
    public final boolean isAnyVisible() {
        boolean visible = false;
        if (this.mainPolyline != null) {
            visible = this.mainPolyline.isVisible();
            if (visible) {
                return visible;
            }
        }

        if (this.historyPolyline != null) {
            visible = this.historyPolyline.isVisible();
            if (visible) {
                return visible;
            }
        }

        if (this.segments != null) {
            synchronized (this.segments) {
                if (this.segments.size() > 0) {
                    for (RouteSegment segment : this.segments) {
                        visible = segment.getPolyline().isVisible();
                        if (visible) {
                            return visible;
                        }
                    }
                }
            }
        }

        return visible;
    }


    /**
     * Locks this and then segments, the same order updatePolylines uses when it reaches
     * setShownRangeByPoint. Null or empty input keeps the existing segments and returns false. Old
     * segments are destroyed, and a RouteSegment is built per non-null route. The call returns
     * true and sets routesLoaded even if every route was null.
     */
    public final synchronized boolean setRoutes(List<b> routes) {
        if (routes != null && routes.size() != 0) {
            synchronized (this.segments) {
                if (this.segments.size() > 0) {
                    for (RouteSegment segment : this.segments) {
                        segment.destroy();
                    }

                    this.segments.clear();
                }

                for (b route : routes) {
                    if (route != null) {
                        RouteSegment segment = new RouteSegment(route, this.map, this.style);
                        this.segments.add(segment);
                    }
                }

                this.routesLoaded = true;
                return true;
            }
        } else {
            return false;
        }
    }

    public final void setRoutesLoaded() {
        this.routesLoaded = true;
    }
}
