/*
 * Compile-time constants that describe this core build; they are static finals, so callers read
 * them without an instance.
 */
package com.tencent.navix.core;

public final class NavBuildInfo {
    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.tencent.navix.core";

    public static final String BUILD_TYPE = "release";

    public static final String COMMIT_ID = "58c9caa1";

    public static final String VERSION_NAME = "6.10.2";
}
