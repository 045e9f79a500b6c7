package com.briletia.security;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.briletia.security";
  public static final String BUILD_TYPE = "release";
}
