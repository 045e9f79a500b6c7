/*
 * Defines a fixed set of 34 identifiers for channel callbacks, named for navigation events such as
 * start, stop, arrival, rerouting, guidance display and logging. Each identifier exists twice: as
 * a plain int constant that can be used in switch statements, and as a singleton object. The
 * object holds the same number plus its name. Every private constructor call places its object
 * into the shared __values table at the given slot, so all of the table is filled during class
 * initialization. After that, convert maps a received number or name back to the matching object
 * with a linear search.
 */
package com.tencent.navix.core.common.jce.navcore;

import java.io.Serializable;

public final class JCChannelMethodId implements Serializable {
  /**
   * The length 34 must equal the number of constants. A slot left empty would stay null, and both
   * convert methods would dereference it before they reach a later entry or the end of the table.
   */
  private static JCChannelMethodId[] __values = new JCChannelMethodId[34];

  /**
   * Each _Name int repeats the value passed to the matching object, so code can switch on the int
   * and still recover the object through convert.
   */
  public static final int _OnDidStartNavigation = 0;

  /**
   * Slot index and wire value are equal for every constant in this table, 0 through 33.
   */
  public static final JCChannelMethodId OnDidStartNavigation = new JCChannelMethodId(0, 0, "OnDidStartNavigation");

  public static final int _OnDidStopNavigation = 1;

  public static final JCChannelMethodId OnDidStopNavigation = new JCChannelMethodId(1, 1, "OnDidStopNavigation");

  public static final int _OnWillArriveDestination = 2;

  public static final JCChannelMethodId OnWillArriveDestination = new JCChannelMethodId(2, 2, "OnWillArriveDestination");

  public static final int _OnArriveWaypoint = 3;

  public static final JCChannelMethodId OnArriveWaypoint = new JCChannelMethodId(3, 3, "OnArriveWaypoint");

  public static final int _OnStartRerouting = 4;

  public static final JCChannelMethodId OnStartRerouting = new JCChannelMethodId(4, 4, "OnStartRerouting");

  public static final int _OnRerouteDidSucceed = 5;

  public static final JCChannelMethodId OnRerouteDidSucceed = new JCChannelMethodId(5, 5, "OnRerouteDidSucceed");

  public static final int _OnRerouteDidFail = 6;

  public static final JCChannelMethodId OnRerouteDidFail = new JCChannelMethodId(6, 6, "OnRerouteDidFail");

  public static final int _OnRerouteDidInFence = 7;

  public static final JCChannelMethodId OnRerouteDidInFence = new JCChannelMethodId(7, 7, "OnRerouteDidInFence");

  public static final int _OnPlayTTS = 8;

  public static final JCChannelMethodId OnPlayTTS = new JCChannelMethodId(8, 8, "OnPlayTTS");

  public static final int _OnUpdateNavDataInfo = 9;

  public static final JCChannelMethodId OnUpdateNavDataInfo = new JCChannelMethodId(9, 9, "OnUpdateNavDataInfo");

  public static final int _OnShowEnlargedMap = 10;

  public static final JCChannelMethodId OnShowEnlargedMap = new JCChannelMethodId(10, 10, "OnShowEnlargedMap");

  public static final int _OnHideEnlargedMap = 11;

  public static final JCChannelMethodId OnHideEnlargedMap = new JCChannelMethodId(11, 11, "OnHideEnlargedMap");

  public static final int _OnWillShowLaneGuide = 12;

  public static final JCChannelMethodId OnWillShowLaneGuide = new JCChannelMethodId(12, 12, "OnWillShowLaneGuide");

  public static final int _OnHideLaneGuide = 13;

  public static final JCChannelMethodId OnHideLaneGuide = new JCChannelMethodId(13, 13, "OnHideLaneGuide");

  public static final int _OnUpdateParallelRoad = 14;

  public static final JCChannelMethodId OnUpdateParallelRoad = new JCChannelMethodId(14, 14, "OnUpdateParallelRoad");

  public static final int _OnEnterIdleSection = 15;

  public static final JCChannelMethodId OnEnterIdleSection = new JCChannelMethodId(15, 15, "OnEnterIdleSection");

  public static final int _OnLogEvent = 16;

  public static final JCChannelMethodId OnLogEvent = new JCChannelMethodId(16, 16, "OnLogEvent");

  public static final int _OnLogTrace = 17;

  public static final JCChannelMethodId OnLogTrace = new JCChannelMethodId(17, 17, "OnLogTrace");

  public static final int _OnReportEvent = 18;

  public static final JCChannelMethodId OnReportEvent = new JCChannelMethodId(18, 18, "OnReportEvent");

  public static final int _OnMainRouteDidChange = 19;

  public static final JCChannelMethodId OnMainRouteDidChange = new JCChannelMethodId(19, 19, "OnMainRouteDidChange");

  public static final int _OnRecommendRouteInfo = 20;

  public static final JCChannelMethodId OnRecommendRouteInfo = new JCChannelMethodId(20, 20, "OnRecommendRouteInfo");

  public static final int _OnGpsStatusDidChange = 21;

  public static final JCChannelMethodId OnGpsStatusDidChange = new JCChannelMethodId(21, 21, "OnGpsStatusDidChange");

  public static final int _OnAddAlternativeRoutes = 22;

  public static final JCChannelMethodId OnAddAlternativeRoutes = new JCChannelMethodId(22, 22, "OnAddAlternativeRoutes");

  public static final int _OnDeleteAlternativeRoutes = 23;

  public static final JCChannelMethodId OnDeleteAlternativeRoutes = new JCChannelMethodId(23, 23, "OnDeleteAlternativeRoutes");

  public static final int _OnUpdateRouteTraffic = 24;

  public static final JCChannelMethodId OnUpdateRouteTraffic = new JCChannelMethodId(24, 24, "OnUpdateRouteTraffic");

  public static final int _OnTollStationInfoDidUpdate = 25;

  public static final JCChannelMethodId OnTollStationInfoDidUpdate = new JCChannelMethodId(25, 25, "OnTollStationInfoDidUpdate");

  public static final int _OnTrafficJamInfoUpdate = 26;

  public static final JCChannelMethodId OnTrafficJamInfoUpdate = new JCChannelMethodId(26, 26, "OnTrafficJamInfoUpdate");

  public static final int _OnTrafficJamInfoEnd = 27;

  public static final JCChannelMethodId OnTrafficJamInfoEnd = new JCChannelMethodId(27, 27, "OnTrafficJamInfoEnd");

  public static final int _OnUpdateCameraInfo = 28;

  public static final JCChannelMethodId OnUpdateCameraInfo = new JCChannelMethodId(28, 28, "OnUpdateCameraInfo");

  public static final int _OnNeedUpdateSmartLocInfo = 29;

  public static final JCChannelMethodId OnNeedUpdateSmartLocInfo = new JCChannelMethodId(29, 29, "OnNeedUpdateSmartLocInfo");

  public static final int _OnUpdateRestrictionInfo = 30;

  public static final JCChannelMethodId OnUpdateRestrictionInfo = new JCChannelMethodId(30, 30, "OnUpdateRestrictionInfo");

  public static final int _OnRawInfoUpdate = 31;

  public static final JCChannelMethodId OnRawInfoUpdate = new JCChannelMethodId(31, 31, "OnRawInfoUpdate");

  public static final int _OnDidStartNavigationFail = 32;

  public static final JCChannelMethodId OnDidStartNavigationFail = new JCChannelMethodId(32, 32, "OnDidStartNavigationFail");

  public static final int _OnNavigationDataReady = 33;

  /**
   * This last constant takes slot 33, which fills the 34th and final entry of __values.
   */
  public static final JCChannelMethodId OnNavigationDataReady = new JCChannelMethodId(33, 33, "OnNavigationDataReady");

  /**
   * This is a linear scan in slot order. For example, convert(33) checks all 34 entries before it
   * matches, and convert(34) or any negative number falls through and returns null.
   */
  public static JCChannelMethodId convert(int value) {
    // The byte counter reaches the 34 entries here. It keeps working only while the table holds at
    // most 127 entries, because a byte cannot exceed 127.
    for (byte i = 0; i < __values.length; i++) {
      if (__values[i].value() == value)
        return __values[i]; 
    } 
    return null;
  }

  /**
   * The name must match toString() exactly, including case. "onPlayTTS" returns null, while
   * "OnPlayTTS" returns the constant with value 8.
   */
  public static JCChannelMethodId convert(String name) {
    for (byte i = 0; i < __values.length; i++) {
      if (__values[i].toString().equals(name))
        return __values[i]; 
    } 
    return null;
  }

  /**
   * The empty initial string is replaced in the constructor, so every registered constant ends up
   * with its given name.
   */
  private String __T = new String();

  private int __value;

  /**
   * If two calls passed the same index, the later one would silently overwrite the earlier object
   * in __values, and the earlier object could then no longer be found through convert.
   */
  private JCChannelMethodId(int index, int value, String name) {
    this.__T = name;
    this.__value = value;
    __values[index] = this;
  }

  /**
   * The name returned here is the text that convert(String) compares against.
   */
  public String toString() {
    return this.__T;
  }

  public int value() {
    return this.__value;
  }
}
