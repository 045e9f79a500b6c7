/*
 * Sends SDK log messages through one shared SDKLog installed by initLogger. Each message is
 * prefixed with the account's tag in brackets and routed by level to d, i, w or e. Until
 * initLogger receives a non-null logger, printLog drops every message without output. Messages
 * over 3072 characters are printed as a sequence of chunks.
 */
package com.tencent.map.lssupport.utils;

import com.tencent.gaya.foundation.api.comps.tools.SDKLog;
import com.tencent.map.lssupport.bean.TLSAccount;

public class Logger {
    private static SDKLog mSdkLog;

    public static void initLogger(SDKLog sdkLog) {
        mSdkLog = sdkLog;
    }

    public static void usrLog(TLSAccount account, String message) {
        log(account, LOG_I, message);
    }

    public static void devLog(TLSAccount account, String message) {
        log(account, LOG_D, message);
    }

    public static void warnLog(TLSAccount account, String message) {
        log(account, LOG_W, message);
    }

    public static void errLog(TLSAccount account, String message) {
        log(account, LOG_E, message);
    }

    public static void log(TLSAccount account, int level, String message) {
        // Both account and message must be non-null, since the length and tag are read without
        // checks.
        if (message.length() <= MAX_LOG_CAPACITY) {
            printLog(level, account.getTag(), message);
        } else {
            // long messages are printed in numbered chunks
            int index = 0;
            // For example, a 7000-character message prints 3072 characters without a prefix, then
            // "[1] " plus the next 3072, then "[2] " plus the last 856.
            while (message.length() > MAX_LOG_CAPACITY) {
                String partialLog = message.substring(0, MAX_LOG_CAPACITY);
                if (index == 0) {
                    printLog(level, account.getTag(), partialLog);
                } else {
                    printLog(level, account.getTag(), "[" + index + "] " + partialLog);
                }
                message = message.replace(partialLog, "");
                index++;
            }
            printLog(level, account.getTag(), "[" + index + "] " + message);
        }
    }

    private static void printLog(int level, String tag, String message) {
        if (mSdkLog == null) {
            return;
        }
        // Any level other than debug, warn or error, including unknown values, is logged at info.
        switch (level) {
            case LOG_D:
                mSdkLog.d("[" + tag + "]" + message);
                break;
            case LOG_W:
                mSdkLog.w("[" + tag + "]" + message);
                break;
            case LOG_E:
                mSdkLog.e("[" + tag + "]" + message);
                break;
            default:
                mSdkLog.i("[" + tag + "]" + message);
                break;
        }
    }

    /**
     * These are the same numbers as android.util.Log's priority constants for INFO, DEBUG, WARN
     * and ERROR.
     */
    private static final int LOG_I = 4, LOG_D = 3, LOG_W = 5, LOG_E = 6;

    private static final int MAX_LOG_CAPACITY = 3072;

}
