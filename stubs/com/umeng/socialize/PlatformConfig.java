// Stand-in for Umeng share's PlatformConfig (share SDK not served): keeps the WeChat keys it is given.
package com.umeng.socialize;

public class PlatformConfig {
    public static String weixinAppId;
    public static String weixinAppSecret;
    public static String wxFileProvider;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    public static void setWXFileProvider(String fileProvider) {
        wxFileProvider = fileProvider;
    }
}
