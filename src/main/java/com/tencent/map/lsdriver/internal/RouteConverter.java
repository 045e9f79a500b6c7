/*
 * Maps navigation-engine route, position and waypoint models onto the TLS bean types used by
 * RouteManager. fillRouteEditor is the main path: it converts a NavDriveRoute's end points,
 * traffic items, segments and explanations through the private converters, then pushes everything
 * into an editor in one chained call. fillRouteDataEditor does the same for lighter route-progress
 * data. mergeWayPointList folds fresh waypoint progress into an existing waypoint list. Every list
 * it builds is a CopyOnWriteArrayList.
 */
package com.tencent.map.lsdriver.internal;

import com.tencent.map.lssupport.bean.TLSBDriverPosition;
import com.tencent.map.lssupport.bean.TLSBRouteExplain;
import com.tencent.map.lssupport.bean.TLSBRouteSegment;
import com.tencent.map.lssupport.bean.TLSBRouteTrafficItem;
import com.tencent.map.lssupport.bean.TLSBWayPoint;
import com.tencent.map.lssupport.bean.TLSDWayPointInfo;
import com.tencent.map.lssupport.bean.TLSLatlng;
import com.tencent.map.lssupport.protocol.RouteManager;
import com.tencent.map.lssupport.utils.ConvertUtil;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavGpsLocation;
import com.tencent.navix.api.model.NavRouteExplain;
import com.tencent.navix.api.model.NavRouteLocation;
import com.tencent.navix.api.model.NavRouteSegment;
import com.tencent.navix.api.model.NavRouteTrafficItem;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.api.model.NavWaypoint;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RouteConverter {
    /**
     * Returns an empty bean, not null, for null input. Course, attached coordinates, accuracy,
     * bearing, speed, time and altitude come from the adsorbed location, while latitude and
     * longitude come from the original location.
     */
    private static TLSBDriverPosition convertRouteLocation(NavRouteLocation src) {
        TLSBDriverPosition dst = new TLSBDriverPosition();
        if (null == src) {
            return dst;
        }
        dst.setMatchedCourse(src.getAdsorbLocation().getDirection());
        dst.setAttachLat(src.getAdsorbLocation().getLatLng().getLatitude());
        dst.setAttachLng(src.getAdsorbLocation().getLatLng().getLongitude());
        dst.setPointIndex(src.getPointIdx());
        dst.setLatitude(src.getOrigLocation().getLatLng().getLatitude());
        dst.setLongitude(src.getOrigLocation().getLatLng().getLongitude());
        dst.setAccuracy(src.getAdsorbLocation().getAccuracy());
        dst.setBearing(src.getAdsorbLocation().getDirection());
        dst.setVelocity(src.getAdsorbLocation().getSpeed());
        dst.setTime(src.getAdsorbLocation().getTimestamp());
        dst.setAltitude(src.getAdsorbLocation().getAltitude());
        dst.setProvider(convertProvider(src.getAdsorbLocation().getProvider()));
        dst.setMockGPS(src.isSmartMock() ? 1 : 0);
        return dst;
    }

    /**
     * Null or empty input gives null rather than an empty list; each segment's distance becomes
     * its length.
     */
    private static List<TLSBRouteSegment> convertSegments(List<NavRouteSegment> src) {
        if (null == src || src.isEmpty()) {
            return null;
        }
        List<TLSBRouteSegment> dst = new CopyOnWriteArrayList<>();
        for (NavRouteSegment entry : src) {
            TLSBRouteSegment v = new TLSBRouteSegment();
            v.setFrom(entry.getFrom());
            v.setTo(entry.getTo());
            v.setLength(entry.getDistance());
            v.setName(entry.getRoadName());

            dst.add(v);
        }
        return dst;
    }

    /**
     * Null or empty input gives null; each explain type is stored as its numeric value.
     */
    private static List<TLSBRouteExplain> convertExplains(List<NavRouteExplain> src) {
        if (null == src || src.isEmpty()) {
            return null;
        }
        List<TLSBRouteExplain> dst = new CopyOnWriteArrayList<>();
        for (NavRouteExplain entry : src) {
            TLSBRouteExplain v = new TLSBRouteExplain();
            v.setFrom(entry.getFrom());
            v.setTo(entry.getTo());
            v.setRouteExplainType(entry.getType().asValue());
            v.setContent(entry.getContent());
            v.setPoints(ConvertUtil.convertLatLngToTLS(entry.getPoints()));

            dst.add(v);
        }
        return dst;
    }

    /**
     * Delegates to mergeWayPointList with the same arguments.
     */
    public static List<TLSBWayPoint> mergeWayPoints(final List<TLSBWayPoint> wayPoints, final List<NavWaypoint> other) {
        return mergeWayPointList(wayPoints, other);
    }

    /**
     * Compares the raw code with LocationProvider ordinals, so reordering that enum changes the
     * mapping. GPS maps to 2, NETWORK to 1, GPS_DR to 5, NETWORK_DR to 6, and anything else to 0;
     * an input equal to GPS_DR's ordinal yields 5.
     */
    private static int convertProvider(int provider) {
        return provider == NavGpsLocation.LocationProvider.GPS.ordinal() ?
                2 : provider == NavGpsLocation.LocationProvider.NETWORK.ordinal()
                ? 1 : provider == NavGpsLocation.LocationProvider.GPS_DR.ordinal()
                ? 5 : provider == NavGpsLocation.LocationProvider.NETWORK_DR.ordinal()
                ? 6 : 0;
    }

    /**
     * Null or empty input gives null; each traffic status is stored as its numeric value in the
     * colour field.
     */
    public static List<TLSBRouteTrafficItem> convertTrafficItems(List<NavRouteTrafficItem> src) {
        if (null == src || src.size() == 0) {
            return null;
        }
        List<TLSBRouteTrafficItem> dst = new CopyOnWriteArrayList<>();
        for (final NavRouteTrafficItem entry : src) {
            final TLSBRouteTrafficItem v = new TLSBRouteTrafficItem();
            v.setFrom(entry.getFrom());
            v.setTo(entry.getTo());
            v.setColor(entry.getTrafficStatus().asValue());

            dst.add(v);
        }
        return dst;
    }

    /**
     * Copies longitude, latitude and POI id; null input gives null.
     */
    public static TLSLatlng toLatlng(NavSearchPoint navSearchPoint) {
        if (navSearchPoint == null) {
            return null;
        }

        TLSLatlng tlsLatlng = new TLSLatlng();
        tlsLatlng.setLongitude(navSearchPoint.getLongitude());
        tlsLatlng.setLatitude(navSearchPoint.getLatitude());
        tlsLatlng.setPoiId(navSearchPoint.getPoiId());
        return tlsLatlng;
    }

    /**
     * Both toSearchPoint overloads build the point from latitude then longitude and copy the POI
     * id; null input gives null.
     */
    private static NavSearchPoint toSearchPoint(TLSDWayPointInfo wayPointInfo) {
        if (wayPointInfo == null) {
            return null;
        }

        NavSearchPoint navSearchPoint = new NavSearchPoint(wayPointInfo.getLat(), wayPointInfo.getLng());
        navSearchPoint.setPoiId(wayPointInfo.getPoiId());
        return navSearchPoint;
    }

    private static NavSearchPoint toSearchPoint(TLSLatlng tlsLatlng) {
        if (tlsLatlng == null) {
            return null;
        }

        NavSearchPoint navSearchPoint = new NavSearchPoint(tlsLatlng.getLatitude(), tlsLatlng.getLongitude());
        navSearchPoint.setPoiId(tlsLatlng.getPoiId());
        return navSearchPoint;
    }

    /**
     * Returns pathWayPoint unchanged when wayPointList is null. Otherwise it builds one bean per
     * new waypoint, and returns those beans if pathWayPoint is null or shorter than the new list.
     * Else it copies the new values into the last entries of pathWayPoint, keeping the existing
     * objects, and returns that tail. Example: 5 old and 3 new entries update and return old
     * entries 2, 3 and 4.
     */
    public static List<TLSBWayPoint> mergeWayPointList(List<TLSBWayPoint> pathWayPoint, List<NavWaypoint> wayPointList) {
        if (wayPointList == null) {
            return pathWayPoint;
        }

        List<TLSBWayPoint> updatedPathWayPoint = new CopyOnWriteArrayList<>();
        for (NavWaypoint wp : wayPointList) {
            TLSBWayPoint way = new TLSBWayPoint();
            way.setRemainingDistance(wp.getDistance());
            way.setRemainingTime(wp.getTime());
            way.setPointIndex(wp.getRoutePoint().getPointIndex());
            // Coordinates are copied only if the new bean already carries a position object.
            if (way.getPosition() != null) {
                way.getPosition().setLatitude(wp.getSearchPoint().getLatitude());
                way.getPosition().setLongitude(wp.getSearchPoint().getLongitude());
            }
            updatedPathWayPoint.add(way);
        }
        if (pathWayPoint != null) {
            int updateSize = updatedPathWayPoint.size();
            int originSize = pathWayPoint.size();
            if (originSize < updateSize){
                return updatedPathWayPoint;
            }
            for (int i = updateSize - 1; i >= 0; i--) {
                // Aligns the new list to the end of the old one: new index i updates old index
                // originSize - updateSize + i.
                TLSBWayPoint originPoint = pathWayPoint.get(originSize - updateSize + i);
                originPoint.copyData(updatedPathWayPoint.get(i));
            }
            // Copies the tail into a new list, so resizing the result leaves pathWayPoint's size
            // alone, though both lists share the same element objects.
            updatedPathWayPoint = new CopyOnWriteArrayList<>(pathWayPoint.subList(originSize - updateSize, originSize));
        }
        return updatedPathWayPoint;
    }

    /**
     * Does nothing if either argument is null; lists that convert to null are still passed to the
     * editor as null.
     */
    public static void fillRouteEditor(RouteManager.Editor editor, NavDriveRoute route) {
        if (editor != null && route != null) {
            TLSLatlng startPosition = toLatlng(route.getStartPoint());
            TLSLatlng destPosition = toLatlng(route.getEndPoint());
            List<TLSBRouteTrafficItem> trafficItems = RouteConverter.convertTrafficItems(route.getTrafficItems());
            List<TLSBRouteSegment> segments = RouteConverter.convertSegments(route.getSegmentItems());
            List<TLSBRouteExplain> explains = RouteConverter.convertExplains(route.getRouteExplains());
            editor.setStartPosition(startPosition)
                    .setDestPosition(destPosition)
                    .setRouteId(route.getRouteId())
                    .setPoints(ConvertUtil.convertLatLngToTLS(route.getRoutePoints()))
                    .setTrafficItems(trafficItems)
                    .setSegments(segments)
                    .setRouteExplains(explains)
                    .setTags(route.getTag())
                    .setRemainingTrafficCount(route.getTrafficLightCount())
                    .setRemainingTime(route.getTime())
                    .setRemainingDistance(route.getDistance())
                    .setFee(route.getFee());
        }
    }

    /**
     * Sets only the route id, traffic items and remaining distance, time and traffic-light count;
     * null arguments make it do nothing.
     */
    private static void fillRouteDataEditor(RouteManager.Editor editor, NavDriveRouteData routeData) {
        if (editor != null && routeData != null) {
            List<TLSBRouteTrafficItem> trafficItems = RouteConverter.convertTrafficItems(routeData.getTrafficItems());
            editor.setRouteId(routeData.getRouteId())
                    .setTrafficItems(trafficItems)
                    .setRemainingDistance(routeData.getRemainingDist())
                    .setRemainingTime(routeData.getRemainingTime())
                    .setRemainingTrafficCount(routeData.getRemainingTrafficLightCount());
        }
    }

}
