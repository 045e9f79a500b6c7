// Stand-in for the Tencent navigation SDK's JCE struct navcore.JCDriverRouteReqParam (not served): a drive route request to the engine.
// Only the fields the in-tree navix files read or set; tags follow field order.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collections;

public final class JCDriverRouteReqParam extends JceStruct {
    private static final JCRouteReqParam cache_theSuper = new JCRouteReqParam();
    private static final ArrayList<ArrayList<JCLatLon>> cache_limit_area_vec_ = new ArrayList<>(Collections.singletonList(new ArrayList<>(Collections.singletonList(new JCLatLon()))));
    private static final ArrayList<JCLocation> cache_locations_ = new ArrayList<>(Collections.singletonList(new JCLocation()));
    private static final JCTruckParam cache_truck_param_ = new JCTruckParam();
    private static final ArrayList<JCNaviSearchPoint> cache_waypoints_ = new ArrayList<>(Collections.singletonList(new JCNaviSearchPoint()));

    public JCRouteReqParam theSuper;
    public int no_highway_;
    public int highway_;
    public String route_id_ = "";
    public int nav_scene_;
    public int no_toll_;
    public boolean is_green_car_;
    public int big_road_;
    public String license_plate_ = "";
    public int short_time_;
    public boolean avoid_limit_;
    public boolean avoid_covid_area_;
    public boolean is_multi_route_;
    public String ws_request_id_ = "";
    public int course_;
    public String user_id_ = "";
    public int traffic_;
    public int usr_hint_;
    public ArrayList<ArrayList<JCLatLon>> limit_area_vec_;
    public ArrayList<JCLocation> locations_;
    public JCTruckParam truck_param_;
    public int route_request_async;
    public ArrayList<JCNaviSearchPoint> waypoints_;

    @Override
    public void writeTo(JceOutputStream os) {
        if (theSuper != null) os.write(theSuper, 0);
        os.write(no_highway_, 1);
        os.write(highway_, 2);
        if (route_id_ != null) os.write(route_id_, 3);
        os.write(nav_scene_, 4);
        os.write(no_toll_, 5);
        os.write(is_green_car_, 6);
        os.write(big_road_, 7);
        if (license_plate_ != null) os.write(license_plate_, 8);
        os.write(short_time_, 9);
        os.write(avoid_limit_, 10);
        os.write(avoid_covid_area_, 11);
        os.write(is_multi_route_, 12);
        if (ws_request_id_ != null) os.write(ws_request_id_, 13);
        os.write(course_, 14);
        if (user_id_ != null) os.write(user_id_, 15);
        os.write(traffic_, 16);
        os.write(usr_hint_, 17);
        if (limit_area_vec_ != null) os.write(limit_area_vec_, 18);
        if (locations_ != null) os.write(locations_, 19);
        if (truck_param_ != null) os.write(truck_param_, 20);
        os.write(route_request_async, 21);
        if (waypoints_ != null) os.write(waypoints_, 22);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream is) {
        theSuper = (JCRouteReqParam) is.read(cache_theSuper, 0, false);
        no_highway_ = is.read(no_highway_, 1, false);
        highway_ = is.read(highway_, 2, false);
        route_id_ = is.read(route_id_, 3, false);
        nav_scene_ = is.read(nav_scene_, 4, false);
        no_toll_ = is.read(no_toll_, 5, false);
        is_green_car_ = is.read(is_green_car_, 6, false);
        big_road_ = is.read(big_road_, 7, false);
        license_plate_ = is.read(license_plate_, 8, false);
        short_time_ = is.read(short_time_, 9, false);
        avoid_limit_ = is.read(avoid_limit_, 10, false);
        avoid_covid_area_ = is.read(avoid_covid_area_, 11, false);
        is_multi_route_ = is.read(is_multi_route_, 12, false);
        ws_request_id_ = is.read(ws_request_id_, 13, false);
        course_ = is.read(course_, 14, false);
        user_id_ = is.read(user_id_, 15, false);
        traffic_ = is.read(traffic_, 16, false);
        usr_hint_ = is.read(usr_hint_, 17, false);
        limit_area_vec_ = (ArrayList<ArrayList<JCLatLon>>) is.read(cache_limit_area_vec_, 18, false);
        locations_ = (ArrayList<JCLocation>) is.read(cache_locations_, 19, false);
        truck_param_ = (JCTruckParam) is.read(cache_truck_param_, 20, false);
        route_request_async = is.read(route_request_async, 21, false);
        waypoints_ = (ArrayList<JCNaviSearchPoint>) is.read(cache_waypoints_, 22, false);
    }
}
