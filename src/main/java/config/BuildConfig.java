package config;

/**
 * Compile-time constants: callers inline these values and need recompiling after a change.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "es.dmoral.toasty";
  public static final String BUILD_TYPE = "release";
}
