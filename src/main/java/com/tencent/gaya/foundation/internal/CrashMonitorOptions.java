/*
 * Chained builder for crash monitor settings: every setter records its argument in one KeyValues
 * store under an Attribute key together with its primitive type, then returns this so calls can be
 * chained. data() hands back that same store rather than a snapshot, so settings added after
 * data() is called are still visible through it.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.monitor.SDKCrashMonitor;
import com.tencent.gaya.framework.tools.KVMap;

public final class CrashMonitorOptions implements SDKCrashMonitor.Options {

    /**
     * Sole state of the class, created once and shared with whoever calls data().
     */
    private final KVMap.KeyValues values = new KVMap.KeyValues();

    public CrashMonitorOptions() {
    }

    @Override
    public final SDKCrashMonitor.Options anrRecordMainStack(final boolean record) {
        values.addValue(Attribute.ANR_RECORD_MAIN_STACK, boolean.class, record);
        return this;
    }

    @Override
    public final SDKCrashMonitor.Options anrTrace(final boolean enable) {
        values.addValue(Attribute.ANR_TRACE_ENABLE, boolean.class, enable);
        return this;
    }

    @Override
    public final KVMap.KeyValues data() {
        return values;
    }

    @Override
    public final SDKCrashMonitor.Options debug(final boolean enable) {
        values.addValue(Attribute.DEBUG_ENABLE, boolean.class, enable);
        return this;
    }

    @Override
    public final SDKCrashMonitor.Options enable(final boolean crash, final boolean nativeCrash, final boolean anr) {
        // One call records three separate switches: the crash, native crash and ANR switches.
        values.addValue(Attribute.CRASH_ENABLE, boolean.class, crash);
        values.addValue(Attribute.NATIVE_CRASH_ENABLE, boolean.class, nativeCrash);
        values.addValue(Attribute.ANR_ENABLE, boolean.class, anr);
        return this;
    }

    @Override
    public final SDKCrashMonitor.Options maxLogSize(final int maxLogSize) {
        // The only option recorded with int.class; every other setter records a boolean.
        values.addValue(Attribute.MAX_LOG_SIZE, int.class, maxLogSize);
        return this;
    }

    @Override
    public final SDKCrashMonitor.Options privacy(final boolean privacy) {
        values.addValue(Attribute.PRIVACY, boolean.class, privacy);
        return this;
    }
}
