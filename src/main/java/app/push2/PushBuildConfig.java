/*
 * Fixed build constants for a release build with debug switched off.
 */
package app.push2;

public final class PushBuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.briletia.car.driver.pushlib";
  public static final String buildType = "release";
}
