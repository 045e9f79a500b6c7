// Stand-in for the Tencent navigation SDK's LogEventListener (not served): log events of the navigation engine.
package com.tencent.navix.core.common.logevent;

import com.tencent.navix.core.jni.NativeListener;

public interface LogEventListener extends NativeListener {
    void onLogEvent(int level, int logEvent, String param0, String param1);

    void onLogEventCounts(int level, int logEvent, int counts);
}
