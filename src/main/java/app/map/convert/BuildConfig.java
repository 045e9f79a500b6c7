package app.map.convert;

/**
 * Build constants for the release variant; DEBUG is always false.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.briletia.driver.map";
  public static final String BUILD_TYPE = "release";
}
