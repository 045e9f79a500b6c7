/*
 * Defines a fixed set of two highway facility kinds, each pairing an integer wire value with its
 * display name. Each private constructor call stores the new constant in the shared __values table
 * at the slot it is given. The two convert methods search that table by value or by name and
 * return null when nothing matches.
 */
package com.tencent.navix.core.common.jce.navcore;

import java.io.Serializable;

public final class HighwayFacilityType implements Serializable {
  /**
   * This must stay declared above the constants, because static initializers run top to bottom and
   * each constructor writes into this array. Its length of 2 must equal the number of constants.
   */
  private static HighwayFacilityType[] __values = new HighwayFacilityType[2];

  public static final int _HighwayFacilityTypeSeatingArea = 1;

  /**
   * Slot 0 holds wire value 1, so convert(1) returns this constant and convert(0) returns null.
   */
  public static final HighwayFacilityType HighwayFacilityTypeSeatingArea = new HighwayFacilityType(0, 1, "HighwayFacilityTypeSeatingArea");

  public static final int _HighwayFacilityTypeTollStation = 2;

  public static final HighwayFacilityType HighwayFacilityTypeTollStation = new HighwayFacilityType(1, 2, "HighwayFacilityTypeTollStation");

  public static HighwayFacilityType convert(int value) {
    for (byte i = 0; i < __values.length; i++) {
      if (__values[i].value() == value)
        return __values[i]; 
    } 
    return null;
  }

  public static HighwayFacilityType convert(String name) {
    for (byte i = 0; i < __values.length; i++) {
      if (__values[i].toString().equals(name))
        return __values[i]; 
    } 
    return null;
  }

  private String __T = new String();

  private int __value;

  private HighwayFacilityType(int index, int value, String name) {
    this.__T = name;
    this.__value = value;
    __values[index] = this;
  }

  public String toString() {
    return this.__T;
  }

  public int value() {
    return this.__value;
  }
}
