/*
 * Compile-time constants for this build: a release build with debug off, plus application id,
 * version name and commit.
 */
package com.tencent.gaya.foundation.internal;

public final class BuildInfo {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.tencent.gaya.foundation.func";

    public static final String BUILD_TYPE = "release";

    public static final String VERSION_NAME = "0.5.2";

    public static final String COMMIT_HASH = "85dd71e";
}
