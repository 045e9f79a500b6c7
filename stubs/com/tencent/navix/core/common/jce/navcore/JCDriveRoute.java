// Stand-in for the Tencent navigation SDK's JCE struct navcore.JCDriveRoute (not served): one planned drive route.
// Only the fields the in-tree navix files read or set; tags follow field order.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collections;

public final class JCDriveRoute extends JceStruct {
    private static final ArrayList<JCLatLon> cache_route_points_ = new ArrayList<>(Collections.singletonList(new JCLatLon()));
    private static final ArrayList<JCRoutePoint> cache_traffic_lights_ = new ArrayList<>(Collections.singletonList(new JCRoutePoint()));
    private static final ArrayList<JCRouteTrafficItem> cache_traffic_items_ = new ArrayList<>(Collections.singletonList(new JCRouteTrafficItem()));
    private static final ArrayList<JCRouteSegmentItem> cache_segment_items_ = new ArrayList<>(Collections.singletonList(new JCRouteSegmentItem()));
    private static final ArrayList<ArrayList<JCEnlargedMap>> cache_enlarged_maps_ = new ArrayList<>(Collections.singletonList(new ArrayList<>(Collections.singletonList(new JCEnlargedMap()))));
    private static final ArrayList<JCNavWaypoint> cache_waypoints_ = new ArrayList<>(Collections.singletonList(new JCNavWaypoint()));
    private static final ArrayList<JCRouteExplain> cache_route_explains_ = new ArrayList<>(Collections.singletonList(new JCRouteExplain()));
    private static final ArrayList<JCRenderSegment> cache_render_segments_ = new ArrayList<>(Collections.singletonList(new JCRenderSegment()));
    private static final ArrayList<JCForkPoint> cache_fork_points_ = new ArrayList<>(Collections.singletonList(new JCForkPoint()));
    private static final JCNaviSearchPoint cache_origin_ = new JCNaviSearchPoint();
    private static final JCNaviSearchPoint cache_destination_ = new JCNaviSearchPoint();
    private static final ArrayList<JCTruckRestrictionInfo> cache_truck_restrictions_ = new ArrayList<>(Collections.singletonList(new JCTruckRestrictionInfo()));
    private static final ArrayList<JCTurnRestrictionInfo> cache_turn_restrictions_ = new ArrayList<>(Collections.singletonList(new JCTurnRestrictionInfo()));
    private static final ArrayList<String> cache_custom_tags_ = new ArrayList<>(Collections.singletonList(new String()));

    public ArrayList<JCLatLon> route_points_;
    public String route_id_ = "";
    public int distance_;
    public int time_;
    public int fee_;
    public int num_traffic_light_;
    public String tag_ = "";
    public ArrayList<JCRoutePoint> traffic_lights_;
    public ArrayList<JCRouteTrafficItem> traffic_items_;
    public ArrayList<JCRouteSegmentItem> segment_items_;
    public ArrayList<ArrayList<JCEnlargedMap>> enlarged_maps_;
    public ArrayList<JCNavWaypoint> waypoints_;
    public ArrayList<JCRouteExplain> route_explains_;
    public int limit_status_;
    public String close_info_ = "";
    public ArrayList<JCRenderSegment> render_segments_;
    public ArrayList<JCForkPoint> fork_points_;
    public int recommend_type_;
    public JCNaviSearchPoint origin_;
    public JCNaviSearchPoint destination_;
    public ArrayList<JCTruckRestrictionInfo> truck_restrictions_;
    public ArrayList<JCTurnRestrictionInfo> turn_restrictions_;
    public int toll_distance_;
    public ArrayList<String> custom_tags_;
    public String experience_route_id_ = "";

    @Override
    public void writeTo(JceOutputStream os) {
        if (route_points_ != null) os.write(route_points_, 0);
        if (route_id_ != null) os.write(route_id_, 1);
        os.write(distance_, 2);
        os.write(time_, 3);
        os.write(fee_, 4);
        os.write(num_traffic_light_, 5);
        if (tag_ != null) os.write(tag_, 6);
        if (traffic_lights_ != null) os.write(traffic_lights_, 7);
        if (traffic_items_ != null) os.write(traffic_items_, 8);
        if (segment_items_ != null) os.write(segment_items_, 9);
        if (enlarged_maps_ != null) os.write(enlarged_maps_, 10);
        if (waypoints_ != null) os.write(waypoints_, 11);
        if (route_explains_ != null) os.write(route_explains_, 12);
        os.write(limit_status_, 13);
        if (close_info_ != null) os.write(close_info_, 14);
        if (render_segments_ != null) os.write(render_segments_, 15);
        if (fork_points_ != null) os.write(fork_points_, 16);
        os.write(recommend_type_, 17);
        if (origin_ != null) os.write(origin_, 18);
        if (destination_ != null) os.write(destination_, 19);
        if (truck_restrictions_ != null) os.write(truck_restrictions_, 20);
        if (turn_restrictions_ != null) os.write(turn_restrictions_, 21);
        os.write(toll_distance_, 22);
        if (custom_tags_ != null) os.write(custom_tags_, 23);
        if (experience_route_id_ != null) os.write(experience_route_id_, 24);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        route_points_ = (ArrayList<JCLatLon>) is.read(cache_route_points_, 0, false);
        route_id_ = is.read(route_id_, 1, false);
        distance_ = is.read(distance_, 2, false);
        time_ = is.read(time_, 3, false);
        fee_ = is.read(fee_, 4, false);
        num_traffic_light_ = is.read(num_traffic_light_, 5, false);
        tag_ = is.read(tag_, 6, false);
        traffic_lights_ = (ArrayList<JCRoutePoint>) is.read(cache_traffic_lights_, 7, false);
        traffic_items_ = (ArrayList<JCRouteTrafficItem>) is.read(cache_traffic_items_, 8, false);
        segment_items_ = (ArrayList<JCRouteSegmentItem>) is.read(cache_segment_items_, 9, false);
        enlarged_maps_ = (ArrayList<ArrayList<JCEnlargedMap>>) is.read(cache_enlarged_maps_, 10, false);
        waypoints_ = (ArrayList<JCNavWaypoint>) is.read(cache_waypoints_, 11, false);
        route_explains_ = (ArrayList<JCRouteExplain>) is.read(cache_route_explains_, 12, false);
        limit_status_ = is.read(limit_status_, 13, false);
        close_info_ = is.read(close_info_, 14, false);
        render_segments_ = (ArrayList<JCRenderSegment>) is.read(cache_render_segments_, 15, false);
        fork_points_ = (ArrayList<JCForkPoint>) is.read(cache_fork_points_, 16, false);
        recommend_type_ = is.read(recommend_type_, 17, false);
        origin_ = (JCNaviSearchPoint) is.read(cache_origin_, 18, false);
        destination_ = (JCNaviSearchPoint) is.read(cache_destination_, 19, false);
        truck_restrictions_ = (ArrayList<JCTruckRestrictionInfo>) is.read(cache_truck_restrictions_, 20, false);
        turn_restrictions_ = (ArrayList<JCTurnRestrictionInfo>) is.read(cache_turn_restrictions_, 21, false);
        toll_distance_ = is.read(toll_distance_, 22, false);
        custom_tags_ = (ArrayList<String>) is.read(cache_custom_tags_, 23, false);
        experience_route_id_ = is.read(experience_route_id_, 24, false);
    }
}
