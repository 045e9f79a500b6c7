// Stand-in for the AMap navigation SDK's RouteOverLay (in place of the served navi-3dmap, whose native navigation
// engine does not run on the JVM): a route on a map. It puts the route's line, its start and end
// markers, the turn arrow and the bubble on the map (which draws none of them) and takes them off again.
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.AMapNotAvoidInfo;
import com.amap.api.navi.model.BubbleInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.RouteOverlayOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteOverLay {
    public List<Integer> independentStepStartIndexList = new ArrayList<>();
    public List<Integer> independentStepEndIndexList = new ArrayList<>();
    public List<Integer> independentLinkStartIndexList = new ArrayList<>();
    public List<Integer> independentLinkEndIndexList = new ArrayList<>();

    private final AMap map;
    private AMapNaviPath aMapNaviPath;
    private RouteOverlayOptions routeOverlayOptions;
    private final List<String> polylineIdList = new ArrayList<>();
    private final List<Object> added = new ArrayList<>();
    private Polyline arrow;
    private Marker bubbleMarker;
    private Bitmap startPointBitmap;
    private Bitmap endPointBitmap;
    private Bitmap wayPointBitmap;
    private Bitmap cartoFootBitmap;
    private boolean trafficLine;
    private boolean lightsVisible;
    private boolean arrowOnRoute;
    private boolean naviArrowVisible;
    private boolean passRouteVisible;
    private boolean routeOverlayVisible = true;
    private int zindex;

    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.map = map;
        this.aMapNaviPath = path;
    }

    public AMapNaviPath getAMapNaviPath() {
        return aMapNaviPath;
    }

    public void setAMapNaviPath(AMapNaviPath path) {
        this.aMapNaviPath = path;
    }

    public RouteOverlayOptions getRouteOverlayOptions() {
        return routeOverlayOptions;
    }

    public void setRouteOverlayOptions(RouteOverlayOptions options) {
        this.routeOverlayOptions = options;
    }

    /** Puts the route's line and its start and end markers on the map. */
    public void addToMap() {
        removeAdded();
        if (aMapNaviPath == null) {
            return;
        }
        PolylineOptions line = new PolylineOptions().zIndex(zindex).visible(routeOverlayVisible);
        for (NaviLatLng p : aMapNaviPath.getCoordList()) {
            line.add(latLng(p));
        }
        Polyline polyline = map.addPolyline(line);
        added.add(polyline);
        polylineIdList.add(polyline.getId());
        added.add(map.addMarker(new MarkerOptions().position(latLng(aMapNaviPath.getStartPoint()))
                .icon(BitmapDescriptorFactory.fromBitmap(startPointBitmap))));
        added.add(map.addMarker(new MarkerOptions().position(latLng(aMapNaviPath.getEndPoint()))
                .icon(BitmapDescriptorFactory.fromBitmap(endPointBitmap))));
    }

    public List<String> getPolylineIdList() {
        return polylineIdList;
    }

    /** The points of the step's turn arrow: the step's own points; none past the route's steps. */
    public List<NaviLatLng> getArrowPoints(int stepIndex) {
        if (aMapNaviPath == null || stepIndex < 0 || stepIndex >= aMapNaviPath.getSteps().size()) {
            return Collections.emptyList();
        }
        AMapNaviStep step = aMapNaviPath.getSteps().get(stepIndex);
        return step.getCoords();
    }

    public void drawArrow(List<NaviLatLng> points) {
        if (arrow != null) {
            arrow.remove();
            arrow = null;
        }
        if (points != null && points.size() > 1 && naviArrowVisible) {
            PolylineOptions line = new PolylineOptions().zIndex(zindex + 1);
            for (NaviLatLng p : points) {
                line.add(latLng(p));
            }
            arrow = map.addPolyline(line);
        }
    }

    /** The route's bubble, at its middle point. */
    public BubbleInfo getBubbleInfo(int width, int height) {
        if (aMapNaviPath == null || aMapNaviPath.getCoordList().isEmpty()) {
            return null;
        }
        List<NaviLatLng> points = aMapNaviPath.getCoordList();
        NaviLatLng a = points.get((points.size() - 1) / 2);
        NaviLatLng b = points.get(points.size() / 2);
        return new BubbleInfo(new LatLng((a.getLatitude() + b.getLatitude()) / 2, (a.getLongitude() + b.getLongitude()) / 2));
    }

    public void drawBubbleMarker(LatLng position, float anchorU, float anchorV, BitmapDescriptor icon) {
        if (bubbleMarker != null) {
            bubbleMarker.remove();
        }
        bubbleMarker = map.addMarker(new MarkerOptions().position(position).anchor(anchorU, anchorV).icon(icon));
    }

    public Marker getBubbleMarker() {
        return bubbleMarker;
    }

    /** The car's progress greys the passed part in the SDK; the line here keeps its points. */
    public void updatePolyline(AMapNaviLocation location) {
    }

    /** Marks a limited or forbidden stretch the route could not avoid; the route has no such stretch here. */
    public void handlePassLimitAndForbidden(AMapNotAvoidInfo info) {
    }

    public void onArriveDestination() {
        drawArrow(null);
    }

    public void destroy() {
        removeAdded();
        drawArrow(null);
        if (bubbleMarker != null) {
            bubbleMarker.remove();
            bubbleMarker = null;
        }
    }

    private void removeAdded() {
        for (Object o : added) {
            if (o instanceof Polyline) ((Polyline) o).remove();
            if (o instanceof Marker) ((Marker) o).remove();
        }
        added.clear();
        polylineIdList.clear();
    }

    private static LatLng latLng(NaviLatLng p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        this.startPointBitmap = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        this.endPointBitmap = bitmap;
    }

    public void setWayPointBitmap(Bitmap bitmap) {
        this.wayPointBitmap = bitmap;
    }

    public void setCartoFootBitmap(Bitmap bitmap) {
        this.cartoFootBitmap = bitmap;
    }

    public void setTrafficLine(boolean enabled) {
        this.trafficLine = enabled;
    }

    public void setLightsVisible(boolean visible) {
        this.lightsVisible = visible;
    }

    public void setArrowOnRoute(boolean enabled) {
        this.arrowOnRoute = enabled;
    }

    public void setNaviArrowVisible(boolean visible) {
        this.naviArrowVisible = visible;
    }

    public void setPassRouteVisible(boolean visible) {
        this.passRouteVisible = visible;
    }

    public void setRouteOverlayVisible(boolean visible) {
        this.routeOverlayVisible = visible;
    }

    public void setZindex(int zindex) {
        this.zindex = zindex;
    }
}
