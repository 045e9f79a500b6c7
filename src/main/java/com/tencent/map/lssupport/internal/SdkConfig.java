/*
 * Holds SDK-wide constants: the two account-type codes that SyncDelegateImpl compares with
 * TLSAccount.getType(), the fixed version string, and the test-environment flag read from
 * BuildConfig.
 */
package com.tencent.map.lssupport.internal;

import android.content.Context;

import com.tencent.map.lssupport.BuildConfig;

public final class SdkConfig {

    public static final int ACCOUNT_TYPE_ONE = 0x01;

    public static final int ACCOUNT_TYPE_TWO = 0x02;

    public static final String VERSION = "3.3.1";

    public static final boolean TEST_ENV = BuildConfig.ENV_TEST;

    public static String getVersion() {
        return VERSION;
    }

    private static String getPackageNameOrUnknown(Context context) {
        if (context == null) {
            return "unknown";
        }
        return context.getPackageName();
    }
}
