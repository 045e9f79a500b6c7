// Stand-in for the Tencent map foundation SDK (gaya monitor API, not served): the facts of one crash.
package com.tencent.gaya.foundation.api.comps.monitor;

public interface CrashInfo {
    String crashAddress();

    String crashStack();

    int nativeSignalCode();

    long crashTime();

    String userId();

    String deviceId();

    String crashUUID();

    String processName();

    String threadName();

    boolean isNativeCrash();

    String message();

    String extraMessage();

    String crashCategory();

    String crashType();

    String crashSubType();
}
