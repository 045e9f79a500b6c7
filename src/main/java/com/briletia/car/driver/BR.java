package com.briletia.car.driver;

/**
 * Data-binding variable ids of this module, in the order of DataBinderMapperImpl's InnerBrLookup.
 * The other names are aliases some bindings and fragments use for the same ids.
 */
public class BR {
  public static final int _all = 0;

  public static final int empty = 1;

  public static final int error = 2;

  public static final int listener = 3;

  public static final int loading = 4;

  public static final int viewmodel = 5;

  public static final int viewModel = viewmodel;
}
