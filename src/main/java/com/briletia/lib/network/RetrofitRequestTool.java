/*
 * Keeps request identity values and extra request headers in a PreferenceCache, mirroring some of
 * them in static fields. The token, city code, driver id, refresh token and server time each live
 * under their own cache key, and the token getter rereads the cache on every call. Extra headers
 * are loaded once into a static map, changed there, and written back as a string set after each
 * change.
 */
package com.briletia.lib.network;

import app.common.PreferenceCache;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RetrofitRequestTool {
    private static final String REQUEST_HEADERS = "REQUEST_HEADERS";
    /**
     * Separator that joins a header key to its value in each stored set entry.
     */
    private static final String SPLITER = "--qianxx--";

    private static final String KEY_TOKEN = "RetrofitRequestTool#KEY_TOKEN";
    private static final String KEY_CITY_CODE = "RetrofitRequestTool#KEY_CITY_CODE";
    private static final String KEY_REFRESH_TOKEN = "RetrofitRequestTool#KEY_REFRESH_TOKEN";
    private static final String KEY_DRIVER_UUID = "RetrofitRequestTool#KEY_DRIVER_UUID";
    private static final String KEY_SYS_TIME = "RetrofitRequestTool#KEY_SYS_TIME";

    /**
     * Filled lazily from the cache on first use and kept afterwards; later calls reuse it even
     * when they are passed a different cache.
     */
    private static Map<String, String> mHeaders;
    private static String mAppid;
    private static String key;
    private static String token;
    private static String sysTime;

    public RetrofitRequestTool() {
    }

    public static String getAppid() {
        return mAppid;
    }
    public static void setAppid(String appid) {
        mAppid = appid;
    }

    public static String getKey() {
        return key;
    }

    public static void setKey(String key) {
        RetrofitRequestTool.key = key;
    }

    public static String getToken() {
        return getToken(com.briletia.lib.utils.SP.getInstance());
    }

    public static String getToken(PreferenceCache cache) {
        // Rereads the cache on each call and refreshes the static token, returning an empty string
        // when none is stored.
        token = cache.getStringWithDefault(KEY_TOKEN, "");
        return token;
    }

    /**
     * Server time stored in the cache, "" when none is stored; also refreshes the static field.
     */
    public static String getSysTime(PreferenceCache cache) {
        sysTime = cache.getStringWithDefault(KEY_SYS_TIME, "");
        return sysTime;
    }

    public static void saveToken(PreferenceCache cache, String token) {
        RetrofitRequestTool.token = token;
        cache.putString(KEY_TOKEN, token);
    }

    public static void saveCityCode(PreferenceCache cache, String cityCode) {
        cache.putString(KEY_CITY_CODE, cityCode);
    }

    public static String getCityCode(PreferenceCache cache) {
        return cache.getStringWithDefault(KEY_CITY_CODE, "");
    }

    public static void saveDriverUuid(PreferenceCache cache, String driverUuid) {
        cache.putString(KEY_DRIVER_UUID, driverUuid);
    }
    public static String getDriverUuid(PreferenceCache cache) {
        return cache.getStringWithDefault(KEY_DRIVER_UUID, "");
    }

    public static void saveRefreshToken(PreferenceCache cache, String token) {
        cache.putString(KEY_REFRESH_TOKEN, token);
    }

    public static String getRefreshToken(PreferenceCache cache) {
        // Unlike the other getters, this returns null rather than an empty string when no refresh
        // token is stored.
        return cache.getStringWithDefault(KEY_REFRESH_TOKEN, null);
    }

    private static void initHeaders(PreferenceCache cache) {
        if (mHeaders == null) {
            mHeaders = new HashMap<>();
            Set<String> headers = cache.getStringSet(REQUEST_HEADERS);
            // Each entry is split on the separator. An entry without the separator is skipped, and
            // so is one with an empty value, because split drops trailing empty pieces and leaves
            // only the key.
            for (String header : headers) {
                String[] split = header.split(SPLITER);
                if (split.length > 1) {
                    mHeaders.put(split[0], split[1]);
                }
            }
        }
    }

    /**
     * Returns the live shared map, so edits made through it change the held headers but are not
     * saved until a later write.
     */
    public static Map<String, String> getHeaders(PreferenceCache cache) {
        initHeaders(cache);
        return mHeaders;
    }

    public static String getHeader(PreferenceCache cache, String headerKey) {
        initHeaders(cache);
        return mHeaders.get(headerKey);
    }

    public static void remove(PreferenceCache cache, String headerKey) {
        initHeaders(cache);
        // Saves only when the key was present, so removing an unknown key writes nothing.
        if (mHeaders.containsKey(headerKey)) {
            mHeaders.remove(headerKey);
            save(cache, mHeaders);
        }
    }

    public static void addHeader(PreferenceCache cache, String key, String value) {
        initHeaders(cache);
        mHeaders.put(key, value);
        save(cache, mHeaders);
    }

    public static void removeAll(PreferenceCache cache) {
        initHeaders(cache);
        mHeaders.clear();
        save(cache, mHeaders);
    }

    public static void setHeaders(PreferenceCache cache, Map<String, String> headers) {
        initHeaders(cache);
        mHeaders.clear();
        for (String key : headers.keySet()) {
            mHeaders.put(key, headers.get(key));
        }
        save(cache, mHeaders);
    }

    /**
     * Rebuilds the whole set from the map on each write, so after any write the stored set matches
     * the map.
     */
    private static void save(PreferenceCache cache, Map<String, String> headers) {
        Set<String> set = new HashSet<>();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            set.add(entry.getKey() + SPLITER + entry.getValue());
        }
        cache.putStringSet(REQUEST_HEADERS, set);
    }
}
