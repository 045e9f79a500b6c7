/*
 * Holds one coordinate pair as a JCE struct. readFrom and writeTo move lat_ and lon_ through tags
 * 0 and 1. display and displaySimple print the two values, and equals compares both of them.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

// latlon

/**
 * latlon
 */
public final class JCLatLon extends JceStruct implements Cloneable {

  /**
   * Latitude, written under tag 0. readFrom treats this tag as required, so a stream without it
   * fails to decode instead of keeping 0.0.
   */
  public double lat_ = 0.0d;
  public double lon_ = 0.0d;

  public JCLatLon() {
  }

  public JCLatLon(double lat_, double lon_) {
    this.lat_ = lat_;
    this.lon_ = lon_;
  }

  public String className() {
    return "navcore.JCLatLon";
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
    jceDisplayer.display(lat_, "lat_");
    jceDisplayer.display(lon_, "lon_");
  }

  public void displaySimple(StringBuilder sb, int level) {
    JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
    // Passing true after lat_ and false after lon_ puts a separator between the two values but not
    // after the last one.
    jceDisplayer.displaySimple(lat_, true);
    jceDisplayer.displaySimple(lon_, false);
  }

  public boolean equals(Object oThat) {
    if (null == oThat) {
      return false;
    }
    JCLatLon roThat = (JCLatLon) oThat;
    // Both coordinates must match exactly, with no tolerance, so values that differ only by
    // rounding compare unequal.
    return (JceUtil.equals(lat_, roThat.lat_) && JceUtil.equals(lon_, roThat.lon_));
  }

  public String fullClassName() {
    return "com.tencent.navix.core.common.jce.navcore.JCLatLon";
  }

  public double getLat_() {
    return lat_;
  }

  public double getLon_() {
    return lon_;
  }

  @Override
  public int hashCode() {
    try {
      throw new Exception("Need define key first!");
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return 0;
  }

  public void readFrom(JceInputStream jceInputStream) {
    this.lat_ = jceInputStream.read(this.lat_, 0, true);
    this.lon_ = jceInputStream.read(this.lon_, 1, true);
  }

  public void setLat_(double lat_) {
    this.lat_ = lat_;
  }

  public void setLon_(double lon_) {
    this.lon_ = lon_;
  }

  /**
   * These tag numbers must stay equal to those in readFrom, or a round trip swaps or loses the
   * coordinates.
   */
  public void writeTo(JceOutputStream jceOutputStream) {
    jceOutputStream.write(this.lat_, 0);
    jceOutputStream.write(this.lon_, 1);
  }
}
