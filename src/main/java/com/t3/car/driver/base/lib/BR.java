package com.t3.car.driver.base.lib;

/**
 * Data-binding variable ids of the base library.
 */
public class BR {
  public static final int _all = 0;

  public static final int empty = 1;

  public static final int error = 2;

  public static final int listener = 3;

  public static final int loading = 4;
}
