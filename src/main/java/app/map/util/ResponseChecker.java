/*
 * Turns a JSON response body into either a normal return or a thrown c_2. parseResponse recognises
 * an errcode/errmsg form and a status/infocode/info form, and hands failing codes to
 * checkResponse, which logs the URL with the whole body and throws. Bodies in neither form return
 * quietly.
 */
package app.map.util;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col._3nslsc.oc_2;
import com.amap.sctx.core.c_2;

import config.SdkConfig;
import app.log.ForbidResult;
import log.RealTimeNaviInfo;
import app.log.SctxLogger;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseChecker {

  public static void checkResponse(Context context, int errorCode, String errorMsg, JSONObject resultObj, String url, boolean printErrors) throws c_2 {
    // 0 and 10000 count as success, and any other code is logged and thrown. resultObj must be
    // non-null here because it is printed.
    if (errorCode == 0 || errorCode == 10000) {
      return;
    }
    StringBuilder builder = new StringBuilder();
    builder.append(url);
    builder.append(" 返回失败！");
    builder.append(resultObj.toString());
    // For codes 10001 and 10002 the message also gets the configured key, or oc_2.k when
    // SdkConfig.apiKey is empty, plus oc_2.j for the application context.
    if (context != null && (errorCode == 10001 || errorCode == 10002)) {
      builder.append("鉴权失败！！");
      builder.append("#key#");
      if (TextUtils.isEmpty(SdkConfig.apiKey)) {
        builder.append(oc_2.k(context));
      } else {
        builder.append(SdkConfig.apiKey);
      }
      builder.append("#SHA1AndPackage#");
      builder.append(oc_2.j(context.getApplicationContext()));
    }
    SctxLogger.logError(printErrors, builder.toString(), ForbidResult.create(null, new RealTimeNaviInfo(url)), null);
    throw new c_2(errorCode, errorMsg);
  }

  public static void parseResponse(Context context, String response, String url, boolean printErrors) throws c_2 {
    try {
      JSONObject resultObj = new JSONObject(response);

      if (resultObj.has("errcode")) {
        int errorCode = resultObj.optInt("errcode");
        String errorMsg = resultObj.optString("errmsg");
        checkResponse(context, errorCode, errorMsg, resultObj, url, printErrors);
      } else if (resultObj.has("status") && resultObj.has("infocode")) {
        String status = resultObj.optString("status");
        int infocode = resultObj.optInt("infocode");

        if ("1".equals(status)) {
          return;
        }
        String info = resultObj.optString("info");

        // Statuses other than 1 and 0 return without a check; with status 0, an infocode of 10000
        // still passes.
        if ("0".equals(status)) {
          checkResponse(context, infocode, info, resultObj, url, printErrors);
        }
      } else {
        return;
      }
    } catch (JSONException e) {
      throw new c_2("协议解析错误 - ProtocolException");
    }
  }
}
