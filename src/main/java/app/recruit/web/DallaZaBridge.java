/*
 * Handles calls from a web page by request code. 513 opens CaptureForTaxiActivity, 514 navigates
 * to a router path, 515 opens SelectCompanyActivity with city and area values from the request
 * body, and any other code returns false. Both activities are started through ActivityLauncher
 * with a result callback. onCaptureResult and onAgentSelected turn the returned Intent into JSON
 * and complete the WebResponse callback, and the capture path also invokes a JavaScript handler on
 * the WebFragment.
 */
package app.recruit.web;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.t3.webview.WebFragment;
import com.t3.webview.WebResponse;
import com.briletia.lib.data.entity.TaxiOcrDetectEntity;
import com.briletia.dallaza.camera.CaptureForTaxiActivity;
import com.briletia.dallaza.selectcompany.SelectCompanyActivity;

import ui.dialog.ActivityLauncher;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DallaZaBridge {
    /**
     * Returns true whenever the request code matches a case, even if parsing or launching failed
     * inside case 513, so a true result does not mean a screen opened.
     */
    public static boolean handleJsCall(FragmentActivity activity, int requestCode, WebFragment webFragment, WebResponse webResporse) {
        switch (requestCode) {
            // open the taxi document capture screen
            case 513:
                try {
                    JSONObject carPhoto = new JSONObject(webResporse.getWebBody().toString());
                    // optInt yields 0 when type is absent or not numeric; the value is passed
                    // through mapFromTaxiTypeEnum before the intent is built.
                    int type = carPhoto.optInt("type");
                    ActivityLauncher.Companion.launch(activity, CaptureForTaxiActivity.initIntent(activity,
                                    CaptureForTaxiActivity.mapFromTaxiTypeEnum(type), true),
                            null, activityResult -> {
                                onCaptureResult(webResporse, webFragment, activityResult);
                            });
                } catch (Exception ignored) {
                }
                return true;
            // open the recruit settings page
            case 514:
                ARouter.getInstance().build("/home/recruit_setting")
                        .navigation();
                return true;
            // pick an agent company for the given city and area
            case 515:
                // Empty defaults are passed on when the request has no body.
                String cityCode = "";
                String cityName = "";
                String areaCode = "";
                String areaName = "";
                if (webResporse.webBody != null) {
                    JSONObject jsonObjectRecruitEnter;
                    try {
                        jsonObjectRecruitEnter = new JSONObject(webResporse.webBody.toString());
                        cityCode = jsonObjectRecruitEnter.optString("cityCode");
                        areaCode = jsonObjectRecruitEnter.optString("areaCode");
                        cityName = jsonObjectRecruitEnter.optString("cityName");
                        areaName = jsonObjectRecruitEnter.optString("areaName");
                    } catch (JSONException exception) {
                        // Unlike case 513, malformed JSON here is rethrown unchecked and reaches
                        // the caller instead of being ignored.
                        throw new RuntimeException(exception);
                    }
                }
                ActivityLauncher.Companion.launch(activity, SelectCompanyActivity.initIntent(activity
                                , cityName, cityCode, areaName, areaCode), null,
                        activityResult -> {
                            onAgentSelected(webResporse, activityResult);
                        });
                return true;
        }
        return false;
    }

    /**
     * Completes the web callback only for RESULT_OK with data. A cancelled or empty result
     * completes nothing, so the page gets no reply.
     */
    public static void onAgentSelected(WebResponse webResporse, ActivityResult activityResult) {
        try {
            String agentUuid = "";
            String agentName = "";
            Intent data = null;
            if (activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
                data = activityResult.getData();
            }
            if (data != null) {
                agentUuid = data.getStringExtra("agentUuid");
                agentName = data.getStringExtra("agentName");

                JSONObject jsonObject = new JSONObject();
                try {
                    // A null extra makes put drop that key, so the page can receive an object
                    // missing agentUuid or agentName.
                    jsonObject.put("agentUuid", agentUuid);
                    jsonObject.put("agentName", agentName);
                } catch (JSONException ignored) {
                }
                webResporse.getCallback().complete(jsonObject);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * On RESULT_OK with a non-empty list, sends {"success": true, "list": [...]} both as the
     * callback reply and to the getCameraImg handler. Any other outcome calls activeClosePhoto and
     * leaves the callback uncompleted.
     */
    public static void onCaptureResult(WebResponse resporse, WebFragment webFragment, ActivityResult activityResult) {
        try {
            List<TaxiOcrDetectEntity> taxiDataList = null;
            Intent data = null;
            if (activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
                data = activityResult.getData();
            }
            if (data != null) {
                taxiDataList = data.getParcelableArrayListExtra("CAPTURE_TAXI_CARD_DATA");
            }
            if (taxiDataList != null && !taxiDataList.isEmpty()) {

                JSONObject resultJson = new JSONObject();
                JSONArray jsonArrayTemp = new JSONArray();
                JSONObject jsonObjectTemp;
                for (TaxiOcrDetectEntity taxiData : taxiDataList) {
                    // Each entry starts from its encryptData parsed as a JSON object, or from an
                    // empty object when encryptData is empty or the literal text null. type, uuid
                    // and picUrl are then written over it; for example {"a":1} becomes
                    // {"a":1,"type":…,"uuid":…,"picUrl":…}.
                    if (TextUtils.isEmpty(taxiData.getEncryptData()) || "null".equals(taxiData.getEncryptData())) {
                        jsonObjectTemp = new JSONObject();
                    } else {
                        // encryptData that is not a JSON object throws here. The outer catch then
                        // ends the method with neither the callback nor any handler called.
                        jsonObjectTemp = new JSONObject(taxiData.getEncryptData());
                    }
                    jsonObjectTemp.put("type", taxiData.getType());
                    jsonObjectTemp.put("uuid", taxiData.getUuid());
                    jsonObjectTemp.put("picUrl", taxiData.getPicUrl());
                    jsonArrayTemp.put(jsonObjectTemp);
                }

                resultJson.put("success", true);
                resultJson.put("list", jsonArrayTemp);
                resporse.getCallback().complete(resultJson);
                webFragment.callHandler("getCameraImg", new JSONObject[]{resultJson}, null);
            } else {
                webFragment.callHandler("activeClosePhoto", null, null);
            }
        } catch (Exception e) {
        }

    }
}
