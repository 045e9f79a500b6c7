/*
 * Defines a fixed set of four HTTP verbs, each tied to a wire value and a name. In each constant,
 * the slot index and the wire value are the same number, 0 to 3. Constructors fill the shared
 * __values table, and convert looks a verb up by number or by exact name, returning null on a
 * miss.
 */
package com.tencent.navix.core.common.jce.navcore;

import java.io.Serializable;

public final class HttpMethod implements Serializable {
  /**
   * This table is declared before the constants so that it already exists when their constructors
   * store themselves into it.
   */
  private static HttpMethod[] __values = new HttpMethod[4];

  public static final int _GET = 0;

  public static final HttpMethod GET = new HttpMethod(0, 0, "GET");

  public static final int _POST = 1;

  public static final HttpMethod POST = new HttpMethod(1, 1, "POST");

  public static final int _PUT = 2;

  public static final HttpMethod PUT = new HttpMethod(2, 2, "PUT");

  public static final int _DELETE = 3;

  public static final HttpMethod DELETE = new HttpMethod(3, 3, "DELETE");

  public static HttpMethod convert(int value) {
    for (byte i = 0; i < __values.length; i++) {
      if (__values[i].value() == value)
        return __values[i]; 
    } 
    return null;
  }

  /**
   * The match is exact and case-sensitive, so "get" returns null. A null name also returns null,
   * because equals(null) is false for every stored name.
   */
  public static HttpMethod convert(String name) {
    for (byte i = 0; i < __values.length; i++) {
      if (__values[i].toString().equals(name))
        return __values[i]; 
    } 
    return null;
  }

  private String __T = new String();

  private int __value;

  private HttpMethod(int index, int value, String name) {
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
