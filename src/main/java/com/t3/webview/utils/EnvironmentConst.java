/*
 * Holds one process-wide IMEI string in a static field, null until setImei is first called.
 */
package com.t3.webview.utils;

public class EnvironmentConst {


    private static String imei;

    public static String getImei() {
        return imei;
    }

    public static void setImei(String imei) {
        EnvironmentConst.imei = imei;
    }



}
