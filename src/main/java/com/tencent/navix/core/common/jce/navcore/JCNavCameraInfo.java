/*
 * Describes one speed camera along a route as a JCE struct with seven tagged fields, numbered 0 to
 * 6: an id, its route point, type, speed limit, limit zone length, bound route index and distance.
 * writeTo and readFrom use the same tags, and every tag is optional, so a field missing from the
 * stream keeps its prior value. The nested route point is skipped on write when it is null.
 * display and displaySimple print the fields in tag order.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCNavCameraInfo extends JceStruct implements Cloneable {

  /**
   * Used only by readFrom as the type template for tag 1. Its own field values are not copied into
   * route_point_.
   */
  public static JCRoutePoint cache_route_point_ = new JCRoutePoint();
  public static int cache_camera_type_ = 0;
  public int id_ = 0;
  public JCRoutePoint route_point_ = null;
  // 电子眼类型
  public int camera_type_;
  // 限速值(km/h)
  public int limit_speed_kmph_ = 0;
  // 电子眼限速的路线长度
  public int speed_zone_limit_length_ = 0;
  // 当前绑定的线路索引
  public int index_ = 0;
  // 与电子眼的距离
  public int distance_ = 0;

  /**
   * Sets camera_type_ to the none code, so a fresh object read from a stream without tag 2 reports
   * no camera type.
   */
  public JCNavCameraInfo() {
    camera_type_ = CameraType.CameraTypeNone.value();
  }

  /**
   * Takes camera_type_ straight from its argument. The none default comes only from the
   * no-argument constructor.
   */
  public JCNavCameraInfo(int id_, JCRoutePoint route_point_, int camera_type_, int limit_speed_kmph_,
      int speed_zone_limit_length_, int index_, int distance_) {
    CameraType.CameraTypeNone.value();
    this.id_ = id_;
    this.route_point_ = route_point_;
    this.camera_type_ = camera_type_;
    this.limit_speed_kmph_ = limit_speed_kmph_;
    this.speed_zone_limit_length_ = speed_zone_limit_length_;
    this.index_ = index_;
    this.distance_ = distance_;
  }

  public String className() {
    return "navcore.JCNavCameraInfo";
  }

  public Object clone() {
    Object o = null;
    try {
      o = super.clone();
    } catch (CloneNotSupportedException ignored) {
    }
    return o;
  }

  public void display(StringBuilder sb, int level) {
    JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
    jceDisplayer.display(this.id_, "id_");
    jceDisplayer.display(this.route_point_, "route_point_");
    jceDisplayer.display(this.camera_type_, "camera_type_");
    jceDisplayer.display(this.limit_speed_kmph_, "limit_speed_kmph_");
    jceDisplayer.display(this.speed_zone_limit_length_, "speed_zone_limit_length_");
    jceDisplayer.display(this.index_, "index_");
    jceDisplayer.display(this.distance_, "distance_");
  }

  public void displaySimple(StringBuilder sb, int level) {
    JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
    jceDisplayer.displaySimple(this.id_, true);
    jceDisplayer.displaySimple(this.route_point_, true);
    jceDisplayer.displaySimple(this.camera_type_, true);
    jceDisplayer.displaySimple(this.limit_speed_kmph_, true);
    jceDisplayer.displaySimple(this.speed_zone_limit_length_, true);
    jceDisplayer.displaySimple(this.index_, true);
    // distance_ is the last field, so it alone passes false and no separator follows it.
    jceDisplayer.displaySimple(this.distance_, false);
  }

  public boolean equals(Object oThat) {
    if (null == oThat) {
      return false;
    }
    JCNavCameraInfo roThat = (JCNavCameraInfo) oThat;
    // Equality needs all seven fields to match, including route_point_, which is compared through
    // JceUtil.equals.
    if (JceUtil.equals(this.id_, roThat.id_) && JceUtil.equals(this.route_point_, roThat.route_point_) && JceUtil.equals(
        this.camera_type_, roThat.camera_type_) && JceUtil.equals(this.limit_speed_kmph_, roThat.limit_speed_kmph_)
        && JceUtil.equals(this.speed_zone_limit_length_, roThat.speed_zone_limit_length_) && JceUtil.equals(this.index_,
        roThat.index_) && JceUtil.equals(this.distance_, roThat.distance_)) {
      return true;
    }
    return false;
  }

  public String fullClassName() {
    return "com.tencent.navix.core.common.jce.navcore.JCNavCameraInfo";
  }

  public int getCamera_type_() {
    return this.camera_type_;
  }

  public int getDistance_() {
    return this.distance_;
  }

  public int getId_() {
    return this.id_;
  }

  public int getIndex_() {
    return this.index_;
  }

  public int getLimit_speed_kmph_() {
    return this.limit_speed_kmph_;
  }

  public JCRoutePoint getRoute_point_() {
    return this.route_point_;
  }

  public int getSpeed_zone_limit_length_() {
    return this.speed_zone_limit_length_;
  }

  public int hashCode() {
    try {
      throw new Exception("Need define key first!");
    } catch (Exception e) {
      e.printStackTrace();
      return 0;
    }
  }

  public void readFrom(JceInputStream jceInputStream) {
    this.id_ = jceInputStream.read(this.id_, 0, false);
    // A new JCRoutePoint is decoded from tag 1 and assigned, replacing any point set before. The
    // static cache only names the type.
    this.route_point_ = (JCRoutePoint) jceInputStream.read(cache_route_point_, 1, false);
    this.camera_type_ = jceInputStream.read(this.camera_type_, 2, false);
    // The km/h limit keeps its prior value when tag 3 is missing, which is 0 on a fresh object.
    this.limit_speed_kmph_ = jceInputStream.read(this.limit_speed_kmph_, 3, false);
    this.speed_zone_limit_length_ = jceInputStream.read(this.speed_zone_limit_length_, 4, false);
    this.index_ = jceInputStream.read(this.index_, 5, false);
    this.distance_ = jceInputStream.read(this.distance_, 6, false);
  }

  public void setCamera_type_(int camera_type_) {
    this.camera_type_ = camera_type_;
  }

  public void setDistance_(int distance_) {
    this.distance_ = distance_;
  }

  public void setId_(int id_) {
    this.id_ = id_;
  }

  public void setIndex_(int index_) {
    this.index_ = index_;
  }

  public void setLimit_speed_kmph_(int limit_speed_kmph_) {
    this.limit_speed_kmph_ = limit_speed_kmph_;
  }

  public void setRoute_point_(JCRoutePoint route_point_) {
    this.route_point_ = route_point_;
  }

  public void setSpeed_zone_limit_length_(int speed_zone_limit_length_) {
    this.speed_zone_limit_length_ = speed_zone_limit_length_;
  }

  public void writeTo(JceOutputStream jceOutputStream) {
    jceOutputStream.write(this.id_, 0);
    // A null route point is left out. For example, a camera with id_ 7 and no point writes tags 0,
    // 2, 3, 4, 5 and 6, and a reader sees tag 1 as absent.
    if (this.route_point_ != null) {
      jceOutputStream.write(this.route_point_, 1);
    }
    // camera_type_ is always written, even when it still holds the none code.
    jceOutputStream.write(this.camera_type_, 2);
    jceOutputStream.write(this.limit_speed_kmph_, 3);
    jceOutputStream.write(this.speed_zone_limit_length_, 4);
    jceOutputStream.write(this.index_, 5);
    jceOutputStream.write(this.distance_, 6);
  }
}
