/*
 * Sends requests for IM registration and conversation message models, order notices, QR-code
 * vehicle login and face-check failure records, and keeps one locally stored switch for emulated
 * navigation. Each network method puts its arguments into a ModelNetMap built from a relative path
 * and a tag, and queues it on the shared NetProvider. It forwards onStart, onError, onSuccess and
 * onComplete unchanged to the caller's NetCallback and returns the string enqueueMap gives back.
 * No base URL is added here, and some paths start with a slash while others do not. Only the two
 * emulator-navigation methods use the PreferenceCache, and both use the same key.
 */
package com.briletia.lib.data.config;

import app.common.PreferenceCache;

import androidx.annotation.NonNull;

import com.melberen.network.NetProvider;
import com.melberen.network.common.ModelNetMap;
import com.melberen.network.common.RequestCallback;
import com.briletia.lib.data.entity.ConversationMsgModelEntity;
import com.briletia.lib.data.entity.OrderNotifyEntity;
import com.briletia.lib.data.entity.QrCodeScanEntity;
import com.briletia.lib.data.entity.TimUserSigEntity;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Singleton
public class ConfigRepository {

    /**
     * Backing store for the emulator-navigation switch; no network method reads it.
     */
    private final PreferenceCache mSP;

    @Inject
    public ConfigRepository(PreferenceCache sp) {
        mSP = sp;
    }

    /**
     * orderScene picks the numeric scene code sent to the server: true sends 2 and false sends 1.
     * The PageResponse is passed through even when it is null.
     */
    public String getConversationMsgModel(boolean orderScene, String tag, NetCallback<PageResponse<ConversationMsgModelEntity>> netCallback) {
        ModelNetMap netMap = new ModelNetMap("api/im/v1/selectDriverIm", tag);
        netMap.put("orderScene", orderScene ? 2 : 1);
        return NetProvider.Companion.getInstance().enqueueMap(netMap, new RequestCallback<PageResponse<ConversationMsgModelEntity>>() {
            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable PageResponse<ConversationMsgModelEntity> response, @NotNull String message) {
                netCallback.onSuccess(requestId, code, response, message);
            }
        });
    }

    /**
     * userType is sent as given under the key userType, and the success payload is a
     * TimUserSigEntity.
     */
    public String getTimUserSig(String userType, String tag, NetCallback<TimUserSigEntity> netCallback) {
        ModelNetMap netMap = new ModelNetMap("api/im/v1/register", tag);
        netMap.put("userType", userType);
        return NetProvider.Companion.getInstance().enqueueMap(netMap, new RequestCallback<TimUserSigEntity>() {
            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable TimUserSigEntity data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * This method takes no tag parameter; orderUuid fills the ModelNetMap's second argument, where
     * the other methods pass tag. The keys sent differ from the parameter names: noticeStatus goes
     * out as noticeType, noticeUuid as uuid, and readStatus as operateType.
     */
    public String updateNoticeUnreadStatus(String orderUuid, int noticeStatus, String noticeUuid, int readStatus, NetCallback<String> netCallback) {
        ModelNetMap map = new ModelNetMap("api/driver/v1/message/updateNoticeUnReadStatus", orderUuid);
        map.put("noticeType", noticeStatus);
        map.put("uuid", noticeUuid);
        map.put("operateType", readStatus);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onComplete(@NonNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NonNull String requestId, int code, @NonNull String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onStart(@NonNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NonNull String requestId, int code, @androidx.annotation.Nullable String data, @NonNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * uuidArray is one String placed under the key uuidArray, so the caller must join several ids
     * into it before calling.
     */
    public String deleteOrderNotifyByIds(String uuidArray, String tag, NetCallback<String> netCallback) {
        ModelNetMap map = new ModelNetMap("api/driver/v1/message/deleteOrderNotice", tag);
        map.put("uuidArray", uuidArray);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable String data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * Requests one page of order notices. currPage is sent as given under currPage, and no page
     * size is set here.
     */
    public String getOrderNotifyList(int currPage, String tag, NetCallback<PageResponse<OrderNotifyEntity>> netCallback) {
        ModelNetMap map = new ModelNetMap("api/driver/v1/message/searchOrderNoticePage", tag);
        map.put("currPage", currPage);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<PageResponse<OrderNotifyEntity>>() {
            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable PageResponse<OrderNotifyEntity> data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * The argument order puts tag before key, as in vehicleLogin but unlike the other methods.
     * Only key goes into the request body.
     */
    public String getQrCodeScanResult(String tag, String key, NetCallback<QrCodeScanEntity> netCallback) {
        ModelNetMap map = new ModelNetMap("/driver-app-api/api/qrcode/queryQrResult", tag);
        map.put("key", key);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<QrCodeScanEntity>() {
            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable QrCodeScanEntity data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * Sends the same key as getQrCodeScanResult, but to the login path; the success payload is a
     * plain String.
     */
    public String vehicleLogin(String tag, String key, NetCallback<String> netCallback) {
        ModelNetMap map = new ModelNetMap("/driver-app-api/api/qrcode/app/login", tag);
        map.put("key", key);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable String data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * Records a failed face check by sending result as given under the key result.
     */
    public String facefaceRecognizeFail(String tag, String result, NetCallback<String> netCallback) {
        ModelNetMap map = new ModelNetMap("/driver-app-api/api/driver/v1/pickcheck/recordCheckFail", tag);
        map.put("result", result);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onComplete(@NotNull String requestId) {
                netCallback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                netCallback.onError(requestId, code, message);
            }

            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable String data, @NotNull String message) {
                netCallback.onSuccess(requestId, code, data, message);
            }
        });
    }

    /**
     * Stores the switch under switch_emulator_navi. isEnableEmulatorNavi reads the same key, so
     * renaming it in only one place would lose the stored value.
     */
    public void enableEmulatorNavi(boolean enable) {
        mSP.putBoolean("switch_emulator_navi", enable);
    }

    public boolean isEnableEmulatorNavi() {
        // Returns false when the key has never been written.
        return mSP.getBooleanWithDefault("switch_emulator_navi", false);
    }
}
