/*
 * Requests the driver's wallet account balance and relays the client's events to a caller-supplied
 * callback. getAccountBalance builds the request from a path, the group, a uuid and an account id,
 * then returns the string from the shared client's requestMap. MenuPresenter is the caller shown,
 * and it interprets the events.
 */
package com.briletia.taxidriver.home.activity;

import androidx.annotation.NonNull;

import com.t3.network.NetProvider;
import com.t3.network.common.ModelNetMap;
import com.t3.network.common.NetResponse;
import com.briletia.lib.network.NetCallback;
import com.briletia.taxidriver.home.data.entity.WalletBenefitEntity;

import javax.inject.Inject;

public class MenuRepository {

    @Inject
    public MenuRepository() {

    }

    public String getAccountBalance(String uuid, String accountId, final String netGroup, final NetCallback<WalletBenefitEntity> callback) {
        // Both uuid and accountId are put as given, so an empty or null value is sent without a
        // check here.
        ModelNetMap netMap = new ModelNetMap("/taxi-driver-app-api/api/driver/v1/wallet/get/accountBalance", netGroup);
        netMap.put("uuid", uuid);
        netMap.put("accountId", accountId);
        // Each NetResponse event is forwarded unchanged to callback, so the caller decides what
        // the errorCode means. MenuPresenter treats only 200 as success.
        return NetProvider.Companion.getClient().requestMap(netMap, new NetResponse<WalletBenefitEntity>() {
            @Override
            public void onStart(@NonNull String transactionId) {
                callback.onStart(transactionId);
            }

            @Override
            public void onSuccess(@NonNull String transactionId, int errorCode, @org.jetbrains.annotations.Nullable WalletBenefitEntity entity, @NonNull String source) {
                callback.onSuccess(transactionId, errorCode, entity, source);
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull String transactionId, int errorCode, @org.jetbrains.annotations.Nullable String source) {
                callback.onError(transactionId, errorCode, source);
            }

            @Override
            public void onComplete(@org.jetbrains.annotations.NotNull String transactionId) {
                callback.onComplete(transactionId);
            }
        });
    }
}
