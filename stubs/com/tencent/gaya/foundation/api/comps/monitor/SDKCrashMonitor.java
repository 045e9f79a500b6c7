// Stand-in for the Tencent map foundation SDK (gaya monitor API, not served): the crash-monitor component and its options.
package com.tencent.gaya.foundation.api.comps.monitor;

import com.tencent.gaya.framework.Component;
import com.tencent.gaya.framework.annotation.SDKComp;
import com.tencent.gaya.framework.interfaces.IKVOptions;

import java.util.List;

@SDKComp
public interface SDKCrashMonitor extends Component {

    interface Options extends IKVOptions {
        enum Attribute {
            CRASH_ENABLE,
            NATIVE_CRASH_ENABLE,
            ANR_ENABLE,
            ANR_RECORD_MAIN_STACK,
            ANR_TRACE_ENABLE,
            DEBUG_ENABLE,
            MAX_LOG_SIZE,
            PRIVACY
        }

        Options anrRecordMainStack(boolean record);

        Options anrTrace(boolean enable);

        Options debug(boolean enable);

        Options enable(boolean crash, boolean nativeCrash, boolean anr);

        Options maxLogSize(int maxLogSize);

        Options privacy(boolean privacy);
    }

    void putExtraData(String key, String value);

    void setProductVersion(String productId, String version);

    void setProductKey(String productId, String productKey);

    void setProductUserId(String productId, String userId);

    void setDeviceModel(String deviceModel);

    void setDeviceId(String deviceId);

    void addFilterRules(List<String> rules);

    void log(String tag, String log);

    void enterUserScene(String scene);

    void exitUserScene(String scene);

    void updateUserSceneTag(int userScene);

    void registerCrashHandler(CrashHandler handler);

    void unregisterCrashHandler(CrashHandler handler);

    void reportCrash(CrashInfo info);

    void reportCaughtException(Thread t, Throwable e, String extraMessage, byte[] extraData, boolean immediate);
}
