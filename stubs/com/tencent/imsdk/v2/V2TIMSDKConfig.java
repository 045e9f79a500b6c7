// Stand-in for the Tencent IM SDK's V2TIMSDKConfig: the log level given at start.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    public static final int V2TIM_LOG_DEBUG = 3;
    public static final int V2TIM_LOG_WARN = 5;

    private int logLevel = V2TIM_LOG_WARN;

    public void setLogLevel(int level) {
        logLevel = level;
    }
}
