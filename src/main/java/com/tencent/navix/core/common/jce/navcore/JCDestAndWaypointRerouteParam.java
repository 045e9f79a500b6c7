/*
 * Defines a JCE-serializable reroute request for a change of both destination and waypoints. It
 * carries a reason code under tag 0, the destination point under tag 1 and the waypoint list under
 * tag 2. writeTo always emits all three tags in order, and readFrom reads them back with the same
 * tag numbers, using static cache objects as decoding templates. The reason defaults to the
 * ChangeDestAndWaypoints value of RouteSearchReason, so a request built with the no-argument
 * constructor already carries that reason.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class JCDestAndWaypointRerouteParam extends JceStruct implements Cloneable {
  public static int cache_reroute_reason_;

  /**
   * This static instance is the decoding template that readFrom passes for tag 1.
   */
  public static JCNaviSearchPoint cache_dest_ = new JCNaviSearchPoint();

  /**
   * This list gets one sample point in the static block, so readFrom can decode the element type
   * of tag 2.
   */
  public static ArrayList<JCNaviSearchPoint> cache_waypoints_ = new ArrayList<JCNaviSearchPoint>();

  /**
   * The default is assigned before any constructor body runs. The three-argument constructor then
   * replaces it with the caller's reason.
   */
  public int reroute_reason_ = RouteSearchReason.ChangeDestAndWaypoints.value();

  public JCNaviSearchPoint dest_;

  public ArrayList<JCNaviSearchPoint> waypoints_;

  /**
   * This constructor leaves the destination and waypoints null and keeps the default reason, so
   * callers are expected to set them before writing.
   */
  public JCDestAndWaypointRerouteParam() {
    this.dest_ = null;
    this.waypoints_ = null;
  }

  public JCDestAndWaypointRerouteParam(int reroute_reason_, JCNaviSearchPoint dest_, ArrayList<JCNaviSearchPoint> waypoints_) {
    this.reroute_reason_ = reroute_reason_;
    this.dest_ = dest_;
    this.waypoints_ = waypoints_;
  }

  public boolean equals(Object other) {
    if (other == null)
      return false; 
    JCDestAndWaypointRerouteParam param = (JCDestAndWaypointRerouteParam)other;
    // Equality requires all three fields to match through JceUtil, in the order reason,
    // destination, waypoints.
    return (JceUtil.equals(this.reroute_reason_, param.reroute_reason_) && JceUtil.equals(this.dest_, param.dest_) && JceUtil.equals(this.waypoints_, param.waypoints_));
  }

  /**
   * Every call prints a stack trace and returns 0, so all instances report the same hash code.
   */
  public int hashCode() {
    try {
      throw new Exception("Need define key first!");
    } catch (Exception exception) {
      exception.printStackTrace();
      return 0;
    } 
  }

  public Object clone() {
    Object object = null;
    try {
      object = super.clone();
    } catch (CloneNotSupportedException cloneNotSupportedException) {}
    return object;
  }

  public void writeTo(JceOutputStream stream) {
    // Unlike the filter-link struct, no field here is skipped when null, and all three tags are
    // written in order.
    stream.write(this.reroute_reason_, 0);
    stream.write(this.dest_, 1);
    stream.write(this.waypoints_, 2);
  }

  public void display(StringBuilder builder, int level) {
    JceDisplayer jceDisplayer = new JceDisplayer(builder, level);
    jceDisplayer.display(this.reroute_reason_, "reroute_reason_");
    jceDisplayer.display(this.dest_, "dest_");
    jceDisplayer.display(this.waypoints_, "waypoints_");
  }

  public void displaySimple(StringBuilder builder, int level) {
    JceDisplayer jceDisplayer = new JceDisplayer(builder, level);
    // Only the final field passes false, which marks it as the last entry in the compact output.
    jceDisplayer.displaySimple(this.reroute_reason_, true);
    jceDisplayer.displaySimple(this.dest_, true);
    jceDisplayer.displaySimple(this.waypoints_, false);
  }

  static {
    JCNaviSearchPoint point = new JCNaviSearchPoint();
    cache_waypoints_.add(point);
  }

  public int getReroute_reason_() {
    return this.reroute_reason_;
  }

  public void setReroute_reason_(int reroute_reason_) {
    this.reroute_reason_ = reroute_reason_;
  }

  public JCNaviSearchPoint getDest_() {
    return this.dest_;
  }

  public void setDest_(JCNaviSearchPoint dest_) {
    this.dest_ = dest_;
  }

  public ArrayList<JCNaviSearchPoint> getWaypoints_() {
    return this.waypoints_;
  }

  public void setWaypoints_(ArrayList<JCNaviSearchPoint> waypoints_) {
    this.waypoints_ = waypoints_;
  }

  public String className() {
    return "navcore.JCDestAndWaypointRerouteParam";
  }

  public void readFrom(JceInputStream stream) {
    // The reason is optional on read, and its current value (by default the ChangeDestAndWaypoints
    // code) is passed as the fallback.
    this.reroute_reason_ = stream.read(this.reroute_reason_, 0, false);
    // Destination and waypoints are read with the required flag set to true, matching writeTo,
    // which always emits tags 1 and 2.
    this.dest_ = (JCNaviSearchPoint)stream.read((JceStruct)cache_dest_, 1, true);
    this.waypoints_ = (ArrayList<JCNaviSearchPoint>)stream.read(cache_waypoints_, 2, true);
  }

  public String fullClassName() {
    return "com.tencent.navix.core.common.jce.navcore.JCDestAndWaypointRerouteParam";
  }
}
