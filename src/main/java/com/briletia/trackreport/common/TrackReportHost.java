/*
 * Deployment environments for track reporting, each mapped by getHostUrl to a fixed base address
 * string.
 */
package com.briletia.trackreport.common;

public enum TrackReportHost {
    DEVELOP,//开发环境
    TEST, //测试环境
    PRODUCT,//生产环境
    HOTFIX,
    PRESSURE;//压测环境

    /**
     * PRODUCT and the default branch return the same address, so any constant without its own case
     * falls back to the production one; a null host throws at the switch.
     */
    public static String getHostUrl(TrackReportHost host) {

        switch (host) {
            case PRODUCT:
                return "https://metrics.tracking.example";
            case HOTFIX:
                return "https://hotfix.tracking.example:11443";
            case PRESSURE:
                return "http://203.0.113.10";
            case TEST:
                return "https://metrics-test.tracking.example";
            case DEVELOP:
                return "https://metrics-dev.tracking.example";
            default:
                return "https://metrics.tracking.example";
        }

    }
}
