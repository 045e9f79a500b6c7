package com.briletia.car.driver.msglib;

/**
 * Data-binding variable ids of the message module.
 */
public class BR {
  public static final int _all = 0;

  public static final int entity = 1;

  public static final int viewModel = 2;
}
