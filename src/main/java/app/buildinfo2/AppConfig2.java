package app.buildinfo2;

/**
 * Build constants that are inlined into callers at compile time. Code that reads them must be
 * recompiled after any change.
 */
public final class AppConfig2 {


    public static final boolean debug = false;
    public static final String applicationId = "com.briletia.taxiNewDriver";
    public static final int versionCode = 527;
    public static final String versionName = "2.16.6";

    public static final String flavor = "tx";
    public static final String channel = "PRODUCT";
    public static final String buildType = "release";
    public static final String appType = "taxi";

    public static final boolean enableLog = false;
}
