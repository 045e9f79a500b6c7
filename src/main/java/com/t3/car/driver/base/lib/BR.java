package com.t3.car.driver.base.lib;

/**
 * Data-binding variable ids of the base library. The one-letter names are the short aliases the
 * page-load controller uses for the same ids.
 */
public class BR {
  public static final int _all = 0;

  public static final int empty = 1;

  public static final int error = 2;

  public static final int listener = 3;

  public static final int loading = 4;

  public static final int g = empty;

  public static final int h = error;

  public static final int l = listener;

  public static final int m = loading;
}
