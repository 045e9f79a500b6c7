/*
 * Fetches this app's install-attribution data from an app-market content provider, parses it into
 * an AppMarketTrackEntity and persists it through T3OrionSpUtils. The singleton's constructor
 * loads any persisted entity into mTrackInfo. The public getTrackInfo answers from that field when
 * it is set. Otherwise it queries the provider on an IO thread, parses the cursor with the private
 * getTrackInfo overload on the main thread, and passes the result to the callback. Only entities
 * with both an external id and a task id are persisted, but the field keeps whatever was parsed.
 */
package com.t3.upgrade.market;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.t3.upgrade.cache.T3OrionSpUtils;
import com.t3.upgrade.callback.IGetTrackCallback;
import com.t3.upgrade.entity.AppMarketTrackEntity;
import com.t3.upgrade.util.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import static com.melberen.common.utils.LogExtKt.log;

public class HuaweiAppMarketManager {

    private static final String TAG = "HuaweiAppMarketManager";

    /**
     * cursor 中各列的下标
     * 为0时，referrer
     * 为1时，enter appgallery time
     * 为2时，download time
     * 为4时，track id
     */
    private static final int INDEX_REFERRER = 0;
    private static final int INDEX_ENTER_AG_TIME = 1;
    private static final int INDEX_START_DOWNLOAD_TIME = 2;
    private static final int INDEX_TRACK_ID = 4;

    private static final String PROVIDER_URI = "content://com.huawei.appmarket.commondata/item/5";

    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_CALLBACK = "callback";
    private static final String KEY_TASK_ID = "taskid";

    public static class HuaweiAppMarketManagerHolder {
        private static final HuaweiAppMarketManager instance = new HuaweiAppMarketManager();

        private HuaweiAppMarketManagerHolder() {
        }
    }

    private static final String KEY_HUAWEI_APP_MARKET_AD = "key_huawei_app_market_ad";
    /**
     * In-memory copy shared by all calls. Once it is non-null the provider is not queried again in
     * this process, even when the entity was not persisted because an id was empty.
     */
    private AppMarketTrackEntity mTrackInfo;

    private HuaweiAppMarketManager() {
        mTrackInfo = (AppMarketTrackEntity) T3OrionSpUtils.getInstance().getObject(KEY_HUAWEI_APP_MARKET_AD);
    }

    public static HuaweiAppMarketManager getInstance() {
        return HuaweiAppMarketManager.HuaweiAppMarketManagerHolder.instance;
    }

    @Nullable
    public void getTrackInfo(@NonNull Context context, @NonNull IGetTrackCallback callback) {
        if (mTrackInfo != null) {
            callback.getTrackInfo(mTrackInfo);
            return;
        }

        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) {
            callback.getTrackInfo(null);
            return;
        }

        Observable.create((ObservableOnSubscribe<Cursor>) e -> {
            // The package name goes in selectionArgs while selection is null.
            Cursor cursor = contentResolver.query(Uri.parse(PROVIDER_URI), null, null, new String[]{context.getPackageName()}, null);
            // A null cursor becomes an error, which the error consumer below turns into a null
            // callback.
            if (cursor == null) {
                e.onError(new Exception("cursor is null"));
            } else {
                e.onNext(cursor);
            }
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cursor -> {
                    mTrackInfo = getTrackInfo(cursor);
                    if (mTrackInfo == null || TextUtils.isEmpty(mTrackInfo.getExternalId())
                            || TextUtils.isEmpty(mTrackInfo.getTaskId())) {
                        // 如果吐出来的结果是null或者，externalId或者taskId是空的，那么缓存就不要了
                    } else {
                        T3OrionSpUtils.getInstance().putObject(KEY_HUAWEI_APP_MARKET_AD, mTrackInfo);
                    }
                    callback.getTrackInfo(mTrackInfo);
                }, throwable -> {
                    log(TAG, throwable.getMessage() == null ? "error message is null" : throwable.getMessage());
                    callback.getTrackInfo(null);
                });
    }

    /**
     * 从cursor中解析广告追踪信息
     *
     * @return 广告追踪信息
     */
    @Nullable
    private AppMarketTrackEntity getTrackInfo(@Nullable Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        // The column reads below all come from the first row.
        cursor.moveToFirst();
        int columnCount = cursor.getColumnCount();

        // More than 2 columns means indexes 0 to 2 exist, and 5 or more means index 4 exists too.
        // So a 3- or 4-column cursor yields an entity whose external id is the referrer and whose
        // task id is unset, which the caller does not persist. Two columns or fewer gives null.
        if (columnCount > 2) {
            String referrer = cursor.getString(INDEX_REFERRER);
            String enterAppgalleryTime = cursor.getString(INDEX_ENTER_AG_TIME);
            String downloadTime = cursor.getString(INDEX_START_DOWNLOAD_TIME);

            log(TAG, "referrer=" + referrer
                    + "\nenter appgallery time=" + enterAppgalleryTime
                    + "\ndownload time=" + downloadTime);

            AppMarketTrackEntity trackInfo = new AppMarketTrackEntity();
            // Channel type "1" marks entities built here; OppoAppMarketManager uses "2".
            trackInfo.setChannelType("1");
            // The referrer is only a fallback external id; it is replaced by the channel value
            // when the track-id JSON parses fully.
            trackInfo.setExternalId(referrer);

            if (columnCount > 4) {
                String trackId = cursor.getString(INDEX_TRACK_ID);
                log(TAG, "track id=" + trackId);

                trackInfo.setExtTrack(trackId);

                if (!TextUtils.isEmpty(trackId)) {
                    try {
                        // getString throws JSONException for a missing key, and the setters run
                        // only after all three reads. For example, JSON with channel and callback
                        // but no taskid keeps the referrer as the external id and leaves taskId
                        // unset, and extTrack still holds the raw string.
                        JSONObject jsonObject = new JSONObject(trackId);
                        String channel = jsonObject.getString(KEY_CHANNEL);
                        String callback = jsonObject.getString(KEY_CALLBACK);
                        String taskid = jsonObject.getString(KEY_TASK_ID);

                        trackInfo.setExternalId(channel);
                        trackInfo.setCallback(callback);
                        trackInfo.setTaskId(taskid);

                        log(TAG, "trackInfo : " + JsonUtils.toJson(trackInfo));

                    } catch (JSONException e) {
                        log(TAG, e.getMessage());
                    }
                }
            }
            return trackInfo;
        } else {
            log(TAG, "appgallery not support");
            return null;
        }
    }

}
