/*
 * Sends one network request for team share data and passes each lifecycle event of that request to
 * the caller's callback with the same arguments. The repository holds no state, so one instance
 * can serve any number of requests.
 */
package com.briletia.taxiNewDriver.driver.module.web.share.team;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.t3.network.NetProvider;
import com.t3.network.common.ModelNetMap;
import com.t3.network.common.NetResponse;
import com.briletia.lib.network.NetCallback;

import javax.inject.Inject;

public class TeamShareRepository {
    /**
     * Takes no dependencies, so injection only has to call this empty constructor.
     */
    @Inject
    public TeamShareRepository() {

    }

    public String loadShareData(String params, NetCallback<TeamShareData> callback) {
        // The endpoint path is fixed and params is handed to ModelNetMap as is, so callers must
        // build it fully.
        ModelNetMap model = new ModelNetMap("/taxi-driver-app-api/api/driver/v1/team/getShareData", params);
        // The callback must be non-null because every handler below calls it directly; the
        // returned string is whatever requestMap returns.
        return NetProvider.Companion.getClient().requestMap(model, new NetResponse<TeamShareData>() {
            @Override
            public void onSuccess(@NonNull String tag, int code, @Nullable TeamShareData date, @NonNull String description) {
                callback.onSuccess(tag,code,date,description);
            }

            @Override
            public void onComplete(@NonNull String tag) {
                callback.onComplete(tag);
            }

            @Override
            public void onError(@NonNull String tag, int error, @Nullable String errorMsg) {
                callback.onError(tag,error,errorMsg);
            }

            @Override
            public void onStart(@NonNull String tag) {
                callback.onStart(tag);
            }
        });
    }
}
