/*
 * Holds one non-motor navigation route state and converts it to and from the JCE tagged binary
 * format. The state is a route id, remaining distance and time, next intersection data, current
 * and next road names, a current point index, a nested route and two route locations. writeTo
 * writes each field under a fixed tag from 0 to 10, and readFrom reads the same tags back, so the
 * two methods must change together whenever a field is added or renumbered. The nested structs are
 * decoded by handing the stream the shared static cache objects as type templates. display and
 * displaySimple produce text dumps, and equals compares every field.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCNonMotorNavRoute extends JceStruct implements Cloneable {

    /**
     * These three static instances are shared by every JCNonMotorNavRoute and by every readFrom
     * call. They are only passed to the stream to name the struct type expected under tags 8, 9
     * and 10, so putting data into them would affect all readers.
     */
    public static JCNonMotorRoute cache_mon_motor_route_ = new JCNonMotorRoute();
    public static JCNavRouteLocation cache_nav_route_location_ = new JCNavRouteLocation();
    public static JCNavRouteLocation cache_matched_nav_route_location_ = new JCNavRouteLocation();
    public String route_id_ = "";
    public int remaining_dist_ = 0;
    /**
     * This is the only int that starts at 1 rather than 0. readFrom passes the current value as
     * the fallback for a missing tag, so a fresh object read from a stream without tag 2 keeps
     * remaining_time_ = 1.
     */
    public int remaining_time_ = 1;
    public int next_intersection_type_ = 0;
    public String curr_road_name_ = "";
    public String next_road_name_ = "";
    public int next_intersection_remaining_distance_ = 0;
    public int curr_point_idx_ = 0;
    /**
     * These three references start as null. writeTo leaves out any that are still null, so their
     * tags are absent from the output.
     */
    public JCNonMotorRoute mon_motor_route_ = null;
    public JCNavRouteLocation nav_route_location_ = null;
    public JCNavRouteLocation matched_nav_route_location_ = null;

    public JCNonMotorNavRoute() {
    }

    /**
     * The arguments are stored exactly as given, with no copying or null checks. Any null
     * reference passed here is later left out by writeTo.
     */
    public JCNonMotorNavRoute(String routeId, int remainingDist, int remainingTime, int nextIntersectionType, String currRoadName, String nextRoadName, int nextIntersectionRemainingDistance, int currPointIdx, JCNonMotorRoute nonMotorRoute, JCNavRouteLocation navRouteLocation, JCNavRouteLocation matchedNavRouteLocation) {
        this.route_id_ = routeId;
        this.remaining_dist_ = remainingDist;
        this.remaining_time_ = remainingTime;
        this.next_intersection_type_ = nextIntersectionType;
        this.curr_road_name_ = currRoadName;
        this.next_road_name_ = nextRoadName;
        this.next_intersection_remaining_distance_ = nextIntersectionRemainingDistance;
        this.curr_point_idx_ = currPointIdx;
        this.mon_motor_route_ = nonMotorRoute;
        this.nav_route_location_ = navRouteLocation;
        this.matched_nav_route_location_ = matchedNavRouteLocation;
    }

    /**
     * If the superclass throws CloneNotSupportedException, this returns null instead of
     * propagating it, so callers must handle a null result.
     */
    public Object clone() {
        try {
            return (JCNonMotorNavRoute) super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public String className() {
        return "navcore.JCNonMotorNavRoute";
    }

    public int getCurr_point_idx_() {
        return this.curr_point_idx_;
    }

    public String getCurr_road_name_() {
        return this.curr_road_name_;
    }

    public JCNavRouteLocation getMatched_nav_route_location_() {
        return this.matched_nav_route_location_;
    }

    public JCNonMotorRoute getMon_motor_route_() {
        return this.mon_motor_route_;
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

    public String getNext_road_name_() {
        return this.next_road_name_;
    }

    public int getRemaining_dist_() {
        return this.remaining_dist_;
    }

    public int getRemaining_time_() {
        return this.remaining_time_;
    }

    public String getRoute_id_() {
        return this.route_id_;
    }

    public void setCurr_point_idx_(int currPointIdx) {
        this.curr_point_idx_ = currPointIdx;
    }

    public void setCurr_road_name_(String currRoadName) {
        this.curr_road_name_ = currRoadName;
    }

    public void setMatched_nav_route_location_(JCNavRouteLocation matchedNavRouteLocation) {
        this.matched_nav_route_location_ = matchedNavRouteLocation;
    }

    public void setMon_motor_route_(JCNonMotorRoute nonMotorRoute) {
        this.mon_motor_route_ = nonMotorRoute;
    }

    public void setNav_route_location_(JCNavRouteLocation navRouteLocation) {
        this.nav_route_location_ = navRouteLocation;
    }

    public void setNext_intersection_remaining_distance_(int nextIntersectionRemainingDistance) {
        this.next_intersection_remaining_distance_ = nextIntersectionRemainingDistance;
    }

    public void setNext_intersection_type_(int nextIntersectionType) {
        this.next_intersection_type_ = nextIntersectionType;
    }

    public void setNext_road_name_(String nextRoadName) {
        this.next_road_name_ = nextRoadName;
    }

    public void setRemaining_dist_(int remainingDist) {
        this.remaining_dist_ = remainingDist;
    }

    public void setRemaining_time_(int remainingTime) {
        this.remaining_time_ = remainingTime;
    }

    public void setRoute_id_(String routeId) {
        this.route_id_ = routeId;
    }

    /**
     * Writes one labelled entry per field into sb, indented by level, in the same order as the
     * wire tags. A new field needs a matching line here.
     */
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.route_id_, "route_id_");
        jceDisplayer.display(this.remaining_dist_, "remaining_dist_");
        jceDisplayer.display(this.remaining_time_, "remaining_time_");
        jceDisplayer.display(this.next_intersection_type_, "next_intersection_type_");
        jceDisplayer.display(this.curr_road_name_, "curr_road_name_");
        jceDisplayer.display(this.next_road_name_, "next_road_name_");
        jceDisplayer.display(this.next_intersection_remaining_distance_, "next_intersection_remaining_distance_");
        jceDisplayer.display(this.curr_point_idx_, "curr_point_idx_");
        jceDisplayer.display(this.mon_motor_route_, "mon_motor_route_");
        jceDisplayer.display(this.nav_route_location_, "nav_route_location_");
        jceDisplayer.display(this.matched_nav_route_location_, "matched_nav_route_location_");
    }

    /**
     * Writes the same fields without labels. The separator flag is true for every field except the
     * last, so a field appended after matched_nav_route_location_ must take false and this line
     * must switch to true.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.route_id_, true);
        jceDisplayer.displaySimple(this.remaining_dist_, true);
        jceDisplayer.displaySimple(this.remaining_time_, true);
        jceDisplayer.displaySimple(this.next_intersection_type_, true);
        jceDisplayer.displaySimple(this.curr_road_name_, true);
        jceDisplayer.displaySimple(this.next_road_name_, true);
        jceDisplayer.displaySimple(this.next_intersection_remaining_distance_, true);
        jceDisplayer.displaySimple(this.curr_point_idx_, true);
        jceDisplayer.displaySimple(this.mon_motor_route_, true);
        jceDisplayer.displaySimple(this.nav_route_location_, true);
        jceDisplayer.displaySimple(this.matched_nav_route_location_, false);
    }

    /**
     * Returns false for null; otherwise casts the argument and requires all eleven fields to match
     * through JceUtil.equals, stopping at the first difference.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        JCNonMotorNavRoute other = (JCNonMotorNavRoute) obj;
        return JceUtil.equals(this.route_id_, other.route_id_) && JceUtil.equals(this.remaining_dist_, other.remaining_dist_) && JceUtil.equals(this.remaining_time_, other.remaining_time_) && JceUtil.equals(this.next_intersection_type_, other.next_intersection_type_) && JceUtil.equals(this.curr_road_name_, other.curr_road_name_) && JceUtil.equals(this.next_road_name_, other.next_road_name_) && JceUtil.equals(this.next_intersection_remaining_distance_, other.next_intersection_remaining_distance_) && JceUtil.equals(this.curr_point_idx_, other.curr_point_idx_) && JceUtil.equals(this.mon_motor_route_, other.mon_motor_route_) && JceUtil.equals(this.nav_route_location_, other.nav_route_location_) && JceUtil.equals(this.matched_nav_route_location_, other.matched_nav_route_location_);
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.JCNonMotorNavRoute";
    }

    /**
     * Every call creates and catches an exception, prints its stack trace and returns 0, so every
     * instance gets the same hash value.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

    }

    /**
     * Reads tags 0 to 10 in ascending order, with none of them required. For the ints, the current
     * field value is passed in and comes back unchanged when the tag is absent.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.route_id_ = jceInputStream.readString(0, false);
        this.remaining_dist_ = jceInputStream.read(this.remaining_dist_, 1, false);
        this.remaining_time_ = jceInputStream.read(this.remaining_time_, 2, false);
        this.next_intersection_type_ = jceInputStream.read(this.next_intersection_type_, 3, false);
        this.curr_road_name_ = jceInputStream.readString(4, false);
        this.next_road_name_ = jceInputStream.readString(5, false);
        this.next_intersection_remaining_distance_ = jceInputStream.read(this.next_intersection_remaining_distance_, 6, false);
        this.curr_point_idx_ = jceInputStream.read(this.curr_point_idx_, 7, false);
        // The cache objects only tell the stream which struct class to decode. The value assigned
        // to the field is whatever read returns for that tag, not the cache object.
        this.mon_motor_route_ = (JCNonMotorRoute) jceInputStream.read(cache_mon_motor_route_, 8, false);
        this.nav_route_location_ = (JCNavRouteLocation) jceInputStream.read(cache_nav_route_location_, 9, false);
        this.matched_nav_route_location_ = (JCNavRouteLocation) jceInputStream.read(cache_matched_nav_route_location_, 10, false);
    }

    /**
     * Each field is written under the same tag number that readFrom expects. A receiver that only
     * knows tags 0 to 10 depends on these numbers not being reused.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null string or struct reference is skipped rather than written, so after a round trip
        // that tag is simply absent on the reading side.
        if (this.route_id_ != null) {
            jceOutputStream.write(this.route_id_, 0);
        }
        // The int fields have no null state and are always written, including values of 0. For
        // example, remaining_dist_ = 0 still produces a tag 1 entry.
        jceOutputStream.write(this.remaining_dist_, 1);
        jceOutputStream.write(this.remaining_time_, 2);
        jceOutputStream.write(this.next_intersection_type_, 3);
        if (this.curr_road_name_ != null) {
            jceOutputStream.write(this.curr_road_name_, 4);
        }
        if (this.next_road_name_ != null) {
            jceOutputStream.write(this.next_road_name_, 5);
        }
        jceOutputStream.write(this.next_intersection_remaining_distance_, 6);
        jceOutputStream.write(this.curr_point_idx_, 7);
        if (this.mon_motor_route_ != null) {
            jceOutputStream.write(this.mon_motor_route_, 8);
        }
        if (this.nav_route_location_ != null) {
            jceOutputStream.write(this.nav_route_location_, 9);
        }
        if (this.matched_nav_route_location_ != null) {
            jceOutputStream.write(this.matched_nav_route_location_, 10);
        }
    }
}
