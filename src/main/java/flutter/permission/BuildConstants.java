/*
 * Fixed release-build settings: debugging off, plus the application id and build type.
 */
package flutter.permission;

public final class BuildConstants {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.briletia.driver.flutter";
  public static final String BUILD_TYPE = "release";
}
