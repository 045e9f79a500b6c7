/*
 * Hooks Bugly's crash callback so that crashes Bugly handles are also sent to this monitor's
 * reportCrashFrom. The constructor first tries the hook at once. It scans the object fields of
 * NativeCrashHandler's instance, skipping types named like JDK or Android classes, and swaps the
 * first CrashHandleCallback field it finds in them for a WrappedCallback that keeps the old
 * callback. If the hook is not in place, scheduleRetry posts up to two delayed attempts on the
 * main looper, and each attempt tries the install again. WrappedCallback turns Bugly's type code
 * into a CrashInfoImpl, reports it, then hands the call to the original callback. Filter rules,
 * logging, handler registration and caught-exception reporting are no-ops here.
 */
package com.tencent.gaya.foundation.monitor.bugly;

import android.os.Handler;
import android.os.Looper;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;
import com.tencent.gaya.foundation.api.comps.monitor.CrashHandler;
import com.tencent.gaya.foundation.api.comps.monitor.CrashInfo;
import com.tencent.gaya.foundation.internal.BaseCrashMonitor;
import com.tencent.gaya.foundation.internal.CrashReportConfig;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class BuglyQQMonitor extends BaseCrashMonitor {
    /**
     * Counts the retries posted so far. scheduleRetry raises it after each post and stops posting
     * once it reaches 2.
     */
    private int retryCount = 0;
    /**
     * Set by installCrashWrapper once a callback has been wrapped. After that, scheduleRetry posts
     * nothing more and the field scan ends.
     */
    private boolean handlerInstalled = false;

    @Override
    public void addFilterRules(List<String> list) {
    }

    @Override
    public void log(String str, String str2) {
    }

    @Override
    public void registerCrashHandler(CrashHandler crashHandler) {
    }

    @Override
    public void reportCaughtException(Thread thread, Throwable th, String str, byte[] bArr, boolean z) {
    }

    @Override
    public void reportCrash(CrashInfo crashInfo) {
        // The tag "reported" marks crashes passed in directly. Crashes that arrive through the
        // wrapped Bugly callback use "buglyqq" instead.
        reportCrashFrom(crashInfo, "reported");
    }

    @Override
    public void unregisterCrashHandler(CrashHandler crashHandler) {
    }

    public BuglyQQMonitor() {
        // The first attempt runs at once, on the constructing thread. If it succeeds, the next
        // call posts nothing.
        installCrashWrapper();
        scheduleRetry();
    }

    // Retries the hook installation on the main thread, at most twice, until it succeeds.
    private void scheduleRetry() {
        // This guard ends the chain. It stops after a success, or after the second retry has been
        // posted, so there are at most two retries.
        if (this.handlerInstalled || this.retryCount >= 2) {
            return;
        }
        // Using the main looper's Handler makes every retry run on the main thread, whichever
        // thread built the monitor.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                BuglyQQMonitor.retryCountOf(BuglyQQMonitor.this);
                BaseCrashMonitor.initialize();
                // The install runs before the reschedule, so rescheduling sees the updated
                // handlerInstalled flag.
                BuglyQQMonitor.reinstallCrashWrapper(BuglyQQMonitor.this);
                BuglyQQMonitor.rescheduleRetry(BuglyQQMonitor.this);
            }
        }, (this.retryCount * CrashReportConfig.retryDelay2) + CrashReportConfig.retryDelay1);
        long j = ((this.retryCount * CrashReportConfig.retryDelay2) + CrashReportConfig.retryDelay1) / 1000L;
        int i = this.retryCount + 1;
        // The count goes up only after the post, which is why the first delay uses 0.
        this.retryCount = i;
    }

    // Looks through Bugly's native crash handler fields for the object holding the crash callback.
    private void installCrashWrapper() {
        // Reflection failures are caught here. handlerInstalled stays false, so a later retry can
        // try again.
        try {
            NativeCrashHandler instance = NativeCrashHandler.getInstance();
            if (instance == null) {
                // A null instance means Bugly's native handler does not exist yet. The method
                // returns and leaves the work to the retries.
                return;
            }
            for (Field field : instance.getClass().getDeclaredFields()) {
                // A type is skipped if its name contains "java" or "android" anywhere, not just as
                // a prefix, and primitive types are skipped too.
                if (!field.getType().isPrimitive() && !field.getType().getName().contains("java") && !field.getType().getName().contains("android")) {
                    field.getName();
                    field.getType().getName();
                    field.setAccessible(true);
                    // A null value here makes wrapCrashCallback fail inside its own try block, so
                    // it returns false and the scan goes on to the next field.
                    Object obj = field.get(instance);
                    if (wrapCrashCallback(obj)) {
                        this.handlerInstalled = true;
                    }
                    field.setAccessible(false);
                    // Returning after the first success means only one holder object gets
                    // modified.
                    if (this.handlerInstalled) {
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.toString();
        }
    }

    /**
     * Adapts Bugly's callback arguments to CrashInfo. It is an inner class, so deviceId and userId
     * are read from the enclosing monitor each time they are called.
     */
    public final class CrashInfoImpl implements CrashInfo {
        private String category = "";
        private String message = "";
        private String stack = "";
        private String subType = "";
        private String type = "";

        @Override
        public String crashAddress() {
            return "";
        }

        @Override
        public String crashUUID() {
            // A fresh random UUID is made on every call, so two calls on the same instance return
            // different ids.
            return UUID.randomUUID().toString();
        }

        @Override
        public String deviceId() {
            return BuglyQQMonitor.this.deviceId;
        }

        @Override
        public String extraMessage() {
            return "";
        }

        @Override
        public String message() {
            return this.message;
        }

        @Override
        public int nativeSignalCode() {
            return 0;
        }

        @Override
        public String threadName() {
            return "";
        }

        @Override
        public String userId() {
            return BuglyQQMonitor.this.userId;
        }

        @Override
        public long crashTime() {
            // The time is read when this method is called. It is not stored when the crash
            // happens.
            return System.currentTimeMillis();
        }

        @Override
        public boolean isNativeCrash() {
            // Only code 2 sets type to "native", so this is true only for that code.
            return this.type.equalsIgnoreCase("native");
        }

        @Override
        public String processName() {
            return "";
        }

        /**
         * Codes map as follows: 0 gives crash/java, 1 gives caught_exception/java, 2 gives
         * crash/native, 4 gives anr/java. Any other code, such as 3, leaves category and type as
         * "". The strings str, str2 and str3 become subType, message and stack.
         */
        public CrashInfoImpl(int i, String str, String str2, String str3) {
            String str4 = "crash";
            if (i != 0) {
                if (i != 1) {
                    if (i == 2) {
                        this.category = str4;
                        this.type = "native";
                    } else if (i == 4) {
                        str4 = "anr";
                        this.category = str4;
                        this.type = "java";
                    }
                } else {
                    str4 = "caught_exception";
                    this.category = str4;
                    this.type = "java";
                }
            } else {
                this.category = str4;
                this.type = "java";
            }
            this.subType = str;
            this.message = str2;
            this.stack = str3;
        }

        @Override
        public String crashCategory() {
            return this.category;
        }

        @Override
        public String crashSubType() {
            return this.subType;
        }

        @Override
        public String crashType() {
            return this.type;
        }

        @Override
        public String crashStack() {
            return this.stack;
        }
    }

    // Replaces the first CrashHandleCallback field of the given object with a wrapper around it.
    private boolean wrapCrashCallback(Object obj) {
        try {
            // A null obj throws NullPointerException here. The catch block absorbs it and the
            // method returns false.
            for (Field field : obj.getClass().getDeclaredFields()) {
                if (!field.getType().isPrimitive() && !field.getType().getName().contains("java") && !field.getType().getName().contains("android")) {
                    field.getName();
                    field.getType().getName();
                    // The check passes when the field's type is CrashHandleCallback or a supertype
                    // of it, so the wrapper, which is a subclass, can be stored in that field.
                    if (field.getType().isAssignableFrom(CrashReport.CrashHandleCallback.class)) {
                        field.setAccessible(true);
                        // The original callback may be null. WrappedCallback handles a null theOld
                        // by returning null.
                        CrashReport.CrashHandleCallback crashHandleCallback = (CrashReport.CrashHandleCallback) field.get(obj);
                        WrappedCallback wrappedCallback = new WrappedCallback(crashHandleCallback);
                        field.set(obj, wrappedCallback);
                        field.setAccessible(false);
                        StringBuilder sb = new StringBuilder("origin:");
                        sb.append(crashHandleCallback);
                        sb.append(", new:");
                        sb.append(wrappedCallback);
                        // Only the first matching field in the object is replaced.
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Both callbacks are synchronized on this wrapper, so crash callbacks arriving at the same
     * time run one after another.
     */
    public class WrappedCallback extends CrashReport.CrashHandleCallback {
        CrashReport.CrashHandleCallback theOld;

        public WrappedCallback(CrashReport.CrashHandleCallback crashHandleCallback) {
            this.theOld = crashHandleCallback;
        }

        @Override
        public synchronized Map<String, String> onCrashHandleStart(int i, String str, String str2, String str3) {
            BaseCrashMonitor.initialize();
            BaseCrashMonitor.initialize();
            BaseCrashMonitor.initialize();
            BaseCrashMonitor.initialize();
            BaseCrashMonitor.initialize();
            BaseCrashMonitor.initialize();
            // Only the four codes that CrashInfoImpl maps are reported. Bugly's map still comes
            // from the original callback, or is null if there is none.
            if (i == 0 || i == 1 || i == 2 || i == 4) {
                BuglyQQMonitor.this.reportCrashFrom(new CrashInfoImpl(i, str, str2, str3), "buglyqq");
            }
            if (this.theOld == null) {
                return null;
            }
            return this.theOld.onCrashHandleStart(i, str, str2, str3);
        }

        @Override
        public synchronized byte[] onCrashHandleStart2GetExtraDatas(int i, String str, String str2, String str3) {
            if (this.theOld == null) {
                return null;
            }
            return this.theOld.onCrashHandleStart2GetExtraDatas(i, str, str2, str3);
        }
    }

    /**
     * The static helpers below let the anonymous Runnable reach private state and methods through
     * an explicit instance.
     */
    public static int retryCountOf(BuglyQQMonitor buglyQQMonitor) {
        return buglyQQMonitor.retryCount;
    }

    public static void reinstallCrashWrapper(BuglyQQMonitor buglyQQMonitor) {
        buglyQQMonitor.installCrashWrapper();
    }

    public static void rescheduleRetry(BuglyQQMonitor buglyQQMonitor) {
        buglyQQMonitor.scheduleRetry();
    }
}
