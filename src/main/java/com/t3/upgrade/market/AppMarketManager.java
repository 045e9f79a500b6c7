/*
 * Routes a request for app-market ad tracking data to a vendor-specific manager chosen by RomUtils
 * checks, and answers through the given callback. When neither RomUtils.isHuawei() nor
 * RomUtils.isOppo() matches, it answers null. This singleton holds no state of its own; the cached
 * entities live in the delegate managers.
 */
package com.t3.upgrade.market;

import android.content.Context;

import androidx.annotation.NonNull;

import com.melberen.common.utils.RomUtils;
import com.t3.upgrade.callback.IGetTrackCallback;

import static com.melberen.common.utils.LogExtKt.log;

public class AppMarketManager {

    private static final String TAG = "AppMarketManager";

    /**
     * Holder-class idiom: the JVM initializes Holder, and so creates the instance, only on the
     * first getInstance call, and class initialization runs once, so no explicit locking is
     * needed.
     */
    public static class Holder {
        private static final AppMarketManager instance = new AppMarketManager();

        private Holder() {
        }
    }

    private AppMarketManager() {
    }

    public static AppMarketManager getInstance() {
        return AppMarketManager.Holder.instance;
    }

    public void getTrackInfo(@NonNull Context context, @NonNull IGetTrackCallback callback) {
        //华为应用市场广告监测
        if (RomUtils.isHuawei()) {
            log(TAG, "huawei, start getTrackInfo.");
            HuaweiAppMarketManager.getInstance().getTrackInfo(context, callback);
            return;
        }
        //OPPO 应用市场广告监测，先取 getTrackRef，为空时再取 getTrackInfo
        if (RomUtils.isOppo()) {
            log(TAG, "oppo, start getTrackRef.");
            // A non-null result from getTrackRef is passed straight on; only a null one starts the
            // second provider call, so the callback fires once either way. A cached entity makes
            // getTrackRef answer at once, skipping both provider calls.
            OppoAppMarketManager.getInstance().getTrackRef(context, trackInfo -> {
                if (trackInfo != null) {
                    callback.getTrackInfo(trackInfo);
                } else {
                    log(TAG, "oppo, getTrackRef is null, start getTrackInfo.");
                    OppoAppMarketManager.getInstance().getTrackInfo(context, callback);
                }
            });
            return;
        }
        // No matching ROM: answer synchronously with null.
        callback.getTrackInfo(null);
    }
}
