/*
 * Stands in as the monitor when no crash SDK qualifies, so the component can call it exactly like
 * a real backend.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.monitor.CrashHandler;
import com.tencent.gaya.foundation.api.comps.monitor.CrashInfo;

import java.util.List;

/**
 * Fallback when no crash SDK is present or enabled. Setters still update the base state and
 * reportCrash still reaches reportCrashFrom. Logs, filter rules, handlers and caught exceptions are
 * dropped.
 */
public final class NoOpCrashMonitor extends BaseCrashMonitor {

    @Override
    public void addFilterRules(List<String> list) {

    }

    @Override
    public void log(String tag, String log) {

    }

    @Override
    public void registerCrashHandler(CrashHandler port) {

    }

    /**
     * Unlike BuglyCrashMonitor, a caught exception does not reach reportCrashFrom here, so
     * base-class reporting sees only reportCrash calls.
     */
    @Override
    public void reportCaughtException(Thread t, Throwable e, String extraMessage, byte[] extraData, boolean immediate) {

    }

    @Override
    public void unregisterCrashHandler(CrashHandler port) {

    }

    /**
     * These setter overrides only call super, so their behaviour is the base class's, and nothing
     * is forwarded elsewhere.
     */
    @Override
    public void putExtraData(String key, String value) {
        super.putExtraData(key, value);
    }

    @Override
    public void setDeviceModel(String deviceModel) {
        super.setDeviceModel(deviceModel);
    }

    @Override
    public void setDeviceId(String deviceId) {
        super.setDeviceId(deviceId);
    }

    @Override
    public void setProductUserId(String productId, String userId) {
        super.setProductUserId(productId, userId);
    }

    @Override
    public void setProductKey(String productId, String productKey) {
        super.setProductKey(productId, productKey);
    }

    @Override
    public void setProductVersion(String productId, String version) {
        super.setProductVersion(productId, version);
    }

    @Override
    public void updateUserSceneTag(int userScene) {
        super.updateUserSceneTag(userScene);
    }

    @Override
    public void reportCrash(CrashInfo crashInfo) {
        // Uses the same "reported" tag as BuglyCrashMonitor.reportCrash, so manual reports reach
        // reportCrashFrom tagged alike whichever monitor is chosen.
        super.reportCrashFrom(crashInfo, "reported");
    }
}
