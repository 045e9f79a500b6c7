/*
 * Builds the header maps sent with requests: a full set for ordinary calls and a smaller set for
 * refreshing the token. The token and city code are reread from the preference cache through
 * RetrofitRequestTool on each call. The risk token is kept in a static field that a background
 * callback fills. Every call returns a new map.
 */
package com.briletia.lib.network;

import app.api.BaseApplication;

import app.common.AppConfig2;
import app.common.EmptyUtils;
import app.common.PreferenceCache;

import android.text.TextUtils;

import com.melberen.common.utils.AppExtKt;
import com.melberen.network.NetProvider;
import com.t3.nordeza.NordeZaManager;
import com.briletia.lib.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class RequestUtil {
    // appid
    public static final String KEY_APPID = "appid";
    // noncestr
    public static final String KEY_NONCESTR = "noncestr";
    // sign
    public static final String KEY_SIGN = "sign";
    // token
    public static final String KEY_TOKEN = "token";

    /**
     * Risk token shared by later calls; it stays empty until the asynchronous request in
     * getCommonHead answers.
     */
    public static String sNordeZa = "";

    public static final String KEY_AUTHORIZATION = "Authorization";

    // cityCode
    public static final String KEY_CITY_CODE = "cityCode";

    // driType
    public static final String KEY_DRITYPE = "driType";
    public static final String DRI_TYPE_PHONE = "1";

    public static final String KEY_GRAY_VERSION = "grayVersion";

    // 多语言
    public static final String ACCEPT_LANGUAGE = "accept-language";

    /*泳道环境标识符*/
    public static final String KEY_LANE_VERSION = "X-T3-Env";

    /**
     * This fixed value is sent as both the noncestr header and the sign header.
     */
    public static final String noncestr = "12";

    private static String KEY_TERMINAL = "terminal";
    public static String terminal = "t3";

    public static Map<String, Object> getCommonHead() {
        PreferenceCache cache = new PreferenceCache(BaseApplication.getAppInstance());
        //实现Map
        Map<String, Object> headerMap = new HashMap();
        String gv = "D_a_" + AppConfig2.getVersionName(BaseApplication.getAppInstance());

        String token = RetrofitRequestTool.getToken(cache);
        // A missing token is sent as an empty string, so the token and Authorization headers are
        // always present.
        if (EmptyUtils.isEmptyString(token)){
            token = "";
        }
        //实现将要放入头部的键值对
        if (AppExtKt.isMainProcess() && TextUtils.isEmpty(sNordeZa)) {
            NordeZaManager.INSTANCE.requestToken(riskToken -> {
                if (riskToken != null) {
                    sNordeZa = riskToken;
                    // A non-null answer is also handed to the network provider as a parameter
                    // under the same key.
                    NetProvider.Companion.getInstance().putParam(KEY_RISK_TOKEN, riskToken);
                }
            });
        }

        headerMap.put(ACCEPT_LANGUAGE, "zh-Hans-CN");
        headerMap.put(KEY_APPID, RetrofitRequestTool.getAppid());
        headerMap.put(KEY_NONCESTR, noncestr);
        headerMap.put(KEY_SIGN, noncestr);
        headerMap.put(KEY_GRAY_VERSION, gv);
        headerMap.put(KEY_DRITYPE, DRI_TYPE_PHONE);
        headerMap.put(KEY_TOKEN, token);
        headerMap.put(KEY_AUTHORIZATION, token);
        headerMap.put(KEY_RISK_TOKEN, sNordeZa);
        headerMap.put(KEY_TERMINAL, terminal);

        String cityCode = RetrofitRequestTool.getCityCode(cache);
        // The city code is added only when a non-empty one is stored, and the lane header only in
        // a debug environment with a lane set.
        if (!TextUtils.isEmpty(cityCode)) {
            headerMap.put(KEY_CITY_CODE, cityCode);
        }

        if (AppConfig.isEnvDebug) {
            String laneVersion = AppConfig.getLaneVersion();
            if (!TextUtils.isEmpty(laneVersion)) {
                headerMap.put(KEY_LANE_VERSION, laneVersion);
            }
        }

        return headerMap;
    }

    /**
     * Carries the app id, noncestr, gray version, driver type and language, but no token, sign,
     * Authorization, risk token, terminal or city code.
     */
    public static Map<String, Object> getRefreshTokenHead() {
        //实现Map
        Map<String, Object> headerMap = new HashMap();
        String gv = "D_a_" + AppConfig2.getVersionName(BaseApplication.getAppInstance());


        //实现将要放入头部的键值对
        headerMap.put(KEY_APPID, RetrofitRequestTool.getAppid());
        headerMap.put(KEY_NONCESTR, noncestr);
        headerMap.put(KEY_GRAY_VERSION, gv);
        headerMap.put(KEY_DRITYPE, DRI_TYPE_PHONE);
        headerMap.put(ACCEPT_LANGUAGE, "zh-Hans-CN");

        return headerMap;
    }

    // 风控token
    public static final String KEY_RISK_TOKEN = "RiskDeviceToken";
}
