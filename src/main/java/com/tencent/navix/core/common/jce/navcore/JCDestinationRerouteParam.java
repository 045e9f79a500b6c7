/*
 * Defines a JCE-serializable reroute request for a destination change alone. It carries a reason
 * code under tag 0 and the new destination point under tag 1. The reason defaults to the
 * ChangeDest value of RouteSearchReason. writeTo and readFrom use the same two tags, and a static
 * cached point serves as the template for decoding the destination.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCDestinationRerouteParam extends JceStruct implements Cloneable {
  public static int cache_reroute_reason_;

  /**
   * readFrom passes this shared instance as the template for decoding tag 1.
   */
  public static JCNaviSearchPoint cache_dest_ = new JCNaviSearchPoint();

  /**
   * A request built with the no-argument constructor keeps this ChangeDest code as its reason. The
   * two-argument constructor replaces it.
   */
  public int reroute_reason_ = RouteSearchReason.ChangeDest.value();

  public JCNaviSearchPoint dest_;

  public JCDestinationRerouteParam() {
    this.dest_ = null;
  }

  public JCDestinationRerouteParam(int reroute_reason_, JCNaviSearchPoint dest_) {
    this.reroute_reason_ = reroute_reason_;
    this.dest_ = dest_;
  }

  public boolean equals(Object other) {
    if (other == null)
      return false; 
    // The cast assumes a JCDestinationRerouteParam. Equality needs both the reason and the
    // destination to match through JceUtil.
    JCDestinationRerouteParam param = (JCDestinationRerouteParam)other;
    return (JceUtil.equals(this.reroute_reason_, param.reroute_reason_) && JceUtil.equals(this.dest_, param.dest_));
  }

  /**
   * Every call prints a stack trace and returns 0, whatever the fields hold.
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
    // Both tags are written unconditionally, first the reason under tag 0, then the destination
    // under tag 1.
    stream.write(this.reroute_reason_, 0);
    stream.write(this.dest_, 1);
  }

  public void display(StringBuilder builder, int level) {
    JceDisplayer jceDisplayer = new JceDisplayer(builder, level);
    jceDisplayer.display(this.reroute_reason_, "reroute_reason_");
    jceDisplayer.display(this.dest_, "dest_");
  }

  public void displaySimple(StringBuilder builder, int level) {
    JceDisplayer jceDisplayer = new JceDisplayer(builder, level);
    jceDisplayer.displaySimple(this.reroute_reason_, true);
    jceDisplayer.displaySimple(this.dest_, false);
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

  public String className() {
    return "navcore.JCDestinationRerouteParam";
  }

  public void readFrom(JceInputStream stream) {
    // An absent tag 0 falls back to the current reason, which by default is the ChangeDest code.
    this.reroute_reason_ = stream.read(this.reroute_reason_, 0, false);
    // The destination is read with the required flag set to true, matching writeTo, which always
    // emits tag 1.
    this.dest_ = (JCNaviSearchPoint)stream.read((JceStruct)cache_dest_, 1, true);
  }

  public String fullClassName() {
    return "com.tencent.navix.core.common.jce.navcore.JCDestinationRerouteParam";
  }
}
