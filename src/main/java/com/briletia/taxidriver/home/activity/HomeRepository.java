/*
 * Wraps each home-screen server call in one method. Each method builds a ModelNetMap from an
 * endpoint path and the caller's netGroup, puts the request fields, and hands the map to the
 * shared NetProvider client along with an anonymous NetResponse. Every one of these adapters
 * relays onStart, onSuccess, onError and onComplete unchanged to the caller's NetCallback, so the
 * order and content of the events are exactly what the client produces. All methods except
 * getClassExamOutline return the string that requestMap gives back. The class has no fields, so
 * calls share no state and can be made in any order, and the caller does all result handling,
 * including checking errorCode.
 */
package com.briletia.taxidriver.home.activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.t3.common.utils.AppExtKt;
import com.t3.network.NetProvider;
import com.t3.network.common.ModelNetMap;
import com.t3.network.common.NetResponse;
import com.briletia.lib.api.ApiConfig;
import com.briletia.lib.data.entity.AuthSwitchEntity;
import com.briletia.lib.data.entity.AutoConfigTempEntity;
import com.briletia.lib.data.entity.WorkOnEntity;
import com.briletia.lib.network.NetCallback;
import com.briletia.taxidriver.home.data.entity.ActivityListEntity;
import com.briletia.taxidriver.home.data.entity.AdBannerEntity;
import com.briletia.taxidriver.home.data.entity.ClassExamEntity;
import com.briletia.taxidriver.home.data.entity.NeedSignAgreementEntity;
import com.briletia.taxidriver.home.data.entity.TodayStatisticsEntity;
import com.briletia.taxidriver.home.data.entity.WorkOrderEntity;

import java.util.List;

import javax.inject.Inject;

/**
 * 首页  业务层
 */
public class HomeRepository {


    /**
     * The constructor is empty and the class holds no state, so every injected instance behaves
     * the same and one can stand in for another.
     */
    @Inject
    public HomeRepository() {

    }

    /**
     * 获取接单方式
     */
    public String getAuthSwitch(final String cityCode, String group, final NetCallback<AuthSwitchEntity> callback) {
        // The receive-mode switch lookup is keyed by city alone: cityCode is the only field put,
        // and the group is passed to ModelNetMap alongside the path.
        ModelNetMap netMap = new ModelNetMap("/taxi-driver-app-api/api/driver/v1/config/auth/switch/getAuthSwitch", group);
        netMap.put("cityCode", cityCode);
        // requestMap's return value goes straight back to the caller. The anonymous NetResponse
        // captures callback, so a null callback does not fail here but fails on the first event
        // relayed to it.
        return NetProvider.Companion.getClient().requestMap(netMap, new NetResponse<AuthSwitchEntity>() {
            @Override
            public void onSuccess(@NonNull String transactionId, int errorCode, @org.jetbrains.annotations.Nullable AuthSwitchEntity authSwitchEntity, @NonNull String source) {
                // Success is relayed whatever errorCode the client reports, and the entity may be
                // null. The caller must check both, as MenuPresenter does with code 200 on its
                // wallet call.
                callback.onSuccess(transactionId, errorCode, authSwitchEntity, source);
            }

            @Override
            public void onComplete(@org.jetbrains.annotations.NotNull String transactionId) {
                callback.onComplete(transactionId);
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull String transactionId, int errorCode, @org.jetbrains.annotations.Nullable String source) {
                // On failure only the code and an optional source string reach the caller, and
                // source is nullable here, unlike in onSuccess.
                callback.onError(transactionId, errorCode, source);
            }

            @Override
            public void onStart(@org.jetbrains.annotations.NotNull String transactionId) {
                callback.onStart(transactionId);
            }
        });

    }

    /**
     * 上班安全校验(拍摄人脸 + 电子围栏校验)
     */
    public String verifyAndWorkOn(double lat, double lon, String adCode, String faceImage, String netGroup, NetCallback<WorkOnEntity> netCallback) {

        // Parameters come in latitude-then-longitude order and are sent as onWorkLat and
        // onWorkLng, with the area code as adCode. The face image string is put as given, with no
        // encoding or size check in this method.
        ModelNetMap netMap = new ModelNetMap("/taxi-driver-app-api/api/driver/v1/verifyAndWorkOn", netGroup);
        netMap.put("onWorkLat", lat);
        netMap.put("onWorkLng", lon);
        netMap.put("adCode", adCode);
        netMap.put("faceImage", faceImage);
        // The result type is WorkOnEntity, the same type that workOn and verifyWorkOn return, so
        // one handler can serve all three on-work calls.
        return NetProvider.Companion.getClient().requestMap(netMap, new NetResponse<WorkOnEntity>() {
            @Override
            public void onSuccess(@NonNull String transactionId, int errorCode, @org.jetbrains.annotations.Nullable WorkOnEntity result, @NonNull String source) {
                netCallback.onSuccess(transactionId, errorCode, result, source);
            }

            @Override
            public void onComplete(@org.jetbrains.annotations.NotNull String transactionId) {
                netCallback.onComplete(transactionId);
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull String transactionId, int errorCode, @org.jetbrains.annotations.Nullable String source) {
                netCallback.onError(transactionId, errorCode, source);
            }

            @Override
            public void onStart(@org.jetbrains.annotations.NotNull String transactionId) {
                netCallback.onStart(transactionId);
            }
        });
    }


    /**
     * Loads the day's activity list. The cityCode argument is sent under the key "adcode", all
     * lower case, so a caller must pass whatever value the server expects for that key.
     */
    public String getTodayActivityList(String cityCode, String netGroup, NetCallback<List<ActivityListEntity>> callback) {
        ModelNetMap netMap = new ModelNetMap("/taxi-driver-app-api/api/driver/v1/today/activity/list", netGroup);
        netMap.put("adcode", cityCode);
        // The list arrives typed as List<ActivityListEntity> and may be null in onSuccess.
        // Empty-list handling is up to the callback.
        return NetProvider.Companion.getClient().requestMap(netMap, new NetResponse<List<ActivityListEntity>>() {
            @Override
            public void onSuccess(@NonNull String transactionId, int errorCode, @org.jetbrains.annotations.Nullable List<ActivityListEntity> entity, @NonNull String source) {
                callback.onSuccess(transactionId, errorCode, entity, source);
            }

            @Override
            public void onComplete(@org.jetbrains.annotations.NotNull String transactionId) {
                callback.onComplete(transactionId);
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull String transactionId, int errorCode, @org.jetbrains.annotations.Nullable String source) {
                callback.onError(transactionId, errorCode, source);
            }

            @Override
            public void onStart(@org.jetbrains.annotations.NotNull String transactionId) {
                callback.onStart(transactionId);
            }
        });

    }
    /**
     * The exam outline request takes no fields beyond the group. Its path is
     * ApiConfig.solutionResourceApiBase joined directly to the relative part, with no separator
     * added between them.
     */
    public void getClassExamOutline(String netGroup, NetCallback<List<ClassExamEntity>> callback) {

        ModelNetMap netMap = new ModelNetMap(ApiConfig.solutionResourceApiBase + "resource/driver/api/v1/exam/task/outline/query", netGroup);
        // The value requestMap returns is discarded and the method is void, so callers get no
        // string back and can follow the request only through the callback's transactionId.
        NetProvider.Companion.getClient().requestMap(netMap, new NetResponse<List<ClassExamEntity>>() {
            @Override
            public void onSuccess(@NonNull String transactionId, int errorCode, @org.jetbrains.annotations.Nullable List<ClassExamEntity> entity, @NonNull String source) {
                callback.onSuccess(transactionId, errorCode, entity, source);
            }

            @Override
            public void onComplete(@org.jetbrains.annotations.NotNull String transactionId) {
                callback.onComplete(transactionId);
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull String transactionId, int errorCode, @org.jetbrains.annotations.Nullable String source) {
                callback.onError(transactionId, errorCode, source);
            }

            @Override
            public void onStart(@org.jetbrains.annotations.NotNull String transactionId) {
                callback.onStart(transactionId);
            }
        });
    }

    /**
     * 获取广告位
     */
    public String getAdBanners(String cityCode, final String netGroup, final NetCallback<List<AdBannerEntity>> callback) {
        // The ad banner call sends only cityCode. Results come back as a nullable list of
        // AdBannerEntity.
        ModelNetMap netMap = new ModelNetMap("/taxi-driver-app-api/api/driver/v1/ad/banner", netGroup);
        netMap.put("cityCode", cityCode);
        return NetProvider.Companion.getClient().requestMap(netMap, new NetResponse<List<AdBannerEntity>>() {
            @Override
            public void onSuccess(@NonNull String transactionId, int errorCode, @org.jetbrains.annotations.Nullable List<AdBannerEntity> entity, @NonNull String source) {
                callback.onSuccess(transactionId, errorCode, entity, source);
            }

            @Override
            public void onComplete(@org.jetbrains.annotations.NotNull String transactionId) {
                callback.onComplete(transactionId);
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull String transactionId, int errorCode, @org.jetbrains.annotations.Nullable String source) {
                callback.onError(transactionId, errorCode, source);
            }

            @Override
            public void onStart(@org.jetbrains.annotations.NotNull String transactionId) {
                callback.onStart(transactionId);
            }
        });
    }

    /**
     * 获取需要签署的协议
     */
    public String getNeedSignAgreements(final String netGroup, final NetCallback<List<NeedSignAgreementEntity>> callback) {
        // The agreement lookup takes no caller-supplied filters: agreementType and
        // secondAgreementType are fixed at 0 and 1 on every call, so changing which agreements are
        // queried means editing these two lines.
        ModelNetMap netMap = new ModelNetMap("/taxi-driver-app-api/api/driver/v1/agreement/getNeedSignAgreements", netGroup);
        netMap.put("agreementType", 0);
        netMap.put("secondAgreementType", 1);
        return NetProvider.Companion.getClient().requestMap(netMap, new NetResponse<List<NeedSignAgreementEntity>>() {

            @Override
            public void onSuccess(@NonNull String transactionId, int errorCode, @org.jetbrains.annotations.Nullable List<NeedSignAgreementEntity> entity, @NonNull String source) {
                callback.onSuccess(transactionId, errorCode, entity, source);
            }

            @Override
            public void onComplete(@org.jetbrains.annotations.NotNull String transactionId) {
                callback.onComplete(transactionId);
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull String transactionId, int errorCode, @org.jetbrains.annotations.Nullable String source) {
                callback.onError(transactionId, errorCode, source);
            }

            @Override
            public void onStart(@org.jetbrains.annotations.NotNull String transactionId) {
                callback.onStart(transactionId);
            }
        });
    }


    /**
     * 获取一单
     */
    public String getOneNewDriverOrder(final String netGroup, final NetCallback<WorkOrderEntity> callback) {
        // Fetching one new order sends no fields besides the group. The path is written in the
        // short relative form "api/driver/v1/…", as in workOn, and not with the
        // "/taxi-driver-app-api" prefix that most methods here use.
        ModelNetMap netMap = new ModelNetMap("api/driver/v1/order/getOneNewDriverOrder", netGroup);
        return NetProvider.Companion.getClient().requestMap(netMap, new NetResponse<WorkOrderEntity>() {

            @Override
            public void onSuccess(@NonNull String transactionId, int errorCode, @org.jetbrains.annotations.Nullable WorkOrderEntity entity, @NonNull String source) {
                callback.onSuccess(transactionId, errorCode, entity, source);
            }

            @Override
            public void onComplete(@org.jetbrains.annotations.NotNull String transactionId) {
                callback.onComplete(transactionId);
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull String transactionId, int errorCode, @org.jetbrains.annotations.Nullable String source) {
                callback.onError(transactionId, errorCode, source);
            }

            @Override
            public void onStart(@org.jetbrains.annotations.NotNull String transactionId) {
                callback.onStart(transactionId);
            }
        });
    }

    /**
     * 获取今日统计信息
     */
    public String getTodayStatistics(String uuid, final String netGroup, final NetCallback<TodayStatisticsEntity> callback) {
        // Today's statistics are requested for the given uuid. A null uuid is put into the map as
        // is, and this method does no check on it.
        ModelNetMap netMap = new ModelNetMap("/taxi-driver-app-api/api/driver/v1/stat/today", netGroup);
        netMap.put("uuid", uuid);
        return NetProvider.Companion.getClient().requestMap(netMap, new NetResponse<TodayStatisticsEntity>() {

            @Override
            public void onSuccess(@NonNull String transactionId, int errorCode, @org.jetbrains.annotations.Nullable TodayStatisticsEntity entity, @NonNull String source) {
                callback.onSuccess(transactionId, errorCode, entity, source);
            }

            @Override
            public void onComplete(@org.jetbrains.annotations.NotNull String transactionId) {
                callback.onComplete(transactionId);
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull String transactionId, int errorCode, @org.jetbrains.annotations.Nullable String source) {
                callback.onError(transactionId, errorCode, source);
            }

            @Override
            public void onStart(@org.jetbrains.annotations.NotNull String transactionId) {
                callback.onStart(transactionId);
            }
        });
    }

    /**
     * 更新自动接单配置
     */
    public String saveAuthSwitch(final String cityCode, AutoConfigTempEntity autoConfigTempEntity,
                                 final String netGroup, final NetCallback<String> callback) {
        ModelNetMap netMap = new ModelNetMap("/taxi-driver-app-api/api/driver/v1/driver/auth/switch/saveAuthSwitch", netGroup);
        // autoConfigTempEntity must be non-null, because its four getters run before the request
        // is built. Their values are read once at call time, so later changes to the entity are
        // not sent.
        netMap.put("acceptDistance", autoConfigTempEntity.getAcceptDistance());
        netMap.put("autoFlag", autoConfigTempEntity.getAutoFlag());
        netMap.put("orderMileage", autoConfigTempEntity.getOrderMileage());
        // The field is sent under the key ralriRoCondition, exactly as the getter names it.
        netMap.put("ralriRoCondition", autoConfigTempEntity.getRalriRoCondition());
        netMap.put("cityCode", cityCode);
        // The server reply is typed as a plain String, which reaches the callback unchanged and
        // may be null.
        return NetProvider.Companion.getClient().requestMap(netMap, new NetResponse<String>() {

            @Override
            public void onSuccess(@NonNull String transactionId, int errorCode, @org.jetbrains.annotations.Nullable String entity, @NonNull String source) {
                callback.onSuccess(transactionId, errorCode, entity, source);
            }

            @Override
            public void onComplete(@org.jetbrains.annotations.NotNull String transactionId) {
                callback.onComplete(transactionId);
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull String transactionId, int errorCode, @org.jetbrains.annotations.Nullable String source) {
                callback.onError(transactionId, errorCode, source);
            }

            @Override
            public void onStart(@org.jetbrains.annotations.NotNull String transactionId) {
                callback.onStart(transactionId);
            }
        });
    }

    /**
     * 更新接单业务线配置
     */
    public String saveAcceptBizLines(final String cityCode, List<Integer> acceptBizLines, final String netGroup, final NetCallback<String> callback) {
        // The whole acceptBizLines list goes in as one value under a single key. How it is written
        // onto the wire depends on ModelNetMap, and an empty or null list is passed through
        // without a check.
        ModelNetMap netMap = new ModelNetMap("/taxi-driver-app-api/api/driver/v1/driver/auth/switch/saveAcceptBizLine", netGroup);
        netMap.put("acceptBizLines", acceptBizLines);
        netMap.put("cityCode", cityCode);
        return NetProvider.Companion.getClient().requestMap(netMap, new NetResponse<String>() {

            @Override
            public void onSuccess(@NonNull String transactionId, int errorCode, @org.jetbrains.annotations.Nullable String entity, @NonNull String source) {
                callback.onSuccess(transactionId, errorCode, entity, source);
            }

            @Override
            public void onComplete(@org.jetbrains.annotations.NotNull String transactionId) {
                callback.onComplete(transactionId);
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull String transactionId, int errorCode, @org.jetbrains.annotations.Nullable String source) {
                callback.onError(transactionId, errorCode, source);
            }

            @Override
            public void onStart(@org.jetbrains.annotations.NotNull String transactionId) {
                callback.onStart(transactionId);
            }
        });
    }

    /**
     * 协议签署
     */
    public String signAgreement(final String agreementCode, final String netGroup, final NetCallback<Object> callback) {
        // Signing sends the agreement code together with a device number.
        ModelNetMap netMap = new ModelNetMap("/taxi-driver-app-api/api/driver/v1/agreement/signAgreementNew", netGroup);
        netMap.put("agreementCode", agreementCode);
        // The device id is fetched from AppExtKt on every call, not cached, so each sign request
        // carries whatever value that getter returns at that moment.
        netMap.put("deviceNo", AppExtKt.getDeviceId());
        // The reply is typed as Object, so the callback gets an untyped nullable result.
        return NetProvider.Companion.getClient().requestMap(netMap, new NetResponse<Object>() {

            @Override
            public void onSuccess(@NonNull String transactionId, int errorCode, @org.jetbrains.annotations.Nullable Object entity, @NonNull String source) {
                callback.onSuccess(transactionId, errorCode, entity, source);
            }

            @Override
            public void onComplete(@org.jetbrains.annotations.NotNull String transactionId) {
                callback.onComplete(transactionId);
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull String transactionId, int errorCode, @org.jetbrains.annotations.Nullable String source) {
                callback.onError(transactionId, errorCode, source);
            }

            @Override
            public void onStart(@org.jetbrains.annotations.NotNull String transactionId) {
                callback.onStart(transactionId);
            }
        });
    }

    /**
     * 进入上班状态
     */
    public String workOn(double lon, double lat, final String netGroup, final NetCallback<WorkOnEntity> callback) {

        // Parameter order here is longitude then latitude, the reverse of verifyAndWorkOn, though
        // the same onWorkLng and onWorkLat keys are used. Swapping arguments at a call site would
        // compile but send the coordinates under the wrong keys.
        ModelNetMap netMap = new ModelNetMap("api/driver/v1/work/on", netGroup);
        netMap.put("onWorkLng", lon);
        netMap.put("onWorkLat", lat);
        return NetProvider.Companion.getClient().requestMap(netMap, new NetResponse<WorkOnEntity>() {

            @Override
            public void onSuccess(@NonNull String transactionId, int errorCode, @org.jetbrains.annotations.Nullable WorkOnEntity result, @NonNull String source) {
                callback.onSuccess(transactionId, errorCode, result, source);
            }

            @Override
            public void onComplete(@org.jetbrains.annotations.NotNull String transactionId) {
                callback.onComplete(transactionId);
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull String transactionId, int errorCode, @org.jetbrains.annotations.Nullable String source) {
                callback.onError(transactionId, errorCode, source);
            }

            @Override
            public void onStart(@org.jetbrains.annotations.NotNull String transactionId) {
                callback.onStart(transactionId);
            }
        });
    }

    /**
     * 上班验证：验证拍人位的城市和当前所在城市是否一致
     */
    public String verifyWorkOn(String areaCode, double lon, double lat, String netGroup, NetCallback<WorkOnEntity> netCallback) {

        // The area code is sent under "adCode" with the same coordinate keys as verifyAndWorkOn,
        // but without faceImage, so this check relies on location and area alone.
        ModelNetMap netMap = new ModelNetMap("/taxi-driver-app-api/api/driver/v1/work/on/verify", netGroup);
        netMap.put("adCode", areaCode);
        netMap.put("onWorkLng", lon);
        netMap.put("onWorkLat", lat);

        // The request string goes back to the caller, and the four events are relayed to
        // netCallback in the form the client delivers them.
        return NetProvider.Companion.getClient().requestMap(netMap, new NetResponse<WorkOnEntity>() {
            @Override
            public void onSuccess(@NonNull String transactionId, int errorCode, @org.jetbrains.annotations.Nullable WorkOnEntity result, @NonNull String source) {
                netCallback.onSuccess(transactionId, errorCode, result, source);
            }

            @Override
            public void onComplete(@org.jetbrains.annotations.NotNull String transactionId) {
                netCallback.onComplete(transactionId);
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull String transactionId, int errorCode, @org.jetbrains.annotations.Nullable String source) {
                netCallback.onError(transactionId, errorCode, source);
            }

            @Override
            public void onStart(@org.jetbrains.annotations.NotNull String transactionId) {
                netCallback.onStart(transactionId);
            }
        });

    }
}
