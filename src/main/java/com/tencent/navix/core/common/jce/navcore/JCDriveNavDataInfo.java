/*
 * Holds one snapshot of drive-navigation state and converts it to and from the JCE tagged binary
 * format. The state covers route ids, current speed and the over-speed flag, highway entrance and
 * exit names and facilities, waypoints, timestamps, distance and time already travelled, and
 * nested map, speed-zone, route and restriction structs. readFrom and writeTo map each field to a
 * fixed tag from 0 to 16. The static cache_ templates tell the reader which concrete types to
 * build for nested structs and list elements. display, displaySimple and equals walk the same
 * fields in that same tag order.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * Fields are public and also reachable through getters and setters that only read or assign them,
 * so no accessor checks or copies a value.
 */
public final class JCDriveNavDataInfo extends JceStruct implements Cloneable {
  /**
   * Static templates shared by every instance; readFrom passes them to input.read so the reader
   * knows which type to build for tags 4, 5, 6, 10, 13 and 16.
   */
  public static JCNavEnlargedMapInfo cache_nav_enlarged_map_info_ = new JCNavEnlargedMapInfo();

  public static JCNavSpeedMonitorZoneInfo cache_nav_speed_monitor_zone_info_ = new JCNavSpeedMonitorZoneInfo();

  public static ArrayList<JCDriveNavRoute> cache_nav_routes_ = new ArrayList<>();

  /**
   * This template, the facilities list and the restriction template are assigned in the static
   * block below rather than at declaration.
   */
  public static ArrayList<JCNavWaypoint> cache_waypoints_;

  public static ArrayList<JCHighwayFacility> cache_highway_facilities_;

  public static JCNavRestrictionInfo cache_nav_restriction_info_;

  /**
   * Tag 0 and the only field readFrom marks as required; writeTo writes it with no null check,
   * unlike the optional string fields.
   */
  public String main_route_id_;

  /**
   * Tag 1, optional on read and skipped on write when null.
   */
  public String orig_route_id_;

  // 是否超速，默认 false 表示不超速
  public boolean is_over_speed_;

  // 单位:公里/小时(KM/H)
  public int speed_kmh_;

  // 放大图信息
  public JCNavEnlargedMapInfo nav_enlarged_map_info_;

  // 区间测速信息
  public JCNavSpeedMonitorZoneInfo nav_speed_monitor_zone_info_;

  // 导航路线信息
  public ArrayList<JCDriveNavRoute> nav_routes_;

  // 高速出口名称
  public String highway_exit_name_;

  // 高速入口名称
  public String highway_entrance_name_;

  // 途经点总数
  public int total_waypoint_count_;

  // 途经点信息
  public ArrayList<JCNavWaypoint> waypoints_;

  // 启动导航时间戳
  public long start_nav_timestamp_;

  // 路况更新时间戳
  public long traffic_update_timestamp_;

  // 引导路线上的服务区距离及名字
  public ArrayList<JCHighwayFacility> highway_facilities_;

  // 路线已走过的距离
  public int passed_distance_;

  // 路线已走过的时间
  public int passed_time_;

  // path限行信息
  public JCNavRestrictionInfo nav_restriction_info_;

  // Prototype elements used by the JCE reader to decode the list and struct fields
  static {
    // Each template list gets exactly one default-constructed element, and the reader takes the
    // element type from it, so that element's class must match the list's declared element type.
    JCDriveNavRoute route = new JCDriveNavRoute();
    cache_nav_routes_.add(route);
    cache_waypoints_ = new ArrayList<>();
    JCNavWaypoint waypoint = new JCNavWaypoint();
    cache_waypoints_.add(waypoint);
    cache_highway_facilities_ = new ArrayList<>();
    JCHighwayFacility facility = new JCHighwayFacility();
    cache_highway_facilities_.add(facility);
    cache_nav_restriction_info_ = new JCNavRestrictionInfo();
  }

  /**
   * Strings start as "" and structs and lists as null. A fresh object therefore writes tags 0, 1,
   * 7 and 8 as empty strings, writes the primitive tags as zero or false, and omits every struct
   * and list tag.
   */
  public JCDriveNavDataInfo() {
    this.main_route_id_ = "";
    this.orig_route_id_ = "";
    this.is_over_speed_ = false;
    this.speed_kmh_ = 0;
    this.nav_enlarged_map_info_ = null;
    this.nav_speed_monitor_zone_info_ = null;
    this.nav_routes_ = null;
    this.highway_exit_name_ = "";
    this.highway_entrance_name_ = "";
    this.total_waypoint_count_ = 0;
    this.waypoints_ = null;
    this.start_nav_timestamp_ = 0L;
    this.traffic_update_timestamp_ = 0L;
    this.highway_facilities_ = null;
    this.passed_distance_ = 0;
    this.passed_time_ = 0;
    this.nav_restriction_info_ = null;
  }

  /**
   * Resets every field to the no-arg defaults, then overwrites all 17 with the arguments, so none
   * of the defaults survive. A null string argument stays null, and writeTo then skips that
   * optional tag; lists and structs are stored by reference.
   */
  public JCDriveNavDataInfo(String main_route_id_, String orig_route_id_, boolean is_over_speed_, int speed_kmh_, JCNavEnlargedMapInfo nav_enlarged_map_info_, JCNavSpeedMonitorZoneInfo nav_speed_monitor_zone_info_, ArrayList<JCDriveNavRoute> nav_routes_, String highway_exit_name_, String highway_entrance_name_, int total_waypoint_count_, ArrayList<JCNavWaypoint> waypoints_, long start_nav_timestamp_, long traffic_update_timestamp_, ArrayList<JCHighwayFacility> highway_facilities_, int passed_distance_, int passed_time_, JCNavRestrictionInfo nav_restriction_info_) {
    this.main_route_id_ = "";
    this.orig_route_id_ = "";
    this.is_over_speed_ = false;
    this.speed_kmh_ = 0;
    this.nav_enlarged_map_info_ = null;
    this.nav_speed_monitor_zone_info_ = null;
    this.nav_routes_ = null;
    this.highway_exit_name_ = "";
    this.highway_entrance_name_ = "";
    this.total_waypoint_count_ = 0;
    this.waypoints_ = null;
    this.start_nav_timestamp_ = 0L;
    this.traffic_update_timestamp_ = 0L;
    this.highway_facilities_ = null;
    this.passed_distance_ = 0;
    this.passed_time_ = 0;
    this.nav_restriction_info_ = null;
    this.main_route_id_ = main_route_id_;
    this.orig_route_id_ = orig_route_id_;
    this.is_over_speed_ = is_over_speed_;
    this.speed_kmh_ = speed_kmh_;
    this.nav_enlarged_map_info_ = nav_enlarged_map_info_;
    this.nav_speed_monitor_zone_info_ = nav_speed_monitor_zone_info_;
    this.nav_routes_ = nav_routes_;
    this.highway_exit_name_ = highway_exit_name_;
    this.highway_entrance_name_ = highway_entrance_name_;
    this.total_waypoint_count_ = total_waypoint_count_;
    this.waypoints_ = waypoints_;
    this.start_nav_timestamp_ = start_nav_timestamp_;
    this.traffic_update_timestamp_ = traffic_update_timestamp_;
    this.highway_facilities_ = highway_facilities_;
    this.passed_distance_ = passed_distance_;
    this.passed_time_ = passed_time_;
    this.nav_restriction_info_ = nav_restriction_info_;
  }

  /**
   * Short JCE type name with the navcore prefix; fullClassName below returns the Java package path
   * instead.
   */
  public String className() {
    return "navcore.JCDriveNavDataInfo";
  }

  /**
   * Delegates to super.clone(); if that throws CloneNotSupportedException the method returns null
   * instead of propagating it.
   */
  public Object clone() {
    Object o = null;
    try {
      o = super.clone();
    } catch (CloneNotSupportedException cloneNotSupportedException) {
      return o;
    }
    return o;
  }

  /**
   * Writes every field with its name label through one JceDisplayer, in the same tag order as
   * readFrom and writeTo, so the dump lines up with the wire layout.
   */
  public void display(StringBuilder sb, int indent) {
    JceDisplayer _jce_display = new JceDisplayer(sb, indent);
    _jce_display.display(this.main_route_id_, "main_route_id_");
    _jce_display.display(this.orig_route_id_, "orig_route_id_");
    _jce_display.display(this.is_over_speed_, "is_over_speed_");
    _jce_display.display(this.speed_kmh_, "speed_kmh_");
    _jce_display.display(this.nav_enlarged_map_info_, "nav_enlarged_map_info_");
    _jce_display.display(this.nav_speed_monitor_zone_info_, "nav_speed_monitor_zone_info_");
    _jce_display.display(this.nav_routes_, "nav_routes_");
    _jce_display.display(this.highway_exit_name_, "highway_exit_name_");
    _jce_display.display(this.highway_entrance_name_, "highway_entrance_name_");
    _jce_display.display(this.total_waypoint_count_, "total_waypoint_count_");
    _jce_display.display(this.waypoints_, "waypoints_");
    _jce_display.display(this.start_nav_timestamp_, "start_nav_timestamp_");
    _jce_display.display(this.traffic_update_timestamp_, "traffic_update_timestamp_");
    _jce_display.display(this.highway_facilities_, "highway_facilities_");
    _jce_display.display(this.passed_distance_, "passed_distance_");
    _jce_display.display(this.passed_time_, "passed_time_");
    _jce_display.display(this.nav_restriction_info_, "nav_restriction_info_");
  }

  /**
   * Same order but values only; the boolean asks for a separator after each value, and only the
   * final field passes false so the line ends without one.
   */
  public void displaySimple(StringBuilder sb, int indent) {
    JceDisplayer _jce_display = new JceDisplayer(sb, indent);
    _jce_display.displaySimple(this.main_route_id_, true);
    _jce_display.displaySimple(this.orig_route_id_, true);
    _jce_display.displaySimple(this.is_over_speed_, true);
    _jce_display.displaySimple(this.speed_kmh_, true);
    _jce_display.displaySimple(this.nav_enlarged_map_info_, true);
    _jce_display.displaySimple(this.nav_speed_monitor_zone_info_, true);
    _jce_display.displaySimple(this.nav_routes_, true);
    _jce_display.displaySimple(this.highway_exit_name_, true);
    _jce_display.displaySimple(this.highway_entrance_name_, true);
    _jce_display.displaySimple(this.total_waypoint_count_, true);
    _jce_display.displaySimple(this.waypoints_, true);
    _jce_display.displaySimple(this.start_nav_timestamp_, true);
    _jce_display.displaySimple(this.traffic_update_timestamp_, true);
    _jce_display.displaySimple(this.highway_facilities_, true);
    _jce_display.displaySimple(this.passed_distance_, true);
    _jce_display.displaySimple(this.passed_time_, true);
    _jce_display.displaySimple(this.nav_restriction_info_, false);
  }

  /**
   * A null argument gives false; otherwise all 17 fields must match under JceUtil.equals, checked
   * in tag order and stopping at the first mismatch.
   */
  public boolean equals(Object obj) {
    if (null == obj) {
      return false;
    }
    JCDriveNavDataInfo other = (JCDriveNavDataInfo) obj;
    return JceUtil.equals(this.main_route_id_, other.main_route_id_) && JceUtil.equals(this.orig_route_id_, other.orig_route_id_) && JceUtil.equals(this.is_over_speed_, other.is_over_speed_) && JceUtil.equals(this.speed_kmh_, other.speed_kmh_) && JceUtil.equals(this.nav_enlarged_map_info_, other.nav_enlarged_map_info_) && JceUtil.equals(this.nav_speed_monitor_zone_info_, other.nav_speed_monitor_zone_info_) && JceUtil.equals(this.nav_routes_, other.nav_routes_) && JceUtil.equals(this.highway_exit_name_, other.highway_exit_name_) && JceUtil.equals(this.highway_entrance_name_, other.highway_entrance_name_) && JceUtil.equals(this.total_waypoint_count_, other.total_waypoint_count_) && JceUtil.equals(this.waypoints_, other.waypoints_) && JceUtil.equals(this.start_nav_timestamp_, other.start_nav_timestamp_) && JceUtil.equals(this.traffic_update_timestamp_, other.traffic_update_timestamp_) && JceUtil.equals(this.highway_facilities_, other.highway_facilities_) && JceUtil.equals(this.passed_distance_, other.passed_distance_) && JceUtil.equals(this.passed_time_, other.passed_time_) && JceUtil.equals(this.nav_restriction_info_, other.nav_restriction_info_);
  }

  public String fullClassName() {
    return "com.tencent.navix.core.common.jce.navcore.JCDriveNavDataInfo";
  }

  /**
   * The getters and setters below read and assign the public fields directly, with no copying or
   * validation.
   */
  public String getMain_route_id_() {
    return this.main_route_id_;
  }

  public String getOrig_route_id_() {
    return this.orig_route_id_;
  }

  public boolean getIs_over_speed_() {
    return this.is_over_speed_;
  }

  public int getSpeed_kmh_() {
    return this.speed_kmh_;
  }

  public JCNavEnlargedMapInfo getNav_enlarged_map_info_() {
    return this.nav_enlarged_map_info_;
  }

  public JCNavSpeedMonitorZoneInfo getNav_speed_monitor_zone_info_() {
    return this.nav_speed_monitor_zone_info_;
  }

  public ArrayList<JCDriveNavRoute> getNav_routes_() {
    return this.nav_routes_;
  }

  public String getHighway_exit_name_() {
    return this.highway_exit_name_;
  }

  public String getHighway_entrance_name_() {
    return this.highway_entrance_name_;
  }

  public int getTotal_waypoint_count_() {
    return this.total_waypoint_count_;
  }

  public ArrayList<JCNavWaypoint> getWaypoints_() {
    return this.waypoints_;
  }

  public long getStart_nav_timestamp_() {
    return this.start_nav_timestamp_;
  }

  public long getTraffic_update_timestamp_() {
    return this.traffic_update_timestamp_;
  }

  public ArrayList<JCHighwayFacility> getHighway_facilities_() {
    return this.highway_facilities_;
  }

  public int getPassed_distance_() {
    return this.passed_distance_;
  }

  public int getPassed_time_() {
    return this.passed_time_;
  }

  public JCNavRestrictionInfo getNav_restriction_info_() {
    return this.nav_restriction_info_;
  }

  /**
   * Throws and catches its own exception on each call, prints the stack trace, then returns 0, so
   * every instance hashes to 0 and equal objects always share a hash code.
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
   * Tags here must match writeTo exactly, since the stream is read by tag number and not by field
   * name. For primitive fields the current value is passed as the fallback. On a fresh object a
   * missing tag 3 leaves speed_kmh_ at 0, while on a reused object it keeps the earlier value.
   */
  @Override
  public void readFrom(JceInputStream input) {
    this.main_route_id_ = input.readString(0, true);
    this.orig_route_id_ = input.readString(1, false);
    this.is_over_speed_ = input.read(this.is_over_speed_, 2, false);
    this.speed_kmh_ = input.read(this.speed_kmh_, 3, false);
    this.nav_enlarged_map_info_ = (JCNavEnlargedMapInfo) input.read(cache_nav_enlarged_map_info_, 4, false);
    this.nav_speed_monitor_zone_info_ = (JCNavSpeedMonitorZoneInfo) input.read(cache_nav_speed_monitor_zone_info_, 5, false);
    // Raw ArrayList cast; the element type comes from the one-element template list, not from the
    // generic parameter.
    this.nav_routes_ = (ArrayList) input.read(cache_nav_routes_, 6, false);
    this.highway_exit_name_ = input.readString(7, false);
    this.highway_entrance_name_ = input.readString(8, false);
    this.total_waypoint_count_ = input.read(this.total_waypoint_count_, 9, false);
    this.waypoints_ = (ArrayList) input.read(cache_waypoints_, 10, false);
    this.start_nav_timestamp_ = input.read(this.start_nav_timestamp_, 11, false);
    this.traffic_update_timestamp_ = input.read(this.traffic_update_timestamp_, 12, false);
    this.highway_facilities_ = (ArrayList) input.read(cache_highway_facilities_, 13, false);
    this.passed_distance_ = input.read(this.passed_distance_, 14, false);
    this.passed_time_ = input.read(this.passed_time_, 15, false);
    this.nav_restriction_info_ = (JCNavRestrictionInfo) input.read(cache_nav_restriction_info_, 16, false);
  }

  public void setMain_route_id_(String value) {
    this.main_route_id_ = value;
  }

  public void setOrig_route_id_(String value) {
    this.orig_route_id_ = value;
  }

  public void setIs_over_speed_(boolean value) {
    this.is_over_speed_ = value;
  }

  public void setSpeed_kmh_(int value) {
    this.speed_kmh_ = value;
  }

  public void setNav_enlarged_map_info_(JCNavEnlargedMapInfo value) {
    this.nav_enlarged_map_info_ = value;
  }

  public void setNav_speed_monitor_zone_info_(JCNavSpeedMonitorZoneInfo value) {
    this.nav_speed_monitor_zone_info_ = value;
  }

  public void setNav_routes_(ArrayList<JCDriveNavRoute> value) {
    this.nav_routes_ = value;
  }

  public void setHighway_exit_name_(String value) {
    this.highway_exit_name_ = value;
  }

  public void setHighway_entrance_name_(String value) {
    this.highway_entrance_name_ = value;
  }

  public void setTotal_waypoint_count_(int value) {
    this.total_waypoint_count_ = value;
  }

  public void setWaypoints_(ArrayList<JCNavWaypoint> value) {
    this.waypoints_ = value;
  }

  public void setStart_nav_timestamp_(long value) {
    this.start_nav_timestamp_ = value;
  }

  public void setTraffic_update_timestamp_(long value) {
    this.traffic_update_timestamp_ = value;
  }

  public void setHighway_facilities_(ArrayList<JCHighwayFacility> value) {
    this.highway_facilities_ = value;
  }

  public void setPassed_distance_(int value) {
    this.passed_distance_ = value;
  }

  public void setPassed_time_(int value) {
    this.passed_time_ = value;
  }

  public void setNav_restriction_info_(JCNavRestrictionInfo value) {
    this.nav_restriction_info_ = value;
  }

  /**
   * Tags 0, 2, 3, 9, 11, 12, 14 and 15 are always written; the rest only when non-null, which
   * readFrom accepts because it reads them as optional. Example: a no-arg object with
   * main_route_id_ set to "r1" writes 11 tags: 0, 1, 2, 3, 7, 8, 9, 11, 12, 14 and 15, the string
   * ones as "".
   */
  @Override
  public void writeTo(JceOutputStream output) {
    // Required tag 0 is written unconditionally; only the no-arg constructor guarantees a non-null
    // value for it.
    output.write(this.main_route_id_, 0);
    if (null != this.orig_route_id_) {
      output.write(this.orig_route_id_, 1);
    }
    output.write(this.is_over_speed_, 2);
    output.write(this.speed_kmh_, 3);
    if (null != this.nav_enlarged_map_info_) {
      output.write(this.nav_enlarged_map_info_, 4);
    }
    if (null != this.nav_speed_monitor_zone_info_) {
      output.write(this.nav_speed_monitor_zone_info_, 5);
    }
    if (null != this.nav_routes_) {
      output.write(this.nav_routes_, 6);
    }
    if (null != this.highway_exit_name_) {
      output.write(this.highway_exit_name_, 7);
    }
    if (null != this.highway_entrance_name_) {
      output.write(this.highway_entrance_name_, 8);
    }
    // The count goes out at tag 9 independently of the waypoint list at tag 10; nothing here keeps
    // it equal to that list's size.
    output.write(this.total_waypoint_count_, 9);
    if (null != this.waypoints_) {
      output.write(this.waypoints_, 10);
    }
    output.write(this.start_nav_timestamp_, 11);
    output.write(this.traffic_update_timestamp_, 12);
    if (null != this.highway_facilities_) {
      output.write(this.highway_facilities_, 13);
    }
    output.write(this.passed_distance_, 14);
    output.write(this.passed_time_, 15);
    if (null != this.nav_restriction_info_) {
      output.write(this.nav_restriction_info_, 16);
    }
  }
}
