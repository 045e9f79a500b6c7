/*
 * Holds the app's server addresses and environment flags as static fields that initConfig fills at
 * startup. It loads five environment arrays from resources into a map keyed by each array's
 * element 5. It picks one array by a stored override or else by the passed environment name,
 * copies elements 0 to 9 into the host fields, and pushes them into ApiUrls, ApiConfig, BuildEnv
 * and RetrofitRequestTool. The lane version lives in PreferenceCache, and changing it refreshes
 * the common network parameters.
 */
package com.briletia.lib.config;

import app.common.PreferenceCache;

import android.content.Context;

import com.t3.common.model.EnvironmentType;
import com.briletia.lib.api.ApiConfig;
import com.melberen.common.utils.BuildEnv;
import com.melberen.network.NetProvider;
import com.t3.car.driver.base.lib.R;
import com.briletia.lib.network.RequestUtil;
import com.briletia.lib.network.RetrofitRequestTool;

import java.util.LinkedHashMap;
import java.util.Map;

import api.ApiUrls;

/**
 * 项目通用配置
 */
public class AppConfig {

    /**
     * 是否是debug版本
     */
    public static boolean isEnvDebug;
    public static String YUEYUE_APPKEY = "YOUR_APP_KEY";


    public static int DRITYPE = 1;

    public static String HOST = "";
    public static String H5_HOST = "";
    public static String CUSTOMER_HOST = "";
    public static String WS = "";
    public static String HOST_IMAGE = "";
    public static String ENVIRONMENT = "";
    public static String ENVIRONMENT_E = "";

    public static String GIS_HOST = "";
    public static String PASSENGER_HOST = "";
    public static String MONITOR_HOST = "";
    public static String TRACK_HOST = "";

    public static final String REQUEST_KEY = "YOUR_REQUEST_KEY";

    private static String HOST_DOWNLOAD;

    /**
     * Null until initConfig runs, so calling getApiConfig(String) earlier throws
     * NullPointerException.
     */
    public static Map<String, String[]> mEnvironments;

    public static String WX_APPID = "YOUR_WX_APP_ID";

    public static boolean isProduct() {
        return !isEnvDebug;
    }

    /**
     * 当前运行环境名（initConfig 设置）
     */
    public static String getEnvironment() {
        return ENVIRONMENT;
    }

    public static void initConfig(Context context, String environment) {
        // Case-insensitive match against the enum constant's name, so "product" or "PRODUCT" makes
        // isEnvDebug false and any other name makes it true.
        isEnvDebug = !environment.equalsIgnoreCase(EnvironmentType.PRODUCT.name());
        mEnvironments = getApiConfig(context);
        context.getResources();

        // A stored host_service value takes precedence; if it names no key, get returns null and
        // the passed environment is used instead.
        String env = new PreferenceCache(context).getString("host_service");
        String[] values = getApiConfig(env);
        if (values == null || values.length == 0) {
            values = getApiConfig(environment);
        }
        // The chosen array needs at least ten elements in this order; a shorter one throws
        // ArrayIndexOutOfBoundsException, and a null result from both lookups throws
        // NullPointerException here.
        HOST = values[0];
        H5_HOST = values[1];
        WS = values[2];
        HOST_IMAGE = values[3];
        ENVIRONMENT = values[4];
        ENVIRONMENT_E = values[5];
        CUSTOMER_HOST = values[6];
        GIS_HOST = values[7];
        PASSENGER_HOST = values[8];
        MONITOR_HOST = values[9];

    /*
    初始化工具
     */
        BuildEnv.setEnvironment(ENVIRONMENT_E);
        // HOST serves as the host for ApiUrls and as both the base and solution host for
        // ApiConfig.
        ApiUrls.setHost(HOST);
        ApiUrls.setH5Host(H5_HOST);
        ApiUrls.setCustomerHost(CUSTOMER_HOST);
        ApiConfig.setBaseHost(HOST);
        ApiConfig.setSolutionHost(HOST);
        ApiConfig.configureWebHost(H5_HOST);
        RetrofitRequestTool.setKey(REQUEST_KEY);
        RetrofitRequestTool.setAppid(YUEYUE_APPKEY);
    }

    public static String[] getApiConfig(String env) {
        return mEnvironments.get(env);
    }

    /**
     * Saves the trimmed value first, then clears the shared network parameters and refills them
     * from RequestUtil.getCommonHead(), so the refill happens after the new value is stored. A
     * null env throws NullPointerException at trim().
     */
    public static void setLaneVersion(String env) {
        PreferenceCache cache = PreferenceCache.getInstance();
        cache.putString("env_lane_version", env.trim());
        NetProvider.Companion provider = NetProvider.Companion;
        provider.getInstance().clearParams();
        provider.getInstance().putAllParams(RequestUtil.getCommonHead());
    }

    public static String getLaneVersion() {
        PreferenceCache cache = PreferenceCache.getInstance();
        return cache.getString("env_lane_version");
    }

    /**
     * 获取配置文件
     *
     * @return 环境map以及相关配置文件
     */
    public static Map<String, String[]> getApiConfig(Context context) {
        // LinkedHashMap keeps the insertion order develop, test, press, pre, product; if two
        // arrays share element 5, the later one replaces the earlier entry.
        Map<String, String[]> apiMap = new LinkedHashMap<>();
        String[] develop = context.getResources().getStringArray(R.array.api_config_hw_develop);
        String[] test = context.getResources().getStringArray(R.array.api_config_hw_test);
        String[] press = context.getResources().getStringArray(R.array.api_config_press);
        String[] pre = context.getResources().getStringArray(R.array.api_config_pre);
        String[] product = context.getResources().getStringArray(R.array.api_config_product);
        apiMap.put(develop[5], develop);
        apiMap.put(test[5], test);
        apiMap.put(press[5], press);
        apiMap.put(pre[5], pre);
        apiMap.put(product[5], product);
        return apiMap;
    }
}
