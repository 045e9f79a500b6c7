/*
 * Collects crash reports for the SDK and sends them as ReportData events through the SDKReport
 * component. Lifecycle callbacks store the SDKContext and Android context, setters fill in device,
 * user, key and version state, and enter/exit calls keep a sorted set of active user scenes; scene
 * entry, init and setDeviceId also send a "user_scene" event. reportCrashFrom merges a CrashInfo
 * with this stored state, tags it with a module found by matching its text against the
 * CrashReportConfig rule lists, and sends one "crash_report" event. CrashReportConfig.enableReport
 * gates both kinds of event, and the static start time, session id and crash flag are shared by
 * every instance.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.tencent.gaya.foundation.api.comps.monitor.CrashInfo;
import com.tencent.gaya.foundation.api.comps.monitor.ReportData;
import com.tencent.gaya.foundation.api.comps.monitor.SDKCrashMonitor;
import com.tencent.gaya.foundation.api.comps.monitor.SDKReport;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.StatelessComponent;
import com.tencent.gaya.framework.tools.TextUtils;

import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

/**
 * 本地 Crash 收集模块
 */
public abstract class BaseCrashMonitor extends StatelessComponent implements SDKCrashMonitor {

    protected static final String LOG_TAG = "CrashMonitor";
    protected static final boolean DEBUG = false;
    /**
     * Taken once when the class loads; reportCrashFrom subtracts it from the crash time to get the
     * "duration" param.
     */
    private static final long startTimeMillis = System.currentTimeMillis();
    /**
     * Static so that only the first report with category "crash" is sent, across all instances;
     * volatile because crashes may be reported from different threads.
     */
    private static volatile boolean crashReported = false;
    /**
     * One random id per class load, sent as "session_uuid" on every crash and scene event so they
     * can be grouped into one session.
     */
    private static final String sessionUuid = UUID.randomUUID().toString();

    protected SDKContext sdkContext;
    protected Context context;
    /**
     * These fields start as "" rather than null so that, until a setter runs, every report carries
     * an empty value instead of a null.
     */
    public String deviceId = "";
    protected String deviceModel = "";
    public String userId = "";
    protected String navKey = "";
    protected String mapKey = "";
    protected String navVersion = "";
    protected String mapVersion = "";
    protected String packageName = "";
    protected final TreeMap<String, String> extraData = new TreeMap<>();
    /**
     * A TreeSet keeps scene names sorted and unique, so the joined "scene" string does not depend
     * on the order of calls, and entering a scene twice leaves a single entry.
     */
    private final TreeSet<String> userScenes = new TreeSet<>();
    /**
     * Sorted maps give a stable key order in the "ext" string that reportCrashFrom builds.
     */
    private final TreeMap<String, String> productKeys = new TreeMap<>();
    private final TreeMap<String, String> productUserIds = new TreeMap<>();
    private final TreeMap<String, String> productVersions = new TreeMap<>();

    public static void initialize() {
    }

    // "tencent" 只作为兜底结果，继续查找更具体的模块
    private static String resolveModule(final CrashInfo info) {
        // Sources are searched in the order message, crash address, then each stack line, and the
        // first match other than "tencent" is returned. For example, a message matching only a
        // tencent rule plus a stack line matching a map rule gives "map"; if only tencent rules
        // match anywhere the result is "tencent"; if nothing matches it is "other".
        String module = classifyModule(info.message());
        if (!TextUtils.isEmpty(module)) {
            if (module.equals("tencent") && TextUtils.isEmpty("")) {
                module = "tencent";
            } else {
                return module;
            }
        }
        final String module2 = classifyModule(info.crashAddress());
        if (!TextUtils.isEmpty(module2)) {
            if (module2.equals("tencent")) {
                module = "tencent";
            } else {
                return module2;
            }
        }
        final String stack = info.crashStack();
        if (!TextUtils.isEmpty(stack)) {
            final String[] split = stack.split("\n");
            for (final String s : split) {
                final String module3 = classifyModule(s);
                if (!TextUtils.isEmpty(module3)) {
                    if (module3.equals("tencent")) {
                        module = "tencent";
                    } else {
                        return module3;
                    }
                }
            }
        }
        return TextUtils.isEmpty(module) ? "other" : module;
    }

    private static String classifyModule(final String s) {
        // Rule lists are checked in the fixed order tts, track, ls, nav, loc, map, base, tencent,
        // and the first substring hit wins. A line matching both a nav rule and a map rule is
        // therefore classed "nav"; "" means no rule matched.
        if (TextUtils.isEmpty(s)) {
            return "";
        }

        //语音
        for(final String ttsRule: CrashReportConfig.ttsRules){
            if(s.contains(ttsRule)){
                return "tts";
            }
        }

        for(final String trackRule: CrashReportConfig.trackRules){
            if(s.contains(trackRule)){
                return "track";
            }
        }

        for(final String lsRule: CrashReportConfig.lsRules){
            if(s.contains(lsRule)){
                return "ls";
            }
        }
      //导航
        for(final String navRule: CrashReportConfig.navRules){
            if(s.contains(navRule)){
                return "nav";
            }
        }
        //位置
        for(final String locRule: CrashReportConfig.locRules){
            if(s.contains(locRule)){
                return "loc";
            }
        }
        //地图
        for(final String mapRule: CrashReportConfig.mapRules){
            if(s.contains(mapRule)){
                return "map";
            }
        }
        //基础
        for(final String baseRule: CrashReportConfig.baseRules){
            if(s.contains(baseRule)){
                return "base";
            }
        }

        for(final String tencentRule: CrashReportConfig.tencentRules){
            if(s.contains(tencentRule)){
                return "tencent";
            }
        }
        return "";
    }

    @Override
    public void updateUserSceneTag(final int tag) {
    }

    @Override
    public void enterUserScene(final String user_scene) {
        // A duplicate entry does not change the set, but it still sends another scene event.
        userScenes.add(user_scene);
        reportUserScene(user_scene);
    }

    @Override
    public void exitUserScene(final String user_scene) {
        // Leaving a scene sends no event; it only removes the name from later crash reports.
        userScenes.remove(user_scene);
    }

    @Override
    public void onBizContextChange(final SDKContext context) {
        super.onBizContextChange(context);
        // A null context is ignored, so the previously stored SDKContext and Android context stay
        // in use.
        if (context != null) {
            sdkContext = context;
            this.context = sdkContext.getContext();
        }
    }

    @Override
    public void onCreated(final SDKContext context) {
        super.onCreated(context);
        if (context != null) {
            sdkContext = context;
            this.context = sdkContext.getContext();
        }
        if (this.context != null) {
            // Filled in only here, so crash reports sent before onCreated carry an empty package
            // name.
            packageName = this.context.getPackageName();
        }
        // Sends an event right after the context is stored; reportUserScene needs sdkContext to
        // reach SDKReport.
        reportUserScene("global_init");
    }

    @Override
    public void putExtraData(final String key, final String value) {
        extraData.put(key, value);
    }

    @Override
    public void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
        reportUserScene("set_device_id");
    }

    @Override
    public void setDeviceModel(final String deviceModel) {
        this.deviceModel = deviceModel;
    }

    @Override
    public void setProductKey(final String product, final String key) {
        // Every product goes into the map for the "ext" string; only "map" and "navi" are also
        // copied into the dedicated map_key/nav_key params.
        productKeys.put(product, key);
        if ("map".equals(product)) {
            mapKey = key;
        } else if ("navi".equals(product)) {
            navKey = key;
        }
    }

    @Override
    public void setProductUserId(final String product, final String userId) {
        productUserIds.put(product, userId);
        // Only the "navi" user id becomes the top-level "user_id" param; ids for other products
        // appear only in "ext".
        if ("navi".equals(product)) {
            this.userId = userId;
        }
    }

    @Override
    public void setProductVersion(final String product, final String version) {
        productVersions.put(product, version);
        if ("map".equals(product)) {
            mapVersion = version;
        } else if ("navi".equals(product)) {
            navVersion = version;
        }
    }

    public final void reportCrashFrom(final CrashInfo info, final String source) {
        // With reporting disabled, nothing is computed, logged or sent.
        if (!CrashReportConfig.enableReport) {
            return;
        }
        long duration;
        // A crash time earlier than class load gives -1. For example, start 1000 and crash 4500
        // give "3500", while crash 900 gives "-1".
        if (info.crashTime() - BaseCrashMonitor.startTimeMillis < 0L) {
            duration = -1L;
        } else {
            duration = info.crashTime() - BaseCrashMonitor.startTimeMillis;
        }
        String scene = null;
        final StringBuilder sb = new StringBuilder();
        for (final String next : userScenes) {
            sb.append("_");
            sb.append(next);
        }
        // The loop puts "_" before every name, so the first character is dropped. For scenes
        // {"nav","cruise"} it builds "_cruise_nav", which becomes "cruise_nav"; with no scenes the
        // result is "".
        if (sb.length() > 0) {
            scene = sb.substring(1);
        } else {
            scene = "";
        }
        String moduleType = "other";
        try {
            // Classification errors are printed and swallowed, so the report still goes out with
            // module "other".
            moduleType = resolveModule(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String extra_message = "";
        try {
            // Four sorted sections are separated by "::", each written as key:value;. For example,
            // keys {map:k1}, versions {map:v2}, user ids {navi:u3} and extras {a:b} give
            // "map:k1;::map:v2;::navi:u3;::a:b;". With everything empty the result is "::::::".
            final StringBuilder sb2 = new StringBuilder();
            for (final Map.Entry<String, String> entry : productKeys.entrySet()) {
                sb2.append(entry.getKey());
                sb2.append(":");
                sb2.append(entry.getValue());
                sb2.append(";");
            }
            sb2.append("::");
            for (final Map.Entry<String, String> entry2 : productVersions.entrySet()) {
                sb2.append(entry2.getKey());
                sb2.append(":");
                sb2.append(entry2.getValue());
                sb2.append(";");
            }
            sb2.append("::");
            for (final Map.Entry<String, String> entry3 : productUserIds.entrySet()) {
                sb2.append(entry3.getKey());
                sb2.append(":");
                sb2.append(entry3.getValue());
                sb2.append(";");
            }
            sb2.append("::");
            for (final Map.Entry<String, String> entry4 : extraData.entrySet()) {
                sb2.append(entry4.getKey());
                sb2.append(":");
                sb2.append(entry4.getValue());
                sb2.append(";");
            }
            extra_message = sb2.toString();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            // The stack trace newlines become ";;" so that it fits in one param value.
            // "extra_message" comes from the CrashInfo, while "ext" holds the product/extra string
            // built above.
            final ReportData data = ReportData.Companion.newBuilder().type(ReportData.Type.Event).code("crash_report")
                    .params("source", source).params("package_name", packageName).params("process", info.processName()).params("thread", info.threadName())
                    .params("message", info.message()).params("crash_address", info.crashAddress()).params("stack_trace", info.crashStack().replace("\n", ";;"))
                    .params("extra_message", info.extraMessage()).params("crash_category", info.crashCategory())
                    .params("crash_type", info.crashType())
                    .params("crash_sub_type", info.crashSubType())
                    .params("module", moduleType)
                    .params("scene", scene).params("duration", String.valueOf(duration))
                    .params("crash_time", ""+info.crashTime())
                    .params("crash_uuid", info.crashUUID())
                    .params("user_id", userId).params("device_id", deviceId).params("map_key", mapKey).params("nav_key", navKey)
                    .params("map_version", mapVersion).params("nav_version", navVersion).params("ext", extra_message)
                    .params("session_uuid", BaseCrashMonitor.sessionUuid).params("os_version", ""+Build.VERSION.SDK_INT).build();
            // The comparison ignores case, so "CRASH" also counts. Any other category is reported
            // every time.
            if (info.crashCategory().equalsIgnoreCase("crash")) {
                if (!BaseCrashMonitor.crashReported) {
                    logReportData(data);
                    sdkContext.getComponent(SDKReport.class).report(data);
                }
                // The flag is set even when the report was skipped, but if building or sending
                // throws, control jumps to the catch first and the flag stays unset, so a later
                // crash can still be reported.
                BaseCrashMonitor.crashReported = true;
            } else {
                logReportData(data);
                sdkContext.getComponent(SDKReport.class).report(data);
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    private static void logReportData(final ReportData reportData) {
        // 日志中含有 key 与用户标识，仅在调试时输出
        if (BaseCrashMonitor.DEBUG) {
            Log.d(LOG_TAG, "------ [crash-statistics start] ------>");
            final Map<String, String> params = reportData.params();
            Log.d(LOG_TAG, "source: " + params.get("source"));
            Log.d(LOG_TAG, "package_name: " + params.get("package_name"));
            Log.d(LOG_TAG, "thread: " + params.get("thread"));
            Log.d(LOG_TAG, "message: " + params.get("message"));
            Log.d(LOG_TAG, "crash_address: " + params.get("crash_address"));
            Log.d(LOG_TAG, "extra_message: " + params.get("extra_message"));
            Log.d(LOG_TAG, "crash_category: " + params.get("crash_category"));
            Log.d(LOG_TAG, "crash_type: " + params.get("crash_type"));
            Log.d(LOG_TAG, "crash_sub_type: " + params.get("crash_sub_type"));
            Log.d(LOG_TAG, "module: " + params.get("module"));
            Log.d(LOG_TAG, "scene: " + params.get("scene"));
            Log.d(LOG_TAG, "duration: " + params.get("duration"));
            Log.d(LOG_TAG, "crash_time: " + params.get("crash_time"));
            Log.d(LOG_TAG, "crash_uuid: " + params.get("crash_uuid"));
            Log.d(LOG_TAG, "user_id: " + params.get("user_id"));
            Log.d(LOG_TAG, "device_id: " + params.get("device_id"));
            Log.d(LOG_TAG, "map_key: " + params.get("map_key"));
            Log.d(LOG_TAG, "nav_key: " + params.get("nav_key"));
            Log.d(LOG_TAG, "map_version: " + params.get("map_version"));
            Log.d(LOG_TAG, "nav_version: " + params.get("nav_version"));
            Log.d(LOG_TAG, "ext: " + params.get("ext"));
            Log.d(LOG_TAG, "session_uuid: " + params.get("session_uuid"));
            Log.d(LOG_TAG, "os_version: " + params.get("os_version"));
            Log.d(LOG_TAG, "---------------------------------------");
            Log.d(LOG_TAG, "stack_trace: ");
            // This value already has ";;" in place of newlines, because the replacement happened
            // when the data was built.
            Log.d(LOG_TAG, params.get("stack_trace"));
            Log.d(LOG_TAG, "------- [crash-statistics end] ------->");
        }
    }

    private void reportUserScene(final String sceneName) {
        if (!CrashReportConfig.enableReport) {
            return;
        }
        // Carries the same identity, key and version params as a crash report, with the current
        // field values, so values set after this call are not reflected in it.
        final ReportData data = ReportData.Companion.newBuilder().type(ReportData.Type.Event).code("user_scene")
                .params("scene_name", sceneName)
                .params("user_id", userId).params("device_id", deviceId).params("map_key", mapKey).params("nav_key", navKey)
                .params("map_version", mapVersion).params("nav_version", navVersion).params("session_uuid", BaseCrashMonitor.sessionUuid).build();
        // 日志中含有 key 与用户标识，仅在调试时输出
        if (BaseCrashMonitor.DEBUG) {
            Log.d(LOG_TAG, "------ [reportUserScene start] ------>");
            Log.d(LOG_TAG, data.toString());
            Log.d(LOG_TAG, "------- [reportUserScene end] ------->");
        }
        try {
            // If sdkContext is not yet set, or the lookup or the report throws, the exception is
            // printed and swallowed, so scene tracking never breaks the caller.
            sdkContext.getComponent(SDKReport.class).report(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
