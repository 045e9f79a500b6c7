// Stand-in for the Youtu SDK's YTCommonInterface (native engine, not served): the licence check of the
// detection engine. No engine and no licence checker run in this build, so the licence is never
// accepted (non-zero result); the scanning screen then reports AuthLicenseError.
package com.tencent.youtu.liveness;

public class YTCommonInterface {

    public static int initAuthByAssets(String licenseFile, String licenseKey) {
        return -1;
    }
}
