package com.tencent.map.fusionlocation;

/**
 * Stand-in for the Tencent fusion-location SDK's LocationLogCallback, the app's hook for the SDK's
 * log output. The app's code only hands one on (c.t.m.location.LogConfig2 to CryptoHub) and calls
 * none of its methods, so it declares none.
 */
public interface LocationLogCallback {
}
