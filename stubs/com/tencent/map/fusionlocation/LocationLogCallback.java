package com.tencent.map.fusionlocation;

/**
 * Stand-in for the Tencent fusion-location SDK's LocationLogCallback, the app's hook for the SDK's
 * log output: one line with its level and tag. c.t.m.location.LogConfig2 hands one on to CryptoHub;
 * navix's LocationController passes one to TencentLocationAdapter.setDebuggable.
 */
public interface LocationLogCallback {
    void onLog(int level, String tag, String msg);
}
