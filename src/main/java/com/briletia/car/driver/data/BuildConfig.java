package com.briletia.car.driver.data;

/**
 * Compile-time constant, so javac drops any code guarded by IS_DEBUG.
 */
public final class BuildConfig {
  public static final boolean IS_DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String PACKAGE_NAME = "com.briletia.car.driver.data";
}
