package app.config;

/**
 * These are compile-time constants inlined into callers, so changing them requires rebuilding
 * those callers.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.car.driver";
    public static final String BUILD_TYPE = "release";
}
