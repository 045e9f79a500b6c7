/*
 * Carries one location fix as a JCE struct with thirteen tagged fields, numbered 0 to 12:
 * position, speed, accuracy, heading, phone direction, altitude, time, provider, motion and fusion
 * data. writeTo emits the fields in tag order, and readFrom reads the same tags back. Every read
 * is optional, so an absent tag leaves the field at the value it held before the call. The nested
 * coordinate is a JCLatLon that is left out of the stream when it is null. display and
 * displaySimple print the same fields in the same order.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class JCLocation extends JceStruct implements Cloneable {

  /**
   * readFrom passes this instance to the stream only so the stream knows which struct type to
   * build for tag 0. Its own values are not stored in any location.
   */
  public static JCLatLon cache_latLng_ = new JCLatLon();
  public static int cache_provider_ = 0;
  public static int cache_fusionType = 0;
  /**
   * Stays null until it is set or read. readFrom replaces the reference with the struct decoded
   * for tag 0 instead of filling an existing object.
   */
  public JCLatLon latLng_ = null;
  public float speed_ = 0.0F;
  public float accuracy_ = 0.0F;
  // 航向，当为-1时，表示course_不合法
  public float course_ = -1.0F;
  // 手机朝向夹角，当为-1时，表示不合法
  public float phone_dir_ = -1.0F;
  public float altitude_ = 0.0F;
  public long timestamp_ = 0L;
  public int indoor_ = 0;
  /**
   * Defaults to the GPS provider code, so a stream that lacks tag 8 yields a GPS fix when read
   * into a fresh object.
   */
  public int provider_ = LocationProviderType.GPS.value();
  // 手机运动动作
  public int motion_ = 0;
  // 手机运动状态置信度
  public int motion_confidence_ = 0;
  /**
   * Written under tag 11 and compared in equals with the other fields, so a simulated fix and a
   * real fix at the same spot are unequal.
   */
  public boolean is_simulated_ = false;
  // 定位融合类型
  public int fusionType;

  /**
   * Only this constructor sets fusionType to the unknown code. The field-by-field constructor
   * takes the value from its argument.
   */
  public JCLocation() {
    fusionType = LocationFusionType.LocationFusionType_Unknown.value();
  }

  /**
   * Stores the given latLng_ reference as is, so later changes to that JCLatLon show through this
   * location.
   */
  public JCLocation(JCLatLon latLng_, float speed_, float accuracy_, float course_, float phone_dir_, float altitude_,
      long timestamp_, int indoor_, int provider_, int motion_, int motion_confidence_, boolean is_simulated_,
      int fusionType) {
    LocationFusionType.LocationFusionType_Unknown.value();
    this.latLng_ = latLng_;
    this.speed_ = speed_;
    this.accuracy_ = accuracy_;
    this.course_ = course_;
    this.phone_dir_ = phone_dir_;
    this.altitude_ = altitude_;
    this.timestamp_ = timestamp_;
    this.indoor_ = indoor_;
    this.provider_ = provider_;
    this.motion_ = motion_;
    this.motion_confidence_ = motion_confidence_;
    this.is_simulated_ = is_simulated_;
    this.fusionType = fusionType;
  }

  public String className() {
    return "navcore.JCLocation";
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
    jceDisplayer.display(this.latLng_, "latLng_");
    jceDisplayer.display(this.speed_, "speed_");
    jceDisplayer.display(this.accuracy_, "accuracy_");
    jceDisplayer.display(this.course_, "course_");
    jceDisplayer.display(this.phone_dir_, "phone_dir_");
    jceDisplayer.display(this.altitude_, "altitude_");
    jceDisplayer.display(this.timestamp_, "timestamp_");
    jceDisplayer.display(this.indoor_, "indoor_");
    jceDisplayer.display(this.provider_, "provider_");
    jceDisplayer.display(this.motion_, "motion_");
    jceDisplayer.display(this.motion_confidence_, "motion_confidence_");
    jceDisplayer.display(this.is_simulated_, "is_simulated_");
    jceDisplayer.display(this.fusionType, "fusionType");
  }

  /**
   * Every field except fusionType passes true, so the separator falls between fields and not after
   * the last one. Adding a field means moving the false to the new last call.
   */
  public void displaySimple(StringBuilder sb, int level) {
    JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
    jceDisplayer.displaySimple(this.latLng_, true);
    jceDisplayer.displaySimple(this.speed_, true);
    jceDisplayer.displaySimple(this.accuracy_, true);
    jceDisplayer.displaySimple(this.course_, true);
    jceDisplayer.displaySimple(this.phone_dir_, true);
    jceDisplayer.displaySimple(this.altitude_, true);
    jceDisplayer.displaySimple(this.timestamp_, true);
    jceDisplayer.displaySimple(this.indoor_, true);
    jceDisplayer.displaySimple(this.provider_, true);
    jceDisplayer.displaySimple(this.motion_, true);
    jceDisplayer.displaySimple(this.motion_confidence_, true);
    jceDisplayer.displaySimple(this.is_simulated_, true);
    jceDisplayer.displaySimple(this.fusionType, false);
  }

  public boolean equals(Object oThat) {
    if (null == oThat) {
      return false;
    }
    JCLocation roThat = (JCLocation) oThat;
    // All thirteen fields must match, including the nested latLng_ through JceUtil.equals. Float
    // fields are compared exactly, so a course_ of -1.0 matches only another -1.0.
    if (JceUtil.equals(this.latLng_, roThat.latLng_) && JceUtil.equals(this.speed_, roThat.speed_) && JceUtil.equals(
        this.accuracy_, roThat.accuracy_) && JceUtil.equals(this.course_, roThat.course_) && JceUtil.equals(
        this.phone_dir_, roThat.phone_dir_) && JceUtil.equals(this.altitude_, roThat.altitude_)
        && JceUtil.equals(this.timestamp_, roThat.timestamp_) && JceUtil.equals(this.indoor_, roThat.indoor_)
        && JceUtil.equals(this.provider_, roThat.provider_) && JceUtil.equals(this.motion_, roThat.motion_)
        && JceUtil.equals(this.motion_confidence_, roThat.motion_confidence_) && JceUtil.equals(this.is_simulated_,
        roThat.is_simulated_) && JceUtil.equals(this.fusionType, roThat.fusionType)) {
      return true;
    }
    return false;
  }

  public String fullClassName() {
    return "com.tencent.navix.core.common.jce.navcore.JCLocation";
  }

  public float getAccuracy_() {
    return this.accuracy_;
  }

  public float getAltitude_() {
    return this.altitude_;
  }

  public float getCourse_() {
    return this.course_;
  }

  public int getFusionType() {
    return this.fusionType;
  }

  public int getIndoor_() {
    return this.indoor_;
  }

  public boolean getIs_simulated_() {
    return this.is_simulated_;
  }

  public JCLatLon getLatLng_() {
    return this.latLng_;
  }

  public int getMotion_() {
    return this.motion_;
  }

  public int getMotion_confidence_() {
    return this.motion_confidence_;
  }

  public float getPhone_dir_() {
    return this.phone_dir_;
  }

  public int getProvider_() {
    return this.provider_;
  }

  public float getSpeed_() {
    return this.speed_;
  }

  public long getTimestamp_() {
    return this.timestamp_;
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
    // The static cached instance is passed here, not latLng_, so the decoded position is a new
    // object and the previous latLng_ is dropped.
    this.latLng_ = (JCLatLon) jceInputStream.read(cache_latLng_, 0, false);
    this.speed_ = jceInputStream.read(this.speed_, 1, false);
    this.accuracy_ = jceInputStream.read(this.accuracy_, 2, false);
    // Passing the current value as the fallback keeps course_ at -1 on a fresh object when tag 3
    // is absent, so a missing heading still reads as invalid.
    this.course_ = jceInputStream.read(this.course_, 3, false);
    this.phone_dir_ = jceInputStream.read(this.phone_dir_, 4, false);
    this.altitude_ = jceInputStream.read(this.altitude_, 5, false);
    this.timestamp_ = jceInputStream.read(this.timestamp_, 6, false);
    this.indoor_ = jceInputStream.read(this.indoor_, 7, false);
    this.provider_ = jceInputStream.read(this.provider_, 8, false);
    this.motion_ = jceInputStream.read(this.motion_, 9, false);
    this.motion_confidence_ = jceInputStream.read(this.motion_confidence_, 10, false);
    this.is_simulated_ = jceInputStream.read(this.is_simulated_, 11, false);
    // Tag 12 is the last one read. A new field needs the next unused tag in both readFrom and
    // writeTo.
    this.fusionType = jceInputStream.read(this.fusionType, 12, false);
  }

  public void setAccuracy_(float accuracy_) {
    this.accuracy_ = accuracy_;
  }

  public void setAltitude_(float altitude_) {
    this.altitude_ = altitude_;
  }

  public void setCourse_(float course_) {
    this.course_ = course_;
  }

  public void setFusionType(int fusionType) {
    this.fusionType = fusionType;
  }

  public void setIndoor_(int indoor_) {
    this.indoor_ = indoor_;
  }

  public void setIs_simulated_(boolean is_simulated_) {
    this.is_simulated_ = is_simulated_;
  }

  public void setLatLng_(JCLatLon latLng_) {
    this.latLng_ = latLng_;
  }

  public void setMotion_(int motion_) {
    this.motion_ = motion_;
  }

  public void setMotion_confidence_(int motion_confidence_) {
    this.motion_confidence_ = motion_confidence_;
  }

  public void setPhone_dir_(float phone_dir_) {
    this.phone_dir_ = phone_dir_;
  }

  public void setProvider_(int provider_) {
    this.provider_ = provider_;
  }

  public void setSpeed_(float speed_) {
    this.speed_ = speed_;
  }

  public void setTimestamp_(long timestamp_) {
    this.timestamp_ = timestamp_;
  }

  public void writeTo(JceOutputStream jceOutputStream) {
    // A null position is skipped instead of written, so tag 0 is absent from the stream. Every
    // other field is always written, even when it holds its default.
    if (this.latLng_ != null) {
      jceOutputStream.write(this.latLng_, 0);
    }
    jceOutputStream.write(this.speed_, 1);
    jceOutputStream.write(this.accuracy_, 2);
    jceOutputStream.write(this.course_, 3);
    jceOutputStream.write(this.phone_dir_, 4);
    jceOutputStream.write(this.altitude_, 5);
    jceOutputStream.write(this.timestamp_, 6);
    jceOutputStream.write(this.indoor_, 7);
    jceOutputStream.write(this.provider_, 8);
    jceOutputStream.write(this.motion_, 9);
    jceOutputStream.write(this.motion_confidence_, 10);
    jceOutputStream.write(this.is_simulated_, 11);
    jceOutputStream.write(this.fusionType, 12);
  }
}
