package com.briletia.taxidriver.home;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.briletia.taxidriver.home";
  public static final String BUILD_TYPE = "release";
}
