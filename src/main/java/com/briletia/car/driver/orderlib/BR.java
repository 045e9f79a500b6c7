package com.briletia.car.driver.orderlib;

/**
 * Data-binding variable ids of this module, in the order of DataBinderMapperImpl's InnerBrLookup.
 */
public class BR {
  public static final int _all = 0;

  public static final int applyPaymentListener = 1;

  public static final int billModel = 2;

  public static final int callPassengerListener = 3;

  public static final int changePriceListener = 4;

  public static final int driverIncomeItem = 5;

  public static final int empty = 6;

  public static final int error = 7;

  public static final int goDeptListener = 8;

  public static final int grabOrderViewModel = 9;

  public static final int item = 10;

  public static final int listener = 11;

  public static final int loading = 12;

  public static final int passengerPayItem = 13;

  public static final int remarkListener = 14;

  public static final int viewModel = 15;

  public static final int viewmodel = 16;
}
