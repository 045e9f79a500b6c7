/*
 * Picks one crash-monitor backend when the component is created and forwards every SDKCrashMonitor
 * call to it. The config is loaded first, then the two crash SDK classes are looked up by name
 * without initialising them. The first SDK's monitor wins if its class exists and enableBugly is
 * set. Otherwise the second needs its class and enableBuglyQq. If neither qualifies,
 * NoOpCrashMonitor is used.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.monitor.CrashHandler;
import com.tencent.gaya.foundation.api.comps.monitor.CrashInfo;
import com.tencent.gaya.foundation.api.comps.monitor.SDKCrashMonitor;
import com.tencent.gaya.foundation.monitor.bugly.BuglyQQMonitor;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.StatelessComponent;
import com.tencent.gaya.framework.annotation.SDKCompRefer;

import java.util.List;

/**
 * Registers this class with the framework as the SDKCrashMonitor implementation, with
 * CrashMonitorOptions as its options type.
 */
@SDKCompRefer(interfaceCls = SDKCrashMonitor.class, optionsClasses = CrashMonitorOptions.class)
public class CrashMonitorComponent extends StatelessComponent implements SDKCrashMonitor {

    /**
     * Null until onCreated assigns it, and it stays null if constructing the chosen monitor
     * throws. If the monitor's own onCreated throws, the assigned delegate is kept.
     */
    private BaseCrashMonitor delegate;

    @Override
    public void onCreated(SDKContext sdkContext) { // onCreated 时决定
        CrashReportConfig.loadConfig(sdkContext); // 配置文件必须在 delegate 构建前被加载
        Class<?> cls1 = null, cls2 = null;
        try {
            // Passing false for initialize only checks that the class is present. A missing class
            // throws ClassNotFoundException, which is caught and leaves cls1 null.
            cls1 = Class.forName("com.tencent.feedback.eup.CrashReport", false, getClass().getClassLoader());
        } catch (Exception ignore) {
        }
        // The second SDK is probed only when the first monitor cannot be chosen, i.e. its SDK is
        // absent or it is disabled by config.
        if (cls1 == null || !CrashReportConfig.enableBugly) {
            try {
                cls2 = Class.forName("com.tencent.bugly.crashreport.CrashReport", false, getClass().getClassLoader());
            } catch (Exception ignored) {
            }
        }
        try {
            // For example, with the first SDK present but enableBugly false, and the second
            // present with enableBuglyQq true, BuglyQQMonitor is chosen. With both flags false,
            // NoOpCrashMonitor is used even if both SDKs exist.
            delegate = CrashReportConfig.enableBugly && cls1 != null
                    ? new BuglyCrashMonitor()
                    : CrashReportConfig.enableBuglyQq && cls2 != null
                    ? new BuglyQQMonitor()
                    : new NoOpCrashMonitor();

            delegate.onCreated(sdkContext);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBizContextChange(SDKContext bizContext) {
        // Reads the field once so the null check and the call use the same reference; the
        // forwarding methods below all follow this pattern.
        BaseCrashMonitor d = delegate;
        if (d != null) {
            d.onBizContextChange(bizContext);
        }
    }

    @Override
    public void putExtraData(String key, String value) {
        // Before onCreated the delegate is null, so values set this early are dropped rather than
        // queued.
        BaseCrashMonitor d = delegate;
        if (d != null) {
            d.putExtraData(key, value);
        }
    }

    @Override
    public void setProductVersion(String productId, String version) {
        BaseCrashMonitor d = delegate;
        if (d != null) {
            d.setProductVersion(productId, version);
        }
    }

    @Override
    public void setProductKey(String productId, String productKey) {
        BaseCrashMonitor d = delegate;
        if (d != null) {
            d.setProductKey(productId, productKey);
        }
    }

    @Override
    public void setProductUserId(String productId, String userId) {
        BaseCrashMonitor d = delegate;
        if (d != null) {
            d.setProductUserId(productId, userId);
        }
    }

    @Override
    public void setDeviceModel(String deviceModel) {
        BaseCrashMonitor d = delegate;
        if (d != null) {
            d.setDeviceModel(deviceModel);
        }
    }

    @Override
    public void setDeviceId(String deviceId) {
        BaseCrashMonitor d = delegate;
        if (d != null) {
            d.setDeviceId(deviceId);
        }
    }

    @Override
    public void addFilterRules(List<String> rules) {
        BaseCrashMonitor d = delegate;
        if (d != null) {
            d.addFilterRules(rules);
        }
    }

    @Override
    public void log(String tag, String log) {
        BaseCrashMonitor d = delegate;
        if (d != null) {
            d.log(tag, log);
        }
    }

    @Override
    public void enterUserScene(String scene) {
        BaseCrashMonitor d = delegate;
        if (d != null) {
            d.enterUserScene(scene);
        }
    }

    @Override
    public void exitUserScene(String scene) {
        BaseCrashMonitor d = delegate;
        if (d != null) {
            d.exitUserScene(scene);
        }
    }

    @Override
    public void updateUserSceneTag(int userScene) {
        BaseCrashMonitor d = delegate;
        if (d != null) {
            d.updateUserSceneTag(userScene);
        }
    }

    @Override
    public void registerCrashHandler(CrashHandler port) {
        BaseCrashMonitor d = delegate;
        if (d != null) {
            d.registerCrashHandler(port);
        }
    }

    @Override
    public void unregisterCrashHandler(CrashHandler port) {
        BaseCrashMonitor d = delegate;
        if (d != null) {
            d.unregisterCrashHandler(port);
        }
    }

    @Override
    public void reportCrash(CrashInfo info) {
        BaseCrashMonitor d = delegate;
        if (d != null) {
            d.reportCrash(info);
        }
    }

    @Override
    public void reportCaughtException(Thread t, Throwable e, String extraMessage, byte[] extraData, boolean immediate) {
        BaseCrashMonitor d = delegate;
        if (d != null) {
            d.reportCaughtException(t, e, extraMessage, extraData, immediate);
        }
    }
}
