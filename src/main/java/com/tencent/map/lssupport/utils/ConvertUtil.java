/*
 * Static helpers that convert between the map SDK's LatLng and TLSLatlng, turn route-planning
 * steps and flat integer triplets into segment and traffic items, pair order waypoint info with
 * route waypoints, map location provider names to integer codes, and read and write "lng,lat"
 * strings. The methods do not call each other. The only state they share is the static
 * DecimalFormat used by the three toLngLatString overloads. On missing input some methods return
 * null and others return an empty list or "", so callers must check which one they use.
 */
package com.tencent.map.lssupport.utils;

import android.text.TextUtils;

import com.tencent.lbssearch.object.result.DrivingResultObject;
import com.tencent.lbssearch.object.result.RoutePlanningObject;
import com.tencent.map.lssupport.bean.TLSBRouteSegment;
import com.tencent.map.lssupport.bean.TLSBRouteTrafficItem;
import com.tencent.map.lssupport.bean.TLSBWayPoint;
import com.tencent.map.lssupport.bean.TLSDWayPointInfo;
import com.tencent.map.lssupport.bean.TLSLatlng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/***
 * 坐标 数据转换
 */
public class ConvertUtil {
    /***
     * 坐标转换为 {@link TLSLatlng}
     * @param latLngList {@link LatLng}
     * @return {@link TLSLatlng} 集合
     */
    public static List<TLSLatlng> convertLatLngToTLS(List<LatLng> latLngList) {
        // A null list gives null, while an empty list gives an empty result list.
        if (latLngList == null) {
            return null;
        }
        // The result is a CopyOnWriteArrayList, so callers can iterate it while another thread
        // modifies it without a ConcurrentModificationException.
        List<TLSLatlng> tlsLatLngList = new CopyOnWriteArrayList<>();
        for (LatLng latLng : latLngList) {
            TLSLatlng tlsLatlng = new TLSLatlng();
            tlsLatlng.setLatitude(latLng.getLatitude());
            tlsLatlng.setLongitude(latLng.getLongitude());
            // Altitude is carried over here, unlike toTLSLatLng and toLatLngList, which copy only
            // latitude and longitude.
            tlsLatlng.setAltitude(latLng.getAltitude());
            tlsLatLngList.add(tlsLatlng);
        }
        return tlsLatLngList;
    }


    /**
     * 标签转换为字符串
     * @param tags tag标签列表
     * @return 标签字符串
     */
    public static String convertTagsToString(List<String> tags) {
        // Null or empty input gives "" rather than null.
        if (tags == null || tags.isEmpty()) {
            return "";
        }
        StringBuilder buffer = new StringBuilder();
        for (String tag : tags) {
            // Null or empty tags are skipped, and a comma goes only before a tag that is not the
            // first one kept. So ["a", "", "b"] gives "a,b" and ["", ""] gives "".
            if (!TextUtils.isEmpty(tag)) {
                if (buffer.length() != 0) {
                    buffer.append(",");
                }
                buffer.append(tag);
            }
        }
        return buffer.toString();
    }

    /**
     * Steps 转换为 segment
     * @param steps Driving Step 列表
     * @return TLSBRouteSegment 列表
     */
    public static List<TLSBRouteSegment> convertStepsToSegments(List<RoutePlanningObject.Step> steps) {
        // Null or empty input gives null, but a non-empty list in which every step is skipped
        // gives an empty list.
        if (steps == null || steps.isEmpty()) {
            return null;
        }
        List<TLSBRouteSegment> segments = new CopyOnWriteArrayList<>();
        for (RoutePlanningObject.Step step : steps) {
            List<Integer> polylineIdx = step.polyline_idx;
            // Only steps whose polyline_idx holds exactly two values (start and end index) become
            // segments. Other steps are dropped without notice, so the output can be shorter than
            // the input.
            if (polylineIdx == null || polylineIdx.size() != 2) {
                continue;
            }
            TLSBRouteSegment segment = new TLSBRouteSegment();
            segment.setFrom(step.polyline_idx.get(0));
            segment.setTo(step.polyline_idx.get(1));
            // The int cast drops any fractional part of the distance; for example, 12.9 becomes
            // 12.
            segment.setLength((int) step.distance);
            segment.setName(step.road_name);
            segments.add(segment);
        }
        return segments;
    }

    /***
     * 整数序列每三个为一组：颜色、起点、终点
     * @param igs 整数序列
     * @return {@link TLSBRouteTrafficItem} 列表
     */
    public static List<TLSBRouteTrafficItem> convertIgToTraffic(List<Integer> igs) {
        if (igs == null) {
            return null;
        }
        int size = igs.size();
        // The input must be a non-empty multiple of three values. A list of 7 values gives null
        // rather than two items with the last value ignored.
        if (size == 0 || size % 3 != 0) {
            return null;
        }
        CopyOnWriteArrayList<TLSBRouteTrafficItem> trafficItems = new CopyOnWriteArrayList<>();
        // The layout here is color, from, to. For example, [2, 0, 5, 1, 5, 9] gives color 2 over
        // 0..5 and color 1 over 5..9.
        for (int i = 0; i < size; i += 3) {
            TLSBRouteTrafficItem item = new TLSBRouteTrafficItem();
            item.setColor(igs.get(i));
            item.setFrom(igs.get(i + 1));
            item.setTo(igs.get(i + 2));
            trafficItems.add(item);
        }
        return trafficItems;
    }

    /***
     * 整数序列每三个为一组：起点、终点、颜色
     * @param igs 整数序列
     * @return {@link TLSBRouteTrafficItem} 列表
     */
    public static List<TLSBRouteTrafficItem> convertIntegerToTraffic(List<Integer> igs) {
        if (igs == null) {
            return null;
        }
        int size = igs.size();
        // The validation is the same as in convertIgToTraffic, but each triplet is read as from,
        // to, color. For example, [0, 5, 2] gives from 0, to 5, color 2.
        if (size == 0 || size % 3 != 0) {
            return null;
        }
        CopyOnWriteArrayList<TLSBRouteTrafficItem> trafficItems = new CopyOnWriteArrayList<>();
        for (int i = 0; i < size; i += 3) {
            TLSBRouteTrafficItem item = new TLSBRouteTrafficItem();
            item.setFrom(igs.get(i));
            item.setTo(igs.get(i + 1));
            item.setColor(igs.get(i + 2));
            trafficItems.add(item);
        }
        return trafficItems;
    }

    /***
     * 根据 provider 返回定位类型
     * @param provider 定位 provider
     * @return 定位类型
     */
    public static int providerTypeByProvider(String provider) {
        // Matching ignores case, so "GPS" gives 2. A null or unrecognised provider falls through
        // to 0, and equalsIgnoreCase(null) returns false rather than throwing.
        if ("gps".equalsIgnoreCase(provider)) {
            return 2;
        } else if ("network".equalsIgnoreCase(provider)) {
            return 1;
        } else if ("gps_dr".equalsIgnoreCase(provider)) {
            return 5;
        } else if ("network_dr".equalsIgnoreCase(provider)) {
            return 6;
        }
        return 0;
    }

    /***
     * 航点转换为 TLSBWayPoint
     * @param wayPointInfos 航点信息
     * @param wayPoints 路线航点
     * @return {@link TLSBWayPoint}列表
     */
    public static List<TLSBWayPoint> convertToTLSBWayPoints(List<TLSDWayPointInfo> wayPointInfos, List<DrivingResultObject.WayPoint> wayPoints) {
        // A new ArrayList is returned on every path and never null. It is empty when either list
        // is null or empty, or when the sizes differ.
        List<TLSBWayPoint> wayPointList = new ArrayList<>();
        if (wayPoints == null || wayPoints.isEmpty() || wayPointInfos == null || wayPointInfos.isEmpty()) {
            return wayPointList;
        }
        // The two lists are paired by index, so a length mismatch gives an empty list rather than
        // a partial pairing.
        if (wayPointInfos.size() != wayPoints.size()) {
            return wayPointList;
        }
        for (int index = 0; index < wayPointInfos.size(); index++) {
            DrivingResultObject.WayPoint wayPoint = wayPoints.get(index);
            TLSDWayPointInfo wayPointInfo = wayPointInfos.get(index);
            // A null entry in either list skips that index. The output can then be shorter than
            // the inputs, and its positions no longer line up with them.
            if (wayPoint == null || wayPointInfo == null) {
                continue;
            }
            TLSBWayPoint tlsbWayPoint = new TLSBWayPoint();
            // The position comes from the route result's waypoint, not from the info's own
            // lat/lng. If latLng is null, the position keeps TLSBWayPoint's default. Type and
            // passenger order id always come from the info.
            if (wayPoint.latLng != null) {
                tlsbWayPoint.getPosition().setLatitude(wayPoint.latLng.getLatitude());
                tlsbWayPoint.getPosition().setLongitude(wayPoint.latLng.getLongitude());
            }
            tlsbWayPoint.setWayPointType(wayPointInfo.getWayPointType());
            tlsbWayPoint.setPassengerOrderId(wayPointInfo.getpOrderId());

            wayPointList.add(tlsbWayPoint);
        }
        return wayPointList;
    }



    /**
     * Unlike convertToTLSBWayPoints, this takes coordinates from the info itself and needs no
     * route waypoint. A null info gives null.
     */
    public static TLSBWayPoint convertToTLSBWayPoint(TLSDWayPointInfo wayPointInfo) {
        if (wayPointInfo == null) {
            return null;
        }
        TLSBWayPoint tlsbWayPoint = new TLSBWayPoint();
        tlsbWayPoint.setPassengerOrderId(wayPointInfo.getpOrderId());
        tlsbWayPoint.setWayPointType(wayPointInfo.getWayPointType());
        TLSLatlng latlng = tlsbWayPoint.getPosition();
        // Coordinates are written only when getPosition returns an object. Otherwise the waypoint
        // carries just its order id and type.
        if (latlng != null) {
            latlng.setLatitude(wayPointInfo.getLat());
            latlng.setLongitude(wayPointInfo.getLng());
        }
        return tlsbWayPoint;
    }

    /**
     * A null list gives an empty list. Otherwise there is one LatLng per info, built from its lat
     * and lng, in the same order.
     */
    public static List<LatLng> convertToLatLng(List<TLSDWayPointInfo> wayPointInfos) {
        List<LatLng> latLngs = new ArrayList<>();
        if (wayPointInfos == null) {
            return latLngs;
        }
        for (TLSDWayPointInfo wayPointInfo : wayPointInfos) {
            LatLng latLng = new LatLng(wayPointInfo.getLat(), wayPointInfo.getLng());
            latLngs.add(latLng);
        }
        return latLngs;
    }
    /***
     * 字符串转为 TLSLatLng
     * @param latLng 如 1.11,2.22
     */
    public static TLSLatlng stringToTLSLngLat(String latLng) {
        if (TextUtils.isEmpty(latLng)) return null;
        // The first token is the longitude and the second the latitude, which matches
        // toLngLatString's output. For example, "116.3,39.9" gives longitude 116.3 and latitude
        // 39.9. Fewer than two tokens give null, extra tokens are ignored, and a non-numeric token
        // makes Double.parseDouble throw NumberFormatException.
        String[] lngLatAry = latLng.split(",");
        if (lngLatAry.length <= 1) return null;
        TLSLatlng tlsLatlng = new TLSLatlng();
        tlsLatlng.setLongitude(Double.parseDouble(lngLatAry[0]));
        tlsLatlng.setLatitude(Double.parseDouble(lngLatAry[1]));
        return tlsLatlng;
    }
    /***
     * 数据格式
     */
    private final static DecimalFormat df = new DecimalFormat("#.######", DecimalFormatSymbols.getInstance(Locale.US));

    /***
     * 转换为 LNG,LAT 数据形式
     * @param wayPointInfo TLSDWayPointInfo
     * @return  LNG,LAT 格式
     */
    public static String toLngLatString(TLSDWayPointInfo wayPointInfo) {
        if (wayPointInfo == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // df keeps at most six fraction digits and drops trailing zeros, and its US symbols make
        // the decimal separator '.' in every locale, so the comma delimiter stays unambiguous. For
        // example, 116.3974281 becomes "116.397428" and 39.90 becomes "39.9".
        sb.append(df.format(wayPointInfo.getLng()));
        sb.append(",");
        sb.append(df.format(wayPointInfo.getLat()));
        return sb.toString();
    }

    /***
     * 转换为 LNG,LAT 数据形式
     * @param latLng TLSLatLng
     * @return  LNG,LAT 格式
     */
    public static String toLngLatString(TLSLatlng latLng) {
        if (latLng == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // This uses the same df formatting and the same longitude-first order as the
        // TLSDWayPointInfo overload.
        sb.append(df.format(latLng.getLongitude()));
        sb.append(",");
        sb.append(df.format(latLng.getLatitude()));
        return sb.toString();
    }

    /***
     * 转换为 LNG,LAT 数据形式
     * @param latLng LatLng
     * @return LNG,LAT 格式
     */
    public static String toLngLatString(LatLng latLng) {
        if (latLng == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // This reads the LatLng public fields directly and gives the same "lng,lat" output as the
        // other overloads.
        sb.append(df.format(latLng.longitude));
        sb.append(",");
        sb.append(df.format(latLng.latitude));
        return sb.toString();
    }

    /***
     * 转换为 TLSLatLng
     * @param latLng LatLng
     * @return TLSLatLng
     */
    public static TLSLatlng toTLSLatLng(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        // Only latitude and longitude are passed to the constructor, so altitude is not carried
        // over as it is in convertLatLngToTLS.
        return new TLSLatlng(latLng.latitude, latLng.longitude);
    }

    /***
     * 转换为 LatLng
     * @param latLng TLSLatLng
     * @return LatLng
     */
    public static LatLng toLatLng(TLSLatlng latLng) {
        // The argument must be non-null, since unlike toTLSLatLng there is no null guard here.
        return new LatLng(latLng.getLatitude(), latLng.getLongitude());
    }

    /***
     * 转换为 LatLng 列表
     * @param latLngList TLSLatLng 列表
     * @return {@link LatLng} latLng 列表
     */
    public static List<LatLng> toLatLngList(List<TLSLatlng> latLngList) {
        // A null list gives null. Otherwise the result is a plain ArrayList with one LatLng per
        // element, and altitude is not copied.
        if (latLngList == null) {
            return null;
        }
        List<LatLng> list = new ArrayList<>();
        for (TLSLatlng tlsLatlng : latLngList) {
            LatLng latLng = new LatLng(tlsLatlng.getLatitude(), tlsLatlng.getLongitude());
            list.add(latLng);
        }
        return list;
    }
}
