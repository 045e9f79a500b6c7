/*
 * Fixed build constants marking a release build with debug switched off.
 */
package app.nordeza;

public final class NordeZaBuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.t3.nordeza";
  public static final String buildType = "release";
}
