/*
 * Fixed build constants: debug off, release build type, and the library package name.
 */
package app.buildinfo;

public final class AppBuildInfo {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.t3.widget";
    public static final String BUILD_TYPE = "release";
}
