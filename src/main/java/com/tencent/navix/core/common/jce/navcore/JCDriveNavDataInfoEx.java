/*
 * Wraps one required JCDriveNavDataInfo at tag 0 and an optional list of JCDriveRoute at tag 1 for
 * JCE encoding. readFrom decodes the nested struct through the static cache_nav_data_info
 * template, which runs JCDriveNavDataInfo's own tag 0 to 16 layout inside tag 0. writeTo emits the
 * same two tags.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class JCDriveNavDataInfoEx extends JceStruct implements Cloneable {
  /**
   * Static templates shared by all instances; readFrom hands them to input.read so it builds a
   * JCDriveNavDataInfo for tag 0 and JCDriveRoute elements for tag 1.
   */
  public static JCDriveNavDataInfo cache_nav_data_info = new JCDriveNavDataInfo();

  public static ArrayList<JCDriveRoute> cache_routes_ = new ArrayList<>();

  public JCDriveNavDataInfo nav_data_info;

  public ArrayList<JCDriveRoute> routes_;

  // Prototype element used by the JCE reader to decode the route list
  static {
    // One default element so the reader knows the list's element type.
    JCDriveRoute route = new JCDriveRoute();
    cache_routes_.add(route);
  }

  /**
   * Both fields start null; writeTo still writes tag 0 unconditionally, so nav_data_info is set
   * before encoding.
   */
  public JCDriveNavDataInfoEx() {
    this.nav_data_info = null;
    this.routes_ = null;
  }

  public JCDriveNavDataInfoEx(JCDriveNavDataInfo nav_data_info_, ArrayList<JCDriveRoute> routes_) {
    this.nav_data_info = null;
    this.routes_ = null;
    this.nav_data_info = nav_data_info_;
    this.routes_ = routes_;
  }

  public String className() {
    return "navcore.JCDriveNavDataInfoEx";
  }

  /**
   * Returns null if super.clone() throws CloneNotSupportedException.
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

  public void display(StringBuilder sb, int indent) {
    JceDisplayer _jce_display = new JceDisplayer(sb, indent);
    _jce_display.display(this.nav_data_info, "nav_data_info");
    _jce_display.display(this.routes_, "routes_");
  }

  /**
   * Only the last value passes false, so the line has no trailing separator.
   */
  public void displaySimple(StringBuilder sb, int indent) {
    JceDisplayer _jce_display = new JceDisplayer(sb, indent);
    _jce_display.displaySimple(this.nav_data_info, true);
    _jce_display.displaySimple(this.routes_, false);
  }

  /**
   * A null argument gives false; otherwise both the nested struct and the route list must match
   * under JceUtil.equals.
   */
  public boolean equals(Object obj) {
    if (null == obj) {
      return false;
    }
    JCDriveNavDataInfoEx other = (JCDriveNavDataInfoEx) obj;
    return JceUtil.equals(this.nav_data_info, other.nav_data_info) && JceUtil.equals(this.routes_, other.routes_);
  }

  public String fullClassName() {
    return "com.tencent.navix.core.common.jce.navcore.JCDriveNavDataInfoEx";
  }

  public JCDriveNavDataInfo getNav_data_info() {
    return this.nav_data_info;
  }

  public ArrayList<JCDriveRoute> getRoutes_() {
    return this.routes_;
  }

  /**
   * Every instance hashes to 0 after the self-caught exception's stack trace is printed.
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
   * Tag 0 is required and tag 1 optional, mirroring writeTo.
   */
  @Override
  public void readFrom(JceInputStream input) {
    this.nav_data_info = (JCDriveNavDataInfo) input.read(cache_nav_data_info, 0, true);
    this.routes_ = (ArrayList) input.read(cache_routes_, 1, false);
  }

  public void setNav_data_info(JCDriveNavDataInfo value) {
    this.nav_data_info = value;
  }

  public void setRoutes_(ArrayList<JCDriveRoute> value) {
    this.routes_ = value;
  }

  @Override
  public void writeTo(JceOutputStream output) {
    output.write(this.nav_data_info, 0);
    // The route list is omitted from the stream when null, which readFrom tolerates because tag 1
    // is optional.
    if (null != this.routes_) {
      output.write(this.routes_, 1);
    }
  }
}
