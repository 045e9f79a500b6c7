package com.tencent.map.lssupport;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final Boolean ENV_TEST = Boolean.FALSE;
    public static final String LIBRARY_PACKAGE_NAME = "com.tencent.map.lssupport";
    public static final Integer VERSION_CODE = 331;
    public static final String VERSION_NAME = "3.3.1";
    public static final String BUILD_TYPE = "release";
    public static final String GIT_COMMIT = "9642f8f";
}
