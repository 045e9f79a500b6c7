// Stand-in for the Tencent fusion-location SDK's TencentLocationAdapter (its engine needs the private location
// build: c.t.m.location internals, route matcher, JNI; the copy under src/main/java stays out of the build).
// Only what the app calls: the mock-GPS switch, handed on to the served location SDK's mock filter.
package com.tencent.map.fusionlocation;

import com.tencent.map.geolocation.internal.TencentExtraKeys;

public class TencentLocationAdapter {

    private static final Object sLock = new Object();

    public static void setMockGpsEnable(boolean enable) {
        synchronized (sLock) {
            try {
                TencentExtraKeys.enableMockLocationFilter(!enable);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
