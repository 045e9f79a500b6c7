package app.location;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class GpsLocationBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.briletia.car.driver.locservice";
  public static final String BUILD_TYPE = "release";
}
