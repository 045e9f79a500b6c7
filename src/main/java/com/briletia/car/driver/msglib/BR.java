package com.briletia.car.driver.msglib;

/**
 * Data-binding variable ids of the message module. The one-letter names are the short aliases
 * the bindings use for the same ids.
 */
public class BR {
  public static final int _all = 0;

  public static final int entity = 1;

  public static final int viewModel = 2;

  public static final int n = entity;

  public static final int t = viewModel;
}
