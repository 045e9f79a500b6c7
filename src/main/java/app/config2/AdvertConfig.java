/*
 * Holds fixed build constants for the advert module: a package name, the build type and a debug
 * flag that is off.
 */
package app.config2;

/**
 * 广告模块的构建常量
 */
public final class AdvertConfig {

    public static final String advertPackage = "com.sensorsdata.analytics.advert";
    public static final String buildType = "release";
    public static final boolean debugEnabled = false;

}
