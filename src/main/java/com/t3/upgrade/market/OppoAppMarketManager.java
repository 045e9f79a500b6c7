/*
 * Fetches this app's ad-attribution data from an app-market content provider through
 * ContentProviderClient.call, parses the returned Bundle into an AppMarketTrackEntity, and
 * persists it through T3OrionSpUtils. The public getTrackInfo and getTrackRef differ only in the
 * provider method they call and the Bundle parser they use. Both share mTrackInfo, so a value from
 * either one, or one loaded from storage in the constructor, short-circuits both. The provider
 * call, the parsing and the callback run on an RxJava IO thread. Only entities with a non-empty
 * external id and task id are persisted.
 */
package com.t3.upgrade.market;

import android.annotation.SuppressLint;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.t3.upgrade.cache.T3OrionSpUtils;
import com.t3.upgrade.callback.IGetTrackCallback;
import com.t3.upgrade.entity.AppMarketTrackEntity;
import com.t3.upgrade.util.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import static com.melberen.common.utils.LogExtKt.log;

/**
 * OPPO应用市场广告追踪信息管理工具类
 */
public class OppoAppMarketManager {

    private static final String TAG = "OppoAppMarketManager";

    private static final String KEY_OPPO_APP_MARKET_AD = "key_oppo_app_market_ad";
    private static final String PROVIDER_URI = "content://com.heytap.market.TrackProvider";

    public static class Holder {
        private static final OppoAppMarketManager instance = new OppoAppMarketManager();

        private Holder() {
        }
    }

    /**
     * Once non-null, both entry points answer from this field without calling the provider,
     * including a parsed entity that was not persisted.
     */
    private AppMarketTrackEntity mTrackInfo;

    private OppoAppMarketManager() {
        mTrackInfo = (AppMarketTrackEntity) T3OrionSpUtils.getInstance().getObject(KEY_OPPO_APP_MARKET_AD);
    }

    public static OppoAppMarketManager getInstance() {
        return Holder.instance;
    }

    /**
     * Returns null when there is no resolver, or when acquireUnstableContentProviderClient finds
     * no provider for the URI; callers then answer null.
     */
    private ContentProviderClient getProviderClient(@NonNull Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) {
            return null;
        }
        return contentResolver.acquireUnstableContentProviderClient(Uri.parse(PROVIDER_URI));
    }

    /**
     * Expects key_track_info to hold a JSON object whose key_track_ref value is itself a JSON
     * string, which getTrackInfo(String) parses. For example,
     * {"key_track_ref":"{\"adId\":\"a1\",\"trackId\":\"t1\"}"} yields external id a1 and task id
     * t1.
     */
    private AppMarketTrackEntity parseTrackInfo(Bundle result) {
        if (result == null) {
            return null;
        }
        String trackInfo = result.getString("key_track_info");
        log(TAG, "key_track_info : " + trackInfo);

        if (TextUtils.isEmpty(trackInfo)) {
            log(TAG, "key_track_info is null..");
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(trackInfo);

            // optString returns an empty string for a missing key, and getTrackInfo(String) turns
            // that into null.
            String trackRef = jsonObject.optString("key_track_ref");
            String ext = jsonObject.optString("ext");
            String statusCode = jsonObject.optString("status_code");

            return getTrackInfo(trackRef);
        } catch (JSONException e) {
            log(TAG, "parse key_track_info exception.");
            return null;
        }
    }

    /**
     * Here key_track_ref sits directly in the Bundle, one level shallower than in parseTrackInfo,
     * and goes through the same string parser.
     */
    private AppMarketTrackEntity parseTrackRef(Bundle result) {
        if (result == null) {
            return null;
        }
        String trackRef = result.getString("key_track_ref");
        log(TAG, "key_track_ref : " + trackRef);
        return getTrackInfo(trackRef);
    }

    @SuppressLint("CheckResult")
    @Nullable
    public void getTrackInfo(@NonNull Context context, @NonNull IGetTrackCallback callback) {
        if (mTrackInfo != null) {
            callback.getTrackInfo(mTrackInfo);
            return;
        }
        ContentProviderClient client = getProviderClient(context);
        if (client == null) {
            callback.getTrackInfo(null);
            return;
        }
        // observeOn moves the subscriber onto an IO thread, so the blocking provider call, the
        // mTrackInfo write and the callback all run there rather than on the caller's thread. An
        // exception thrown by call or by parsing is routed by the lambda observer to the error
        // consumer, which answers null.
        Observable.just(client).observeOn(Schedulers.io())
                .subscribe(providerClient -> {
                    Bundle result = providerClient.call("getTrackInfo", null, null);
                    mTrackInfo = parseTrackInfo(result);
                    if (mTrackInfo == null || TextUtils.isEmpty(mTrackInfo.getExternalId())
                            || TextUtils.isEmpty(mTrackInfo.getTaskId())) {
                        // 如果吐出来的结果是null或者，externalId或者taskId是空的，那么缓存就不要了
                    } else {
                        T3OrionSpUtils.getInstance().putObject(KEY_OPPO_APP_MARKET_AD, mTrackInfo);
                    }
                    callback.getTrackInfo(mTrackInfo);
                }, throwable -> {
                    log(TAG, "call getTrackInfo exception.");
                    callback.getTrackInfo(null);
                });
    }

    @SuppressLint("CheckResult")
    @Nullable
    public void getTrackRef(@NonNull Context context, @NonNull IGetTrackCallback callback) {
        if (mTrackInfo != null) {
            callback.getTrackInfo(mTrackInfo);
            return;
        }
        ContentProviderClient client = getProviderClient(context);
        if (client == null) {
            callback.getTrackInfo(null);
            return;
        }
        // Same threading and error routing as getTrackInfo; only the provider method name and the
        // parser differ.
        Observable.just(client).observeOn(Schedulers.io())
                .subscribe(providerClient -> {
                    Bundle result = providerClient.call("getTrackRef", null, null);
                    mTrackInfo = parseTrackRef(result);
                    if (mTrackInfo == null || TextUtils.isEmpty(mTrackInfo.getExternalId())
                            || TextUtils.isEmpty(mTrackInfo.getTaskId())) {
                        // 如果吐出来的结果是null或者，externalId或者taskId是空的，那么缓存就不要了
                    } else {
                        T3OrionSpUtils.getInstance().putObject(KEY_OPPO_APP_MARKET_AD, mTrackInfo);
                    }
                    callback.getTrackInfo(mTrackInfo);
                }, throwable -> {
                    log(TAG, "call getTrackRef exception.");
                    callback.getTrackInfo(null);
                });
    }

    /**
     * 获取广告追踪信息
     */
    private AppMarketTrackEntity getTrackInfo(String trackRef) {
        // Empty or null input gives null, as does text that is not a JSON object.
        if (TextUtils.isEmpty(trackRef)) {
            log(TAG, "json key_track_ref is null.");
            return null;
        }

        try {
            JSONObject trackInfo = new JSONObject(trackRef);
            // optString fills a missing adId or trackId with an empty string, so an entity is
            // still returned but fails the caller's empty-id check and is not persisted. For
            // example, {"adId":"a1"} gives external id a1 and task id "".
            String adId = trackInfo.optString("adId");
            String trackId = trackInfo.optString("trackId");

            AppMarketTrackEntity entity = new AppMarketTrackEntity();
            // Channel type "2" distinguishes these entities from HuaweiAppMarketManager's "1".
            entity.setChannelType("2");
            entity.setExternalId(adId);
            entity.setTaskId(trackId);

            log(TAG, "trackInfo : " + JsonUtils.toJson(entity));

            return entity;
        } catch (JSONException e) {
            log(TAG, "parse key_track_ref exception.");
            return null;
        }
    }

}
