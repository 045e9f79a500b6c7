/*
 * Holds one snapshot of drive-navigation route progress as a Jce struct that is written to and
 * read from the Jce tagged binary format. writeTo and readFrom give each of the 18 fields a fixed
 * tag from 0 to 17, and both must keep the same tag-to-field mapping for data to round-trip. Three
 * static cache objects are built once in the static initializer and shared by every instance.
 * readFrom passes them to the input stream as templates for the list field and the two nested
 * struct fields. display, displaySimple and equals visit the fields in the same tag order.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class JCDriveNavRoute extends JceStruct implements Cloneable {
    /**
     * Static template for tag 12, shared by every instance; the static initializer adds one
     * element so the stream can tell what element type to decode.
     */
    public static ArrayList<JCRouteTrafficItem> cache_traffic_items_ = new ArrayList<>();
    /**
     * Static template for tag 13, created in the static initializer before any readFrom call can
     * use it.
     */
    public static JCNavRouteLocation cache_nav_route_location_;
    /**
     * Static template for tag 14; it is a separate object from the tag 13 template although both
     * have the same type.
     */
    public static JCNavRouteLocation cache_matched_nav_route_location_;
    public String route_id_ = "";
    public int remaining_dist_ = 0;
    /**
     * Starts at 1 rather than 0; readFrom passes the current value as the default, so a fresh
     * instance read from a stream without tag 2 keeps 1.
     */
    public int remaining_time_ = 1;
    public int next_intersection_type_ = 0;
    public String curr_road_name_ = "";
    public String next_road_name_ = "";
    public int next_intersection_remaining_distance_ = 0;
    public int curr_point_idx_ = 0;
    /**
     * Starts at -1; readFrom keeps -1 when tag 8 is absent from the stream.
     */
    public int next_next_intersection_type_ = -1;
    public String next_next_road_name_ = "";
    /**
     * Starts at -1, and like the field above it keeps that value when tag 10 is missing on read.
     */
    public int limit_speed_ = -1;
    public int remaining_traffic_light_count_ = 0;
    /**
     * Null by default; writeTo skips tag 12 while it is null, and readFrom replaces it with
     * whatever the stream decodes.
     */
    public ArrayList<JCRouteTrafficItem> traffic_items_ = null;
    public JCNavRouteLocation nav_route_location_ = null;
    public JCNavRouteLocation matched_nav_route_location_ = null;
    public boolean is_long_dist_straight_ = false;
    public int distance_from_origin_ = 0;
    public int passed_distance_ = 0;

    /**
     * Leaves every field at its declared default, which is the state readFrom expects to start
     * from when a tag may be absent.
     */
    public JCDriveNavRoute() {
    }

    /**
     * Stores each argument as given, so the list and both location objects stay shared with the
     * caller rather than being copied.
     */
    public JCDriveNavRoute(String route_id_, int remaining_dist_, int remaining_time_, int next_intersection_type_, String curr_road_name_, String next_road_name_, int next_intersection_remaining_distance_, int curr_point_idx_, int next_next_intersection_type_, String next_next_road_name_, int limit_speed_, int remaining_traffic_light_count_, ArrayList<JCRouteTrafficItem> traffic_items_, JCNavRouteLocation nav_route_location_, JCNavRouteLocation matched_nav_route_location_, boolean is_long_dist_straight_, int distance_from_origin_, int passed_distance_) {
        this.route_id_ = route_id_;
        this.remaining_dist_ = remaining_dist_;
        this.remaining_time_ = remaining_time_;
        this.next_intersection_type_ = next_intersection_type_;
        this.curr_road_name_ = curr_road_name_;
        this.next_road_name_ = next_road_name_;
        this.next_intersection_remaining_distance_ = next_intersection_remaining_distance_;
        this.curr_point_idx_ = curr_point_idx_;
        this.next_next_intersection_type_ = next_next_intersection_type_;
        this.next_next_road_name_ = next_next_road_name_;
        this.limit_speed_ = limit_speed_;
        this.remaining_traffic_light_count_ = remaining_traffic_light_count_;
        this.traffic_items_ = traffic_items_;
        this.nav_route_location_ = nav_route_location_;
        this.matched_nav_route_location_ = matched_nav_route_location_;
        this.is_long_dist_straight_ = is_long_dist_straight_;
        this.distance_from_origin_ = distance_from_origin_;
        this.passed_distance_ = passed_distance_;
    }

    @Override 
    public String className() {
        // Returns the struct name used by the Jce runtime, which differs from the Java class name
        // returned by fullClassName.
        return "navcore.JCDriveNavRoute";
    }

    @Override 
    public Object clone() {
        // Object.clone makes a shallow copy, so the clone shares traffic_items_ and both location
        // objects with the original; changing one of those through either instance is visible in
        // both.
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override 
    public void display(StringBuilder sb, int i) {
        // Writes each field on its own labelled line at indent level i, in tag order, for readable
        // logging output.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.route_id_, "route_id_");
        jceDisplayer.display(this.remaining_dist_, "remaining_dist_");
        jceDisplayer.display(this.remaining_time_, "remaining_time_");
        jceDisplayer.display(this.next_intersection_type_, "next_intersection_type_");
        jceDisplayer.display(this.curr_road_name_, "curr_road_name_");
        jceDisplayer.display(this.next_road_name_, "next_road_name_");
        jceDisplayer.display(this.next_intersection_remaining_distance_, "next_intersection_remaining_distance_");
        jceDisplayer.display(this.curr_point_idx_, "curr_point_idx_");
        jceDisplayer.display(this.next_next_intersection_type_, "next_next_intersection_type_");
        jceDisplayer.display(this.next_next_road_name_, "next_next_road_name_");
        jceDisplayer.display(this.limit_speed_, "limit_speed_");
        jceDisplayer.display(this.remaining_traffic_light_count_, "remaining_traffic_light_count_");
        jceDisplayer.display(this.traffic_items_, "traffic_items_");
        jceDisplayer.display(this.nav_route_location_, "nav_route_location_");
        jceDisplayer.display(this.matched_nav_route_location_, "matched_nav_route_location_");
        jceDisplayer.display(this.is_long_dist_straight_, "is_long_dist_straight_");
        jceDisplayer.display(this.distance_from_origin_, "distance_from_origin_");
        jceDisplayer.display(this.passed_distance_, "passed_distance_");
    }

    @Override 
    public void displaySimple(StringBuilder sb, int i) {
        // Writes the fields compactly in tag order; true asks the displayer for a separator after
        // the value, and the last field passes false so the output ends without a trailing
        // separator.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.route_id_, true);
        jceDisplayer.displaySimple(this.remaining_dist_, true);
        jceDisplayer.displaySimple(this.remaining_time_, true);
        jceDisplayer.displaySimple(this.next_intersection_type_, true);
        jceDisplayer.displaySimple(this.curr_road_name_, true);
        jceDisplayer.displaySimple(this.next_road_name_, true);
        jceDisplayer.displaySimple(this.next_intersection_remaining_distance_, true);
        jceDisplayer.displaySimple(this.curr_point_idx_, true);
        jceDisplayer.displaySimple(this.next_next_intersection_type_, true);
        jceDisplayer.displaySimple(this.next_next_road_name_, true);
        jceDisplayer.displaySimple(this.limit_speed_, true);
        jceDisplayer.displaySimple(this.remaining_traffic_light_count_, true);
        jceDisplayer.displaySimple(this.traffic_items_, true);
        jceDisplayer.displaySimple(this.nav_route_location_, true);
        jceDisplayer.displaySimple(this.matched_nav_route_location_, true);
        jceDisplayer.displaySimple(this.is_long_dist_straight_, true);
        jceDisplayer.displaySimple(this.distance_from_origin_, true);
        jceDisplayer.displaySimple(this.passed_distance_, false);
    }

    @Override 
    public boolean equals(Object obj) {
        // A null argument is never equal to this route.
        if (obj == null) {
            return false;
        }
        JCDriveNavRoute route = (JCDriveNavRoute) obj;
        // Compares all 18 fields through JceUtil.equals in tag order and stops at the first
        // mismatch, so two routes are equal only if every primitive, string, list and nested
        // location matches.
        return JceUtil.equals(this.route_id_, route.route_id_) && JceUtil.equals(this.remaining_dist_, route.remaining_dist_) && JceUtil.equals(this.remaining_time_, route.remaining_time_) && JceUtil.equals(this.next_intersection_type_, route.next_intersection_type_) && JceUtil.equals(this.curr_road_name_, route.curr_road_name_) && JceUtil.equals(this.next_road_name_, route.next_road_name_) && JceUtil.equals(this.next_intersection_remaining_distance_, route.next_intersection_remaining_distance_) && JceUtil.equals(this.curr_point_idx_, route.curr_point_idx_) && JceUtil.equals(this.next_next_intersection_type_, route.next_next_intersection_type_) && JceUtil.equals(this.next_next_road_name_, route.next_next_road_name_) && JceUtil.equals(this.limit_speed_, route.limit_speed_) && JceUtil.equals(this.remaining_traffic_light_count_, route.remaining_traffic_light_count_) && JceUtil.equals(this.traffic_items_, route.traffic_items_) && JceUtil.equals(this.nav_route_location_, route.nav_route_location_) && JceUtil.equals(this.matched_nav_route_location_, route.matched_nav_route_location_) && JceUtil.equals(this.is_long_dist_straight_, route.is_long_dist_straight_) && JceUtil.equals(this.distance_from_origin_, route.distance_from_origin_) && JceUtil.equals(this.passed_distance_, route.passed_distance_);
    }

    /**
     * Returns the fully qualified Java class name, unlike className, which returns the shorter
     * struct name.
     */
    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCDriveNavRoute";
    }

    public int getCurr_point_idx_() {
        return this.curr_point_idx_;
    }

    public String getCurr_road_name_() {
        return this.curr_road_name_;
    }

    public int getDistance_from_origin_() {
        return this.distance_from_origin_;
    }

    public boolean getIs_long_dist_straight_() {
        return this.is_long_dist_straight_;
    }

    public int getLimit_speed_() {
        return this.limit_speed_;
    }

    public JCNavRouteLocation getMatched_nav_route_location_() {
        return this.matched_nav_route_location_;
    }

    public JCNavRouteLocation getNav_route_location_() {
        return this.nav_route_location_;
    }

    public int getNext_intersection_remaining_distance_() {
        return this.next_intersection_remaining_distance_;
    }

    public int getNext_intersection_type_() {
        return this.next_intersection_type_;
    }

    public int getNext_next_intersection_type_() {
        return this.next_next_intersection_type_;
    }

    public String getNext_next_road_name_() {
        return this.next_next_road_name_;
    }

    public String getNext_road_name_() {
        return this.next_road_name_;
    }

    public int getPassed_distance_() {
        return this.passed_distance_;
    }

    public int getRemaining_dist_() {
        return this.remaining_dist_;
    }

    public int getRemaining_time_() {
        return this.remaining_time_;
    }

    public int getRemaining_traffic_light_count_() {
        return this.remaining_traffic_light_count_;
    }

    public String getRoute_id_() {
        return this.route_id_;
    }

    /**
     * Returns the live list rather than a copy, so changes through it affect this route and its
     * output from writeTo.
     */
    public ArrayList<JCRouteTrafficItem> getTraffic_items_() {
        return this.traffic_items_;
    }

    @Override 
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override 
    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 to 17 must match the ones writeTo uses; every read passes false, so any tag may
        // be missing from the stream.
        this.route_id_ = jceInputStream.readString(0, false);
        // The current field value is the default, so a missing tag keeps it; for example, on a
        // fresh instance a stream without tag 1 leaves remaining_dist_ at 0.
        this.remaining_dist_ = jceInputStream.read(this.remaining_dist_, 1, false);
        this.remaining_time_ = jceInputStream.read(this.remaining_time_, 2, false);
        this.next_intersection_type_ = jceInputStream.read(this.next_intersection_type_, 3, false);
        this.curr_road_name_ = jceInputStream.readString(4, false);
        this.next_road_name_ = jceInputStream.readString(5, false);
        this.next_intersection_remaining_distance_ = jceInputStream.read(this.next_intersection_remaining_distance_, 6, false);
        this.curr_point_idx_ = jceInputStream.read(this.curr_point_idx_, 7, false);
        this.next_next_intersection_type_ = jceInputStream.read(this.next_next_intersection_type_, 8, false);
        this.next_next_road_name_ = jceInputStream.readString(9, false);
        this.limit_speed_ = jceInputStream.read(this.limit_speed_, 10, false);
        this.remaining_traffic_light_count_ = jceInputStream.read(this.remaining_traffic_light_count_, 11, false);
        // The cached one-element list is only a type template; the stream builds a new list for
        // the field from the data under tag 12.
        this.traffic_items_ = (ArrayList) jceInputStream.read(cache_traffic_items_, 12, false);
        // The static template tells the stream which struct type to build for tag 13, and the
        // decoded object is stored in the field.
        this.nav_route_location_ = (JCNavRouteLocation) jceInputStream.read(cache_nav_route_location_, 13, false);
        // Uses the separate template for tag 14 in the same way as tag 13.
        this.matched_nav_route_location_ = (JCNavRouteLocation) jceInputStream.read(cache_matched_nav_route_location_, 14, false);
        // The boolean is read with its current value as the default, so a missing tag 15 keeps
        // false on a fresh instance.
        this.is_long_dist_straight_ = jceInputStream.read(this.is_long_dist_straight_, 15, false);
        this.distance_from_origin_ = jceInputStream.read(this.distance_from_origin_, 16, false);
        this.passed_distance_ = jceInputStream.read(this.passed_distance_, 17, false);
    }

    public void setCurr_point_idx_(int curr_point_idx_) {
        this.curr_point_idx_ = curr_point_idx_;
    }

    public void setCurr_road_name_(String curr_road_name_) {
        this.curr_road_name_ = curr_road_name_;
    }

    public void setDistance_from_origin_(int distance_from_origin_) {
        this.distance_from_origin_ = distance_from_origin_;
    }

    public void setIs_long_dist_straight_(boolean is_long_dist_straight_) {
        this.is_long_dist_straight_ = is_long_dist_straight_;
    }

    public void setLimit_speed_(int limit_speed_) {
        this.limit_speed_ = limit_speed_;
    }

    public void setMatched_nav_route_location_(JCNavRouteLocation matched_nav_route_location_) {
        this.matched_nav_route_location_ = matched_nav_route_location_;
    }

    public void setNav_route_location_(JCNavRouteLocation nav_route_location_) {
        this.nav_route_location_ = nav_route_location_;
    }

    public void setNext_intersection_remaining_distance_(int next_intersection_remaining_distance_) {
        this.next_intersection_remaining_distance_ = next_intersection_remaining_distance_;
    }

    public void setNext_intersection_type_(int next_intersection_type_) {
        this.next_intersection_type_ = next_intersection_type_;
    }

    public void setNext_next_intersection_type_(int next_next_intersection_type_) {
        this.next_next_intersection_type_ = next_next_intersection_type_;
    }

    public void setNext_next_road_name_(String next_next_road_name_) {
        this.next_next_road_name_ = next_next_road_name_;
    }

    public void setNext_road_name_(String next_road_name_) {
        this.next_road_name_ = next_road_name_;
    }

    public void setPassed_distance_(int passed_distance_) {
        this.passed_distance_ = passed_distance_;
    }

    public void setRemaining_dist_(int remaining_dist_) {
        this.remaining_dist_ = remaining_dist_;
    }

    public void setRemaining_time_(int remaining_time_) {
        this.remaining_time_ = remaining_time_;
    }

    public void setRemaining_traffic_light_count_(int remaining_traffic_light_count_) {
        this.remaining_traffic_light_count_ = remaining_traffic_light_count_;
    }

    public void setRoute_id_(String route_id_) {
        this.route_id_ = route_id_;
    }

    /**
     * Stores the caller's list by reference; the list is written under tag 12 only while it is not
     * null.
     */
    public void setTraffic_items_(ArrayList<JCRouteTrafficItem> traffic_items_) {
        this.traffic_items_ = traffic_items_;
    }

    @Override 
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each reference field is copied to a local and written only when it is not null, so a
        // null route_id_ leaves tag 0 out of the output and the reader sees the tag as absent.
        String routeId = this.route_id_;
        if (routeId != null) {
            jceOutputStream.write(routeId, 0);
        }
        // Primitive fields are always written, including defaults such as remaining_time_ of 1 and
        // limit_speed_ of -1.
        jceOutputStream.write(this.remaining_dist_, 1);
        jceOutputStream.write(this.remaining_time_, 2);
        jceOutputStream.write(this.next_intersection_type_, 3);
        String currRoadName = this.curr_road_name_;
        if (currRoadName != null) {
            jceOutputStream.write(currRoadName, 4);
        }
        String nextRoadName = this.next_road_name_;
        if (nextRoadName != null) {
            jceOutputStream.write(nextRoadName, 5);
        }
        jceOutputStream.write(this.next_intersection_remaining_distance_, 6);
        jceOutputStream.write(this.curr_point_idx_, 7);
        jceOutputStream.write(this.next_next_intersection_type_, 8);
        String nextNextRoadName = this.next_next_road_name_;
        if (nextNextRoadName != null) {
            jceOutputStream.write(nextNextRoadName, 9);
        }
        jceOutputStream.write(this.limit_speed_, 10);
        jceOutputStream.write(this.remaining_traffic_light_count_, 11);
        // A null traffic list omits tag 12; an empty list is still written, so the reader can tell
        // the two cases apart.
        ArrayList<JCRouteTrafficItem> trafficItems = this.traffic_items_;
        if (trafficItems != null) {
            jceOutputStream.write(trafficItems, 12);
        }
        // The two location objects are written as nested structs under tags 13 and 14, each only
        // when present.
        JCNavRouteLocation navRouteLocation = this.nav_route_location_;
        if (navRouteLocation != null) {
            jceOutputStream.write(navRouteLocation, 13);
        }
        JCNavRouteLocation matchedNavRouteLocation = this.matched_nav_route_location_;
        if (matchedNavRouteLocation != null) {
            jceOutputStream.write(matchedNavRouteLocation, 14);
        }
        // The last three fields are primitives and are written unconditionally, closing the tag
        // sequence at 17.
        jceOutputStream.write(this.is_long_dist_straight_, 15);
        jceOutputStream.write(this.distance_from_origin_, 16);
        jceOutputStream.write(this.passed_distance_, 17);
    }

    static {
        // The template list needs one element because the stream reads the element type of a list
        // from its first entry; an empty template would give it no type to build.
        cache_traffic_items_.add(new JCRouteTrafficItem());
        // Both location templates are created here so the readFrom calls for tags 13 and 14 always
        // receive a non-null template.
        cache_nav_route_location_ = new JCNavRouteLocation();
        cache_matched_nav_route_location_ = new JCNavRouteLocation();
    }
}
