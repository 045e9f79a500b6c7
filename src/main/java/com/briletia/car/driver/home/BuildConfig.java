package com.briletia.car.driver.home;

public final class BuildConfig {
  /**
   * Values are inlined into callers at compile time, so edits need a rebuild.
   */
  public static final boolean IS_DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String PACKAGE_NAME = "com.briletia.car.driver.home";
}
