/*
 * Converts map, navigation, location and search SDK objects into the app's own models through
 * stateless static methods. A route plan goes through toRoutePlanResult into toRouteInfoList and
 * toRouteInfo, which use toT3LatLngList, toRouteSegments (with toRoadNames) and toTrafficItems.
 * Search results go through toSearchResult into toPoiItems. The list helpers return null, not an
 * empty list, for null or empty input, so the models they fill get null fields. The integer
 * mappers turn SDK codes into app codes and fall back to a fixed value for inputs they do not
 * list.
 */
package app.map.convert;

import app.map.search.ReverseGeocodeService;
import app.map.search.DriveRouteService;
import app.map.search.TencentReGeoSearch;
import app.map.search.TencentRouteSearch;

import android.location.LocationManager;
import android.text.TextUtils;

import com.briletia.driver.map.bean.T3Address;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.bean.T3Location;
import com.briletia.driver.map.bean.search.T3PoiItem;
import com.tencent.lbssearch.httpresponse.AdInfo;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavLocation;
import com.tencent.navix.api.model.NavRouteLocation;
import com.tencent.navix.api.model.NavRoutePlan;
import com.tencent.navix.api.model.NavRouteSegment;
import com.tencent.navix.api.model.NavRouteSegmentRoadName;
import com.tencent.navix.api.model.NavRouteTrafficItem;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.api.model.NavWaypoint;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.map.camera.CameraPosition2;

import app.navigation.MapMarker;
import app.navigation.LocationTrack;
import app.navigation.RouteInfo;
import app.navigation.RouteLink;
import app.navigation.RouteProgress;
import app.navigation.RouteSegment;
import app.navigation.TrafficStatus;
import app.map.model2.PoiSearchResult;

/**
 * 将腾讯地图/导航 SDK 对象转换为应用内模型
 */
public class NavConverter {

    /**
     * Null input gives null here, but toT3LatLng and toCameraState below do no null check.
     */
    public static T3LatLng toLatLng(NavSearchPoint searchPoint){
        if(searchPoint == null)
            return null;

        return new T3LatLng(searchPoint.getLatitude(), searchPoint.getLongitude());
    }

    /**
     * latLng must be non-null, because reading latitude from a null reference throws
     * NullPointerException.
     */
    public static T3LatLng toT3LatLng(LatLng latLng){
        return new T3LatLng(latLng.latitude,latLng.longitude);
    }

    /**
     * The target goes through toT3LatLng, so a null target throws; zoom, tilt and bearing are
     * passed to the CameraPosition2 constructor in that order.
     */
    public static CameraPosition2 toCameraState(CameraPosition cameraState) {
        return new CameraPosition2(toT3LatLng(cameraState.target), cameraState.zoom, cameraState.tilt, cameraState.bearing);
    }

    /**
     * Packs live guidance data into the generic fields of a MapMarker. It uses mainRouteData first
     * and falls back to the first entry of navRoutes; if neither exists, the marker is returned
     * with its default field values.
     */
    public static MapMarker toDriveInfo(NavDriveDataInfo itemInfo) {
        MapMarker driveInfo = new MapMarker();
        NavDriveRouteData driveRouteData = itemInfo.mainRouteData;
        if (driveRouteData == null) {
            List<NavDriveRouteData> list = itemInfo.navRoutes;
            if (list != null && list.size() > 0) {
                driveRouteData = list.get(0);
            }
        }
        if (driveRouteData != null) {
            driveInfo.setTitle(driveRouteData.getCurrRoadName());
            driveInfo.setDescription(driveRouteData.getNextRoadName());
            driveInfo.setZIndex(driveRouteData.getNextIntersectionRemainingDistance());
            driveInfo.setOffsetX(driveRouteData.getRemainingDist());
            // Remaining time is multiplied by 60, so 12 becomes 720.
            driveInfo.setOffsetY(driveRouteData.getRemainingTime()*60);
            driveInfo.setPriority(itemInfo.getSpeedKMH());
            driveInfo.setWidth(driveRouteData.getLimitSpeed());
            driveInfo.setHeight(driveRouteData.getRemainingTrafficLightCount());
            driveInfo.setIcon(driveRouteData.getNextIntersectionBitmap());
            driveInfo.setRotation(itemInfo.getPassedDistance());
            driveInfo.setAlpha(itemInfo.getPassedTime());
            // AnchorX is set to -1 only on this branch, so it keeps its default when no route data
            // was found.
            driveInfo.setAnchorX(-1);
        }

        return driveInfo;
    }

    /**
     * Uses the adsorb location when the SDK provides one, otherwise the original location;
     * routeLocation itself must be non-null.
     */
    public static LocationTrack toRouteLocation(NavRouteLocation routeLocation) {
        NavLocation location;
        if (routeLocation.getAdsorbLocation() != null) {
            location = routeLocation.getAdsorbLocation();
        } else {
            location = routeLocation.getOrigLocation();
        }
        // Provider 1 maps to GPS_PROVIDER and any other value maps to NETWORK_PROVIDER; the same
        // test sets source type 1 or 2 further down.
        T3Location track = new T3Location(location.getProvider() == 1 ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER);
        track.setLatitude(location.getLatLng().latitude);
        track.setLongitude(location.getLatLng().longitude);
        track.setAccuracy(location.getAccuracy());
        track.setAltitude(location.getAltitude());
        track.setBearing(location.getDirection());
        // The factor 3.6 converts metres per second to km/h, e.g. 10 becomes 36.
        track.setSpeed(location.getSpeed()*3.6f);
        // The timestamp is multiplied by 1000 with a long literal, so the product is computed as a
        // long; this differs from toT3Location, which copies time unscaled.
        track.setTime(location.getTimestamp() * 1000L);
        track.setSourceType(location.getProvider() == 1 ? 1 : 2);
        track.setStatus(1);
        track.setMapType(3);
        LocationTrack result = new LocationTrack(track);
        // The route id, validity, segment index and point index are stored in the label, active,
        // remaining-time and bearing fields; speed is fixed at -1.
        result.setLabel(routeLocation.routeId);
        result.setActive(routeLocation.isValid());
        result.setRemainingTime(routeLocation.segIdx);
        result.setSpeed(-1);
        result.setBearing(routeLocation.pointIdx);
        return result;
    }

    /**
     * Slow maps to 2, very slow to 3, jam to 4, unknown to 0, and any other status to 1. Switching
     * on a null enum throws NullPointerException.
     */
    public static TrafficStatus toTrafficItem(NavRouteTrafficItem trafficItem) {
        int code;
        switch (trafficItem.getTrafficStatus()) {
            case TRAFFIC_SLOW:
                code = 2;
                break;
            case TRAFFIC_VERY_SLOW:
                code = 3;
                break;
            case TRAFFIC_JAM:
                code = 4;
                break;
            case TRAFFIC_UNKNOWN:
                code = 0;
                break;
            default:
                code = 1;
        }

        return new TrafficStatus(code, trafficItem.getDistance(), trafficItem.getFrom(), trafficItem.getTo());
    }

    /**
     * The result count goes into position and the data list into items; empty or null data leaves
     * items null.
     */
    public static PoiSearchResult toSearchResult(@NotNull SearchResultObject searchResult) {
        PoiSearchResult result = new PoiSearchResult();
        result.setPosition(searchResult.count);
        result.setItems(toPoiItems(searchResult.data));
        return result;
    }

    /**
     * Inputs 0, 7 and any unlisted value give 1; 1 gives 3, 2 gives 6, 3 gives 5, 4 to 6 give 4,
     * and 8 gives 2.
     */
    public static int convertRouteEvent(int type) {
        switch (type) {
            case 0:
                break;
            case 1:
                return 3;
            case 2:
                return 6;
            case 3:
                return 5;
            case 4:
                return 4;
            case 5:
                return 4;
            case 6:
                return 4;
            case 7:
                break;
            case 8:
                return 2;
            default:
                return 1;
        }
        // Only cases 0 and 7 reach this line, through their break statements.
        return 1;
    }

    /**
     * Code values 0 give 1, 1 gives 3, 4 to 6 give 4, 8 gives 2, and every other value, including
     * 2, 3 and 7, gives 5. A null error throws.
     */
    public static int toErrorCode(NavError error) {
        switch (error.getErrorCode().asValue()) {
            case 0:
                return 1;
            case 1:
                return 3;
            case 4:
            case 5:
            case 6:
                return 4;
            case 8:
                return 2;
            default:
                return 5;
        }
    }

    /**
     * Builds a success result with segment index 0, duration -1, no instruction, step index 1 and
     * mode 3. The raw plan is kept as the payload.
     */
    public static RouteProgress toRoutePlanResult(NavRoutePlan<NavDriveRoute> item) {
        RouteProgress result = new RouteProgress();
        result.setSegmentIndex(0);
        result.setDuration(-1);
        result.setInstruction(null);
        result.setStepIndex(1);
        List<NavDriveRoute> routes = item.getRoutes();
        if (routes != null && routes.size() > 0) {
            // The first route becomes the main route. It is converted again in the alternatives
            // list, so the main route and the first alternative are separate RouteInfo objects.
            result.setRoute(toRouteInfo(routes.get(0)));
        }
        // When there are no routes, toRouteInfoList returns null and the alternatives stay null.
        result.setAlternatives(toRouteInfoList(item.getRoutes()));
        result.setMode(3);
        result.setPayload(item);
        return result;
    }

    /**
     * Reuses the duration field for the error code and the instruction field for the message. A
     * null error gives -1 and "unknown error", and no route or payload is set.
     */
    public static RouteProgress toErrorResult(NavError error) {
        RouteProgress result = new RouteProgress();
        result.setSegmentIndex(0);
        result.setDuration(error != null ? error.errorCode : -1);
        result.setInstruction(error != null ? error.message : "unknown error");
        result.setStepIndex(1);
        result.setMode(3);
        return result;
    }

    /**
     * Null or empty input gives null. Each road name becomes a RouteLink with -1 in two slots, 0
     * and false in two more, and length, kind, grade, range and name copied from the SDK object.
     */
    public static List<RouteLink> toRoadNames(List<NavRouteSegmentRoadName> roadNames) {
        if (roadNames == null || roadNames.isEmpty()) {
            return null;
        }

        List<RouteLink> result = new ArrayList<>(roadNames.size());
        for (NavRouteSegmentRoadName roadName : roadNames) {
            RouteLink item = new RouteLink(roadName.getLength(), -1, -1, roadName.getKind(), roadName.getGrade(), 0, false, roadName.getFrom(), roadName.getTo(), roadName.getName());
            result.add(item);
        }
        return result;
    }

    /**
     * States 1 to 3 give 6, states 4 to 6 give 5, and anything else gives 1.
     */
    public static int convertRouteStatus(int state) {
        switch (state) {
            case 1:
                return 6;
            case 2:
                return 6;
            case 3:
                return 6;
            case 4:
                return 5;
            case 5:
                return 5;
            case 6:
                return 5;
            default:
                return 1;
        }
    }

    /**
     * Statuses 0, 1 and 2 pass through unchanged, while null input and any other status give 10.
     */
    public static int getLocationStatus(TencentGeoLocation geoLocation) {
        if (geoLocation == null)
            return 10;

        if (geoLocation.getStatus() == 0) {
            return 0;
        } else if (geoLocation.getStatus() == 1) {
            return 1;
        } else if (geoLocation.getStatus() == 2) {
            return 2;
        }

        return 10;
    }

    /**
     * Only status 0 yields a location; every other status returns null, the same as null input, so
     * getLocationStatus is the way to tell these cases apart.
     */
    public static T3Location toT3Location(TencentGeoLocation geoLocation) {
        if (geoLocation == null)
            return null;

        T3Location result = null;
        TencentLocation tencentLocation = geoLocation.getLocation();
        if (geoLocation.getStatus() == 0) {
            result = new T3Location(tencentLocation.getProvider());
            result.setLongitude(tencentLocation.getLongitude());
            result.setLatitude(tencentLocation.getLatitude());
            result.setAltitude(tencentLocation.getAltitude());
            result.setBearing(tencentLocation.getBearing());
            result.setAccuracy(tencentLocation.getAccuracy());
            // The speed is scaled by 3.6, the same conversion as in toRouteLocation.
            result.setSpeed(tencentLocation.getSpeed()*3.6f);
            result.setSourceType(providerToCode(tencentLocation.getProvider()));
            result.setTime(tencentLocation.getTime());
            result.setMock(tencentLocation.isMockGps() == 1);
            if (tencentLocation.getExtra() != null) {
                // The "satellites" extra is stored as the coord type; when the key is missing,
                // Bundle.getInt returns 0.
                result.setCoordType(tencentLocation.getExtra().getInt("satellites"));
            }
            result.setStatus(2);
            result.setMapType(3);
            // An address is attached only when a city code exists, and that code fills both the
            // area code and the city code.
            if (!TextUtils.isEmpty(tencentLocation.getCityCode())) {
                T3Address address = new T3Address();
                address.setLatitude(tencentLocation.getLatitude());
                address.setLongitude(tencentLocation.getLongitude());
                address.setAreaCode(tencentLocation.getCityCode());
                address.setCityCode(tencentLocation.getCityCode());
                address.setCity(tencentLocation.getCity());
                address.setAddress(tencentLocation.getAddress());
                result.setAddress(address);
            }
        }
        return result;
    }

    /**
     * Matching ignores case, so "GPS" gives 1. Calling equalsIgnoreCase on the literal makes null
     * input give 5 instead of throwing.
     */
    public static int providerToCode(String provider) {
        if ("gps".equalsIgnoreCase(provider)) {
            return 1;
        } else if ("network".equalsIgnoreCase(provider)) {
            return 2;
        } else {
            return 5;
        }
    }

    /**
     * Null or empty input gives null; otherwise each point is copied in order.
     */
    public static List<T3LatLng> toT3LatLngList(List<LatLng> points) {
        if (points == null || points.isEmpty()) {
            return null;
        }

        List<T3LatLng> result = new ArrayList<>(points.size());
        for (LatLng point : points) {
            result.add(new T3LatLng(point.latitude, point.longitude));
        }
        return result;
    }

    public static List<T3PoiItem> toPoiItems(List<SearchResultObject.SearchResultData> searchResult) {
        if (searchResult == null || searchResult.isEmpty()) {
            return null;
        }

        List<T3PoiItem> result = new ArrayList<>(searchResult.size());
        for (SearchResultObject.SearchResultData data : searchResult) {
            T3PoiItem item = new T3PoiItem();
            AdInfo ad_info = data.ad_info;
            if (ad_info != null) {
                // The adcode goes into name and the admin-info name goes into uid.
                item.setName(ad_info.adcode);
                item.setCity(ad_info.city);
                item.setUid(ad_info.name);
                // The served search SDK's AdInfo has no city_code; the adcode stands in for it.
                item.setAddress(ad_info.adcode);
            }

            // The result id goes into category, the title into tel and the address into district.
            item.setCategory(data.id);
            // The served search SDK's result has no distance field, so the type stays 0.
            item.setType(0);
            item.setTel(data.title);
            item.setDistrict(data.address);

            SearchResultObject.SearchResultData.Pano pano = data.pano;
            if (pano != null) {
                // The panorama heading is stored as its string form in short name.
                item.setShortName(String.valueOf(pano.heading));
            }

            // The entrance location is set only when the result has coordinates.
            if (data.latLng != null) {
                item.setEntranceLocation(new T3LatLng(data.latLng.getLatitude(), data.latLng.getLongitude()));
            }
            result.add(item);
        }

        return result;
    }

    /**
     * The route time is multiplied by 60 and the fee goes into traffic light count. Valid and
     * visible start as false and cameras as null.
     */
    public static RouteInfo toRouteInfo(NavDriveRoute route) {
        RouteInfo routeInfo = new RouteInfo();
        routeInfo.setRouteId(route.getRouteId());
        routeInfo.setRouteName(route.tag);
        routeInfo.setDistance(route.distance);
        routeInfo.setDuration(route.time*60);
        routeInfo.setTrafficLightCount(route.fee);
        routeInfo.setValid(false);
        routeInfo.setVisible(false);
        routeInfo.setPoints(toT3LatLngList(route.routePoints));
        // toRouteSegments also writes the summary back into routeInfo, so it has to receive this
        // same object.
        routeInfo.setSteps(toRouteSegments(route.segmentItems, routeInfo));
        routeInfo.setTrafficEvents(toTrafficItems(route.trafficItems));
        routeInfo.setCameras(null);

        List<NavWaypoint> waypoints = route.waypoints;
        if (waypoints != null && waypoints.size() > 0) {
            // Collects each waypoint's route point index, in order, into the lanes array; a
            // waypoint without a routePoint throws.
            int[] lastPoints = new int[route.waypoints.size()];
            for (int i = 0; i < route.waypoints.size(); i++) {
                lastPoints[i] = route.waypoints.get(i).routePoint.pointIndex;
            }
            routeInfo.setLanes(lastPoints);
        }

        return routeInfo;
    }

    /**
     * Null or empty input gives null; otherwise there is one RouteInfo per route, in input order.
     */
    public static List<RouteInfo> toRouteInfoList(List<NavDriveRoute> routes) {
        if (routes == null || routes.size() == 0) {
            return null;
        }

        List<RouteInfo> results = new ArrayList<>();
        for (NavDriveRoute route : routes) {
            results.add(toRouteInfo(route));
        }

        return results;
    }

    /**
     * Null or empty input gives null; otherwise each item goes through toTrafficItem.
     */
    public static List<TrafficStatus> toTrafficItems(List<NavRouteTrafficItem> trafficItems) {
        if (trafficItems == null || trafficItems.isEmpty()) {
            return null;
        }

        List<TrafficStatus> result = new ArrayList<>(trafficItems.size());
        for (NavRouteTrafficItem trafficItem : trafficItems) {
            result.add(toTrafficItem(trafficItem));
        }
        return result;
    }

    /**
     * Null or empty input returns before the summary is written, so routeInfo's summary keeps its
     * previous value.
     */
    public static List<RouteSegment> toRouteSegments(List<NavRouteSegment> routeSegments, RouteInfo routeInfo) {
        if (routeSegments == null || routeSegments.isEmpty()) {
            return null;
        }

        List<RouteSegment> result = new ArrayList<>(routeSegments.size());
        String summary = "";
        for (NavRouteSegment routeSegment : routeSegments) {
            RouteSegment segment = new RouteSegment(routeSegment.getRoadName(), routeSegment.getDistance(), -1, -1, routeSegment.getNumTrafficLight(), routeSegment.getFrom(), routeSegment.getTo(), toRoadNames(routeSegment.roadnames));
            result.add(segment);
            // Road names are joined with " -> ", so A, B, C gives "A -> B -> C"; while the summary
            // is still empty, the next name starts it with no arrow in front.
            if (summary.isEmpty()) {
                summary = routeSegment.getRoadName();
            } else {
                summary = summary + " -> " + routeSegment.getRoadName();
            }
        }
        routeInfo.setSummary(summary);

        return result;
    }

    /**
     * Each call returns a new reverse-geocode search instance.
     */
    public static ReverseGeocodeService createLocationSource() {
        return new TencentReGeoSearch();
    }

    /**
     * Each call returns a new route search instance.
     */
    public static DriveRouteService createLocationSourceFactory() {
        return new TencentRouteSearch();
    }
}
