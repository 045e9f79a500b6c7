package com.tencent.map.lsdriver.internal;

/**
 * Compile-time build constants. DEBUG and DEBUG_FLAG are both false here.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.tencent.map.lsdriver";
    public static final String BUILD_TYPE = "release";
    public static final String GIT_COMMIT = "9642f8f";

    public static final Boolean DEBUG_FLAG = false;
    public static final Integer VERSION_CODE = 331;
    public static final String VERSION_NAME = "3.3.1";
}
