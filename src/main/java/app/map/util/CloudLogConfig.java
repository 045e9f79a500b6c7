/*
 * Fetches remote logging settings and applies them. init saves the context in appContext and
 * registers a callback with pc_2.i under the key "17E". A non-null response passes its f object
 * through applyConfig to applyLogConfig. That method copies the nested "17E" object into a d_2,
 * stores it in shared preferences and passes it to SctxLogger.applyConfig. applyLogConfig reads
 * appContext, so direct calls depend on init having run first.
 */
package app.map.util;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col._3nslsc.pc_2;
import com.amap.sctx.log.d_2;

import app.log.ForbidErrorInfo;
import app.log.ForbidResult;
import app.log.SctxLogger;

import org.json.JSONObject;

public final class CloudLogConfig {

  public static Context appContext;

  public static void init(Context context, final boolean printErrors) {
    // A null context leaves appContext unset and registers no callback.
    if (context == null) {
      return;
    }
    appContext = context;
    pc_2.i(context, AuthConfig.getSdkInfo(), "17E", new pc_2.b() {
      @Override
      public void a(pc_2.c_2 response) {
        if (response != null) {
          applyConfig(response.f, printErrors);
        }
      }
    });
  }

  public static void applyConfig(JSONObject json, boolean printErrors) {
    applyLogConfig(json, printErrors);
  }

  public static boolean getBooleanOrDefault(JSONObject json, String key, boolean defaultValue) {
    if (json == null) {
      return defaultValue;
    }
    // optString returns an empty string for a missing key, so a missing value and an empty value
    // both yield the default; any other text goes to pc_2.x with the same default.
    String value = json.optString(key);
    if (TextUtils.isEmpty(value)) {
      return defaultValue;
    }
    return pc_2.x(value, defaultValue);
  }

  public static void applyLogConfig(JSONObject json, boolean printErrors) {
    if (json == null) {
      return;
    }
    JSONObject logJson = json.optJSONObject("17E");
    if (logJson == null) {
      if (SctxLogger.printErrors) {
        ForbidResult t = ForbidResult.create(null, new ForbidErrorInfo(false, "CloudUtil", "loadLogConfig"));
        SctxLogger.logWarn(printErrors, "获取云控日志参数失败!", t);
      }
      return;
    }
    if (SctxLogger.printErrors) {
      ForbidResult t = ForbidResult.create(null, new ForbidErrorInfo(false, "CloudUtil", "loadLogConfig"));
      SctxLogger.logDebug(printErrors, "原始日志参数：" + logJson, t);
    }
    try {
      d_2 logCfg = new d_2();
      // Each boolean falls back to the value the new d_2 already holds, so a key missing from the
      // JSON leaves that setting unchanged.
      logCfg.b(getBooleanOrDefault(logJson, "able", logCfg.c()));
      logCfg.d(getBooleanOrDefault(logJson, "mobile", logCfg.g()));
      logCfg.h(getBooleanOrDefault(logJson, "debugwrite", logCfg.i()));
      logCfg.j(getBooleanOrDefault(logJson, "debugupload", logCfg.k()));
      logCfg.a(logJson.optString("filter"));
      logCfg.m(getBooleanOrDefault(logJson, "forcedUpload", logCfg.n()));

      if (SctxLogger.printErrors) {
        ForbidResult t = ForbidResult.create(null, new ForbidErrorInfo(false, "CloudUtil", "loadLogConfig"));
        SctxLogger.logDebug(printErrors, "拉取日志参数：" + logCfg.toString(), t);
      }

      // This is stored before SctxLogger.applyConfig runs, so a throw there still leaves the new
      // config saved; the catch below swallows any throw.
      PrefsUtil.putParcelable(appContext, "amap_sctx_config_log", "log_4.9.0", logCfg);
      SctxLogger.applyConfig(appContext, logCfg, printErrors);
    } catch (Throwable t) {
      // a config that cannot be applied is ignored
    }
  }
}
