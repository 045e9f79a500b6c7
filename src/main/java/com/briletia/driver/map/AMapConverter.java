/*
 * Static converters that turn AMap SDK objects (locations, navigation info, route calculation
 * results, path groups, POI search results, traffic statuses and speed cameras) into the app's own
 * map and navigation model types, plus factory methods that hand out search and location services.
 * Nothing is shared between calls except the constant icon table; each method builds new objects
 * from its arguments. Route conversion runs from toRouteGroupResult into toRoutePath for the main
 * and alternative paths, and toRoutePath calls fillRouteSteps. fillRouteSteps builds steps and a
 * flattened link list first, then uses that list to place traffic segments on the coordinate list.
 * Several list converters return null rather than an empty list for null or empty input.
 */
package com.briletia.driver.map;

import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;

import app.map.camera.CameraPosition2;
import app.map.model2.PoiSearchResult;
import app.map.search.DriveRouteSearcher;
import app.map.search.DriveRouteService;
import app.map.search.NaviCalculator;
import app.map.search.NaviRouteSearcher;
import app.map.search.PoiSearchService;
import app.map.search.PoiSearcher;
import app.map.search.ReverseGeocodeService;
import app.map.search.ReverseGeocoder;
import app.navigation.CameraInfo;
import app.navigation.LocationTrack;
import app.navigation.MapMarker;
import app.navigation.RouteInfo;
import app.navigation.RouteLink;
import app.navigation.RouteProgress;
import app.navigation.RouteSegment;
import app.navigation.TrafficStatus;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviPathGroup;
import com.amap.api.navi.model.AMapNaviRouteGuideGroup;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPath;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.SubPoiItem;
import com.briletia.driver.map.bean.T3Address;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.bean.T3Location;
import com.briletia.driver.map.bean.search.T3ChildPoiItem;
import com.briletia.driver.map.bean.search.T3PoiItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import map.navi2.LocationClient;
import map.navi2.LocationClientImpl;

import org.jetbrains.annotations.NotNull;

public class AMapConverter {

    public static final String sctxTag = "<TM>GD_SCTX";

    // Turn icon resources indexed by AMap icon type
    public static final int[] turnIconIds = {
            R.drawable.amap_navi_lbs_sou9,
            R.drawable.amap_navi_lbs_sou9,
            R.drawable.amap_navi_lbs_sou2,
            R.drawable.amap_navi_lbs_sou3,
            R.drawable.amap_navi_lbs_sou4,
            R.drawable.amap_navi_lbs_sou5,
            R.drawable.amap_navi_lbs_sou6,
            R.drawable.amap_navi_lbs_sou7,
            R.drawable.amap_navi_lbs_sou8,
            R.drawable.amap_navi_lbs_sou9,
            R.drawable.amap_navi_lbs_sou10,
            R.drawable.amap_navi_lbs_sou11,
            R.drawable.amap_navi_lbs_sou12,
            R.drawable.amap_navi_lbs_sou13,
            R.drawable.amap_navi_lbs_sou14,
            R.drawable.amap_navi_lbs_sou15,
            R.drawable.amap_navi_lbs_sou16,
            R.drawable.amap_navi_lbs_sou17,
            R.drawable.amap_navi_lbs_sou18,
            R.drawable.amap_navi_lbs_sou7,
            R.drawable.amap_navi_lbs_sou20,
    };


    /**
     * Passes the application context rather than the caller's context, so the client's lifetime is
     * not tied to the component that asked for it; the second argument is always 2.
     */
    public static LocationClient createLocationProvider(Context context) {
        return new LocationClientImpl(context.getApplicationContext(), 2);
    }

    /**
     * This factory and the three that follow return a new instance on every call; none of them
     * caches.
     */
    public static NaviCalculator createPrimaryFactory() {
        return new NaviRouteSearcher();
    }

    public static ReverseGeocodeService createTertiaryFactory() {
        return new ReverseGeocoder();
    }

    public static PoiSearchService createSecondaryFactory() {
        return new PoiSearcher();
    }

    public static DriveRouteService newDefaultTaskFactory() {
        return new DriveRouteSearcher();
    }

    /**
     * Maps a location fix to the app's error category. Null gives 10 and error code 0 gives 0.
     * Codes 4, 11, 13, 18 and 19 give 1, code 12 gives 2 and code 15 gives 9. Every other code
     * falls through to 10; for example, error code 13 returns 1.
     */
    public static int toLocationErrorType(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return 10;
        } else if (aMapLocation.getErrorCode() == 0) {
            return 0;
        }
        if (aMapLocation.getErrorCode() == 4 || aMapLocation.getErrorCode() == 11 ||
                aMapLocation.getErrorCode() == 13 || aMapLocation.getErrorCode() == 18 ||
                aMapLocation.getErrorCode() == 19) {
            return 1;
        }
        if (aMapLocation.getErrorCode() == 12) {
            return 2;
        }
        if (aMapLocation.getErrorCode() == 15) {
            return 9;
        }
        return 10;
    }

    /**
     * Translates the SDK location type into the app's source type: 1 gives 1, 5 gives 2, 6 gives 3
     * and 4 gives 4. Any other value, including 2 or 3, gives 5.
     */
    public static int mapLocationType(int i) {
        if (i == 1) {
            return 1;
        } else if (i == 5) {
            return 2;
        } else if (i == 6) {
            return 3;
        } else if (i == 4) {
            return 4;
        }
        return 5;
    }

    /**
     * Passes trusted levels 1 to 3 through unchanged and collapses every other value, including 0
     * and negatives, to 4.
     */
    public static int mapTrustedLevel(int i) {
        if (i == 1) {
            return 1;
        } else if (i == 2) {
            return 2;
        } else if (i == 3) {
            return 3;
        }
        return 4;
    }

    /**
     * The fields are read directly, so a null LatLng throws NullPointerException.
     */
    public static T3LatLng toT3LatLng(LatLng latLng) {
        return new T3LatLng(latLng.latitude, latLng.longitude);
    }

    /**
     * Target, zoom, tilt and bearing are passed in that order, so the CameraPosition2 constructor
     * must take its arguments in the same order.
     */
    public static CameraPosition2 toCameraState(CameraPosition cameraPosition) {
        return new CameraPosition2(new T3LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude), cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing);
    }

    /**
     * Camera types 0 to 3 keep their value and any other type becomes 4. The coordinates are
     * passed as getY() then getX(), so the CameraInfo constructor receives the Y value in its
     * first coordinate slot.
     */
    public static CameraInfo toCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo) {
        int i = 4;
        switch (aMapNaviCameraInfo.getCameraType()) {
            case 0:
                i = 0;
                break;
            case 1:
                i = 1;
                break;
            case 2:
                i = 2;
                break;
            case 3:
                i = 3;
                break;
        }
        return new CameraInfo(i, aMapNaviCameraInfo.getY(), aMapNaviCameraInfo.getX(), aMapNaviCameraInfo.getCameraDistance(), aMapNaviCameraInfo.getCameraSpeed());
    }


    /**
     * Packs the current guidance state into a MapMarker by reusing its generic fields. Road names
     * go into title and description. Step distance goes into z-index, remaining path distance into
     * offset X, remaining time into offset Y, speed into priority and the remaining light count
     * into height. Readers must fetch each value from those same fields. When the navigator has a
     * path, the current step's toll cost and the current link's traffic status are added if the
     * indices fall inside that path.
     */
    public static MapMarker toGuideInfo(AMapNavi aMapNavi, NaviInfo naviInfo) {
        MapMarker guideInfo = new MapMarker();
        guideInfo.setTitle(naviInfo.getCurrentRoadName());
        guideInfo.setDescription(naviInfo.getNextRoadName());
        
        guideInfo.setZIndex(naviInfo.getCurStepRetainDistance());
        guideInfo.setOffsetX(naviInfo.getPathRetainDistance());
        guideInfo.setOffsetY(naviInfo.getPathRetainTime());
        guideInfo.setPriority(naviInfo.getCurrentSpeed());
        guideInfo.setHeight(naviInfo.getRouteRemainLightCount());

        if (naviInfo.getIconBitmap() != null) {
            guideInfo.setIcon(naviInfo.getIconBitmap());
        } else {
            // turnIconIds has 21 entries, indices 0 to 20, so an icon type above 20 is replaced by
            // 9. For example, type 25 uses index 9, and type 20 uses the last entry.
            int t = naviInfo.getIconType() > 20 ? 9 : naviInfo.getIconType();
            guideInfo.setIndex(turnIconIds[t]);
        }

        // The current step index is kept in the anchor-Y field.
        guideInfo.setAnchorY(naviInfo.getCurStep());

        AMapNaviPath path = aMapNavi.getNaviPath();
        if (path != null) {
            // Toll cost is read only when the step index is below the step count; otherwise anchor
            // X keeps its default.
            if (naviInfo.getCurStep() < path.getSteps().size()) {
                guideInfo.setAnchorX(path.getSteps().get(naviInfo.getCurStep()).getTollCost());
            }

            // Both indices are checked against zero and against the step and link list sizes
            // before the nested lookup. An out-of-range index leaves the level unset instead of
            // throwing.
            if (naviInfo.getCurStep() >= 0 && naviInfo.getCurLink() >= 0 &&
                    path.getSteps().size() > naviInfo.getCurStep() &&
                    path.getSteps().get(naviInfo.getCurStep()).getLinks().size() > naviInfo.getCurLink()) {
                guideInfo.setLevel(path.getSteps().get(naviInfo.getCurStep()).
                        getLinks().get(naviInfo.getCurLink()).getTrafficStatus());
            }
        }

        return guideInfo;
    }


    /**
     * Statuses 0 to 4 pass through; any other status keeps the default of 1 set before the switch.
     * startIndex and endIndex are indices into the route's coordinate list, or -1 when the caller
     * cannot place the status.
     */
    public static TrafficStatus toTrafficInfo(AMapTrafficStatus aMapTrafficStatus, int startIndex, int endIndex) {
        int s = 1;
        switch (aMapTrafficStatus.getStatus()) {
            case 1:
                s = 1;
                break;
            case 0:
                s = 0;
                break;
            case 2:
                s = 2;
                break;
            case 3:
                s = 3;
                break;
            case 4:
                s = 4;
                break;
        }
        return new TrafficStatus(s, aMapTrafficStatus.getLength(), startIndex, endIndex);
    }


    /**
     * The page count is stored in the result's position field. A null or empty POI list leaves the
     * items null rather than empty.
     */
    public static PoiSearchResult toPoiSearchResult(@NotNull PoiResult poiResult) {
        PoiSearchResult searchResult = new PoiSearchResult();

        searchResult.setPosition(poiResult.getPageCount());
        searchResult.setItems(toPoiItemList(poiResult.getPois()));

        return searchResult;
    }

    /**
     * Maps the SDK calculation type: 0 gives 1, 1 gives 3, 9 gives 4 and 200 gives 2. Anything
     * else gives 5.
     */
    public static int mapRouteCalcType(AMapCalcRouteResult aMapCalcRouteResult) {
        switch (aMapCalcRouteResult.getCalcRouteType()) {
            case 0: {
                return 1;
            }
            case 1: {
                return 3;
            }
            case 9: {
                return 4;
            }
            case 200: {
                return 2;
            }
        }
        return 5;
    }


    /**
     * Wraps a calculation outcome that carries no route data. The duration field holds -1 when the
     * error code is 0, and otherwise holds the error code itself, so code 2 gives duration 2. The
     * error detail goes into instruction and the mapped calculation type into step index. Mode is
     * 2, as in toRouteGroupResult.
     */
    public static RouteProgress toRouteResult(AMapCalcRouteResult aMapCalcRouteResult) {
        if (aMapCalcRouteResult == null) {
            return null;
        }
        RouteProgress result = new RouteProgress();
        result.setSegmentIndex(0);
        result.setDuration(aMapCalcRouteResult.getErrorCode() == 0 ? -1 : aMapCalcRouteResult.getErrorCode());
        result.setInstruction(aMapCalcRouteResult.getErrorDetail());
        result.setStepIndex(mapRouteCalcType(aMapCalcRouteResult));
        result.setMode(2);

        return result;
    }


    /**
     * Returns null, not an empty list, for null or empty input; otherwise one CameraInfo per
     * entry, in the same order.
     */
    public static List<CameraInfo> toCameraInfoList(List<AMapNaviCameraInfo> cameraInfoList) {
        if (cameraInfoList == null || cameraInfoList.isEmpty()) {
            return null;
        }

        List<CameraInfo> cameraList = new ArrayList<>(cameraInfoList.size());
        for (AMapNaviCameraInfo cameraInfo : cameraInfoList) {
            cameraList.add(toCameraInfo(cameraInfo));
        }

        return cameraList;
    }

    /**
     * The sub-POI's LatLonPoint is read without a check, so each SubPoiItem passed in must carry a
     * point.
     */
    public static T3ChildPoiItem toChildPoiItem(SubPoiItem si) {
        T3ChildPoiItem child_item = new T3ChildPoiItem();
        child_item.setName(si.getTitle());
        child_item.setSname(si.getSubName());
        child_item.setAddress(si.getSnippet());
        child_item.setLocation(new T3LatLng(si.getLatLonPoint().getLatitude(),
                si.getLatLonPoint().getLongitude()));

        return child_item;
    }

    public static LatLonPoint toLatLonPoint(T3LatLng pMakerLocation) {
        return new LatLonPoint(pMakerLocation.getLatitude(), pMakerLocation.getLongitude());
    }

    /**
     * Null returns null, but an empty list returns an empty list, unlike the other list converters
     * here, which return null for empty input.
     */
    public static List<LatLonPoint> toLatLonPointList(List<T3LatLng> locations) {
        //T3LatLng 转换 LatLonPoint
        if (null == locations)
            return null;
        List<LatLonPoint> array = new ArrayList<LatLonPoint>(locations.size());
        for (int i = 0; i < locations.size(); i++) {
            array.add(new LatLonPoint(locations.get(i).getLatitude(),
                    locations.get(i).getLongitude()));
        }
        return array;
    }


    /**
     * Returns null when the fix is null or has a nonzero error code, so callers must handle null.
     * On success, the satellite count is stored as the coordinate type, the trusted level becomes
     * the status through mapTrustedLevel, and the map type is set to 2.
     */
    public static T3Location toT3Location(AMapLocation aMapLocation) {
        T3Location result = null;
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            result = new T3Location(aMapLocation.getProvider());
            result.setLongitude(aMapLocation.getLongitude());
            result.setLatitude(aMapLocation.getLatitude());
            result.setAltitude(aMapLocation.getAltitude());
            result.setBearing(aMapLocation.getBearing());
            result.setAccuracy(aMapLocation.getAccuracy());
            // m/s to km/h
            result.setSpeed(aMapLocation.getSpeed() * 3.6f);

            result.setSourceType(mapLocationType(aMapLocation.getLocationType()));
            result.setTime(aMapLocation.getTime());
            result.setCoordType(aMapLocation.getSatellites());
            result.setStatus(mapTrustedLevel(aMapLocation.getTrustedLevel()));

            result.setMock(aMapLocation.isFromMockProvider());
            result.setMapType(2);
            // An address is attached only when the area code is non-empty; a missing area code
            // leaves the address unset even if the city or street text is present.
            if (!TextUtils.isEmpty(aMapLocation.getAdCode())) {
                T3Address address = new T3Address();
                address.setLatitude(aMapLocation.getLatitude());
                address.setLongitude(aMapLocation.getLongitude());
                address.setAreaCode(aMapLocation.getAdCode());
                address.setCityCode(aMapLocation.getCityCode());
                address.setCity(aMapLocation.getCity());
                address.setAddress(aMapLocation.getAddress());

                result.setAddress(address);
            }
        }
        return result;
    }


    /**
     * Builds a LocationTrack from a navigation-matched fix. Location type 1 is treated as network
     * with source type 2; any other type is treated as GPS with source type 1. The status is fixed
     * at 1, and speed is copied without the 3.6 scaling used in toT3Location. The current step and
     * link indices are kept in the track's remaining-time and speed fields.
     */
    public static LocationTrack toNaviLocationInfo(AMapNavi newNavi, AMapNaviLocation aMapLocation) {
        T3Location result = new T3Location(aMapLocation.getLocationType() == 1 ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER);
        result.setLatitude(aMapLocation.getCoord().getLatitude());
        result.setLongitude(aMapLocation.getCoord().getLongitude());
        result.setAltitude(aMapLocation.getAltitude());
        result.setAccuracy(aMapLocation.getAccuracy());
        result.setSpeed(aMapLocation.getSpeed());
        result.setBearing(aMapLocation.getBearing());
        result.setTime(aMapLocation.getTime());
        result.setSourceType(aMapLocation.getLocationType() == 1 ? 2 : 1);
        result.setStatus(1);
        result.setMapType(2);
        LocationTrack trackInfo = new LocationTrack(result);

        trackInfo.setActive(aMapLocation.isMatchNaviPath());
        trackInfo.setRemainingTime(aMapLocation.getCurStepIndex());
        trackInfo.setSpeed(aMapLocation.getCurLinkIndex());

        // Without a current path, the label, the point index and the traffic status are all left
        // unset.
        AMapNaviPath path = newNavi.getNaviPath();
        if (path != null) {
            trackInfo.setLabel(String.valueOf(path.getPathid()));
            // Computes a position in the path's coordinate list and stores it in the bearing
            // field. It starts at the step's start index and adds the coordinate counts of the
            // links before the current one, capped at the step's link count. When the link index
            // is above 1, it subtracts the link index minus one, then adds the point index.
            // Example: start 100, links of 5 and 4 points, link index 2 and point index 1 give
            // 100+5+4-1+1 = 109.
            if (aMapLocation.getCurStepIndex() >= 0 && aMapLocation.getCurStepIndex() < path.getSteps().size()) {
                AMapNaviStep step = path.getSteps().get(aMapLocation.getCurStepIndex());
                int pos = step.getStartIndex();
                for (int i = 0; i < aMapLocation.getCurLinkIndex() && i < step.getLinks().size(); i++) {
                    pos += step.getLinks().get(i).getCoords().size();
                }
                if (aMapLocation.getCurLinkIndex() > 1) {
                    pos = pos - (aMapLocation.getCurLinkIndex() - 1);
                }
                pos += aMapLocation.getCurPointIndex();
                trackInfo.setBearing(pos);
            }

            // The same bounds check as in toGuideInfo; the current link's traffic status is stored
            // in the remaining-distance field.
            if (aMapLocation.getCurStepIndex() >= 0 && aMapLocation.getCurLinkIndex() >= 0 &&
                    path.getSteps().size() > aMapLocation.getCurStepIndex() &&
                    path.getSteps().get(aMapLocation.getCurStepIndex()).getLinks().size() > aMapLocation.getCurLinkIndex()) {
                trackInfo.setRemainingDistance(path.getSteps().get(aMapLocation.getCurStepIndex()).getLinks().get(aMapLocation.getCurLinkIndex()).getTrafficStatus());
            }
        }

        return trackInfo;
    }

    /**
     * Builds a successful route result from a path group. Duration -1 and step index 1 occupy the
     * same fields that toRouteResult uses for the error code and the calculation type. The main
     * path becomes the route, every path in the group's array becomes the alternatives, and the
     * SDK group object itself is kept as the payload.
     */
    public static RouteProgress toRouteGroupResult(AMapNaviPathGroup aMapNaviPathGroup) {
        if (aMapNaviPathGroup == null) {
            return null;
        }

        RouteProgress result = new RouteProgress();
        result.setSegmentIndex(0);
        result.setDuration(-1);
        result.setInstruction(null);
        result.setStepIndex(1);
        result.setMode(2);
        result.setRoute(toRoutePath(aMapNaviPathGroup.getMainPath()));
        result.setAlternatives(toRoutePathArray(aMapNaviPathGroup.getNaviPaths()));
        result.setPayload(aMapNaviPathGroup);
        return result;
    }

    /**
     * Copies each PoiItem into a T3PoiItem field by field. The target setter does not always share
     * the source getter's name; for example, the ad code goes into name and the title into tel.
     * Anyone changing either side must keep these exact pairings.
     */
    public static List<T3PoiItem> toPoiItemList(List<PoiItem> pois) {
        if (null == pois || pois.isEmpty()) {
            return null;
        }
        // T3PoiItem列表
        List<T3PoiItem> poiItems = new ArrayList<>(pois.size());
        for (PoiItem poiItemV2 : pois) {
            T3PoiItem poiItem = new T3PoiItem();
            poiItem.setName(poiItemV2.getAdCode());
            poiItem.setCity(poiItemV2.getCityName());

            poiItem.setUid(poiItemV2.getAdName());
            poiItem.setAddress(poiItemV2.getCityCode());
            poiItem.setCategory(poiItemV2.getPoiId());
            poiItem.setType(poiItemV2.getDistance());
            poiItem.setTel(poiItemV2.getTitle());
            poiItem.setDistrict(poiItemV2.getSnippet());
            poiItem.setShortName(poiItemV2.getDirection());

            // The main point, entrance and exit are each optional and map to the entrance, navi
            // and parking locations respectively; a missing one leaves its target unset.
            LatLonPoint latLonPoint = poiItemV2.getLatLonPoint();
            if (latLonPoint != null) {
                poiItem.setEntranceLocation(new T3LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
            }
            LatLonPoint enter = poiItemV2.getEnter();
            if (enter != null) {
                poiItem.setNaviLocation(new T3LatLng(enter.getLatitude(), enter.getLongitude()));
            }
            LatLonPoint exit = poiItemV2.getExit();
            if (exit != null) {
                poiItem.setParkingLocation(new T3LatLng(exit.getLatitude(), exit.getLongitude()));
            }
            // 解析poi 子节点
            List<SubPoiItem> subPois = poiItemV2.getSubPois();
            // getSubPois() is used without a null check, so the SDK list must be non-null.
            // Children are set only when that list is non-empty.
            if (!subPois.isEmpty()) {
                List<T3ChildPoiItem> child_pois = new ArrayList<T3ChildPoiItem>();
                for (SubPoiItem poi : subPois) {
                    T3ChildPoiItem child_poi = toChildPoiItem(poi);
                    child_pois.add(child_poi);
                }
                poiItem.setChildren(child_pois);
            }
            poiItems.add(poiItem);
        }

        return poiItems;
    }


    /**
     * Converts one SDK path, or returns null for a null path. The path id becomes a string route
     * id, toll cost is stored as the traffic-light count, and the way-point indices are stored as
     * lanes. Points and cameras become null when the SDK lists are null or empty. fillRouteSteps
     * then adds steps, links, rank, summary and traffic events from the same path.
     */
    public static RouteInfo toRoutePath(AMapNaviPath naviPath) {
        if (naviPath == null) {
            return null;
        }

        RouteInfo routePath = new RouteInfo();
        routePath.setRouteId(String.valueOf(naviPath.getPathid()));
        routePath.setLabels(naviPath.getLabels());
        routePath.setDistance(naviPath.getAllLength());
        routePath.setDuration(naviPath.getAllTime());
        routePath.setTrafficLightCount(naviPath.getTollCost());
        routePath.setValid(true);
        routePath.setVisible(true);
        List<T3LatLng> points = toT3LatLngList(naviPath.getCoordList());
        routePath.setPoints(points);
        routePath.setCameras(toCameraInfoList(naviPath.getAllCameras()));
        routePath.setLanes(naviPath.getWayPointIndex());
        // The car-to-foot point becomes the origin only when the SDK supplies one.
        if (naviPath.getCarToFootPoint() != null) {
            routePath.setOrigin(new T3LatLng(naviPath.getCarToFootPoint().getLatitude(), naviPath.getCarToFootPoint().getLongitude()));
        }

        fillRouteSteps(naviPath, routePath);
        return routePath;
    }

    /**
     * HashMap value iteration order is unspecified, so the order of the returned routes does not
     * follow the keys.
     */
    public static List<RouteInfo> toRoutePathList(HashMap<Integer, AMapNaviPath> allNaviPaths) {
        if (allNaviPaths == null || allNaviPaths.isEmpty()) {
            return null;
        }

        List<RouteInfo> routes = new ArrayList<>();
        for (AMapNaviPath path : allNaviPaths.values()) {
            routes.add(toRoutePath(path));
        }

        return routes;
    }

    /**
     * Each NaviPath is unwrapped through its amapNaviPath field; a null field becomes a null
     * entry, because toRoutePath returns null for it.
     */
    public static List<RouteInfo> toRoutePathArray(NaviPath[] naviPaths) {
        if (naviPaths == null || naviPaths.length == 0) {
            return null;
        }

        List<RouteInfo> routes = new ArrayList<>();
        for (NaviPath path : naviPaths) {
            routes.add(toRoutePath(path.amapNaviPath));
        }

        return routes;
    }


    /**
     * Returns null for null or empty input, so callers such as toRoutePath can receive null
     * points.
     */
    public static List<T3LatLng> toT3LatLngList(List<NaviLatLng> coords) {
        if (coords == null || coords.isEmpty()) {
            return null;
        }

        List<T3LatLng> points = new ArrayList<>(coords.size());
        for (NaviLatLng naviLatLng : coords) {
            points.add(new T3LatLng(naviLatLng.getLatitude(), naviLatLng.getLongitude()));
        }

        return points;
    }


    /**
     * No link list is available here to place the statuses, so both coordinate indices are -1.
     */
    public static List<TrafficStatus> toTrafficInfoList(List<AMapTrafficStatus> trafficStatuses) {
        if (trafficStatuses == null || trafficStatuses.isEmpty()) {
            return null;
        }

        List<TrafficStatus> trafficList = new ArrayList<>(trafficStatuses.size());
        for (AMapTrafficStatus status : trafficStatuses) {
            trafficList.add(toTrafficInfo(status, -1, -1));
        }

        return trafficList;
    }

    /**
     * Fills the route's steps, flattened links, rank, summary and traffic events. With no steps it
     * returns early and leaves all of these fields untouched.
     */
    public static void fillRouteSteps(AMapNaviPath naviPath, RouteInfo routePath) {
        List<AMapNaviStep> naviSteps = naviPath.getSteps();
        if (naviSteps == null || naviSteps.isEmpty()) {
            return;
        }

        List<RouteSegment> routeSteps = new ArrayList<>(naviSteps.size());
        List<RouteLink> routeLinks = new ArrayList<>();


        String summary = "";

        int highwayDistance = 0;
        for (AMapNaviStep step : naviSteps) {
            List<RouteLink> linkInfos = null;

            if (step.getLinks() != null && !step.getLinks().isEmpty()) {
                linkInfos = new ArrayList<>(step.getLinks().size());

                // Link coordinate ranges chain: each link's end is its start plus its point count
                // minus one, and the next link starts at that end. For example, with a step
                // starting at 100, a 5-point link spans 100 to 104 and the following 4-point link
                // spans 104 to 107.
                int pos = step.getStartIndex();
                for (AMapNaviLink naviLink : step.getLinks()) {
                    int linkPos = pos + naviLink.getCoords().size() - 1;

                    linkInfos.add(new RouteLink(
                            naviLink.getLength(),
                            naviLink.getTime(),
                            naviLink.getLinkType(),
                            naviLink.getRoadType(),
                            naviLink.getRoadClass(),
                            naviLink.getTrafficStatus(),
                            naviLink.getTrafficLights(),
                            pos,
                            linkPos,
                            naviLink.getRoadName()));
                    pos = linkPos;

                    // Rank accumulates highway length across the whole path. A link counts if its
                    // link type is 1 or, failing that, if its road class is 10; a link that
                    // matches both is counted once.
                    if (naviLink.getLinkType() == 1) {
                        highwayDistance += naviLink.getLength();
                    } else if (naviLink.getRoadClass() == 10) {
                        highwayDistance += naviLink.getLength();
                    }
                }
            }

            // The step's name is its first link's road name, or an empty string when it has no
            // links; linkInfos stays null for such steps.
            routeSteps.add(new RouteSegment(step.getLinks() != null && !step.getLinks().isEmpty() ? step.getLinks().get(0).getRoadName() : "",
                    step.getLength(),
                    step.getTime(),
                    step.getTollCost(),
                    step.getTrafficLightCount(),
                    step.getStartIndex(),
                    step.getEndIndex(),
                    linkInfos));

            // routeLinks is flattened in step order, and the traffic statuses' link indices below
            // are looked up in this list.
            if (linkInfos != null) {
                routeLinks.addAll(linkInfos);
            }
        }

        // The summary joins guide group names with " -> " in list order, so groups A, B and C give
        // "A -> B -> C". It stays empty when there are no groups.
        List<AMapNaviRouteGuideGroup> groups = naviPath.getNaviGuideList();
        if (groups != null && !groups.isEmpty()) {
            for (AMapNaviRouteGuideGroup guideGroup : groups) {
                String name = guideGroup.getGroupName();
                if (!summary.isEmpty()) {
                    name = summary + " -> " + name;
                }
                summary = name;
            }

        }

        routePath.setSteps(routeSteps);
        routePath.setLinks(routeLinks);
        routePath.setRank(highwayDistance);
        routePath.setSummary(summary);

        // getCoordList() and getTrafficStatuses() are used without null checks, so the path must
        // supply both.
        int pointSize = naviPath.getCoordList().size();

        List<AMapTrafficStatus> trafficStatuses = naviPath.getTrafficStatuses();
        List<TrafficStatus> segments = new ArrayList<>(trafficStatuses.size());
        // A single status covers the whole route, from point 0 to the last point index.
        if (trafficStatuses.size() == 1) {
            segments.add(toTrafficInfo(trafficStatuses.get(0), 0, pointSize - 1));
        } else if (!trafficStatuses.isEmpty()) {
            // With several statuses, each segment runs from its own link's start index to one
            // before the next status's link start. The last segment runs from the last link start
            // to the route's final point. A link index past the end of routeLinks keeps the
            // previous index. Example: over 80 points, with links starting at 0 and 40 and
            // statuses on links 0 and 1, the segments are 0 to 39 and 40 to 79.
            int point1Index = 0;
            int point2Index = -1;
            for (int i = 0; i < trafficStatuses.size() - 1; i++) {
                if (trafficStatuses.get(i).getLinkIndex() < routeLinks.size()) {
                    point1Index = routeLinks.get(trafficStatuses.get(i).getLinkIndex()).getStartIndex();
                }

                if (trafficStatuses.get(i + 1).getLinkIndex() < routeLinks.size()) {
                    point2Index = routeLinks.get(trafficStatuses.get(i + 1).getLinkIndex()).getStartIndex();
                }

                segments.add(toTrafficInfo(trafficStatuses.get(i), point1Index, point2Index - 1));
            }

            segments.add(toTrafficInfo(trafficStatuses.get(trafficStatuses.size() - 1), point2Index, pointSize - 1));
        }

        // Traffic events are replaced on every call that gets past the empty-steps check, even
        // when the path has no traffic statuses.
        routePath.setTrafficEvents(segments);
    }

}
