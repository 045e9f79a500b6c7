// Stand-in for the AMap navigation SDK's AMapNaviPath (in place of the served navi-3dmap, whose native navigation
// engine does not run on the JVM): a route. No route engine is here: the stand-in engine's route runs
// straight from the start through the way points to the destination, one step a leg, its time at
// an average city speed; it has no traffic (one status of unknown traffic a step), cameras,
// lights or tolls.
package com.amap.api.navi.model;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AMapNaviPath {
    /** Metres a second: 30 km/h, an average speed in a city. */
    private static final double CITY_SPEED = 30 / 3.6;

    private final long pathid;
    private final List<NaviLatLng> coordList;
    private final int[] wayPointIndex;
    private final List<AMapNaviStep> steps = new ArrayList<>();
    private final List<AMapTrafficStatus> trafficStatuses = new ArrayList<>();
    private final LatLngBounds boundsForPath;
    private int allLength;
    private int allTime;

    /** The route through the points, in order: the start, the way points, the destination. */
    public AMapNaviPath(long pathid, List<NaviLatLng> points) {
        this.pathid = pathid;
        this.coordList = new ArrayList<>(points);
        this.wayPointIndex = new int[Math.max(0, points.size() - 2)];
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (int i = 0; i < points.size(); i++) {
            bounds.include(latLng(points.get(i)));
            if (i > 0 && i < points.size() - 1) {
                wayPointIndex[i - 1] = i;
            }
            if (i > 0) {
                int length = Math.round(AMapUtils.calculateLineDistance(latLng(points.get(i - 1)), latLng(points.get(i))));
                int time = (int) Math.round(length / CITY_SPEED);
                steps.add(new AMapNaviStep(i - 1, i, points.subList(i - 1, i + 1), length, time));
                trafficStatuses.add(new AMapTrafficStatus(0, length, i - 1));
                allLength += length;
                allTime += time;
            }
        }
        boundsForPath = bounds.build();
    }

    private static LatLng latLng(NaviLatLng point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public long getPathid() {
        return pathid;
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }

    public NaviLatLng getStartPoint() {
        return coordList.get(0);
    }

    public NaviLatLng getEndPoint() {
        return coordList.get(coordList.size() - 1);
    }

    public int[] getWayPointIndex() {
        return wayPointIndex;
    }

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return allTime;
    }

    public List<AMapNaviStep> getSteps() {
        return steps;
    }

    public int getStepsCount() {
        return steps.size();
    }

    public List<AMapTrafficStatus> getTrafficStatuses() {
        return trafficStatuses;
    }

    public LatLngBounds getBoundsForPath() {
        return boundsForPath;
    }

    public String getLabels() {
        return "";
    }

    public String getMainRoadInfo() {
        return "";
    }

    public int getTollCost() {
        return 0;
    }

    public List<AMapNaviCameraInfo> getAllCameras() {
        return Collections.emptyList();
    }

    public List<NaviLatLng> getLightList() {
        return Collections.emptyList();
    }

    public List<AMapNaviRouteGuideGroup> getNaviGuideList() {
        return Collections.emptyList();
    }

    /** Where the car leaves the road to the passenger on foot: not known without road data. */
    public NaviLatLng getCarToFootPoint() {
        return null;
    }

    /** No traffic restriction is known without road data. */
    public AMapRestrictionInfo getRestrictionInfo() {
        return null;
    }
}
