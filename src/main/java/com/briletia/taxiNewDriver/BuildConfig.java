package com.briletia.taxiNewDriver;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.briletia.taxiNewDriver";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "t3";
  public static final int VERSION_CODE = 62;
  public static final String VERSION_NAME = "1.1.40";
  public static final boolean LOG_ENABLED = false;
  public static final String ENVIRONMENT = "PRODUCT";
}
