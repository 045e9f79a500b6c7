/*
 * Connects the CrashReport SDK to this SDK's crash-monitor interface. onCreated reads the crash
 * options from the SDKContext and sets up Java crash capture, then native crash capture and ANR
 * capture where enabled. Crashes the SDK catches come back through crashHandleListener, are
 * wrapped as CrashReportInfo and passed to the base class's reportCrashFrom. Caught exceptions go
 * to the SDK and are also wrapped as CaughtExceptionInfo. Each setter updates base-class state
 * first and forwards to the SDK as user data only once appContext is set. The shared extraData map
 * is filled by the setters and flattened by buildExtraMessage for the SDK.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.annotation.NonNull;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.feedback.anr.ANRReport;
import com.tencent.feedback.eup.CrashHandleListener;
import com.tencent.feedback.eup.CrashReport;
import com.tencent.feedback.eup.CrashStrategyBean;
import com.tencent.feedback.upload.UploadHandleListener;
import com.tencent.gaya.foundation.api.comps.monitor.CrashHandler;
import com.tencent.gaya.foundation.api.comps.monitor.CrashInfo;
import com.tencent.gaya.foundation.api.comps.monitor.SDKCrashMonitor;
import com.tencent.gaya.framework.SDKContext;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BuglyCrashMonitor extends BaseCrashMonitor {

    // ************************************************************
    // 一些配置项: Bugly 后台的产品 Id
    // ************************************************************

    private static final String PRODUCT_ID = "YOUR_BUGLY_PRODUCT_ID";

    // ***********************************************************

    private Context appContext;

    /**
     * Ring buffer of recent log entries. onCreated caps it at the MAX_LOG_SIZE option (default
     * 3000), and its compressed contents are what getLogBytes returns to the SDK.
     */
    private final LogRingBuffer logger = new LogRingBuffer();

    private final List<String> filterRules = new CopyOnWriteArrayList<>();

    private final List<CrashHandler> crashHandlers = new CopyOnWriteArrayList<>();

    /**
     * initCrashReport needs an upload listener, but both callbacks are empty, so upload start and
     * end trigger nothing here.
     */
    private final UploadHandleListener uploadListener = new UploadHandleListener() {
        public void onUploadStart() {}
        public void onUploadEnd() {}
    };

    /**
     * Callback registered with initCrashReport. isEnabled returns true unconditionally, and each
     * delivered crash is converted and reported locally before handleCrash returns true.
     */
    private final CrashHandleListener crashHandleListener = new CrashHandleListener() {
        public void onCrashStart() {}
        public boolean isEnabled() {
            return true;
        }
        public boolean handleCrash(
                boolean isNativeCrash, String crashType, String crashAddress, String crashStack,
                int nativeSignalCode, long crashTime, String userId, String deviceId,
                String crashUuid, String processName
        ) {
            // Copies the SDK's crash fields into an immutable CrashReportInfo and reports it under
            // the source tag "bugly". Caught exceptions use the same tag, while manual reportCrash
            // calls use "reported".
            CrashReportInfo info = new CrashReportInfo(
                    isNativeCrash, crashType, crashAddress, crashStack, nativeSignalCode, crashTime, userId,
                    deviceId, crashUuid, processName);
            BuglyCrashMonitor.this.reportCrashFrom(info, "bugly");
            return true;
        }
        public byte[] getLogBytes() {
            // Returns the compressed contents of this monitor's ring buffer, fetched through the
            // static getLogger accessor.
            return getLogger(BuglyCrashMonitor.this).collectCompressed();
        }
        public String buildExtraMessage() {
            // Flattens extraData into key:value; pairs in the map's iteration order. For example,
            // {map_ver=1.2, navi_id=u7} becomes "map_ver:1.2;navi_id:u7;". An empty map yields "",
            // and a null value is appended as the text "null".
            StringBuilder extraMessageBuilder = new StringBuilder();
            for (String s : extraData.keySet()) {
                extraMessageBuilder.append(s);
                extraMessageBuilder.append(":");
                extraMessageBuilder.append(extraData.get(s));
                extraMessageBuilder.append(";");
            }
            return extraMessageBuilder.toString();
        }
    };

    @Override
    public final void onCreated(SDKContext sdkContext) {
        // The base class is notified first, so its state exists even when the null-context check
        // returns early. In that case appContext stays null, and every setter below updates only
        // base state.
        super.onCreated(sdkContext);
        if (sdkContext == null || sdkContext.getContext() == null)
            return;
        appContext = sdkContext.getContext();
        // Option defaults: Java, native and ANR capture are on. Debug logging, privacy collection,
        // ANR trace capture and ANR main-stack recording are off. The log buffer size is 3000.
        boolean enableCrash = sdkContext.getOptions().getValue(SDKCrashMonitor.Options.Attribute.CRASH_ENABLE, boolean.class, true);
        boolean enableNativeCrash = sdkContext.getOptions().getValue(SDKCrashMonitor.Options.Attribute.NATIVE_CRASH_ENABLE, boolean.class, true);
        boolean enableANR = sdkContext.getOptions().getValue(SDKCrashMonitor.Options.Attribute.ANR_ENABLE, boolean.class, true);
        boolean isDebug = sdkContext.getOptions().getValue(SDKCrashMonitor.Options.Attribute.DEBUG_ENABLE, boolean.class, false);
        boolean isPrivacy = sdkContext.getOptions().getValue(SDKCrashMonitor.Options.Attribute.PRIVACY, boolean.class, false);
        boolean collectANRCallStacks = sdkContext.getOptions().getValue(SDKCrashMonitor.Options.Attribute.ANR_TRACE_ENABLE, boolean.class, false);
        boolean recordANRMainStack = sdkContext.getOptions().getValue(SDKCrashMonitor.Options.Attribute.ANR_RECORD_MAIN_STACK, boolean.class, false);
        int maxReportCount = sdkContext.getOptions().getValue(SDKCrashMonitor.Options.Attribute.MAX_LOG_SIZE, int.class, 3000);
        // Returning here leaves the SDK uninitialised, while appContext has already been assigned
        // above.
        if (!enableCrash)
            return;

        // ------------------- 日志配置部分 -------------------

        logger.maxEntries = maxReportCount;

        // ------------------- CrashReport 初始化部分 -------------------

        CrashReport.setProductID(appContext, PRODUCT_ID);
        // Both SDK log switches follow the single debug option.
        CrashReport.setLogAble(isDebug, isDebug);
        CrashReport.setCollectPrivacyInfo(appContext, isPrivacy);
        // CrashReport 初始化配置
        CrashStrategyBean crashStrategyBean = new CrashStrategyBean();
        // Each ANR detail flag takes effect only when ANR monitoring is on. For example,
        // ANR_ENABLE=false with ANR_TRACE_ENABLE=true passes false.
        crashStrategyBean.setEnableCatchAnrTrace(enableANR && collectANRCallStacks);
        crashStrategyBean.setEnableRecordAnrMainStack(enableANR && recordANRMainStack);

        // Registers both listeners with the SDK. Product id, log and privacy settings were applied
        // just before this call, and the host app version is added as user data right after.
        CrashReport.initCrashReport(appContext, crashHandleListener, uploadListener, true, crashStrategyBean);

        // ------------------- App 版本号配置部分 -------------------

        // host App 版本号
        putAppVersion();

        // ------------------- Native Crash 监控部分 -------------------

        if (enableNativeCrash) {

            // tomb 目录用于保存 native crash 信息
            CrashReport.initNativeCrashReport(appContext, appContext.getDir("tomb", Context.MODE_PRIVATE).getAbsolutePath(), isDebug);

            // The ANR monitor starts only inside the native branch. Setting
            // NATIVE_CRASH_ENABLE=false therefore also leaves ANR monitoring off, even when
            // ANR_ENABLE is true.
            if (enableANR) { // 启动 ANR 监控
                ANRReport.startANRMonitor(appContext);
            }
        }
    }

    // 添加 crash 过滤条件
    @Override
    public final void addFilterRules(@NonNull List<String> list) {
        // Keeps rules unique in insertion order. A rule already stored, or repeated within the
        // list, is added once, and every add copies the copy-on-write array.
        for (String key: list) {
            if (!filterRules.contains(key)) { // 添加前先判断是否已有相同的
                filterRules.add(key);
            }
        }
    }

    // 记录日志
    @Override
    public final void log(String tag, String msg) {
        // Each entry is written to the ring buffer and also echoed to the SDK's BuglyLog at error
        // level, whatever the tag.
        LogRingBuffer.write(tag, msg);
        BuglyLog.e(tag, msg);
    }

    @Override
    public final void putExtraData(String key, String value) {
        // The base state is updated before the context check, so a value set before onCreated is
        // kept there. Only the extraData copy and the SDK user-data copy are skipped.
        super.putExtraData(key, value);
        if (appContext == null) {
            return;
        }
        extraData.put(key, value);
        // user data
        CrashReport.putUserData(appContext, key, value);
    }

    @Override
    public final void registerCrashHandler(CrashHandler handler) {
        // Duplicates are not checked, so registering the same handler twice stores it twice.
        // unregisterCrashHandler's remove drops only the first occurrence.
        crashHandlers.add(handler);
    }

    @Override
    public final void reportCaughtException(Thread t, Throwable e, String extraMessage, byte[] extraData, boolean immediate) {

        // Inside this method, extraData is the byte[] parameter, which shadows the inherited map
        // of the same name. The throwable goes to the SDK first, then a CaughtExceptionInfo with
        // the base class's current deviceId is reported locally under "bugly".
        CrashReport.handleCatchException(t, e, extraMessage, extraData, immediate);
        CaughtExceptionInfo crashInfo = new CaughtExceptionInfo(t, e, extraMessage, deviceId);

        super.reportCrashFrom(crashInfo, "bugly");
    }

    @Override
    public final void reportCrash(CrashInfo crash) {
        // Reports a caller-built CrashInfo as-is under the tag "reported". Nothing is sent to the
        // SDK on this path.
        super.reportCrashFrom(crash, "reported");
    }

    @Override
    public final void setDeviceId(String deviceId) {
        // The base device id updated here is the one reportCaughtException later copies into
        // CaughtExceptionInfo.
        super.setDeviceId(deviceId);
        if (appContext == null) {
            return;
        }
        CrashReport.setDeviceId(appContext, deviceId);
    }

    @Override
    public final void setDeviceModel(String deviceModel) {
        super.setDeviceModel(deviceModel);
        if (appContext == null) {
            return;
        }
        CrashReport.setDeviceModel(appContext, deviceModel);
    }

    @Override
    public final void setProductKey(String productId, String productKey) {
        super.setProductKey(productId, productKey);
        if (appContext == null) {
            return;
        }
        // The key is stored under "<productId>_key", so "map" gives "map_key". It is written both
        // to extraData, so it appears in buildExtraMessage, and to SDK user data.
        extraData.put(productKeyName(productId), productKey);
        CrashReport.putUserData(appContext, productKeyName(productId), productKey);
    }

    @Override
    public final void setProductUserId(String productId, String userId) {
        super.setProductUserId(productId, userId);
        if (appContext == null) {
            return;
        }
        // Same dual write, this time under "<productId>_id", so "navi" gives "navi_id".
        extraData.put(userIdKey(productId), userId);
        CrashReport.putUserData(appContext, userIdKey(productId), userId);
    }

    @Override
    public final void setProductVersion(String productId, String version) {
        super.setProductVersion(productId, version);
        if (appContext == null) {
            return;
        }
        // After "<productId>_ver" is stored, the combined SDK product version is rebuilt. Only the
        // "map" and "navi" entries feed it, so other product ids change extraData but not the
        // combined value.
        extraData.put(versionKey(productId), version);
        CrashReport.putUserData(appContext, versionKey(productId), version);
        // 更新产品版本号
        updateProductVersion();
    }

    @Override
    public final void unregisterCrashHandler(CrashHandler handler) {
        // Removes a single matching entry; removing a handler that was never registered leaves the
        // list unchanged.
        crashHandlers.remove(handler);
    }

    @Override
    public final void updateUserSceneTag(int userScene) {
        super.updateUserSceneTag(userScene);
        if (appContext == null) {
            return;
        }
        CrashReport.setUserSceneTag(appContext, userScene);
    }

    /**
     * Gives the anonymous crash listener access to the given monitor's ring buffer for
     * getLogBytes.
     */
    public static LogRingBuffer getLogger(BuglyCrashMonitor buglyCrashMonitor) {
        return buglyCrashMonitor.logger;
    }

    private static String productKeyName(String productId) {
        return productId + "_key";
    }

    private static String versionKey(String productId) {
        return productId + "_ver";
    }

    private static String userIdKey(String productId) {
        return productId + "_id";
    }

    private void putAppVersion() {
        try {
            // Reads the host app's versionName. Any exception from the package lookup is
            // swallowed, which simply leaves no "app_version" user data.
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            CrashReport.putUserData(appContext, "app_version", versionName);
        } catch (Exception ignore) {
        }
    }

    private void updateProductVersion() {
        // A missing version becomes "". For example, map "1.0" with no navi version gives "1.0_",
        // and neither set gives "_".
        String mapVersion = extraData.containsKey(versionKey("map")) ? extraData.get(versionKey("map")) : "";
        String naviVersion = extraData.containsKey(versionKey("navi")) ? extraData.get(versionKey("navi")) : "";
        String versionName = mapVersion + "_" + naviVersion;
        CrashReport.setProductVersion(appContext, versionName);
    }

    private void applyOptions(SDKContext sdkContext) {

        appContext = sdkContext.getContext();
        boolean enableCrash = sdkContext.getOptions().getValue(SDKCrashMonitor.Options.Attribute.CRASH_ENABLE, boolean.class, true);
        boolean enableNativeCrash = sdkContext.getOptions().getValue(SDKCrashMonitor.Options.Attribute.NATIVE_CRASH_ENABLE, boolean.class, true);
        boolean enableANR = sdkContext.getOptions().getValue(SDKCrashMonitor.Options.Attribute.ANR_ENABLE, boolean.class, true);
        boolean isDebug = sdkContext.getOptions().getValue(SDKCrashMonitor.Options.Attribute.DEBUG_ENABLE, boolean.class, false);
        boolean isPrivacy = sdkContext.getOptions().getValue(SDKCrashMonitor.Options.Attribute.PRIVACY, boolean.class, false);
        boolean collectANRCallStacks = sdkContext.getOptions().getValue(SDKCrashMonitor.Options.Attribute.ANR_TRACE_ENABLE, boolean.class, false);
        boolean recordANRMainStack = sdkContext.getOptions().getValue(SDKCrashMonitor.Options.Attribute.ANR_RECORD_MAIN_STACK, boolean.class, false);
        int maxReportCount = sdkContext.getOptions().getValue(SDKCrashMonitor.Options.Attribute.MAX_LOG_SIZE, int.class, 3000);
        if (!enableCrash)
            return;

        // ------------------- 日志配置部分 -------------------

        logger.maxEntries = maxReportCount;

        // ------------------- CrashReport 初始化部分 -------------------

        CrashReport.setProductID(appContext, PRODUCT_ID);
        CrashReport.setLogAble(isDebug, isDebug);
        CrashReport.setCollectPrivacyInfo(appContext, isPrivacy);
        // CrashReport 初始化配置
        CrashStrategyBean crashStrategyBean = new CrashStrategyBean();
        crashStrategyBean.setEnableCatchAnrTrace(enableANR && collectANRCallStacks);
        crashStrategyBean.setEnableRecordAnrMainStack(enableANR && recordANRMainStack);

        CrashReport.initCrashReport(appContext, crashHandleListener, uploadListener, true, crashStrategyBean);

        // ------------------- App 版本号配置部分 -------------------

        // host App 版本号
        putAppVersion();

        // ------------------- Native Crash 监控部分 -------------------

        if (enableNativeCrash) {

            // tomb 目录用于保存 native crash 信息
            CrashReport.initNativeCrashReport(appContext, appContext.getDir("tomb", Context.MODE_PRIVATE).getAbsolutePath(), isDebug);

            if (enableANR) { // 启动 ANR 监控
                ANRReport.startANRMonitor(appContext);
            }
        }
    }

    /**
     * Snapshot of a caught Throwable. Thread name, formatted stack, message and device id are
     * captured at construction, while time and UUID are produced on each call.
     */
    public static final class CaughtExceptionInfo implements CrashInfo {

        String threadName, stack = "", extraMessage = "", subType = "", deviceId = "";

        public CaughtExceptionInfo(Thread t, Throwable e, String extraMessage, String deviceId) {
            // This runs outside the try, so a null thread throws from the constructor. A null
            // throwable is absorbed by the catch and leaves stack and subType at "".
            this.threadName = t.getName();

            try { // parse stack && eMessage
                StringBuilder sb = new StringBuilder();
                subType = e.getMessage();
                // The stack text is the class's toString, then the message, then one frame per
                // line, each ending in a newline. For example, "class
                // java.lang.IllegalStateException", "bad state", "Foo.run(Foo.java:10)". A null
                // message is written as "null".
                sb.append(e.getClass().toString());
                sb.append('\n');
                sb.append(e.getMessage());
                sb.append('\n');

                StackTraceElement[] stackTraceElements = e.getStackTrace();

                for (StackTraceElement element : stackTraceElements) {
                    sb.append(element.toString());
                    sb.append('\n');
                }
                // stack is assigned only once the whole text is built, so a failure midway leaves
                // it as "" rather than partial.
                stack = sb.toString();
            } catch (Exception ignored) {
            }

            this.extraMessage = extraMessage;
            this.deviceId = deviceId;
        }

        @Override
        public final String crashAddress() {
            return "";
        }

        @Override
        public final String crashStack() {
            return stack;
        }

        @Override
        public final int nativeSignalCode() {
            return 0;
        }

        @Override
        public final long crashTime() {
            // Evaluated on each call, so the value reflects when it is read, not when the
            // exception was caught.
            return System.currentTimeMillis();
        }

        @Override
        public final String userId() {
            return "";
        }

        @Override
        public final String deviceId() {
            return deviceId;
        }

        @Override
        public final String crashUUID() {
            // A new random UUID on every call, so a caller needing a stable id must read it once
            // and keep it.
            return UUID.randomUUID().toString();
        }

        @Override
        public final String processName() {
            return "";
        }

        @Override
        public final String threadName() {
            return threadName;
        }

        @Override
        public final boolean isNativeCrash() {
            return false;
        }

        @Override
        public final String message() {
            // Both message() and crashSubType() return the Throwable's message, which is null when
            // the exception has none.
            return subType;
        }

        @Override
        public final String extraMessage() {
            return extraMessage;
        }

        @Override
        public final String crashCategory() {
            return "caught_exception";
        }

        @Override
        public final String crashType() {
            return "java";
        }

        @Override
        public final String crashSubType() {
            return subType;
        }

    }

    /**
     * Immutable copy of one crash delivered by handleCrash. Category and type are derived from the
     * sub type and the native flag.
     */
    public static final class CrashReportInfo implements CrashInfo {

        private final boolean isNative;
        private final String subType, address, stack, userId, deviceId, uuid, processName;
        private final long time;
        private final int signalCode;

        public CrashReportInfo(boolean isNative, String subType, String address, String stack, int signalCode, long time, String userId, String deviceId, String uuid, String processName) {
            this.isNative = isNative;
            this.subType = subType;
            this.address = address;
            this.stack = stack;
            this.signalCode = signalCode;
            this.time = time;
            this.userId = userId;
            this.deviceId = deviceId;
            this.uuid = uuid;
            this.processName = processName;
        }

        @Override
        public final String crashAddress() {
            return address;
        }

        @Override
        public final String crashStack() {
            return stack;
        }

        @Override
        public final int nativeSignalCode() {
            return signalCode;
        }

        @Override
        public final long crashTime() {
            return time;
        }

        @Override
        public final String userId() {
            return userId;
        }

        @Override
        public final String deviceId() {
            return deviceId;
        }

        @Override
        public final String crashUUID() {
            return uuid;
        }

        @Override
        public final String processName() {
            return processName;
        }

        @Override
        public final String threadName() {
            return "";
        }

        @Override
        public final boolean isNativeCrash() {
            return isNative;
        }

        @Override
        public final String message() {
            // Joins sub type and address. For example, "X" and "A" give "X: A", and null parts
            // print as "null".
            return subType + ": " + address;
        }

        @Override
        public final String extraMessage() {
            return "";
        }

        @Override
        public final String crashCategory() {
            // Matches "anr" anywhere in the sub type, ignoring case, so "ANR" and "Anr" both
            // count. A null subType throws here.
            if (subType.toLowerCase().contains("anr")) {
                return "anr";
            }
            return "crash";
        }

        @Override
        public final String crashType() {
            // ANR reports get an empty type. Other crashes are "native" or "java", following the
            // isNative flag.
            if (crashCategory().equals("anr")) {
                return "";
            }
            return isNative ? "native" : "java";
        }

        @Override
        public final String crashSubType() {
            return subType;
        }

    }

}
