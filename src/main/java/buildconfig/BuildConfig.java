package buildconfig;

/**
 * Compile-time flags for a release build of the map library.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.briletia.driver.maplib";
  public static final String BUILD_TYPE = "release";
}
