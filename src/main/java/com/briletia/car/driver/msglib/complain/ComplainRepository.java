/*
 * Sends a driver complaint to the server. addComplaint copies the entity's fields into a
 * ModelNetMap built from the complaint-add path and a group, then passes it to the shared network
 * client. It relays each client callback (start, success, error, complete) unchanged to the
 * caller's NetCallback. The class holds no state, and its injected constructor lets the dependency
 * graph build it.
 */
package com.briletia.car.driver.msglib.complain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.t3.network.NetProvider;
import com.t3.network.common.ModelNetMap;
import com.t3.network.common.NetResponse;
import com.briletia.car.driver.msglib.config.MsgModuleURL;
import com.briletia.car.driver.msglib.data.entity.ComplainEntity;
import com.briletia.lib.network.NetCallback;

import javax.inject.Inject;

public class ComplainRepository {

    @Inject
    public ComplainRepository() {

    }

    /**
     * The caller gets back whatever requestMap returns. The callback must be non-null, because
     * every relay below calls it without a check.
     */
    public String addComplaint(ComplainEntity complainEntity, String group, NetCallback<String> callback) {
        ModelNetMap modelNetMap = new ModelNetMap(MsgModuleURL.COMPLAINT_ADD_PATH, group);
        modelNetMap.put("routePlanUuid", complainEntity.getRoutePlanUuid());
        modelNetMap.put("complainantMobile", complainEntity.getComplainantMobile());
        modelNetMap.put("complainantUuid", complainEntity.getComplainantUuid());
        modelNetMap.put("respondentUuid", complainEntity.getRespondentUuid());
        modelNetMap.put("complainantIdentity", complainEntity.getComplainantIdentity());
        modelNetMap.put("respondentIdentity", complainEntity.getRespondentIdentity());
        modelNetMap.put("contents", complainEntity.getContents());
        modelNetMap.put("complainType", complainEntity.getComplainType());
        modelNetMap.put("imageUrls", complainEntity.getImageUrls());
        // Each override forwards its arguments as they are, so the caller sees the same traceId,
        // code, message and result that the client reports.
        return NetProvider.Companion.getClient().requestMap(modelNetMap, new NetResponse<String>() {
            @Override
            public void onSuccess(@NonNull String traceId, int code, @Nullable String msg, @NonNull String result) {
                callback.onSuccess(traceId,code,msg,result);
            }

            @Override
            public void onComplete(@NonNull String traceId) {
                callback.onComplete(traceId);
            }

            @Override
            public void onError(@NonNull String traceId, int code, @Nullable String msg) {
                callback.onError(traceId, code, msg);

            }

            @Override
            public void onStart(@NonNull String endUrl) {
                callback.onStart(endUrl);
            }
        });
    }

}
