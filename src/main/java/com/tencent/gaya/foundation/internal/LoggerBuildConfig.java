/*
 * Build-time constants for the logger module: a debug flag that is off, the package name, the
 * build type, and commit and version strings.
 */
package com.tencent.gaya.foundation.internal;

public final class LoggerBuildConfig {

    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.tencent.gaya.foundation.logger";
    public static final String BUILD_TYPE = "release";
    public static final String COMMIT_HASH = "85dd71e";
    public static final String VERSION_NAME = "0.5.2";
}
