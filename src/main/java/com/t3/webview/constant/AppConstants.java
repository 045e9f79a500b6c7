/*
 * Holds the path of the web-view configuration request, a base gateway address for each deployment
 * environment, and the two app role names, all as deprecated constants that only return stored
 * strings.
 */
package com.t3.webview.constant;

/**
 * @Description 常量
 */
@Deprecated
public class AppConstants {

    /** 获取配置地址域名 */
    public static final String API_PATH_GET_DOMAIN = "/orion-app-api/api/v1/orion/getWebView";

    /**
     * Each constant stores its base address once, when the enum is constructed, and getUrl returns
     * that same string.
     */
    @Deprecated
    public enum UrlEnvironment {
        DEV("http://172.16.1.33:20904"),
        TEST("http://172.16.24.44:20904"),
        HOTFIX("https://gateway-hotfix.example:8443"),
        PRODUCT("https://gateway.example"),
        LOCAL("http://172.16.19.199:20904"),
        PRESSTEST("http://172.16.50.130:20904");

        private String mUrl;

        UrlEnvironment(String url) {
            this.mUrl = url;
        }

        public String getUrl() {
            return mUrl;
        }
    }


    /**
     * APP_TYPE
     */
    @Deprecated
    public enum AppType {
        /* 网约车乘客 */
        PASSENGER("passenger"),
        /* 网约车司机 */
        DRIVER("driver");

        AppType(String name) {
            type_name = name;
        }

        private String type_name;

        public String getTypeName() {
            return type_name;
        }
    }
}
