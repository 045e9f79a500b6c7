/*
 * Build constants for a non-debug release build and its application id.
 */
package app.config4;

public final class AppConfig2 {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.melvono.fusion";

  public static final String BUILD_TYPE = "release";
}
