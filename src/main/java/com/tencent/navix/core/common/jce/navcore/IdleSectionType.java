/*
 * Defines a three-state idle-section level as constants that carry a wire value and a name. Each
 * constructor registers its constant in the shared __values table, and convert searches that table
 * by value or name, returning null when nothing matches.
 */
package com.tencent.navix.core.common.jce.navcore;

import java.io.Serializable;

public final class IdleSectionType implements Serializable {
  private static IdleSectionType[] __values = new IdleSectionType[3];

  public static final int _LOW = 0;

  public static final IdleSectionType LOW = new IdleSectionType(0, 0, "LOW");

  public static final int _HIGH = 1;

  public static final IdleSectionType HIGH = new IdleSectionType(1, 1, "HIGH");

  public static final int _UNDEFINED = -1;

  /**
   * UNDEFINED sits in slot 2 but carries value -1, so slot and wire value differ here. convert(-1)
   * still finds it because the search compares value(), not position.
   */
  public static final IdleSectionType UNDEFINED = new IdleSectionType(2, -1, "UNDEFINED");

  public static IdleSectionType convert(int value) {
    for (byte i = 0; i < __values.length; i++) {
      if (__values[i].value() == value)
        return __values[i]; 
    } 
    return null;
  }

  public static IdleSectionType convert(String name) {
    for (byte i = 0; i < __values.length; i++) {
      if (__values[i].toString().equals(name))
        return __values[i]; 
    } 
    return null;
  }

  private String __T = new String();

  private int __value;

  private IdleSectionType(int index, int value, String name) {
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
