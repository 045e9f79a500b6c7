package app.galnerio;

public final class BuildConfig {
  /**
   * Constant false, so branches guarded by DEBUG never run.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tekartik.galnerio";
  public static final String BUILD_TYPE = "release";
}
