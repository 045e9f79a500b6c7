/*
 * Holds two shared constants: a negative sentinel error code and a log tag.
 */
package com.alipay.mobile.scansdk.e;

public class BlockMonitorConstants {
    public static final int errorCode = -9999;

    public static final String TAG = "BlockMonitorUtil";

}
