/*
 * Holds process-wide crash report settings as mutable static fields: three on/off switches, two
 * retry delays and, for each named module, an array of rule strings such as package names and
 * native library names. Defaults come from the field initializers; loadConfig replaces them from
 * the cloud control component's crash_report config, then logs the result through logConfig. The
 * fields are plain statics with no locking, so readers on other threads may see values from before
 * or after a load. Each rule array is replaced whole, never merged, and a parse error for one
 * module leaves the other modules untouched.
 */
package com.tencent.gaya.foundation.internal;

import android.util.Log;

import com.tencent.gaya.foundation.api.comps.tools.Config;
import com.tencent.gaya.foundation.api.comps.tools.SDKCloudControl;
import com.tencent.gaya.framework.SDKContext;
import com.tencent.gaya.framework.tools.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

public final class CrashReportConfig {
    /**
     * Tag for every debug line written by logConfig.
     */
    private static final String logTag = "CrashReportConfig";
    /**
     * Package-private module names; each of the first eight pairs with a rule array below, while
     * otherModule has no array in this class.
     */
    static final String navModule = "nav";
    static final String mapModule = "map";
    static final String locModule = "loc";
    static final String lsModule = "ls";
    static final String trackModule = "track";
    static final String baseModule = "base";
    static final String ttsModule = "tts";
    static final String tencentModule = "tencent";
    static final String otherModule = "other";


    /**
     * All three default to true and loadConfig passes true as the fallback, so they stay on unless
     * the config turns them off.
     */
    static boolean enableReport = true;
    static boolean enableBugly = true;
    static boolean enableBuglyQq = true;

    /**
     * Rules for the nav module; a loaded module_rule_nav array replaces these entries entirely
     * rather than adding to them.
     */
    static String[] navRules = new String[]{
            "com.tencent.navix",
            "libnavicore",
            "libtxnavengine",
            "libmapbiz"
    };

    /**
     * Defaults for the map module, replaced by module_rule_map when that key holds a non-empty
     * array string.
     */
    static String[] mapRules = new String[]{
            "com.tencent.mapsdk",
            "com.tencent.tencentmap",
            "com.tencent.lbssearch",
            "libtxmapengine",
            "libtxmapvis",
            "libtxmapsdk"
    };

    static String[] locRules = new String[]{
            "c.t.m",
            "com.tencent.map.fusionlocation",
            "com.tencent.map.geolocation",
            "libtxfusionloc"
    };

    static String[] lsRules = new String[]{
            "com.tencent.map.lsdriver",
            "com.tencent.map.lspassenger",
            "com.tencent.map.lssupport"
    };

    static String[] trackRules = new String[]{
            "com.tencent.trackx",
    };

    static String[] baseRules = new String[]{
            "com.tencent.gaya",
            "libnerdapi",
            "libmapbase",
            "libOlRoute",
            "libplog",
            "libbase.cr",
            "libgeos",
    };

    static String[] ttsRules = new String[]{
            "libsynthesizer"
    };

    /**
     * Holds one broad entry by default; module_rule_tencent can replace it.
     */
    static String[] tencentRules = new String[]{
            "tencent"
    };

    /**
     * Public and mutable; loadConfig overwrites both through getInt, so a loaded value stays
     * within the int range even though the fields are long.
     */
    public static long retryDelay1 = 5_000;
    public static long retryDelay2 = 30_000;


    /**
     * Writes every switch, delay and rule at debug level, one line per rule, so a module with four
     * rules gives four lines with its RULE_ prefix. Called only at the end of loadConfig when the
     * cloud control component was found.
     */
    private static void logConfig() {

        Log.d(logTag, "enableReport " + enableReport);
        Log.d(logTag, "enableBugly " + enableBugly);
        Log.d(logTag, "enableBuglyqq " + enableBuglyQq);
        Log.d(logTag, "retryDelay1 " + retryDelay1);
        Log.d(logTag, "retryDelay2 " + retryDelay2);

        for (String s : navRules) {
            Log.d(logTag, "RULE_NAV " + s);
        }
        for (String s : mapRules) {
            Log.d(logTag, "RULE_MAP " + s);
        }
        for (String s : locRules) {
            Log.d(logTag, "RULE_LOC " + s);
        }
        for (String s : lsRules) {
            Log.d(logTag, "RULE_LS " + s);
        }
        for (String s : trackRules) {
            Log.d(logTag, "RULE_TRACK " + s);
        }
        for (String s : baseRules) {
            Log.d(logTag, "RULE_BASE " + s);
        }
        for (String s : ttsRules) {
            Log.d(logTag, "RULE_TTS " + s);
        }
        for (String s : tencentRules) {
            Log.d(logTag, "RULE_TENCENT " + s);
        }

    }


    /**
     * Reads the crash_report settings and overwrites the statics in place. If the context has no
     * SDKCloudControl component, nothing changes and nothing is logged. The outer catch swallows
     * any exception, so a failure partway leaves earlier fields already updated and later ones at
     * their previous values.
     */
    public static void loadConfig(SDKContext context) {
        try {
            SDKCloudControl sdkCloudControl = context.getComponent(SDKCloudControl.class);
            if (sdkCloudControl != null) {
                Config config = sdkCloudControl.getConfig("base_config", "crash_report", "crash_report_config_android");
                enableReport = config.getBoolean("crash_report_beacon_switch_all", true);
                enableBugly = config.getBoolean("crash_report_bugly", true);
                enableBuglyQq = config.getBoolean("crash_report_buglyqq", true);
                retryDelay1 = config.getInt("crash_report_buglyqq_delay_1", 5_000);
                // When the key is absent the fallback here is 25_000, so a load can leave
                // retryDelay2 at a value different from its initial 30_000.
                retryDelay2 = config.getInt("crash_report_buglyqq_delay_2", 25_000);


                try {
                    // An empty default means a missing key keeps the current array; otherwise the
                    // text must be a JSON array, e.g. ["com.a","libb"] becomes a two-entry
                    // navRules.
                    String rules = config.getString("module_rule_nav", "");
                    if (!TextUtils.isEmpty(rules)) {
                        JSONArray array = new JSONArray(rules);
                        // The field gets a new array sized to the JSON length, so an empty array
                        // [] leaves the module with no rules at all.
                        navRules = new String[array.length()];
                        for (int i = 0; i < array.length(); i++) {
                            String r = array.getString(i);
                            navRules[i] = r;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // Same pattern as the nav block, applied to module_rule_map and mapRules.
                    String rules = config.getString("module_rule_map", "");
                    if (!TextUtils.isEmpty(rules)) {
                        JSONArray array = new JSONArray(rules);
                        mapRules = new String[array.length()];
                        for (int i = 0; i < array.length(); i++) {
                            String r = array.getString(i);
                            mapRules[i] = r;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    String rules = config.getString("module_rule_loc", "");
                    if (!TextUtils.isEmpty(rules)) {
                        JSONArray array = new JSONArray(rules);
                        locRules = new String[array.length()];
                        for (int i = 0; i < array.length(); i++) {
                            String r = array.getString(i);
                            locRules[i] = r;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    String rules = config.getString("module_rule_ls", "");
                    if (!TextUtils.isEmpty(rules)) {
                        JSONArray array = new JSONArray(rules);
                        lsRules = new String[array.length()];
                        for (int i = 0; i < array.length(); i++) {
                            String r = array.getString(i);
                            lsRules[i] = r;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    String rules = config.getString("module_rule_track", "");
                    if (!TextUtils.isEmpty(rules)) {
                        JSONArray array = new JSONArray(rules);
                        trackRules = new String[array.length()];
                        for (int i = 0; i < array.length(); i++) {
                            String r = array.getString(i);
                            trackRules[i] = r;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    String rules = config.getString("module_rule_base", "");
                    if (!TextUtils.isEmpty(rules)) {
                        JSONArray array = new JSONArray(rules);
                        baseRules = new String[array.length()];
                        for (int i = 0; i < array.length(); i++) {
                            String r = array.getString(i);
                            baseRules[i] = r;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    String rules = config.getString("module_rule_tts", "");
                    if (!TextUtils.isEmpty(rules)) {
                        JSONArray array = new JSONArray(rules);
                        ttsRules = new String[array.length()];
                        for (int i = 0; i < array.length(); i++) {
                            String r = array.getString(i);
                            ttsRules[i] = r;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // Last rule block; like the others, an empty or missing value keeps the
                    // current entries.
                    String rules = config.getString("module_rule_tencent", "");
                    if (!TextUtils.isEmpty(rules)) {
                        JSONArray array = new JSONArray(rules);
                        tencentRules = new String[array.length()];
                        for (int i = 0; i < array.length(); i++) {
                            String r = array.getString(i);
                            tencentRules[i] = r;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs only when the component was present, after all eight rule blocks, so the
                // log shows the final values.
                logConfig();
            }
        } catch (Exception e) {
            // Catches anything else, such as an exception from the component lookup or the config
            // getters, so loading never throws to the caller.
            e.printStackTrace();
        }
    }
}
