package com.briletia.taxidriver.home;

/**
 * Data-binding variable ids of this module, in the order of DataBinderMapperImpl's InnerBrLookup.
 * VideoViewModel is the spelling DialogUploadVideoBindingImpl uses for videoViewModel.
 */
public class BR {
  public static final int _all = 0;

  public static final int applyPaymentListener = 1;

  public static final int billModel = 2;

  public static final int callpassengerlistener = 3;

  public static final int changepricelistener = 4;

  public static final int driverIncomeItem = 5;

  public static final int empty = 6;

  public static final int error = 7;

  public static final int godeptlistener = 8;

  public static final int grabOrderViewModel = 9;

  public static final int item = 10;

  public static final int listener = 11;

  public static final int loading = 12;

  public static final int passengerPayItem = 13;

  public static final int remarklistener = 14;

  public static final int videoViewModel = 15;

  public static final int viewModel = 16;

  public static final int viewmodel = 17;

  public static final int VideoViewModel = videoViewModel;
}
