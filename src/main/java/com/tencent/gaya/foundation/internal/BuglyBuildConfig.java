/*
 * Holds fixed build constants: a debug switch set to false, build identifiers, the build type and
 * a package name string.
 */
package com.tencent.gaya.foundation.internal;

/**
 * 自定义构建相关的 Flag
 */
public final class BuglyBuildConfig {

    public static final boolean debugMode = false;

    public static final String commitId = "85dd71e";
    public static final String versionName = "0.5.2";
    public static final String buildType = "release";
    public static final String buglyPackage = "com.tencent.gaya.foundation.monitor.bugly";

}
