/*
 * Compile-time constants for a release, non-debug build of the navix ext package.
 */
package com.tencent.map.lsdriver.internal;

public final class NavixExtBuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.tencent.navix.ext";
    public static final String BUILD_TYPE = "release";
}
