package app.rtmp.config;

/**
 * Fixed build constants: a release build with DEBUG off.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "io.antmedia.rtmp_client";
    public static final String BUILD_TYPE = "release";
}
