/*
 * Converts data in both directions between the navigation core's JC* records and the public Nav*
 * model objects. Inbound conversions build route plans, routes, on-route drive and non-motor
 * status, restrictions and locations from the bottom up: top-level methods call list helpers, list
 * helpers call element converters, and nearly all coordinates end up passing through toLatLng.
 * Outbound conversions fill JC request parameters from a drive or non-motor route plan and its
 * options. The methods hold no state of their own. The only outside state read is the
 * NavCloudConfig singleton, which decides whether drive requests may be sliced.
 */
package com.tencent.navix.core.common;

import android.util.Log;

import com.tencent.navix.api.model.NavCameraInfo;
import com.tencent.navix.api.model.NavDriveCustomRouteReason;
import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavDriveDataInfoEx;
import com.tencent.navix.api.model.NavDriveRoute;
import com.tencent.navix.api.model.NavDriveRouteData;
import com.tencent.navix.api.model.NavDriveRoutePlan;
import com.tencent.navix.api.model.NavEnlargedMap;
import com.tencent.navix.api.model.NavEnlargedMapInfo;
import com.tencent.navix.api.model.NavEnum;
import com.tencent.navix.api.model.NavError;
import com.tencent.navix.api.model.NavForkPoint;
import com.tencent.navix.api.model.NavGpsLocation;
import com.tencent.navix.api.model.NavGpsStatusInfo;
import com.tencent.navix.api.model.NavHighwayFacility;
import com.tencent.navix.api.model.NavIdleSectionInfo;
import com.tencent.navix.api.model.NavLocation;
import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavNonMotorMilestone;
import com.tencent.navix.api.model.NavNonMotorRoute;
import com.tencent.navix.api.model.NavNonMotorRouteData;
import com.tencent.navix.api.model.NavNonMotorRoutePlan;
import com.tencent.navix.api.model.NavNonMotorSegment;
import com.tencent.navix.api.model.NavParallelRoadStatus;
import com.tencent.navix.api.model.NavRecommendRouteInfo;
import com.tencent.navix.api.model.NavRenderSegment;
import com.tencent.navix.api.model.NavRestrictionInfo;
import com.tencent.navix.api.model.NavRouteExplain;
import com.tencent.navix.api.model.NavRouteFilterLink;
import com.tencent.navix.api.model.NavRouteLocation;
import com.tencent.navix.api.model.NavRoutePoint;
import com.tencent.navix.api.model.NavRouteReqParam;
import com.tencent.navix.api.model.NavRouteSegment;
import com.tencent.navix.api.model.NavRouteSegmentRoadName;
import com.tencent.navix.api.model.NavRouteTrafficItem;
import com.tencent.navix.api.model.NavSearchPoint;
import com.tencent.navix.api.model.NavSpeedMonitorZoneInfo;
import com.tencent.navix.api.model.NavTTSInfo;
import com.tencent.navix.api.model.NavTollStationInfo;
import com.tencent.navix.api.model.NavTollStationItem;
import com.tencent.navix.api.model.NavTrafficJamInfo;
import com.tencent.navix.api.model.NavTruckRestriction;
import com.tencent.navix.api.model.NavTruckRestrictionInfo;
import com.tencent.navix.api.model.NavTurnRestriction;
import com.tencent.navix.api.model.NavTurnRestrictionInfo;
import com.tencent.navix.api.model.NavWaypoint;
import com.tencent.navix.api.plan.DriveRoutePlanOptions;
import com.tencent.navix.api.plan.RideRoutePlanOptions;
import com.tencent.navix.api.plan.RoutePlanOptions;
import com.tencent.navix.api.plan.WalkRoutePlanOptions;
import com.tencent.navix.core.common.jce.navcore.JCCustomRouteReason;
import com.tencent.navix.core.common.jce.navcore.JCDriveNavDataInfo;
import com.tencent.navix.core.common.jce.navcore.JCDriveNavDataInfoEx;
import com.tencent.navix.core.common.jce.navcore.JCDriveNavRoute;
import com.tencent.navix.core.common.jce.navcore.JCDriveRoute;
import com.tencent.navix.core.common.jce.navcore.JCDriverRoutePlan;
import com.tencent.navix.core.common.jce.navcore.JCDriverRouteReqParam;
import com.tencent.navix.core.common.jce.navcore.JCEnlargedMap;
import com.tencent.navix.core.common.jce.navcore.JCError;
import com.tencent.navix.core.common.jce.navcore.JCForkPoint;
import com.tencent.navix.core.common.jce.navcore.JCGpsStatusInfo;
import com.tencent.navix.core.common.jce.navcore.JCHighwayFacility;
import com.tencent.navix.core.common.jce.navcore.JCLatLon;
import com.tencent.navix.core.common.jce.navcore.JCLocation;
import com.tencent.navix.core.common.jce.navcore.JCNavCameraInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavEnlargedMapInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavIdleSectionInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavRestrictionInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavRouteLocation;
import com.tencent.navix.core.common.jce.navcore.JCNavSpeedMonitorZoneInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavTTSInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavTruckRestrictionInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavTurnRestrictionInfo;
import com.tencent.navix.core.common.jce.navcore.JCNavWaypoint;
import com.tencent.navix.core.common.jce.navcore.JCNaviPOI;
import com.tencent.navix.core.common.jce.navcore.JCNaviSearchPoint;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorMarker;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorNavDataInfo;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorNavRoute;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorRoute;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorRoutePlan;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorRouteReqParam;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorSegment;
import com.tencent.navix.core.common.jce.navcore.JCParallelRoadStatus;
import com.tencent.navix.core.common.jce.navcore.JCRecommendRouteInfo;
import com.tencent.navix.core.common.jce.navcore.JCRenderSegment;
import com.tencent.navix.core.common.jce.navcore.JCRouteExplain;
import com.tencent.navix.core.common.jce.navcore.JCRouteFilterLink;
import com.tencent.navix.core.common.jce.navcore.JCRoutePoint;
import com.tencent.navix.core.common.jce.navcore.JCRouteReqParam;
import com.tencent.navix.core.common.jce.navcore.JCRouteRequestAsync;
import com.tencent.navix.core.common.jce.navcore.JCRouteSegmentItem;
import com.tencent.navix.core.common.jce.navcore.JCRouteSegmentRoadName;
import com.tencent.navix.core.common.jce.navcore.JCRouteTrafficItem;
import com.tencent.navix.core.common.jce.navcore.JCTollStationInfo;
import com.tencent.navix.core.common.jce.navcore.JCTollStationItem;
import com.tencent.navix.core.common.jce.navcore.JCTrafficJamInfo;
import com.tencent.navix.core.common.jce.navcore.JCTruckParam;
import com.tencent.navix.core.common.jce.navcore.JCTruckRestrictionInfo;
import com.tencent.navix.core.common.jce.navcore.JCTurnRestrictionInfo;
import com.tencent.navix.core.common.jce.navcore.LogEvent;
import com.tencent.navix.core.common.jce.navcore.VehicleType;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is a static method and there are no fields, so callers need no instance and calls
 * cannot affect one another.
 */
public class NavDataConverter {
    // 行车在途数据转换

    public static NavRecommendRouteInfo toRecommendRouteInfo(JCRecommendRouteInfo jcValue) {
        // The five values pass through unchanged and by position, so the argument order must match
        // NavRecommendRouteInfo's constructor.
        return new NavRecommendRouteInfo(jcValue.curr_route_id_, jcValue.recommend_route_id_, jcValue.recommend_type_,
                jcValue.recommend_text_, jcValue.broadcast_text_);
    }

    public static NavLocationInfo toLocationInfo(JCDriveNavDataInfo jcValue) {
        // Builds one NavRouteLocation for every entry in nav_routes_, not just the main route;
        // main_route_id_ is passed alongside and does not filter the list.
        return new NavLocationInfo(jcValue.main_route_id_, toDriveRouteLocations(jcValue.nav_routes_));
    }

    public static NavDriveDataInfo toDriveDataInfo(JCDriveNavDataInfo jcValue) {
        // Nested parts go through their own converters. The enlarged-map and speed-zone records
        // are dereferenced directly, so they must be non-null. Null lists become empty lists, and
        // restriction info may come back null.
        return new NavDriveDataInfo(jcValue.main_route_id_, jcValue.orig_route_id_, jcValue.speed_kmh_, jcValue.is_over_speed_,
                jcValue.highway_exit_name_, jcValue.highway_entrance_name_,
                toEnlargedMapInfo(jcValue.nav_enlarged_map_info_),
                toSpeedMonitorZoneInfo(jcValue.nav_speed_monitor_zone_info_),
                toHighwayFacilityList(jcValue.highway_facilities_),
                toDriveRouteDataList(jcValue.nav_routes_),
                toNavWaypointList(jcValue.waypoints_),
                jcValue.passed_distance_, jcValue.passed_time_,
                toRestrictionInfo(jcValue.nav_restriction_info_));
    }

    public static NavDriveDataInfoEx toDriveDataInfoEx(JCDriveNavDataInfoEx jcValue) {
        // Mirrors toDriveDataInfo field for field, reading from the nested nav_data_info record,
        // and then appends every route converted through toDriveRouteList. A field added to one of
        // these two builders has to be added to the other to keep them aligned.
        return new NavDriveDataInfoEx(jcValue.nav_data_info.main_route_id_, jcValue.nav_data_info.orig_route_id_,
                jcValue.nav_data_info.speed_kmh_, jcValue.nav_data_info.is_over_speed_,
                jcValue.nav_data_info.highway_exit_name_, jcValue.nav_data_info.highway_entrance_name_,
                toEnlargedMapInfo(jcValue.nav_data_info.nav_enlarged_map_info_),
                toSpeedMonitorZoneInfo(jcValue.nav_data_info.nav_speed_monitor_zone_info_),
                toHighwayFacilityList(jcValue.nav_data_info.highway_facilities_),
                toDriveRouteDataList(jcValue.nav_data_info.nav_routes_),
                toNavWaypointList(jcValue.nav_data_info.waypoints_),
                jcValue.nav_data_info.passed_distance_, jcValue.nav_data_info.passed_time_,
                toRestrictionInfo(jcValue.nav_data_info.nav_restriction_info_),
                toDriveRouteList(jcValue.routes_));
    }

    public static NavIdleSectionInfo toIdleSectionInfo(JCNavIdleSectionInfo jcValue) {
        // The raw type_ code is resolved to a NavIdleSectionInfo.Type constant through
        // NavEnum.fromValue; the distance is copied unchanged.
        return new NavIdleSectionInfo(jcValue.distance_, NavEnum.fromValue(NavIdleSectionInfo.Type.values(), jcValue.type_));
    }

    public static NavParallelRoadStatus toParallelRoadStatus(JCParallelRoadStatus jcValue) {
        // The road type and both hint codes are copied as plain values, with no enum lookup.
        return new NavParallelRoadStatus(jcValue.currentRoadType_, jcValue.firstHintType_, jcValue.secHintType_);
    }

    public static NavGpsStatusInfo toGpsStatusInfo(JCGpsStatusInfo jcValue) {
        return new NavGpsStatusInfo(jcValue.change_status_, jcValue.tips_);
    }

    public static List<NavDriveRouteData> toDriveRouteDataList(List<JCDriveNavRoute> jcValueList) {
        // The list helpers in this class share one pattern: a new ArrayList is always returned,
        // null input gives an empty list rather than null, and output order follows input order.
        // Index i of the result therefore matches entry i from the core.
        List<NavDriveRouteData> dataList = new ArrayList<>();
        if (jcValueList != null) {
            for (int i = 0; i < jcValueList.size(); i++) {
                dataList.add(toDriveRouteData(jcValueList.get(i)));
            }
        }
        return dataList;
    }

    public static NavTTSInfo toTTSInfo(JCNavTTSInfo jcValue) {
        // The source fields carry no trailing underscore, unlike most JC records here; they are
        // passed in beep type, content, type order.
        return new NavTTSInfo(jcValue.beepType, jcValue.content, jcValue.type);
    }

    public static NavTollStationInfo toTollStationInfo(JCTollStationInfo jcValue) {
        // A null toll_station_items_ gives a toll info that holds an empty item list.
        return new NavTollStationInfo(toTollStationItemList(jcValue.toll_station_items_));
    }

    public static List<NavTollStationItem> toTollStationItemList(List<JCTollStationItem> jcValueList) {
        List<NavTollStationItem> dataList = new ArrayList<>();
        if (jcValueList != null) {
            for (JCTollStationItem jcValue : jcValueList) {
                // Items are built inline, with no separate element converter: entry station name,
                // exit station name, then fee.
                dataList.add(new NavTollStationItem(jcValue.en_station_name_, jcValue.ex_station_name_, jcValue.fee_));
            }
        }
        return dataList;
    }

    public static NavTrafficJamInfo toTrafficJamInfo(JCTrafficJamInfo jcValue) {
        // Route points go through toRoutePointList, so their coordinates are sanitized by toLatLng
        // and a null list becomes empty.
        return new NavTrafficJamInfo(jcValue.jam_duration_, jcValue.jam_distance_,
                jcValue.in_jam_area_, toRoutePointList(jcValue.route_points_),
                jcValue.traffic_status_);
    }

    public static List<NavWaypoint> toNavWaypointList(List<JCNavWaypoint> jcValueList) {
        // Behaves the same as toWaypointList. toDriveDataInfo uses this one and toDriveRoute uses
        // the other, so a change to waypoint conversion belongs in toWaypoint, which both call.
        List<NavWaypoint> dataList = new ArrayList<>();
        if (jcValueList != null) {
            for (int i = 0; i < jcValueList.size(); i++) {
                dataList.add(toWaypoint(jcValueList.get(i)));
            }
        }
        return dataList;
    }

    public static List<NavRouteLocation> toDriveRouteLocations(List<JCDriveNavRoute> jcValueList) {
        List<NavRouteLocation> dataList = new ArrayList<>();
        if (jcValueList != null) {
            for (int i = 0; i < jcValueList.size(); i++) {
                // The route id is taken from each route record and handed to toRouteLocation, so
                // every location is tagged with the route it belongs to.
                dataList.add(toRouteLocation(jcValueList.get(i).route_id_, jcValueList.get(i).nav_route_location_));
            }
        }
        return dataList;
    }

    public static List<NavRouteLocation> toNonMotorRouteLocations(List<JCNonMotorNavRoute> jcValueList) {
        List<NavRouteLocation> dataList = new ArrayList<>();
        if (jcValueList != null) {
            for (int i = 0; i < jcValueList.size(); i++) {
                // Same as toDriveRouteLocations, but reads the non-motor route records.
                dataList.add(toRouteLocation(jcValueList.get(i).route_id_, jcValueList.get(i).nav_route_location_));
            }
        }
        return dataList;
    }

    public static NavLocation toLocation(JCLocation jcValue) {
        // Only the coordinate is transformed, through toLatLng. Speed, course, timestamp,
        // provider, motion and the other values are copied as they are, in constructor order.
        return new NavLocation(toLatLng(jcValue.latLng_), jcValue.speed_, jcValue.accuracy_, jcValue.course_,
                jcValue.phone_dir_, jcValue.altitude_, jcValue.timestamp_, jcValue.indoor_, jcValue.provider_,
                jcValue.motion_, jcValue.motion_confidence_, jcValue.is_simulated_, jcValue.fusionType);
    }

    public static NavRouteLocation toRouteLocation(String routeId, JCNavRouteLocation jcValue) {
        // The original and the adsorbed location are each converted through toLocation, so both
        // coordinates are sanitized independently. point_idx_ and seg_idx_ are copied unchanged.
        return new NavRouteLocation(routeId, toLocation(jcValue.orig_location_), toLocation(jcValue.adsorb_location_),
                jcValue.point_idx_, jcValue.seg_idx_, jcValue.is_smart_mock_);
    }

    public static NavRestrictionInfo toRestrictionInfo(JCNavRestrictionInfo jcValue) {
        // Unlike the list helpers, a null record returns null rather than an empty object, so
        // consumers of NavDriveDataInfo must expect a null restriction info.
        if (jcValue == null) {
            return null;
        }
        // Either inner list can still come back empty when the core sends none.
        return new NavRestrictionInfo(toTruckRestrictionInfoList(jcValue.nav_truck_restriction_infos_),
                toTurnRestrictionInfoList(jcValue.nav_turn_restriction_infos_));
    }

    public static List<NavHighwayFacility> toHighwayFacilityList(
            List<JCHighwayFacility> jcValueList) {
        List<NavHighwayFacility> dataList = new ArrayList<>();
        if (jcValueList != null) {
            for (JCHighwayFacility jcValue : jcValueList) {
                // Facility type, name and distance are copied inline for each entry.
                dataList.add(new NavHighwayFacility(jcValue.facility_type_, jcValue.name_, jcValue.distance_));
            }
        }
        return dataList;
    }

    public static NavDriveRouteData toDriveRouteData(JCDriveNavRoute jcValue) {
        // Only the traffic items are converted into objects. Everything else is a scalar passed by
        // position, ending with passed distance and the remaining traffic-light count.
        return new NavDriveRouteData(jcValue.route_id_, jcValue.remaining_dist_, jcValue.remaining_time_,
                jcValue.next_intersection_type_, jcValue.curr_road_name_, jcValue.next_road_name_,
                jcValue.next_intersection_remaining_distance_, jcValue.curr_point_idx_,
                jcValue.next_next_intersection_type_, jcValue.next_next_road_name_, jcValue.limit_speed_,
                toRouteTrafficItemList(jcValue.traffic_items_), jcValue.passed_distance_, jcValue.remaining_traffic_light_count_);
    }

    public static NavNonMotorRouteData toNonMotorRouteData(JCNonMotorNavRoute jcValue) {
        // Produces two route locations, one from nav_route_location_ and one from
        // matched_nav_route_location_, both tagged with this route's id. The route geometry comes
        // from mon_motor_route_ through toNonMotorRoute, which must be non-null.
        return new NavNonMotorRouteData(jcValue.route_id_, jcValue.remaining_dist_, jcValue.remaining_time_,
                jcValue.next_intersection_type_, jcValue.curr_road_name_, jcValue.next_road_name_,
                jcValue.next_intersection_remaining_distance_, jcValue.curr_point_idx_,
                toNonMotorRoute(jcValue.mon_motor_route_),
                toRouteLocation(jcValue.route_id_, jcValue.nav_route_location_),
                toRouteLocation(jcValue.route_id_, jcValue.matched_nav_route_location_));
    }

    public static List<NavNonMotorRouteData> toNonMotorRouteDataList(List<JCNonMotorNavRoute> jcValueList) {
        List<NavNonMotorRouteData> dataList = new ArrayList<>();
        if (jcValueList != null) {
            for (int i = 0; i < jcValueList.size(); i++) {
                dataList.add(toNonMotorRouteData(jcValueList.get(i)));
            }
        }
        return dataList;
    }

    public static NavSpeedMonitorZoneInfo toSpeedMonitorZoneInfo(JCNavSpeedMonitorZoneInfo jcValue) {
        // Seven values are copied by position with no transformation; start_idx_ and end_idx_ keep
        // the core's indexing.
        return new NavSpeedMonitorZoneInfo(jcValue.inMonitorZone_, jcValue.limit_speed_,
                jcValue.start_idx_, jcValue.end_idx_, jcValue.average_speed_,
                jcValue.distance_to_zone_end_, jcValue.status_);
    }

    // 纬度限制在 [-90, 90]，非法值置 0
    public static LatLng toLatLng(JCLatLon jcValue) {
        double lat = jcValue.lat_;
        double lon = jcValue.lon_;

        // NaN has to be handled before the clamps, because every comparison with NaN is false and
        // a NaN latitude would otherwise pass through both of them.
        if (Double.isNaN(lat)) {
            lat = 0;
        }

        // Infinite latitudes are caught here as well: +Infinity becomes 90 and -Infinity becomes
        // -90. For example, 95.2 becomes 90 and -120 becomes -90.
        if (lat > 90) {
            lat = 90;
        }

        if (lat < -90) {
            lat = -90;
        }

        // Longitude is neither clamped nor wrapped. A finite value such as 200 is kept as it is;
        // only NaN and infinity become 0.
        if (Double.isNaN(lon) || Double.isInfinite(lon)) {
            lon = 0;
        }
        return new LatLng(lat, lon);
    }

    public static NavForkPoint toForkPoint(JCForkPoint jcForkPoint) {
        // The fork coordinate is sanitized, while the point index and fork route id are copied
        // unchanged.
        return new NavForkPoint(toLatLng(jcForkPoint.latlon_), jcForkPoint.point_index_,
                jcForkPoint.fork_route_id_);
    }

    public static NavTruckRestriction toTruckRestriction(JCTruckRestrictionInfo jcValue) {
        // The route point is converted, so its coordinate is sanitized. The limits are passed in
        // width, height, length, weight order, followed by the road name.
        return new NavTruckRestriction(jcValue.type_, toRoutePoint(jcValue.route_point_),
                jcValue.limit_width_, jcValue.limit_height_, jcValue.limit_length_, jcValue.limit_weight_,
                jcValue.roadname_);
    }

    public static NavTruckRestrictionInfo toTruckRestrictionInfo(JCNavTruckRestrictionInfo jcValue) {
        // Flattens the nested truck_restriction_info_ record and adds distance_ from the outer
        // record. Distance sits between weight and road name in this constructor, which differs
        // from the argument order in toTruckRestriction.
        return new NavTruckRestrictionInfo(jcValue.truck_restriction_info_.type_,
                toRoutePoint(jcValue.truck_restriction_info_.route_point_),
                jcValue.truck_restriction_info_.limit_width_, jcValue.truck_restriction_info_.limit_height_,
                jcValue.truck_restriction_info_.limit_length_,
                jcValue.truck_restriction_info_.limit_weight_, jcValue.distance_,
                jcValue.truck_restriction_info_.roadname_);
    }

    public static NavTurnRestriction toTurnRestriction(JCTurnRestrictionInfo jcValue) {
        // The always_ flag, time description and limited car type are copied as they are; only the
        // route point is converted.
        return new NavTurnRestriction(jcValue.type_, toRoutePoint(jcValue.route_point_), jcValue.always_,
                jcValue.time_desc_, jcValue.limit_car_type_, jcValue.roadname_);
    }

    public static NavTurnRestrictionInfo toTurnRestrictionInfo(JCNavTurnRestrictionInfo jcValue) {
        // Flattens the nested turn_restriction_info_ the same way as toTruckRestrictionInfo,
        // placing the outer distance_ just before the road name.
        return new NavTurnRestrictionInfo(jcValue.turn_restriction_info_.type_,
                toRoutePoint(jcValue.turn_restriction_info_.route_point_), jcValue.turn_restriction_info_.always_,
                jcValue.turn_restriction_info_.time_desc_, jcValue.turn_restriction_info_.limit_car_type_,
                jcValue.distance_, jcValue.turn_restriction_info_.roadname_);
    }

    public static NavDriveRoute toDriveRoute(JCDriveRoute jcDriveRoute) {
        // Each nested collection is delegated to its own list converter. route_points_ goes
        // through toLatLngList, which has no null guard, so it must be non-null. Origin and
        // destination go through toSearchPoint, which copies coordinates raw instead of clamping
        // them.
        return new NavDriveRoute(toLatLngList(jcDriveRoute.route_points_), jcDriveRoute.route_id_,
                jcDriveRoute.distance_, jcDriveRoute.time_, jcDriveRoute.fee_, jcDriveRoute.num_traffic_light_,
                jcDriveRoute.tag_,
                toRoutePointList(jcDriveRoute.traffic_lights_),
                toRouteTrafficItemList(jcDriveRoute.traffic_items_),
                toRouteSegmentList(jcDriveRoute.segment_items_),
                toEnlargedMapGroups(jcDriveRoute.enlarged_maps_),
                toWaypointList(jcDriveRoute.waypoints_),
                toRouteExplainList(jcDriveRoute.route_explains_),
                jcDriveRoute.limit_status_, jcDriveRoute.close_info_,
                toRenderSegmentList(jcDriveRoute.render_segments_),
                toForkPointList(jcDriveRoute.fork_points_),
                jcDriveRoute.recommend_type_,
                toSearchPoint(jcDriveRoute.origin_),
                toSearchPoint(jcDriveRoute.destination_),
                toTruckRestrictionList(jcDriveRoute.truck_restrictions_),
                toTurnRestrictionList(jcDriveRoute.turn_restrictions_),
                jcDriveRoute.toll_distance_, jcDriveRoute.custom_tags_,
                jcDriveRoute.experience_route_id_
        );
    }

    public static List<NavForkPoint> toForkPointList(List<JCForkPoint> list) {
        List<NavForkPoint> out = new ArrayList<>();
        if (list != null) {
            // Each fork point is converted through toForkPoint, in input order.
            for (JCForkPoint jcValue : list) {
                out.add(toForkPoint(jcValue));
            }
        }
        return out;
    }

    public static NavRenderSegment toRenderSegment(JCRenderSegment jcValue) {
        // The type and the from/to values are copied with no range check.
        return new NavRenderSegment(jcValue.type_, jcValue.from_, jcValue.to_);
    }

    public static List<NavRenderSegment> toRenderSegmentList(List<JCRenderSegment> list) {
        List<NavRenderSegment> out = new ArrayList<>();
        if (list != null) {
            for (JCRenderSegment jcValue : list) {
                out.add(toRenderSegment(jcValue));
            }
        }
        return out;
    }

    public static NavRouteExplain toRouteExplain(JCRouteExplain jcValue) {
        // points_ goes through toLatLngList, so it must be non-null; the priority field has no
        // trailing underscore in the source record.
        return new NavRouteExplain(jcValue.from_, jcValue.to_, jcValue.priority,
                jcValue.show_icon_, jcValue.type_, jcValue.content_, toLatLngList(jcValue.points_),
                jcValue.title_, jcValue.detail_ids_);
    }

    public static List<NavRouteExplain> toRouteExplainList(List<JCRouteExplain> list) {
        List<NavRouteExplain> out = new ArrayList<>();
        if (list != null) {
            for (JCRouteExplain jcValue : list) {
                // One converted explanation per input entry, in order.
                out.add(toRouteExplain(jcValue));
            }
        }
        return out;
    }

    public static NavNonMotorRoute toNonMotorRoute(JCNonMotorRoute jcValue) {
        // Builds the non-motor route from origin, destination, geometry, segment list and
        // milestone list. route_points_ must be non-null because toLatLngList does not guard it.
        return new NavNonMotorRoute(toSearchPoint(jcValue.origin_),
                toSearchPoint(jcValue.destination_), toLatLngList(jcValue.route_points_), jcValue.route_id_,
                jcValue.distance_, jcValue.time_, jcValue.num_traffic_light_, jcValue.tag_,
                toNonMotorSegmentList(jcValue.segment_items_), toNonMotorMilestoneList(jcValue.milestones_));
    }

    public static List<NavTruckRestriction> toTruckRestrictionList(List<JCTruckRestrictionInfo> list) {
        List<NavTruckRestriction> out = new ArrayList<>();
        if (list != null) {
            for (JCTruckRestrictionInfo jcValue : list) {
                // Each entry maps to one NavTruckRestriction, in order.
                out.add(toTruckRestriction(jcValue));
            }
        }
        return out;
    }

    public static List<NavTruckRestrictionInfo> toTruckRestrictionInfoList(List<JCNavTruckRestrictionInfo> list) {
        List<NavTruckRestrictionInfo> out = new ArrayList<>();
        if (list != null) {
            for (JCNavTruckRestrictionInfo jcValue : list) {
                // Each entry is flattened with its distance by toTruckRestrictionInfo.
                out.add(toTruckRestrictionInfo(jcValue));
            }
        }
        return out;
    }

    public static List<NavTurnRestriction> toTurnRestrictionList(List<JCTurnRestrictionInfo> list) {
        List<NavTurnRestriction> out = new ArrayList<>();
        if (list != null) {
            for (JCTurnRestrictionInfo jcValue : list) {
                // Each entry maps to one NavTurnRestriction, in order.
                out.add(toTurnRestriction(jcValue));
            }
        }
        return out;
    }

    public static List<NavTurnRestrictionInfo> toTurnRestrictionInfoList(List<JCNavTurnRestrictionInfo> list) {
        List<NavTurnRestrictionInfo> out = new ArrayList<>();
        if (list != null) {
            for (JCNavTurnRestrictionInfo jcValue : list) {
                // Each entry is flattened with its distance by toTurnRestrictionInfo.
                out.add(toTurnRestrictionInfo(jcValue));
            }
        }
        return out;
    }

    public static NavWaypoint toWaypoint(JCNavWaypoint jcWaypoint) {
        // Pairs the waypoint's original search point with the point it was snapped to on the
        // route, plus its time and distance values.
        return new NavWaypoint(toSearchPoint(jcWaypoint.orig_search_point_),
                toRoutePoint(jcWaypoint.adsorb_route_point_),
                jcWaypoint.time_,
                jcWaypoint.distance_);
    }

    public static List<NavWaypoint> toWaypointList(List<JCNavWaypoint> list) {
        List<NavWaypoint> out = new ArrayList<>();
        if (list != null) {
            for (JCNavWaypoint jcValue : list) {
                out.add(toWaypoint(jcValue));
            }
        }
        return out;
    }

    public static NavEnlargedMap toEnlargedMap(JCEnlargedMap jcValue) {
        // The route point is sanitized; the type, both URLs and the validity flag are copied
        // unchanged.
        return new NavEnlargedMap(toRoutePoint(jcValue.route_point_),
                jcValue.type_, jcValue.arrow_url_, jcValue.pattern_url_, jcValue.isvalid_);
    }

    /**
     * Keeps the grouping: each inner list becomes its own output list, and a null inner group
     * becomes an empty list. The outer size therefore always equals the input group count.
     */
    public static List<List<NavEnlargedMap>> toEnlargedMapGroups(List<ArrayList<JCEnlargedMap>> jcValueGroups) {
        List<List<NavEnlargedMap>> out = new ArrayList<>();
        if (jcValueGroups != null) {
            for (ArrayList<JCEnlargedMap> list : jcValueGroups) {
                out.add(toEnlargedMapList(list));
            }
        }
        return out;
    }

    public static List<NavEnlargedMap> toEnlargedMapList(List<JCEnlargedMap> jcValueList) {
        List<NavEnlargedMap> out = new ArrayList<>();
        if (jcValueList != null) {
            for (JCEnlargedMap jcValue : jcValueList) {
                out.add(toEnlargedMap(jcValue));
            }
        }
        return out;
    }

    public static NavRouteSegmentRoadName toRouteSegmentRoadName(JCRouteSegmentRoadName jcRouteSegmentRoadName) {
        // Only the road-name point is converted. Range, name, offset distance, function class,
        // form, grade and length are copied by position.
        return new NavRouteSegmentRoadName(jcRouteSegmentRoadName.from_, jcRouteSegmentRoadName.to_,
                toRoutePoint(jcRouteSegmentRoadName.point_),
                jcRouteSegmentRoadName.name_,
                jcRouteSegmentRoadName.offset_distance_,
                jcRouteSegmentRoadName.funcclass_,
                jcRouteSegmentRoadName.form_,
                jcRouteSegmentRoadName.grade_,
                jcRouteSegmentRoadName.length_);
    }

    public static List<NavRouteSegmentRoadName> toRouteSegmentRoadNameList(List<JCRouteSegmentRoadName> list) {
        List<NavRouteSegmentRoadName> out = new ArrayList<>();
        if (list != null) {
            for (JCRouteSegmentRoadName jcValue : list) {
                out.add(toRouteSegmentRoadName(jcValue));
            }
        }
        return out;
    }

    public static NavRouteSegment toRouteSegment(JCRouteSegmentItem jcRouteSegmentItem) {
        // The nested road names are converted through toRouteSegmentRoadNameList, so a null
        // roadnames_ gives an empty list; adcode_ is copied as it is.
        return new NavRouteSegment(jcRouteSegmentItem.from_, jcRouteSegmentItem.to_,
                jcRouteSegmentItem.distance_, jcRouteSegmentItem.road_name_,
                jcRouteSegmentItem.action_, jcRouteSegmentItem.direction_,
                jcRouteSegmentItem.num_traffic_light_,
                toRouteSegmentRoadNameList(jcRouteSegmentItem.roadnames_),
                jcRouteSegmentItem.adcode_);
    }

    public static List<NavRouteSegment> toRouteSegmentList(List<JCRouteSegmentItem> list) {
        List<NavRouteSegment> out = new ArrayList<>();
        if (list != null) {
            for (JCRouteSegmentItem jcValue : list) {
                out.add(toRouteSegment(jcValue));
            }
        }
        return out;
    }

    public static NavNonMotorSegment toNonMotorSegment(JCNonMotorSegment jcValue) {
        // All 21 values are passed by position without transformation, so their order must match
        // NavNonMotorSegment's constructor exactly.
        return new NavNonMotorSegment(jcValue.action, jcValue.from, jcValue.to,
                jcValue.roadName, jcValue.roadLength, jcValue.dir, jcValue.textInfo,
                jcValue.roadWidth, jcValue.end_light, jcValue.outAngle, jcValue.ar_seg_width,
                jcValue.ar_form_way, jcValue.ar_lanes_e2s, jcValue.ar_lanes_s2e, jcValue.buildingId,
                jcValue.cl_type, jcValue.maneuverType, jcValue.start_floor_name, jcValue.start_floor,
                jcValue.end_floor_name, jcValue.end_floor);
    }

    public static List<NavNonMotorSegment> toNonMotorSegmentList(List<JCNonMotorSegment> list) {
        List<NavNonMotorSegment> out = new ArrayList<>();
        if (list != null) {
            for (JCNonMotorSegment jcValue : list) {
                out.add(toNonMotorSegment(jcValue));
            }
        }
        return out;
    }

    public static NavNonMotorMilestone toNonMotorMilestone(JCNonMotorMarker jcValue){
        // Turns a marker into a milestone: distance, a sanitized coordinate and the from_ value.
        return new NavNonMotorMilestone(jcValue.distance_, toLatLng(jcValue.latlon_),
                jcValue.from_);
    }

    public static List<NavNonMotorMilestone> toNonMotorMilestoneList(List<JCNonMotorMarker> list) {
        List<NavNonMotorMilestone> out = new ArrayList<>();
        if (list != null) {
            for (JCNonMotorMarker jcValue : list) {
                out.add(toNonMotorMilestone(jcValue));
            }
        }
        return out;
    }

    public static NavRouteTrafficItem toRouteTrafficItem(JCRouteTrafficItem jcValue) {
        // Both endpoint coordinates are sanitized through toLatLng; the indices, timing, speed and
        // event codes are copied as they are.
        return new NavRouteTrafficItem(jcValue.from_, jcValue.to_,
                toLatLng(jcValue.from_latlng_),
                toLatLng(jcValue.to_latlng_),
                jcValue.pass_time_, jcValue.distance_, jcValue.speed_,
                jcValue.traffic_status_, jcValue.shape_type_, jcValue.event_type_,
                jcValue.point_event_type_);
    }

    public static List<NavRouteTrafficItem> toRouteTrafficItemList(
            List<JCRouteTrafficItem> jcRouteTrafficItems) {
        List<NavRouteTrafficItem> out = new ArrayList<>();
        if (jcRouteTrafficItems != null) {
            for (JCRouteTrafficItem jcValue : jcRouteTrafficItems) {
                out.add(toRouteTrafficItem(jcValue));
            }
        }
        return out;
    }

    public static NavRoutePoint toRoutePoint(JCRoutePoint jcValue) {
        // The coordinate is sanitized, while point_index_ and offset_distance_ are copied
        // unchanged.
        return new NavRoutePoint(toLatLng(jcValue.latLng_), jcValue.point_index_, jcValue.offset_distance_);
    }

    public static List<NavRoutePoint> toRoutePointList(List<JCRoutePoint> list) {
        List<NavRoutePoint> out = new ArrayList<>();
        if (list != null) {
            for (JCRoutePoint jcValue : list) {
                out.add(toRoutePoint(jcValue));
            }
        }
        return out;
    }

    public static List<LatLng> toLatLngList(List<JCLatLon> jcLatLngList) {
        List<LatLng> out = new ArrayList<>();
        // The list must be non-null, because iteration starts on it directly. Each coordinate is
        // clamped by toLatLng.
        for (JCLatLon jcValue : jcLatLngList) {
            out.add(toLatLng(jcValue));
        }
        return out;
    }

    public static List<NavNonMotorRoute> toNonMotorRouteList(List<JCNonMotorRoute> list) {
        List<NavNonMotorRoute> out = new ArrayList<>();
        if (list != null) {
            for (JCNonMotorRoute jcValue : list) {
                out.add(toNonMotorRoute(jcValue));
            }
        }
        return out;
    }

    public static NavNonMotorDataInfo toNonMotorDataInfo(JCNonMotorNavDataInfo jcValue) {
        // Speed comes last, after the per-route data converted by toNonMotorRouteDataList.
        return new NavNonMotorDataInfo(jcValue.main_route_id_, toNonMotorRouteDataList(jcValue.nav_routes_), jcValue.speed_kmh_);
    }

    public static NavLocationInfo toNonMotorLocationInfo(JCNonMotorNavDataInfo jcValue) {
        // Uses the same NavLocationInfo type as toLocationInfo, built from the non-motor route
        // records.
        return new NavLocationInfo(jcValue.main_route_id_, toNonMotorRouteLocations(jcValue.nav_routes_));
    }

    public static List<NavDriveRoute> toDriveRouteList(List<JCDriveRoute> jcRoutes) {
        List<NavDriveRoute> out = new ArrayList<>();
        if (jcRoutes != null) {
            for (JCDriveRoute jcRoute : jcRoutes) {
                out.add(toDriveRoute(jcRoute));
            }
        }
        return out;
    }


    public static NavSearchPoint toSearchPoint(JCNaviSearchPoint jcValue) {
        // The coordinates are read directly from the nested POI record (theSuper) and do not pass
        // through toLatLng. POI id, name, search id and location type are attached through chained
        // setters.
        return new NavSearchPoint(jcValue.theSuper.latLng_.lat_, jcValue.theSuper.latLng_.lon_)
                .setPoiId(jcValue.theSuper.poi_id_).setPoiName(jcValue.theSuper.name_)
                .setSearchId(jcValue.search_id_).setLocationType(jcValue.location_type_);
    }

    public static NavError toError(JCError jcError) {
        // The error code and message are copied unchanged.
        return new NavError(jcError.code_, jcError.msg_);
    }


    // 行车请求数据转换

    public static JCDriverRouteReqParam toDriverRouteReqParam(NavDriveRoutePlan plan) {
        // Start and end are converted first, with null-tolerant conversion, and are attached only
        // after the options have been applied.
        JCDriverRouteReqParam reqParam = new JCDriverRouteReqParam();
        JCNaviSearchPoint start = toJceSearchPoint(plan.getStartPoi());
        JCNaviSearchPoint end = toJceSearchPoint(plan.getEndPoi());
        // theSuper must exist before the options block runs, because that block writes session_id_
        // into it.
        reqParam.theSuper = new JCRouteReqParam();
        RoutePlanOptions options = plan.getOptions();
        // Only drive options fill these fields. With any other options type, or none, the request
        // keeps its constructed defaults, including the slicing mode and the session id.
        if (options instanceof DriveRoutePlanOptions) {
            DriveRoutePlanOptions drOptions = ((DriveRoutePlanOptions) options);
            // Some flags are encoded as 1 or 0 integers, so enabling avoid-highway sets
            // no_highway_ to 1. Others, such as is_green_car_ and avoid_limit_, are assigned as
            // booleans.
            reqParam.no_highway_ = drOptions.isAvoidHighwayEnabled() ? 1 : 0;
            reqParam.highway_ = drOptions.isHighway() ? 1 : 0;
            reqParam.route_id_ = drOptions.getInitialRouteID();
            reqParam.nav_scene_ = drOptions.getNaviScene();
            reqParam.no_toll_ = drOptions.isAvoidTollEnabled() ? 1 : 0;
            reqParam.is_green_car_ = drOptions.isGreenCar();
            reqParam.big_road_ = drOptions.isBigRoad() ? 1 : 0;
            reqParam.license_plate_ = drOptions.getLicenseNumber();
            reqParam.short_time_ = drOptions.isShortTime() ? 1 : 0;
            reqParam.avoid_limit_ = drOptions.isAvoidLimit();
            reqParam.avoid_covid_area_ = drOptions.isAvoidCovidArea();
            reqParam.is_multi_route_ = drOptions.isMultiRoute();

            reqParam.ws_request_id_ = drOptions.getWebServiceRequestId();
            reqParam.course_ = drOptions.getAngle();
            reqParam.user_id_ = drOptions.getUserID();
            reqParam.traffic_ = drOptions.isAvoidCongestionEnabled() ? 1 : 0;
            reqParam.usr_hint_ = drOptions.getStartRoadType();

            // The area list is always non-null, so a missing avoid-area list sends an empty one.
            reqParam.limit_area_vec_ = new ArrayList<>();
            if (drOptions.getAvoidAreaList() != null) {
                for (List<LatLng> latLngList : drOptions.getAvoidAreaList()) {
                    // Null polygons are skipped. For example, three areas where one is null give
                    // two entries in limit_area_vec_.
                    if (latLngList != null) {
                        ArrayList<JCLatLon> limitAreaTrack = new ArrayList<>();
                        for (LatLng latLng : latLngList) {
                            // Coordinates are copied exactly as given, with no clamping.
                            JCLatLon limitArea = new JCLatLon(latLng.latitude, latLng.longitude);
                            limitAreaTrack.add(limitArea);
                        }
                        reqParam.limit_area_vec_.add(limitAreaTrack);
                    }
                }
            }
            // Pre-route GPS fixes are converted by toJceLocationList, which turns null into an
            // empty list.
            reqParam.locations_ = toJceLocationList(drOptions.getPreLocations());
            DriveRoutePlanOptions.TruckOptions truckOptions = drOptions.getTruckOptions();
            // truck_param_ is filled only when truck options are present; otherwise it stays as
            // the constructor left it.
            if (truckOptions != null) {
                reqParam.truck_param_ = new JCTruckParam();
                reqParam.truck_param_.length_ = truckOptions.getLength();
                reqParam.truck_param_.width_ = truckOptions.getWidth();
                reqParam.truck_param_.height_ = truckOptions.getHeight();
                reqParam.truck_param_.weight_ = truckOptions.getWeight();
                reqParam.truck_param_.load_ = truckOptions.getLoad();
                reqParam.truck_param_.axload_ = truckOptions.getAxisLoad();
                reqParam.truck_param_.axcnt_ = truckOptions.getAxisCount();
                // The enum-typed truck settings are sent as their numeric values through asValue.
                reqParam.truck_param_.plate_color_ = truckOptions.getPlateColor().asValue();
                reqParam.truck_param_.trail_type_ = truckOptions.getTrailerType().asValue();
                reqParam.truck_param_.truck_type_ = truckOptions.getTruckType().asValue();
                reqParam.truck_param_.energy_type_ = truckOptions.getEnergyType().asValue();
                reqParam.truck_param_.func_type_ = truckOptions.getFunctionType().asValue();
                reqParam.truck_param_.emission_standard_ = truckOptions.getEmissionStandard().asValue();
                reqParam.truck_param_.pass_type = truckOptions.getPassType().asValue();
                reqParam.truck_param_.will_ignore_weight_ = truckOptions.ignoreWeight();
                reqParam.truck_param_.need_experience_route_ = truckOptions.needExperienceRoute();
            }
            reqParam.theSuper.session_id_ = drOptions.getInitialNaviSessionID();
            // The slicing mode from the options applies only while the cloud switch is on.
            // Otherwise ROUTE_SLICE_NONE is forced, whatever the options request.
            if (NavCloudConfig.getInstance().getSliceEnable()) {
                reqParam.route_request_async = drOptions.getRequestSlice();
            } else {
                reqParam.route_request_async = JCRouteRequestAsync.ROUTE_SLICE_NONE.value();
            }
        }
        // Start and end are set for every options type, so a non-drive plan still produces a
        // request with endpoints.
        reqParam.theSuper.start_ = start;
        reqParam.theSuper.end_ = end;
        // The waypoint list is always non-null, and it keeps the plan's waypoint order.
        reqParam.waypoints_ = new ArrayList<>();
        if (plan.getWayPoints() != null) {
            List<NavSearchPoint> orderWaypointList = plan.getWayPoints();
            for (NavSearchPoint waypoint : orderWaypointList) {
                // Each waypoint is logged under the car-mode event tag before it is converted.
                Log.i(LogEvent.CarMode.toString(), "waypoint : " + waypoint);
                JCNaviSearchPoint jcWaypoint = toJceSearchPoint(waypoint);
                reqParam.waypoints_.add(jcWaypoint);
            }
        }
        return reqParam;
    }

    public static ArrayList<JCNaviSearchPoint> toJceSearchPointList(List<NavSearchPoint> navSearchPoints) {
        ArrayList<JCNaviSearchPoint> out = new ArrayList<>();
        // Null input gives an empty list; each point goes through toJceSearchPoint.
        if (navSearchPoints != null) {
            for (NavSearchPoint navSearchPoint : navSearchPoints) {
                JCNaviSearchPoint value = toJceSearchPoint(navSearchPoint);
                out.add(value);
            }
        }
        return out;
    }

    public static JCNaviSearchPoint toJceSearchPoint(NavSearchPoint navSearchPoint) {
        // A null point becomes a default JC point with zero coordinates and empty id and name, not
        // null, so request builders can pass a missing start or end without a check.
        if (navSearchPoint == null) {
            JCNaviPOI startPOI = new JCNaviPOI(new JCLatLon(0, 0), "", "");
            return new JCNaviSearchPoint(startPOI, 0, "", 0);
        }
        JCNaviPOI startPOI = new JCNaviPOI(new JCLatLon(navSearchPoint.getLatitude(),
                navSearchPoint.getLongitude()),
                navSearchPoint.getPoiId(), navSearchPoint.getPoiName());
        // The location type and search id are carried across; the last constructor argument is
        // always 0.
        JCNaviSearchPoint jcPoint = new JCNaviSearchPoint(startPOI, navSearchPoint.getLocationType(),
                navSearchPoint.getSearchId(), 0);
        return jcPoint;
    }


    public static ArrayList<JCLocation> toJceLocationList(List<NavGpsLocation> locations) {
        ArrayList<JCLocation> out = new ArrayList<>();
        // Null input gives an empty list; each fix goes through toJceLocation, which dereferences
        // every element.
        if (locations != null) {
            for (NavGpsLocation location : locations) {
                JCLocation value = toJceLocation(location);
                out.add(value);
            }
        }
        return out;
    }

    public static JCLocation toJceLocation(NavGpsLocation navGpsLocation) {
        // Maps the fix by position. Altitude is cast to float, getTime() is divided by 1000, and
        // the indoor flag is fixed at 0. The provider is 0 for GPS fixes and 1 for any other
        // source. Confidence is cast to int, the simulated flag is always false, and the fusion
        // provider is coded through EnumValueMapper.
        return new JCLocation(new JCLatLon(navGpsLocation.getLatitude(), navGpsLocation.getLongitude()),
                navGpsLocation.getVelocity(), navGpsLocation.getAccuracy(),
                navGpsLocation.getDirection(), navGpsLocation.getPhoneDirection(),
                (float) navGpsLocation.getAltitude(), navGpsLocation.getTime() / 1000,
                0, navGpsLocation.isFromGps() ? 0 : 1, navGpsLocation.getMotion(),
                (int) navGpsLocation.getMainConfidence(), false,
                EnumValueMapper.toCode(navGpsLocation.getFusionProvider()));
    }

    public static NavRouteReqParam toRouteReqParam(JCRouteReqParam jcValue) {
        // Converts the core's request parameters back into the public form, passing start and end
        // through toSearchPoint and keeping both session ids.
        return new NavRouteReqParam(jcValue.travel_mode_, jcValue.vehicle_type_,
                toSearchPoint(jcValue.start_), toSearchPoint(jcValue.end_),
                jcValue.reason_, jcValue.session_id_, jcValue.session_id_v2_);
    }

    public static NavDriveCustomRouteReason toCustomRouteReason(JCCustomRouteReason jcValue) {
        // Returns null when there is no record or when the filter-link list is null or empty, so a
        // reason object always carries at least one link.
        if (jcValue == null || jcValue.filter_links_ == null || jcValue.filter_links_.size() <= 0) {
            return null;
        }
        List<NavRouteFilterLink> list = new ArrayList<>();
        for(JCRouteFilterLink link : jcValue.filter_links_) {
            // Each link's coordinate is sanitized; the filter type and link id are copied.
            list.add(new NavRouteFilterLink(link.filter_type, toLatLng(link.lat_lon_), link.link_id_));
        }
        return new NavDriveCustomRouteReason(list, jcValue.customer_state_);
    }

    public static NavDriveRoutePlan toDriveRoutePlan(JCDriverRoutePlan jcValue) {
        NavDriveRoutePlan navDriveRoutePlan = new NavDriveRoutePlan();
        // Uses session_id_v2_ as the plan's navigation session id.
        navDriveRoutePlan.setNavSessionId(jcValue.session_id_v2_);
        // Reduces the extension length to a flag: a length of 25 gives 1, and 0 or a negative
        // value gives 0.
        navDriveRoutePlan.setHitEndAdsorbExtStrategy(jcValue.end_adsorb_ext_len_ > 0 ? 1 : 0);
        navDriveRoutePlan.setIsSearchByRouteIDWorking(jcValue.is_chengkexuanlu_working);
        // drive_routes_ must hold at least one route. Start, end and waypoints are all taken from
        // the first route only.
        navDriveRoutePlan.setStartPoi(toSearchPoint(jcValue.drive_routes_.get(0).origin_));
        navDriveRoutePlan.setEndPoi(toSearchPoint(jcValue.drive_routes_.get(0).destination_));
        navDriveRoutePlan.setWayPoints(new ArrayList<>());
        if (jcValue.drive_routes_.get(0).waypoints_ != null) {
            for(JCNavWaypoint waypoint: jcValue.drive_routes_.get(0).waypoints_) {
                // Uses each waypoint's original search point, not the route point it was snapped
                // to.
                navDriveRoutePlan.getWayPoints().add(NavDataConverter.toSearchPoint(waypoint.getOrig_search_point_()));
            }
        }
        // Unlike the endpoints, every route in drive_routes_ is converted and stored.
        navDriveRoutePlan.setRouteDatas(NavDataConverter.toDriveRouteList(jcValue.drive_routes_));
        // Stays null when the core reports no filter links.
        navDriveRoutePlan.setCustomRouteReason(NavDataConverter.toCustomRouteReason(jcValue.custom_route_reason_));
        return navDriveRoutePlan;
    }

    public static NavNonMotorRoutePlan toNonMotorRoutePlan(JCNonMotorRoutePlan jcValue, NavRouteReqParam.TravelMode travelMode) {
        // The travel mode comes from the caller, not from the core record; the error code, routes,
        // info type and session id come from the record.
        NavNonMotorRoutePlan plan = new NavNonMotorRoutePlan(travelMode);
        plan.setErrorCode(jcValue.errcode_);
        plan.setRouteDatas(toNonMotorRouteList(jcValue.routes_));
        plan.setInfoType(jcValue.info_type_);
        plan.setNavSessionId(jcValue.session_id_);
        return plan;
    }

    // 非机动车请求数据转换

    public static JCNonMotorRouteReqParam toNonMotorRouteReqParam(NavNonMotorRoutePlan plan) {
        // Start and end are converted first, using the same null-tolerant conversion as the drive
        // request.
        JCNonMotorRouteReqParam reqParam = new JCNonMotorRouteReqParam();
        JCNaviSearchPoint start = toJceSearchPoint(plan.getStartPoi());
        JCNaviSearchPoint end = toJceSearchPoint(plan.getEndPoi());
        reqParam.theSuper = new JCRouteReqParam();
        // The travel mode is set for every plan, before the options are inspected.
        reqParam.theSuper.travel_mode_ = plan.getTravelMode().asValue();
        RoutePlanOptions options = plan.getOptions();
        if (options instanceof RideRoutePlanOptions) {
            // Riding passes the vehicle type chosen in the options.
            RideRoutePlanOptions ridRoutePlanOptions = (RideRoutePlanOptions) options;
            reqParam.is_multi_route_ = ridRoutePlanOptions.isMultiRoute();
            reqParam.theSuper.vehicle_type_ = ridRoutePlanOptions.getVehicleType().asValue();
        } else if (options instanceof WalkRoutePlanOptions) {
            WalkRoutePlanOptions walkOptions = (WalkRoutePlanOptions) options;
            reqParam.is_multi_route_ = walkOptions.isMultiRoute();
            // Walking always uses the legs vehicle type. Any other options type leaves the vehicle
            // type and the multi-route flag at their defaults.
            reqParam.theSuper.vehicle_type_ = VehicleType.VehicleTypeLegs.value();
        }
        // Start and end are attached whatever options type the plan holds.
        reqParam.theSuper.start_ = start;
        reqParam.theSuper.end_ = end;

        return reqParam;
    }

    public static NavEnlargedMapInfo toEnlargedMapInfo(JCNavEnlargedMapInfo jcValue) {
        // Showing flag, distance to the map, display text and pattern URL are copied unchanged.
        return new NavEnlargedMapInfo(jcValue.isShowing_, jcValue.distance_to_map_,
                jcValue.display_text_, jcValue.pattern_url_);
    }

    public static List<NavCameraInfo> toNavCameraInfoList(List<JCNavCameraInfo> jcValueList) {
        List<NavCameraInfo> out = new ArrayList<>();
        if (jcValueList != null) {
            for (JCNavCameraInfo jcValue : jcValueList) {
                // Built inline: camera type, speed limit, zone length and distance are copied, and
                // the route point is sanitized through toRoutePoint.
                out.add(new NavCameraInfo(jcValue.camera_type_, jcValue.limit_speed_kmph_,
                        jcValue.speed_zone_limit_length_, jcValue.distance_, toRoutePoint(jcValue.route_point_)));
            }
        }
        return out;
    }
}
