/*
 * Defines a JCE-serializable struct holding a list of route filter links under tag 0 and an
 * integer customer state under tag 1. writeTo and readFrom use the same tag numbers, so both sides
 * of the stream must agree on them. The static cache list holds one sample element, which is given
 * to the stream reader as a template for decoding the list. display and displaySimple print the
 * two fields in tag order.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class JCCustomRouteReason extends JceStruct implements Cloneable {
  /**
   * This list is filled with one element in the static block below. readFrom passes it as the
   * template for reading tag 0.
   */
  public static ArrayList<JCRouteFilterLink> cache_filter_links_ = new ArrayList<JCRouteFilterLink>();

  public ArrayList<JCRouteFilterLink> filter_links_;

  public int customer_state_;

  public JCCustomRouteReason() {
    this.filter_links_ = null;
    this.customer_state_ = 0;
  }

  public JCCustomRouteReason(ArrayList<JCRouteFilterLink> filter_links_, int customer_state_) {
    this.filter_links_ = filter_links_;
    this.customer_state_ = customer_state_;
  }

  public boolean equals(Object other) {
    if (other == null)
      return false; 
    // The cast assumes the other object is a JCCustomRouteReason. Equality then requires both the
    // list and the state to be equal through JceUtil.
    JCCustomRouteReason reason = (JCCustomRouteReason)other;
    return (JceUtil.equals(this.filter_links_, reason.filter_links_) && JceUtil.equals(this.customer_state_, reason.customer_state_));
  }

  /**
   * Every call prints a stack trace and returns 0, so all instances report the same hash code
   * whatever their fields hold.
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
    // The list is written only when it is non-null, so a reason without links puts just tag 1 on
    // the stream.
    if (this.filter_links_ != null)
      stream.write(this.filter_links_, 0); 
    stream.write(this.customer_state_, 1);
  }

  /**
   * Field labels here match the field names, which lets the output be read against the struct.
   */
  public void display(StringBuilder builder, int level) {
    JceDisplayer jceDisplayer = new JceDisplayer(builder, level);
    jceDisplayer.display(this.filter_links_, "filter_links_");
    jceDisplayer.display(this.customer_state_, "customer_state_");
  }

  public void displaySimple(StringBuilder builder, int level) {
    JceDisplayer jceDisplayer = new JceDisplayer(builder, level);
    // The boolean tells the displayer whether more fields follow, so only the last field passes
    // false.
    jceDisplayer.displaySimple(this.filter_links_, true);
    jceDisplayer.displaySimple(this.customer_state_, false);
  }

  static {
    // The template needs one element so that the stream reader knows which element type to decode
    // for the list.
    JCRouteFilterLink link = new JCRouteFilterLink();
    cache_filter_links_.add(link);
  }

  public ArrayList<JCRouteFilterLink> getFilter_links_() {
    return this.filter_links_;
  }

  public void setFilter_links_(ArrayList<JCRouteFilterLink> filter_links_) {
    this.filter_links_ = filter_links_;
  }

  public int getCustomer_state_() {
    return this.customer_state_;
  }

  public void setCustomer_state_(int customer_state_) {
    this.customer_state_ = customer_state_;
  }

  public String className() {
    return "navcore.JCCustomRouteReason";
  }

  public void readFrom(JceInputStream stream) {
    // Both tags are read as optional, which matches writeTo leaving out tag 0 for a null list. The
    // current customer state is passed as the fallback value for tag 1.
    this.filter_links_ = (ArrayList<JCRouteFilterLink>)stream.read(cache_filter_links_, 0, false);
    this.customer_state_ = stream.read(this.customer_state_, 1, false);
  }

  public String fullClassName() {
    return "com.tencent.navix.core.common.jce.navcore.JCCustomRouteReason";
  }
}
