/*
 * Sends three payment-related network requests and relays each outcome to a caller-supplied
 * NetCallback. Each public method builds a ModelNetMap from an endpoint path and one string
 * argument, adds any extra entries, and hands it to the provider from
 * NetProvider.Companion.getProvider(). An anonymous RequestCallback then passes onStart,
 * onSuccess, onError and onComplete to the same-named NetCallback method with the arguments
 * unchanged, so the caller sees what the network layer reports. The class keeps no state between
 * calls, and each method returns the string that enqueueMap gives back.
 */
package com.briletia.lib.data.deposit;

import com.melberen.network.NetProvider;
import com.melberen.network.common.ModelNetMap;
import com.melberen.network.common.RequestCallback;
import com.briletia.lib.data.entity.PayEntity;
import com.briletia.lib.data.entity.PaySwitchEntity;
import com.briletia.lib.network.NetCallback;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PayDepositRepository {

    /**
     * Empty constructor marked for injection, so Dagger can build instances; no dependencies are
     * passed in.
     */
    @Inject
    public PayDepositRepository() {
    }
    /**
     * Sends the paySwitch request with only the path and payVersion in the map; the
     * PaySwitchEntity reaching netCallback.onSuccess may be null.
     */
    public String paySwitch(String payVersion, NetCallback<PaySwitchEntity> netCallback){
        ModelNetMap netMap = new ModelNetMap("/driver-app-api/paySwitch",payVersion);
        // Nothing here checks netCallback for null; a null callback throws NullPointerException at
        // the first forwarded event.
        return NetProvider.Companion.getProvider().enqueueMap(netMap, new RequestCallback<PaySwitchEntity>() {
            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId,code,message);
            }

            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable PaySwitchEntity paySwitchEntity, @NotNull String message) {
                netCallback.onSuccess(requestId,code,paySwitchEntity,message);
            }
        });
    }

    public String rechargePay(int channel, String payNo, String payVersion, NetCallback<PayEntity> netCallback){
        ModelNetMap netMap = new ModelNetMap("api/driver/v1/bond/payBond",payVersion);
        // The map carries channel, depositAmount taken from payNo, and a fixed payVersion entry of
        // "1" that is separate from the payVersion argument given to the constructor.
        netMap.put("channel",channel);
        netMap.put("depositAmount",payNo);
        netMap.put("payVersion","1");
        return NetProvider.Companion.getProvider().enqueueMap(netMap, new RequestCallback<PayEntity>() {
            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId,code,message);
            }

            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable PayEntity payEntity, @NotNull String message) {
                netCallback.onSuccess(requestId,code,payEntity,message);
            }
        });
    }

    /**
     * Unlike rechargePay, payNo goes into the ModelNetMap constructor here, and deviceNo is sent
     * under the uuid key alongside channel.
     */
    public String reqVdrPayString(int channel, String deviceNo, String payNo, NetCallback<PayEntity> netCallback){
        ModelNetMap netMap = new ModelNetMap("/maintain-driver-app-api/api/driver/app/v1/device/payBond",payNo);
        netMap.put("channel",channel);
        netMap.put("uuid",deviceNo);
        return NetProvider.Companion.getProvider().enqueueMap(netMap, new RequestCallback<PayEntity>() {
            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId,code,message);
            }

            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable PayEntity payEntity, @NotNull String message) {
                netCallback.onSuccess(requestId,code,payEntity,message);
            }
        });
    }

}
