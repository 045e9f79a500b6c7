/*
 * Compile-time constants for this module's build: version name, build type, commit, debug switch
 * and the Beacon package name.
 */
package com.tencent.gaya.foundation.internal;

public final class BeaconBuildInfo {
    public static final String VERSION_NAME = "0.5.2";
    public static final String BUILD_TYPE = "release";
    public static final String COMMIT_HASH = "85dd71e";
    public static final boolean DEBUG = false;
    public static final String BEACON_PACKAGE = "com.tencent.gaya.foundation.monitor.beacon";
}
