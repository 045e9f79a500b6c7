/*
 * Sends the online-contract requests: create, renew, fetch the current contract, and look up a
 * file URL by id. Each method joins the base URL with a fixed path and builds a ModelNetMap from
 * that URL and the caller's tag. It queues the map on the shared NetProvider instance and relays
 * the four request events unchanged to the caller's NetCallback. The injected PreferenceCache is
 * read only by agreementCreate, to get the token when headers are wanted. Each method returns the
 * string that enqueueMap gives back.
 */
package com.briletia.lib.data.agreement;

import app.common.PreferenceCache;

import com.melberen.network.NetProvider;
import com.melberen.network.common.ModelNetMap;
import com.melberen.network.common.NetHeader;
import com.melberen.network.common.NetMethod;
import com.melberen.network.common.RequestCallback;
import com.briletia.lib.data.entity.FileInfoEntity;
import com.briletia.lib.data.entity.RenewEntity;
import com.briletia.lib.data.entity.VehicleAgreementInfoEntity;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.RequestUtil;
import com.briletia.lib.network.RetrofitRequestTool;

import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AgreementRepository {

    /**
     * Preference store the token is read from; it is set once in the constructor and never
     * replaced.
     */
    private final PreferenceCache mSP;

    @Inject
    public AgreementRepository(PreferenceCache sP) {
        mSP = sP;
    }

    /**
     * With noHeader true, the map is built from the URL and tag alone. Otherwise it is built as a
     * POST that carries the common headers plus the token.
     */
    public String agreementCreate(boolean noHeader, String tag, NetCallback<VehicleAgreementInfoEntity> callback) {
        String url = api.ApiUrls.getBaseUrl() + "resource/driver/api/v1/onlineContract/create";
        ModelNetMap map;
        if (noHeader) {
            map = new ModelNetMap(url, tag);
        } else {
            Map<String, Object> commonHead = RequestUtil.getCommonHead();
            // The same getToken(mSP) value is put under two header names, Authorization here and
            // token on the next line.
            commonHead.put("Authorization", RetrofitRequestTool.getToken(mSP));
            commonHead.put("token", RetrofitRequestTool.getToken(mSP));
            // Only this branch sets the method and headers explicitly; every other request in this
            // class uses the two-argument ModelNetMap constructor.
            map = new ModelNetMap(url, tag, NetMethod.POST, new NetHeader(false).putAllHeader(commonHead));
        }
        // Anonymous adapter from the library's RequestCallback to the app's NetCallback; each
        // event keeps its requestId, code and message exactly as received.
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<VehicleAgreementInfoEntity>() {
            @Override
            public void onComplete(@NotNull String requestId) {
                callback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String msg) {
                callback.onError(requestId, code, msg);
            }

            @Override
            public void onStart(@NotNull String requestId) {
                callback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable VehicleAgreementInfoEntity info, @NotNull String message) {
                callback.onSuccess(requestId, code, info, message);
            }
        });
    }

    /**
     * Sends no body fields beyond what ModelNetMap builds from the URL and tag, and never reads
     * mSP.
     */
    public String agreementRenew(String tag, NetCallback<RenewEntity> callback) {
        String url = api.ApiUrls.getBaseUrl() + "resource/driver/api/v1/onlineContract/renew";
        ModelNetMap map = new ModelNetMap(url, tag);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<RenewEntity>() {
            @Override
            public void onComplete(@NotNull String requestId) {
                callback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                callback.onError(requestId, code, message);
            }

            @Override
            public void onStart(@NotNull String requestId) {
                callback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable RenewEntity renewEntity, @NotNull String message) {
                callback.onSuccess(requestId, code, renewEntity, message);
            }
        });
    }

    /**
     * Same pattern as agreementRenew, but the success payload is a VehicleAgreementInfoEntity, the
     * same type agreementCreate yields.
     */
    public String getCurrentContract(String tag, NetCallback<VehicleAgreementInfoEntity> callback) {
        String url = api.ApiUrls.getBaseUrl() + "resource/driver/api/v1/onlineContract/queryCurrentContract";
        ModelNetMap map = new ModelNetMap(url, tag);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<VehicleAgreementInfoEntity>() {
            @Override
            public void onComplete(@NotNull String requestId) {
                callback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                callback.onError(requestId, code, message);
            }

            @Override
            public void onStart(@NotNull String requestId) {
                callback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable VehicleAgreementInfoEntity vehicleAgreementInfoEntity, @NotNull String message) {
                callback.onSuccess(requestId, code, vehicleAgreementInfoEntity, message);
            }
        });
    }

    /**
     * The only request in this class with a body field: the uuid argument is sent under the key
     * id.
     */
    public String queryUrlById(String uuid, String tag, NetCallback<FileInfoEntity> callback) {
        String url = api.ApiUrls.getBaseUrl() + "resource/driver/api/v1/onlineContract/queryUrlById";
        ModelNetMap map = new ModelNetMap(url, tag);
        map.put("id", uuid);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<FileInfoEntity>() {
            @Override
            public void onComplete(@NotNull String requestId) {
                callback.onComplete(requestId);
            }

            @Override
            public void onError(@NotNull String requestId, int code, @Nullable String message) {
                callback.onError(requestId, code, message);
            }

            @Override
            public void onStart(@NotNull String requestId) {
                callback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, @Nullable FileInfoEntity fileInfoEntity, @NotNull String message) {
                callback.onSuccess(requestId, code, fileInfoEntity, message);
            }
        });
    }
}
