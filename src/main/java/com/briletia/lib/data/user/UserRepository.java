/*
 * Keeps the signed-in driver's session and profile state, and sends the app's driver-side HTTP
 * requests. Small values live in the injected PreferenceCache: the access token, refresh token,
 * driver uuid, driver status, taxi audit status, account and several switches. The driver profile
 * is read on demand from the live data of the "userInfo" data source in ServiceLocator. Most
 * request methods build a ModelNetMap from a path or full URL and a caller tag, add parameters,
 * enqueue it on the shared NetProvider and pass its four callbacks to the caller's NetCallback,
 * returning the request id where the signature allows. Login and token-refresh replies store the
 * new session before the common network params are rebuilt, and logout clears that state before
 * posting LOGOUT and DISCONNECT events. A few replies are changed on the way: encrypted payloads
 * are decrypted, local permission to-dos are added to the work-on check, and an advert block is
 * unwrapped.
 */
package com.briletia.lib.data.user;

import app.common.AppConfig2;
import app.common.EmptyUtils;
import app.common.Logger2;
import app.common.PreferenceCache;
import common.UuidUtils;

import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.melberen.network.NetProvider;
import com.melberen.network.common.ModelNetMap;
import com.melberen.network.common.NetHeader;
import com.melberen.network.common.NetMethod;
import com.melberen.network.common.OkHttpExtKt;
import com.melberen.network.common.RequestCallback;
import com.melberen.network.common.UploadProtocol;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.config.URLHelper;
import com.briletia.lib.data.TokenEntity;
import com.briletia.lib.data.adresource.AdResourceEntity;
import com.briletia.lib.data.entity.AesEntity;
import com.briletia.lib.data.entity.BackDriverCarInfoEntity;
import com.briletia.lib.data.entity.BitmapVerifyCodeEntity;
import com.briletia.lib.data.entity.BywayBrivoLixRuleResp;
import com.briletia.lib.data.entity.CaptchaEntity;
import com.briletia.lib.data.entity.CheckEntity;
import com.briletia.lib.data.entity.DriverInfoEntity;
import com.briletia.lib.data.entity.CashierPayEntity;
import com.briletia.lib.data.entity.CashierPayResultEntity;
import com.briletia.lib.data.entity.DayStatisticsEntity;
import com.briletia.lib.data.entity.DiverAgreementEntity;
import com.briletia.lib.data.entity.DiverNormalAgreementEntity;
import com.briletia.lib.data.entity.DriverCommonConfigEntity;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.entity.DriverHealthyInfoEntity;
import com.briletia.lib.data.entity.DriverInfoPicUploadEntity;
import com.briletia.lib.data.entity.DriverManagerEntity;
import com.briletia.lib.data.entity.DurationExplanationEntity;
import com.briletia.lib.data.entity.FenceEntity;
import com.briletia.lib.data.entity.FileInfoEntity;
import com.briletia.lib.data.entity.FeedbackSendEntity;
import com.briletia.lib.data.entity.FeedbackTagEntity;
import com.briletia.lib.data.entity.FixDetailEntity;
import com.briletia.lib.data.entity.FixPayDetailEntity;
import com.briletia.lib.data.entity.GarageEntity;
import com.briletia.lib.data.entity.HomeIsHaveNotReadNotifyEntity;
import com.briletia.lib.data.entity.HomePageUnReadNotify;
import com.briletia.lib.data.entity.HomeOrderSettingEntity;
import com.briletia.lib.data.entity.HomeSignEntity;
import com.briletia.lib.data.entity.IdentifyCodeResult;
import com.briletia.lib.data.entity.IndexStatisticsEntity;
import com.briletia.lib.data.entity.IndicatorDataV3Entity;
import com.briletia.lib.data.entity.LaunchAdEntity;
import com.briletia.lib.data.entity.HeatMapEntity;
import com.briletia.lib.data.entity.LoginInfoEntity;
import com.briletia.lib.data.entity.MaintainInfoEntity;
import com.briletia.lib.data.entity.MaintainShopTime;
import com.briletia.lib.data.entity.MaintenanceDetailEntity;
import com.briletia.lib.data.entity.MaintenanceEntity;
import com.briletia.lib.data.entity.MarqueeControlEntity;
import com.briletia.lib.data.entity.MenuInfoDtoEntity;
import com.briletia.lib.data.entity.ModifyConfirmEntity;
import com.briletia.lib.data.entity.NearbyGarageEntity;
import com.briletia.lib.data.entity.NoticeTypeEntity;
import com.briletia.lib.data.entity.NoticeUnreadEntity;
import com.briletia.lib.data.entity.NotifyEntity;
import com.briletia.lib.data.entity.OcrDetectEntity;
import com.briletia.lib.data.entity.OrderDetectionEntity;
import com.briletia.lib.data.entity.OrderSettingPreCheckResp;
import com.briletia.lib.data.entity.PayWayEntity;
import com.briletia.lib.data.entity.PoiTypeEntity;
import com.briletia.lib.data.entity.PreOrderEntity;
import com.briletia.lib.data.entity.QueryVoiceInfoEntity;
import com.briletia.lib.data.entity.QueueRuleEntity;
import com.briletia.lib.data.entity.ReportAccidentEntity;
import com.briletia.lib.data.entity.SecurityRemainEntity;
import com.briletia.lib.data.entity.ServerLocationEntity;
import com.briletia.lib.data.entity.ShopAutoLoginEntity;
import com.briletia.lib.data.entity.StudyCompletedEntity;
import com.briletia.lib.data.entity.TaskEntity;
import com.briletia.lib.data.entity.DallaZaStateEntity;
import com.briletia.lib.data.entity.TrafficQueueFenceEntity;
import com.briletia.lib.data.entity.UnconnectedRecordFormEntity;
import com.briletia.lib.data.entity.UploadOrOcrEntity;
import com.briletia.lib.data.entity.VideoListEntity;
import com.briletia.lib.data.entity.VoiceEntity;
import com.briletia.lib.data.entity.WorkOnEntity;
import com.briletia.lib.data.entity.WorkOnVerifyEntity;
import com.briletia.lib.data.entity.WorkOrderEntity;
import com.briletia.lib.data.entity.WorkStatusEntity;
import com.briletia.lib.data.entity.component.ActAdBannerComponent;
import com.briletia.lib.data.entity.component.WorkOnVerifyToDoEntity;
import com.briletia.lib.data.vo.AppointSettingVO;
import com.briletia.lib.data.vo.ChangeLevelVO;
import com.briletia.lib.data.vo.SettingInfoVO;
import com.briletia.lib.event.SocketEvent;
import com.briletia.lib.event.UserEvent;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;
import com.briletia.lib.data.entity.AchievementsEntity;
import com.briletia.lib.network.RequestUtil;
import com.briletia.lib.network.RetrofitRequestTool;
import com.briletia.lib.provider.UserInfoDataSource;
import com.briletia.lib.route.IAudioRouteService;
import com.briletia.lib.route.IPushService;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.lib.utils.permission.PermissionType;
import com.briletia.security.Security;

import encoding.StringCipher;
import observer.ServiceLocator;
import permission.PermissionHelper;
import org.greenrobot.eventbus.EventBus;
import api.ApiUrls;
import app.tracking.EventTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

@Singleton
public class UserRepository {
    /**
     * Preference key for the login account. saveAccount writes it, and only clearAllUserData
     * blanks it; the ordinary logout path goes through clearUserData, which leaves this key alone,
     * so the last account survives a normal logout.
     */
    private static final String LOGIN_ACCOUNT = "login_account";
    public final static String CURRENT_ORDER_ID = "current_order_id";
    /**
     * Constant sent unchanged as the "digest" parameter by both reqTaxiDriverRecruitStatus and
     * queryPreorderPoolOrder; nothing in this class reads or transforms its content, so any change
     * here changes both requests at once.
     */
    private static final String PERORDER_POOL_RAS_PUBLIC_KEY = "52A7DB42616D9ED623D6DE4586D549F0";
    /**
     * Key for the apply-config string. clearUserData writes an empty string here instead of
     * removing the key, so getApplyConfig returns "" after a logout just as it does when nothing
     * was ever saved.
     */
    public static final String APPLY_CONFIG_NEW = "apply_config_new";

    public static final String PUSH_ENTITY = "push_entity";
    /**
     * 记录人脸核身协议同意状态
     */
    private static final String FACE_AUTH_FLAG = "agree_face_police";
    /**
     * Key for the push notification switch. isPushNotificationOn reads it with true as the
     * default, so a fresh install counts as switched on, and none of the logout paths reset it.
     */
    private static final String SWITCH_PUSH_NOTIFICATION = "switch_push_notificaiton";
    private static final String CAR_TYPE_KEY = "car_type_key";
    /**
     * Key for the first-launch time, stored as a long. setInstallTime overwrites it on every call;
     * nothing in this class keeps the first value, so the caller decides when it is written.
     */
    private static final String INSTALL_TIME = "install_time";
    // 空跑费用详情H5地址
    public static final String H5_URL_EMPTY_RUN_FARE_STANDARD = "https://short.example/fare";
    /**
     * Injected preference store behind every persisted value in this class. It is also handed to
     * RetrofitRequestTool, which keeps the token, the refresh token and the driver uuid in it, so
     * both paths read and write the same storage.
     */
    private final PreferenceCache mSP;

    /**
     * In-memory copy of the access token. saveToken sets it and isLogin fills it from storage only
     * when it is empty, while getToken ignores it and reads storage each time, so the two can
     * differ if storage is changed by other code.
     */
    private String mToken;
    /**
     * Log tag used by logout when it records the user logout.
     */
    private String TAG = "UserRepository";
    /**
     * Guard for token refresh: refreshToken sets it when it enqueues a request and the request's
     * onComplete clears it, so calls made while a refresh is pending send nothing and return at
     * once.
     */
    private boolean mIsRefreshToken = false;

    /**
     * Built by the injector. sp must be non-null, because all preference reads and writes here,
     * including the token helpers in RetrofitRequestTool, go through it.
     */
    @Inject
    public UserRepository(@NonNull PreferenceCache sp) {
        this.mSP = sp;
    }


    /**
     * Resets the session state shared by logoutApp and clearAllUserData. The token and apply
     * config become empty strings and driver status becomes -1, which isDriverNotRegister counts
     * as not registered. The taxi audit status is reset only when taxi mode is on, so otherwise
     * the stored value stays. The stored common config is removed, and finally the token and
     * Authorization params are dropped from the shared NetProvider.
     */
    private void clearUserData() {
        // saveToken also sets mToken to "", so isLogin finds the cache empty, reads storage, finds
        // it empty too and reports false from here on.
        saveToken("");
        saveDriverStatus(-1);
        saveApplyConfig("");
        // Only when AppConfig2.isTaxiEnabled returns true is the taxi audit status written back to
        // -1, the same value getTaxiAuditStatus returns when nothing is stored.
        if (AppConfig2.isTaxiEnabled()) {
            saveTaxiAuditStatus(-1);
        }
        removeDriverCommonConfigInfo();
        // Dropping both params keeps the old credentials off any request built before logoutApp
        // rebuilds the common head; clearAllUserData, which does not rebuild it, leaves the
        // provider without these two params.
        NetProvider.Companion.getInstance().removeParam("token");
        NetProvider.Companion.getInstance().removeParam("Authorization");
    }

    /**
     * 登出业务内部
     */
    public void logoutApp() {
        //清除所有有关用来相关数据
        clearUserData();
        // Local data is cleared before the tracker reset and the events are posted. Listeners that
        // read this repository when UserEvent.LOGOUT or SocketEvent.DISCONNECT arrives therefore
        // already see the logged-out state.
        EventTracker.INSTANCE.reset();
        // The two events are posted in this order, LOGOUT first and DISCONNECT second, after the
        // tracker reset, so a subscriber that handles both on the posting thread sees the user
        // logout before the socket disconnect.
        EventBus.getDefault().post(new UserEvent(UserEvent.LOGOUT));
        EventBus.getDefault().post(new SocketEvent(SocketEvent.DISCONNECT));
        // The common params are put back last, once the token and driver state are cleared, so any
        // request sent after logout carries whatever RequestUtil.getCommonHead builds for the
        // logged-out state.
        NetProvider.Companion.getInstance().putAllParams(RequestUtil.getCommonHead());
    }


    /**
     * 登出
     */
    public void logout() {
        // Records the logout, then asks the push service found through ARouter to refresh its push
        // token, and only then runs logoutApp; the push refresh is therefore requested while the
        // old session is still stored.
        LogExtKt.log(TAG, "user logout");
        ARouter.getInstance().navigation(IPushService.class).refreshPushToken();
        logoutApp();
    }

    /**
     * Clears the same state as clearUserData and also blanks the saved login account. Unlike
     * logoutApp it posts no events, does not reset the tracker and does not rebuild the common
     * network params, so callers that need those must do them separately.
     */
    public void clearAllUserData() {
        clearUserData();
        saveAccount("");
    }

    /**
     * Updates the cached copy and the stored token together, so isLogin and getToken agree right
     * after the call. The debug log records only whether a token is now stored, as "empty" or
     * "saved", never the token itself.
     */
    public void saveToken(String token) {
        mToken = token;
        RetrofitRequestTool.saveToken(mSP, token);
        Logger2.debugTagged("----saveToken-----", TextUtils.isEmpty(getToken()) ? "empty" : "saved");
    }

    /**
     * Stores the refresh token that refreshStoredToken later reads back and sends when it asks for
     * a new access token.
     */
    public void saveRefreshToken(String refreshToken) {
        RetrofitRequestTool.saveRefreshToken(mSP, refreshToken);
    }

    /**
     * Stores the uuid that getDriverUuid returns; getDriverEntityUuid falls back to it when no
     * profile is loaded, and taxiCardOCR sends it as a header.
     */
    public void saveDriverUuid(String driverUuid) {
        RetrofitRequestTool.saveDriverUuid(mSP, driverUuid);
    }

    /**
     * Reads storage on every call instead of mToken, so it also reflects a token written through
     * RetrofitRequestTool directly; queryNeedSignAgreements and getPhoneVerify rely on this value.
     */
    public String getToken() {
        return RetrofitRequestTool.getToken(mSP);
    }

    /**
     * Stores the server's driver status. In this class 1 means normal, 0, 11 and -1 mean not
     * registered, and -1 is also what clearUserData writes; reqLoginV3 and reqLoginV4 save the
     * status from each successful login.
     */
    public void saveDriverStatus(int status) {
        mSP.putInt("driver_status", status);
    }

    /**
     * Returns -1 when nothing is stored, the same value clearUserData writes, so a new install and
     * a logged-out driver read the same.
     */
    public int getDriverStatus() {
        return mSP.getIntWithDefault("driver_status", -1);
    }


    /**
     * Turns the profile's carEnergyType into a coarse car type. A missing profile, or an energy
     * type of 0 or below or 8 or above, gives -1 here before convertCarType is called, so only
     * values 1 to 7 reach it. For example carEnergyType 4 gives 2, 6 gives 0, and 0 gives -1 from
     * this first check.
     */
    public int getCarType() {
        if (getDriverEntity() == null || getDriverEntity().carEnergyType <= 0 || getDriverEntity().carEnergyType >= 8) {
            return -1;
        }
        return convertCarType(getDriverEntity());
    }

    /**
     * Groups energy types into buckets: 1 and 3 give 1; 2, 4 and 7 give 2; 0, 5 and 6 give 0; any
     * other value gives -1. driverEntity must be non-null, since its field is read directly.
     */
    private int convertCarType(DriverEntity driverEntity) {
        switch (driverEntity.carEnergyType) {
            case 1:
            case 3:
                return 1;
            case 2:
            case 4:
            case 7:
                return 2;
            case 0:
            case 5:
            case 6:
                return 0;
            default:
                return -1;
        }
    }

    /**
     * Unlike getDriverEntityUuid there is no fallback to the stored uuid: without a profile this
     * returns an empty string, otherwise the profile uuid passed through UuidUtils.formatUuid.
     */
    public String getLocalDriverUuid() {
        DriverEntity data = getDriverEntity();
        if (data == null) {
            return "";
        }
        return UuidUtils.formatUuid(data.uuid);
    }

    /**
     * 获取司机的uuid
     *
     * @return driverEntity.uuid大于getDriverUUid
     */
    public String getDriverEntityUuid() {
        // Uses the loaded profile's uuid even when that field is null, and falls back to the
        // stored uuid only when there is no profile at all; the result is not passed through
        // formatUuid, unlike getLocalDriverUuid.
        DriverEntity data = getDriverEntity();
        return data != null ? data.uuid : getDriverUuid();
    }

    public String getDriverNo() {
        // Gives an empty string only when no profile is loaded; a loaded profile's driverNo is
        // returned as it is, null included.
        DriverEntity data = getDriverEntity();
        return data != null ? data.driverNo : "";
    }

    public String getCity() {
        // Returns null, not an empty string, when no profile is loaded; isShanghaiCity guards
        // against that null before its prefix test.
        DriverEntity data = getDriverEntity();
        return data != null ? data.city : null;
    }

    /**
     * 司机所在城市是否为上海（按城市名判断）
     */
    public boolean isShanghaiCity() {
        // A prefix test, so any city name that starts with 上海 counts; a missing profile or a null
        // city gives false.
        String city = getCity();
        return city != null && city.startsWith("上海");
    }

    public String getCityCode() {
        // Null when no profile is loaded. getCommonAdResource sends this value for a logged-in
        // driver and reqHeatMapData always sends it, so in both cases a missing profile means a
        // null city code goes out.
        DriverEntity data = getDriverEntity();
        return data != null ? data.cityCode : null;
    }

    /**
     * 司机车辆的 VIN 码；未加载司机信息时为 ""
     */
    public String getDriverVin() {
        DriverEntity data = getDriverEntity();
        // Also turns a loaded profile whose vin is null into an empty string, so callers never
        // receive null from this getter.
        return data != null && data.vin != null ? data.vin : "";
    }

    /**
     * 首次启动（安装）时间，毫秒；未记录时为 0
     */
    public long getInstallTime() {
        return mSP.getLong(INSTALL_TIME);
    }

    /**
     * Writes the value every time it is called; nothing here keeps an earlier install time, so
     * avoiding later overwrites is the caller's job.
     */
    public void setInstallTime(long installTime) {
        mSP.putLong(INSTALL_TIME, installTime);
    }

    public void saveAccount(String account) {
        // Stored as given; clearAllUserData erases it by writing an empty string.
        mSP.putString(LOGIN_ACCOUNT, account);
    }

    public void saveApplyConfig(String applyConfig) {
        // clearUserData writes an empty string here on every logout, so a saved config does not
        // carry over to the next driver.
        mSP.putString(APPLY_CONFIG_NEW, applyConfig);
    }

    public String getApplyConfig() {
        // Returns "" both when the key was never written and after a logout.
        return mSP.getStringWithDefault(APPLY_CONFIG_NEW, "");
    }

    public String getAccount() {
        // Returns "" when unset and after clearAllUserData, but keeps the last account through an
        // ordinary logout.
        return mSP.getStringWithDefault(LOGIN_ACCOUNT, "");
    }

    public String getDriverUuid() {
        // Reads the uuid through RetrofitRequestTool from the same store saveDriverUuid writes to;
        // taxiCardOCR checks it for emptiness before sending it as a header.
        return RetrofitRequestTool.getDriverUuid(mSP);
    }

    public boolean isLogin() {
        // A non-empty cached token is trusted without checking storage; only an empty cache
        // triggers a storage read, so a token removed from storage by other code is noticed only
        // after saveToken or a new instance clears the cache.
        if (TextUtils.isEmpty(mToken)) {
            mToken = RetrofitRequestTool.getToken(mSP);
        }
        return !TextUtils.isEmpty(mToken);
    }

    /**
     * 是否登录后并自注册注册过，且已通过审核
     */
    public boolean isDriverNormal() {
        return getDriverStatus() == 1;
    }

    public boolean isDriverNotRegister() {
        // Three statuses count as not registered: 0, 11 and -1. -1 is both the default and the
        // reset value, so a logged-out driver also counts; any other value, 1 included, gives
        // false.
        return getDriverStatus() == 0 || getDriverStatus() == 11 || getDriverStatus() == -1;
    }

    public DriverEntity getDriverEntity() {
        // Returns null both when no "userInfo" data source is registered and when its live data
        // holds no value yet.
        UserInfoDataSource dataSource = (UserInfoDataSource) ServiceLocator.INSTANCE.getDataSource("userInfo");
        if (dataSource != null) {
            return dataSource.getDriverLiveData().getValue();
        }
        return null;
    }

    public DriverEntity getUserInfo() {
        // Another name for getDriverEntity; it returns the same live-data value, null included.
        return getDriverEntity();
    }

    /**
     * 是否为出租车代运营（A 类）模式：司机角色为 A
     */
    public boolean isTaxiOperateAMode() {
        DriverEntity data = getDriverEntity();
        // A missing profile or a null role both give false. The comparison is exact and
        // case-sensitive, so only the role "A" matches.
        return data != null && "A".equals(data.getDriverRole());
    }

    public void saveUserChangeCheckResult(boolean success) {
        // Stores the result of the user-change check. isUserChangeCheckSuccess reads it with false
        // as the default, and none of the logout paths reset it.
        mSP.putBoolean("user_change_check_result", success);
    }

    public boolean isUserChangeCheckSuccess() {
        return mSP.getBooleanWithDefault("user_change_check_result", false);
    }

    /**
     * 删除 savePhoneCall 按订单存下的通话记录
     */
    public void removePhone(String key) {
        // Clears by writing a null list under the same caller-chosen key that savePhoneCall used,
        // instead of removing the key.
        mSP.putList(key, null);
    }

    public void saveFaceAgreementStatus(boolean agree) {
        // Stores the face-auth agreement answer. getFaceAgreementStatus reads it with false as the
        // default, so a driver who never answered counts as not agreeing; logout leaves the answer
        // in place.
        mSP.putBoolean(FACE_AUTH_FLAG, agree);
    }

    public boolean getFaceAgreementStatus() {
        return mSP.getBooleanWithDefault(FACE_AUTH_FLAG, false);
    }

    /**
     * 保存首页 realinfo 返回的业务类型，即司机的运营来源类型
     */
    public void saveBusinessType(int businessType) {
        // The key "Business_Type" is shared with getOperateSourceType, the only reader in this
        // class; logout does not reset it.
        mSP.putInt("Business_Type", businessType);
    }

    /**
     * 运营来源类型：saveBusinessType 存下的业务类型，未存过时为 0
     */
    public int getOperateSourceType() {
        return mSP.getIntWithDefault("Business_Type", 0);
    }

    /**
     * 保存出租车司机登录信息的审核状态
     */
    public void saveUserInfo(CheckEntity checkEntity) {
        // Keeps only auditStatus from the entity and drops its other fields; checkEntity must be
        // non-null because the field is read directly.
        saveTaxiAuditStatus(checkEntity.auditStatus);
    }

    public void saveTaxiAuditStatus(int status) {
        // Stores the taxi audit status; -1 is both the read default and the value clearUserData
        // writes when taxi mode is on.
        mSP.putInt("Taxi_Audit_Status", status);
    }

    public int getTaxiAuditStatus() {
        // Returns -1 when nothing is stored, so callers cannot tell a fresh install from a
        // taxi-mode logout.
        return mSP.getIntWithDefault("Taxi_Audit_Status", -1);
    }

    public void savePhoneCall(String key, List<UnconnectedRecordFormEntity> phoneCall) {
        // The caller chooses the key, so each key holds its own list; saving replaces the whole
        // list under that key instead of appending to it.
        mSP.putList(key, phoneCall);
    }

    public List<UnconnectedRecordFormEntity> getPhoneCall(String key) {
        // Reads back the list stored under the same key and rebuilds its items as
        // UnconnectedRecordFormEntity.
        return mSP.getList(key, UnconnectedRecordFormEntity.class);
    }

    /**
     * 获取运力品类订单设置信息
     */
    public void queryHomeOrderSetting(String requestTag, NetCallback<HomeOrderSettingEntity> requestCallback) {
        // Uses the ModelNetMap defaults for method and headers and sends no parameters beyond the
        // tag; the request id from enqueueMap is discarded, since this method returns void.
        ModelNetMap map = new ModelNetMap("api/driver/v1/account/setting/onlyHomeInfo", requestTag);
        NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<HomeOrderSettingEntity>() {
            // Each callback is passed to the caller unchanged, in whatever order the network layer
            // delivers it; this is the pattern most request methods below repeat inline.
            @Override
            public void onStart(@NotNull String requestId) {
                requestCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, HomeOrderSettingEntity data, @NotNull String msg) {
                requestCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                requestCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                requestCallback.onComplete(requestId);
            }
        });
    }

    public String flutterLoadNetWork(String url, Map<String, Object> bodyParams, @Nullable Map<String, Object> headerParams, String requestTag, @Nullable int[] successCodes, NetCallback<String> requestCallback) {
        // General-purpose request: the caller supplies the URL, body, optional headers and
        // optional success codes, and gets the reply as a raw String plus the request id from
        // enqueueMap.
        ModelNetMap modelNetMap = new ModelNetMap(url, requestTag);
        // A null body map is skipped, so the request goes out with only the common params.
        if (bodyParams != null) {
            modelNetMap.putAll(bodyParams);
        }
        // Both a null array and a zero-length array leave the map's default success codes in
        // place; for example {200, 301} would hand both values to setSuccessCode, while {} changes
        // nothing.
        if (successCodes != null) {
            if (successCodes.length > 0) {
                modelNetMap.setSuccessCode(successCodes);
            }
        }
        // A NetHeader is built and attached only when header values are given; otherwise the map
        // keeps the headers it was created with.
        if (headerParams != null) {
            NetHeader netHeader = new NetHeader();
            netHeader.putAllHeader(headerParams);
            modelNetMap.setHeaders(netHeader);
        }
        return NetProvider.Companion.getInstance().enqueueMap(modelNetMap, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                requestCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                requestCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                requestCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                requestCallback.onComplete(requestId);
            }
        });
    }

    /**
     * 请求签署协议（全部）
     */
    public String queryNeedSignAgreements(String requestTag, NetCallback<DiverAgreementEntity> listNetCallback) {
        //处理5秒超时的需求
        NetHeader netHeader = new NetHeader(true).putHeader("TIMEOUT", 5000);
        // Asks for the agreements that still need signing, with a 5000 ms TIMEOUT header on an
        // explicit POST.
        ModelNetMap map = new ModelNetMap("api/driver/v1/agreement/queryNeedSignAgreements", requestTag, NetMethod.POST, netHeader);
        // getToken reads storage, so the "type" flag follows the stored token: 1 when none is
        // stored and 2 once one is, which lets the same call serve both the logged-out and the
        // logged-in state.
        if (TextUtils.isEmpty(getToken())) {
            map.put("type", 1);
        } else {
            map.put("type", 2);
        }
        // The agreement entity reaches the caller unchanged, null included; nothing is stored
        // locally.
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<DiverAgreementEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                listNetCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, DiverAgreementEntity data, @NotNull String msg) {
                listNetCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                listNetCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                listNetCallback.onComplete(requestId);
            }
        });
    }

    /**
     * 获得当前司机需要签订的协议
     */
    public String queryNormalSignAgreements(String requestTag, NetCallback<List<DiverNormalAgreementEntity>> listNetCallback) {
        // Fetches the agreements the current driver still has to sign; no parameters beyond the
        // tag are added, and the list reaches the caller unchanged.
        ModelNetMap map = new ModelNetMap("api/driver/v1/agreement/queryAgreement", requestTag);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<List<DiverNormalAgreementEntity>>() {
            @Override
            public void onStart(@NotNull String requestId) {
                listNetCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, List<DiverNormalAgreementEntity> data, @NotNull String msg) {
                listNetCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                listNetCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                listNetCallback.onComplete(requestId);
            }
        });
    }

    /**
     * 协议签署（批量）
     */
    public String signAgreement(DiverAgreementEntity.DetailBean detailBean, String requestTag, NetCallback<String> removeNetCallback) {

        // Signs every agreement listed in detailBean in one request, together with a device
        // identifier from AppExtKt.generateDeviceIdentification.
        ModelNetMap map = new ModelNetMap("api/driver/v1/agreement/signForceAgreement", requestTag);
        map.put("deviceNo", AppExtKt.generateDeviceIdentification());
        List<String> list = new ArrayList<>();
        // Null-safe on both levels, so a null bean or an empty agreement list does not throw; the
        // request is still sent, with an empty agreementCodeList.
        if (detailBean != null && EmptyUtils.isNotEmptyCollection(detailBean.getAgreements())) {
            // Codes are copied in list order; null codes and duplicates are added as they are,
            // since nothing filters them.
            for (DiverAgreementEntity.DetailBean.AgreementsBean agreementsBean : detailBean.getAgreements()) {
                list.add(agreementsBean.getAgreementCode());
            }
        }
        map.put("agreementCodeList", list);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                removeNetCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                removeNetCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                removeNetCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                removeNetCallback.onComplete(requestId);
            }
        });
    }


    public String signAgreements(String agreementCode, String requestTag, NetCallback<String> callback) {

        // Signs a single agreement by its code through the single-agreement path, unlike
        // signAgreement, which sends a list.
        ModelNetMap map = new ModelNetMap("api/driver/v1/agreement/signOneAgreement", requestTag);
        map.put("agreementCode", agreementCode);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                callback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                callback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                callback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                callback.onComplete(requestId);
            }
        });
    }

    public boolean isPushNotificationOn() {
        // Defaults to true, so the switch counts as on until tooglePushNotification stores false.
        return mSP.getBooleanWithDefault(SWITCH_PUSH_NOTIFICATION, true);
    }

    public void tooglePushNotification(boolean on) {
        // Only stores the flag; no push service call is made here.
        mSP.putBoolean(SWITCH_PUSH_NOTIFICATION, on);
    }


    public String getLocationFromServer(String requestTag, NetCallback<ServerLocationEntity> requestCallback) {
        // Asks for the vehicle's timestamp record from the server; no parameters beyond the tag
        // are added.
        ModelNetMap map = new ModelNetMap("api/driver/v1/route/getVehicleTimestamp", requestTag);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<ServerLocationEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                requestCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, ServerLocationEntity data, @NotNull String msg) {
                requestCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                requestCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                requestCallback.onComplete(requestId);
            }
        });
    }

    public String getOnlinePerformance(String requestTag, NetCallback<IndicatorDataV3Entity> netCallback) {
        // Online indicators come from the v3 onlineData path; getOfflinePerformance uses the
        // matching offlineData path with the same reply type, so one handler can serve both.
        ModelNetMap map = new ModelNetMap("api/driver/v3/indicator/onlineData", requestTag);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<IndicatorDataV3Entity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, IndicatorDataV3Entity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String getOfflinePerformance(String requestTag, NetCallback<IndicatorDataV3Entity> netCallback) {
        // The offline counterpart of getOnlinePerformance, with the same IndicatorDataV3Entity
        // reply type.
        ModelNetMap map = new ModelNetMap("api/driver/v3/indicator/offlineData", requestTag);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<IndicatorDataV3Entity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, IndicatorDataV3Entity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String getDriverFaceToken(String requestTag, NetCallback<String> netCallback) {
        // The path begins with a slash and a service prefix, unlike the relative paths most
        // methods here use; how it joins the base URL is left to ModelNetMap.
        ModelNetMap map = new ModelNetMap("/driver-core-app-api/api/driverCommon/v1/getToken", requestTag);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public void setCarType(int carType) {
        // Stores under CAR_TYPE_KEY; getCarType does not read this key but derives the type from
        // the loaded profile each time.
        mSP.putInt(CAR_TYPE_KEY, carType);
    }

    public String getVideoPath(String videoPath, String token, String requestTag, NetCallback<String> netCallback) {
        // The full URL is AppConfig.HOST_IMAGE plus a fixed segment plus videoPath, appended
        // without encoding, so videoPath must already be URL-safe.
        String value = AppConfig.HOST_IMAGE + "file/get/imageUrl/" + videoPath;
        NetHeader header = new NetHeader();
        // The caller's token goes in a "token" header on an explicit GET, instead of relying on
        // the session token in the common params.
        header.putHeader("token", token);
        ModelNetMap map = new ModelNetMap(value, requestTag, NetMethod.GET, header);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String getCommonDriverConfig(String requestTag, NetCallback<DriverCommonConfigEntity> netCallback) {
        // The full URL is built from the main host. The reply is only passed on;
        // setDriverCommonConfigInfo must be called with it for getEmptyRunFareUrl and
        // getRoadRescueMobile to see it.
        ModelNetMap map = new ModelNetMap(ApiUrls.getMainHost() + "api/driver/v2/account/commonDriverConfigV2", requestTag);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<DriverCommonConfigEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, DriverCommonConfigEntity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public void setDriverCommonConfigInfo(DriverCommonConfigEntity appointLevel) {
        // Stores the whole entity as one object under driver_common_config_info; clearUserData
        // removes it on logout through removeDriverCommonConfigInfo.
        mSP.putObject("driver_common_config_info", appointLevel);
    }

    public DriverCommonConfigEntity getDriverCommonConfigInfo() {
        // Both readers in this class, getEmptyRunFareUrl and getRoadRescueMobile, null-check this
        // result and fall back to fixed values.
        return mSP.getObject("driver_common_config_info", DriverCommonConfigEntity.class);
    }

    /**
     * Reads an object stored in the user preferences under key, e.g. "driver_common_config_info".
     */
    public <T> T getObject(String key, Class<T> type) {
        return mSP.getObject(key, type);
    }

    public void removeDriverCommonConfigInfo() {
        // Removes the key outright rather than storing null, so getDriverCommonConfigInfo finds
        // nothing afterwards.
        mSP.remove("driver_common_config_info");
    }

    public String getDriverLastUnreadNotice(String requestTag, NetCallback<NotifyEntity> netCallback) {
        // Fetches the latest unread notice for the driver; no parameters beyond the tag are added.
        ModelNetMap map = new ModelNetMap("api/driver/v1/message/getDriverLastUnreadNotice", requestTag);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<NotifyEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, NotifyEntity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String getShopAutoLogin(String url, String identical, String requestTag, NetCallback<ShopAutoLoginEntity> netCallback) {
        // The caller supplies the whole URL, and the identical argument goes out under the key
        // "sign".
        ModelNetMap map = new ModelNetMap(url, requestTag);
        map.put("sign", identical);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<ShopAutoLoginEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, ShopAutoLoginEntity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }


    public String getDayStatistics(String dutyDate, String requestTag, NetCallback<DayStatisticsEntity> netCallback) {
        // dutyDate is sent exactly as given, so its format must match what the attendance path
        // expects.
        ModelNetMap map = new ModelNetMap("api/driver/v1/attendance/dayStatistics", requestTag);
        map.put("dutyDate", dutyDate);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<DayStatisticsEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, DayStatisticsEntity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    @Deprecated
    public String getDurationExplanation(String requestTag, NetCallback<DurationExplanationEntity> netCallback) {
        ModelNetMap map = new ModelNetMap("api/driver/v1/indicator/durationExplanation", requestTag);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<DurationExplanationEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, DurationExplanationEntity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public void getCustomerServicePhoneNum(String tag, NetCallback<String> netCallback) {
        // POST is set explicitly; the request id is not returned, since the method is void.
        ModelNetMap map = new ModelNetMap("api/common/v1/queryServicePhone", tag, NetMethod.POST);
        NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public void getBackDriverBindCarInfo(String tag, NetCallback<BackDriverCarInfoEntity> netCallback) {
        // Built from the main host with an explicit POST and no parameters beyond the common ones.
        ModelNetMap map = new ModelNetMap(ApiUrls.getMainHost() + "api/driver/v1/reticent/driver/carInfo", tag, NetMethod.POST);
        NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<BackDriverCarInfoEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, BackDriverCarInfoEntity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }


    public void getDriverManagerInfo(String tag, NetCallback<DriverManagerEntity> netCallback) {
        // An explicit POST with no parameters beyond the tag; the manager info reaches the caller
        // unchanged.
        ModelNetMap map = new ModelNetMap("api/driver/v4/driver/manager/info", tag, NetMethod.POST);
        NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<DriverManagerEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, DriverManagerEntity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }


    public void bindBackDriverCar(String tag, NetCallback<String> netCallback) {
        // Main host, explicit POST, no parameters; the String reply is passed on unchanged.
        ModelNetMap map = new ModelNetMap(ApiUrls.getMainHost() + "api/driver/v1/reticent/driver/bingCar", tag, NetMethod.POST);
        NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String getVehicleFencePosition(String fenceUuid, String requestTag, NetCallback<TrafficQueueFenceEntity> callback) {
        // Asks for the driver's queue rank.
        ModelNetMap modelNetMap = new ModelNetMap("api/common/v3/getDriverQueueRank", requestTag);
        // A null or empty fenceUuid leaves the parameter out entirely instead of sending an empty
        // value.
        if (!TextUtils.isEmpty(fenceUuid)) {
            modelNetMap.put("fenceUuid", fenceUuid);
        }


        return NetProvider.Companion.getInstance().enqueueMap(modelNetMap, new RequestCallback<TrafficQueueFenceEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                callback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, TrafficQueueFenceEntity data, @NotNull String msg) {
                callback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                callback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                callback.onComplete(requestId);
            }
        });
    }

    /**
     * 刷新Token
     */
    public void refreshStoredToken() {
        // Every call asks for a refresh with the stored refresh token, unless a refresh is already
        // in flight, in which case the call does nothing.
        String refreshToken = RetrofitRequestTool.getRefreshToken(mSP);
        // The value refreshToken returns is dropped here, so callers of refreshStoredToken never
        // get a request id.
        refreshToken(refreshToken);
    }

    /**
     * 刷新token
     */
    private String refreshToken(String refreshToken) {
        // Only the first call while no refresh is pending sends a request: it sets the flag and
        // enqueues. Any call before that request's onComplete skips the block and returns "".
        if (!mIsRefreshToken) {
            mIsRefreshToken = true;
            Map<String, Object> params = RequestUtil.getRefreshTokenHead();
            // Built from RequestUtil.getRefreshTokenHead with an empty tag and an explicit POST;
            // unlike getPhoneVerify, no Authorization header is added here.
            ModelNetMap modelNetMap = new ModelNetMap(ApiUrls.getMainHost() + "api/driver/v4/refreshToken", "", NetMethod.POST, new NetHeader(false).putAllHeader(params));
            modelNetMap.put("refreshToken", refreshToken);
            return NetProvider.Companion.getInstance().enqueueMap(modelNetMap, new RequestCallback<TokenEntity>() {
                @Override
                public void onStart(@NotNull String requestId) {

                }

                @Override
                public void onSuccess(@NotNull String requestId, int code, TokenEntity data, @NotNull String msg) {
                    // data must be non-null here, since its fields are read directly. The new
                    // access token is saved first, then the new refresh token, and the common
                    // params are rebuilt last, after both saves.
                    saveToken(data.accessToken);
                    RetrofitRequestTool.saveRefreshToken(mSP, data.refreshToken);
                    NetProvider.Companion.getInstance().putAllParams(RequestUtil.getCommonHead());
                }

                // Errors are not reported anywhere: the stored tokens stay as they were and no
                // caller is told.
                @Override
                public void onError(@NotNull String requestId, int code, String msg) {

                }

                @Override
                public void onComplete(@NonNull @NotNull String requestId) {
                    // The flag is cleared in onComplete, not in onSuccess or onError, so it resets
                    // whichever way the request ended and the next call can refresh again.
                    mIsRefreshToken = false;
                }
            });
        }
        // Reached only when a refresh was already pending; when a request is sent, the id from
        // enqueueMap is returned inside the block instead.
        return "";
    }

    /**
     * 查询平台协议状态(去签字)
     */
    public String checkingDriverContractStatus(String requestTag, NetCallback<HomeSignEntity> requestCallback) {
        // Uses the resource host rather than the main host; the HomeSignEntity reply is passed on
        // unchanged.
        String url = ApiUrls.getResourceHost() + "resource/driver/api/v2/onlineContract/checkingDriverContractStatus";
        ModelNetMap modelMap = new ModelNetMap(url, requestTag);
        return NetProvider.Companion.getInstance().enqueueMap(modelMap, new RequestCallback<HomeSignEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                requestCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, HomeSignEntity data, @NotNull String msg) {
                requestCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                requestCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                requestCallback.onComplete(requestId);
            }
        });
    }

    /**
     * Logs in by SMS code or one-key token through one path and, on a non-null reply, stores the
     * new session before telling the caller.
     */
    public String reqLoginV3(String phone, String code, int loginType, String oneKeyToken, String requestTag, NetCallback<LoginInfoEntity> requestCallback) {
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.getMainHost() + "api/driver/v4/login/newlogin", requestTag);
        // loginType 0 sends mobile and code; any other value sends only oneKeyToken, so the unused
        // argument for the chosen type is ignored. loginType itself is always sent.
        if (loginType == 0) {
            modelMap.put("mobile", phone);
            modelMap.put("code", code);
        } else {
            modelMap.put("oneKeyToken", oneKeyToken);
        }
        modelMap.put("loginType", loginType);
        return NetProvider.Companion.getInstance().enqueueMap(modelMap, new RequestCallback<LoginInfoEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                requestCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, LoginInfoEntity data, @NotNull String msg) {
                // A success with null data is treated as an error: this class's own onError relays
                // the same code and message to the caller, and nothing is saved.
                if (data != null) {
                    // Status, token, refresh token and uuid are stored before the common params
                    // are rebuilt, and the caller hears last, so its success handler already finds
                    // the new session in storage.
                    saveDriverStatus(data.driverStatus);
                    saveToken(data.accessToken);
                    saveRefreshToken(data.refreshToken);
                    saveDriverUuid(data.uuid);
                    Map<String, Object> params = RequestUtil.getCommonHead();
                    NetProvider.Companion.getInstance().putAllParams(params);
                    requestCallback.onSuccess(requestId, code, data, msg);
                } else {
                    onError(requestId, code, msg);
                }
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                requestCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                requestCallback.onComplete(requestId);
            }
        });
    }

    public String reqLoginV4(String accessToken, String carrier, String requestTag, NetCallback<LoginInfoEntity> requestCallback) {
        ModelNetMap modelMap = new ModelNetMap(ApiUrls.getMainHost() + "api/driver/v4/login/oneKeyLogin", requestTag);
        // One-key login with a carrier token; the channel value is fixed in code.
        modelMap.put("token", accessToken);
        modelMap.put("carrier", carrier);
        modelMap.put("channel", "tencent");
        // 100102006 is passed to setSuccessCode in addition to the map defaults; whatever code
        // arrives in onSuccess, null data still takes the error path below.
        modelMap.setSuccessCode(100102006);
        return NetProvider.Companion.getInstance().enqueueMap(modelMap, new RequestCallback<LoginInfoEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                requestCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, LoginInfoEntity data, @NotNull String msg) {
                // Same order as reqLoginV3: store status, token, refresh token and uuid, rebuild
                // the common params, then tell the caller; null data goes to onError instead.
                if (data != null) {
                    saveDriverStatus(data.driverStatus);
                    saveToken(data.accessToken);
                    saveRefreshToken(data.refreshToken);
                    saveDriverUuid(data.uuid);
                    Map<String, Object> params = RequestUtil.getCommonHead();
                    NetProvider.Companion.getInstance().putAllParams(params);
                    requestCallback.onSuccess(requestId, code, data, msg);
                } else {
                    onError(requestId, code, msg);
                }
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                requestCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                requestCallback.onComplete(requestId);
            }
        });
    }

    public String getInternalImgUrl(String imgUUid, String requestTag, NetCallback<FileInfoEntity> requestCallback) {
        // Resolves one image uuid to a file entity on the app host; imgUUid is sent as imgUuid.
        String url = ApiUrls.getAppHost() + "api/driver/app/v1/common/getInternalImgUrl";
        ModelNetMap modelMap = new ModelNetMap(url, requestTag);
        modelMap.put("imgUuid", imgUUid);
        return NetProvider.Companion.getInstance().enqueueMap(modelMap, new RequestCallback<FileInfoEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                requestCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, FileInfoEntity data, @NotNull String msg) {
                requestCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                requestCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                requestCallback.onComplete(requestId);
            }
        });
    }

    /**
     * 启动页广告
     */
    public void getLaunchAd(String code, String city, NetCallback<LaunchAdEntity> netCallback) {
        // The code argument is the request tag, not a parameter; only city is sent.
        ModelNetMap map = new ModelNetMap("api/driver/ad/open/screen", code);
        map.put("city", city);
        NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<LaunchAdEntity>() {
            // The caller's onStart is never called for this request, and onComplete below is empty
            // too, so the caller hears only success or error.
            @Override
            public void onStart(@NotNull String requestId) {

            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, LaunchAdEntity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {

            }
        });
    }

    /**
     * 保存上次本地waybill
     */
    public void saveWorkOrderPop(String workOrderPop) {
        // Stored as a raw string under WorkOrderPop; getWorkOrderPop returns "" when unset, and
        // logout leaves the value in place.
        mSP.putString("WorkOrderPop", workOrderPop);
    }

    public boolean isOrderSettingEnabled() {
        // Defaults to false; toggleOrderSetting writes it, and no logout path resets it.
        return mSP.getBooleanWithDefault("CompleteOrderSetting", false);
    }

    public void toggleOrderSetting(boolean isOpen) {
        mSP.putBoolean("CompleteOrderSetting", isOpen);
    }

    public void sendAppEvent(String requestTag, NetCallback<String> requestCallback) {
        // Reports an app event with "type" fixed at 1.
        ModelNetMap modelMap = new ModelNetMap("api/driver/app/event", requestTag);
        modelMap.put("type", 1);
        NetProvider.Companion.getInstance().enqueueMap(modelMap, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {

            }

            // requestCallback may be null: success and error reach it only when it is set, and
            // start and complete are never passed on.
            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                if (requestCallback != null) {
                    requestCallback.onSuccess(requestId, code, data, msg);
                }
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                if (requestCallback != null) {
                    requestCallback.onError(requestId, code, msg);
                }
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {

            }
        });
    }

    public void encryptString(String key, String sign, String requestTag, NetCallback<String> requestCallback) {
        // key goes out as encryptString and sign as sign; the String reply is passed on unchanged.
        ModelNetMap modelNetMap = new ModelNetMap("api/driver/v1/encrypt/encryptString", requestTag);
        modelNetMap.put("encryptString", key);
        modelNetMap.put("sign", sign);
        NetProvider.Companion.getInstance().enqueueMap(modelNetMap, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                requestCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                requestCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                requestCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                requestCallback.onComplete(requestId);
            }
        });
    }

    public String settingInfo(Integer appointOn, Integer appointServiceOn, Integer appointHomeOn, Integer appointHomeType, Integer relayOn, ChangeLevelVO orderAccept,
                              Integer ralriRoOn, Integer appointRalriRoOn, String requestTag, NetCallback<AppointSettingVO> requestCallback) {
        // Overload without byWayOn; it passes null for that flag and delegates to the full version
        // with the same tag and callback.
        return settingInfo(appointOn, appointServiceOn, appointHomeOn, appointHomeType, relayOn,
                orderAccept, ralriRoOn, appointRalriRoOn, null,
                requestTag, requestCallback);
    }

    public String settingInfo(Integer appointOn, Integer appointServiceOn, Integer appointHomeOn, Integer appointHomeType, Integer relayOn, ChangeLevelVO orderAccept,
                              Integer ralriRoOn, Integer appointRalriRoOn, Integer byWayOn, String requestTag, NetCallback<AppointSettingVO> requestCallback) {
        // Every argument is put into the map even when null; whether a null flag is sent or left
        // out is up to ModelNetMap.
        ModelNetMap modelNetMap = new ModelNetMap(ApiUrls.getMainHost() + "api/driver/v1/account/appointSetting", requestTag);
        modelNetMap.put("appointOn", appointOn);
        modelNetMap.put("appointServiceOn", appointServiceOn);
        modelNetMap.put("appointHomeOn", appointHomeOn);
        modelNetMap.put("appointHomeType", appointHomeType);
        modelNetMap.put("relayOn", relayOn);
        modelNetMap.put("orderAccept", orderAccept);
        modelNetMap.put("ralriRoOn", ralriRoOn);
        // The map key is appoinRalriRoOn, which differs from the parameter name appointRalriRoOn;
        // the server sees the key, not the parameter name.
        modelNetMap.put("appoinRalriRoOn", appointRalriRoOn);
        modelNetMap.put("byWayOn", byWayOn);
        return NetProvider.Companion.getInstance().enqueueMap(modelNetMap, new RequestCallback<AppointSettingVO>() {
            @Override
            public void onStart(@NotNull String requestId) {
                requestCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, AppointSettingVO data, @NotNull String msg) {
                requestCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                requestCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                requestCallback.onComplete(requestId);
            }
        });
    }


    public void fetchGarageAddress(String requestTag, double lat, double lng, NetCallback<NearbyGarageEntity> netCallback) {
        // An explicit POST carrying the given coordinates; 0.0 is sent like any other value, with
        // no check for a missing fix.
        ModelNetMap map = new ModelNetMap("api/driver/v4/account/factory/address", requestTag, NetMethod.POST);
        map.put("lat", lat);
        map.put("lng", lng);

        NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<NearbyGarageEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, NearbyGarageEntity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    /**
     * Fetches ad resources from the no-token host, choosing the area code from the session and an
     * optional timeout from timeOut.
     */
    public void getCommonAdResource(String requestTag, String adCode, double lng, double lat, AdResourceEntity.PageCode pageCode, AdResourceEntity.SceneCode sceneCode, AdResourceEntity.AdTypeCode adTypeCode, int timeOut, NetCallback<List<AdResourceEntity>> netCallback) {

        // isLogin checks only the token, so a logged-in driver whose profile has not loaded sends
        // a null area code instead of falling back to the adCode argument.
        String cityCode = isLogin() ? getCityCode() : adCode;
        ModelNetMap map;
        // A positive timeOut, say 3000, builds a TIMEOUT 3000 header on an explicit POST, as
        // queryNeedSignAgreements does with 5000; 0, which the shorter overload passes, takes the
        // else branch with the default method and headers.
        if (timeOut > 0) {
            NetHeader netHeader = new NetHeader(true).putHeader("TIMEOUT", timeOut);
            map = new ModelNetMap(ApiUrls.getNoTokenHost() + "notoken/api/ad/act/driver/v1/common", requestTag, NetMethod.POST, netHeader);
        } else {
            map = new ModelNetMap(ApiUrls.getNoTokenHost() + "notoken/api/ad/act/driver/v1/common", requestTag);
        }
        map.put("adCode", cityCode);
        // pageCode, sceneCode and adTypeCode must be non-null, since getValue is called on each;
        // sceneVersion is fixed at 1.
        map.put("pageCode", pageCode.getValue());
        map.put("sceneCode", sceneCode.getValue());
        map.put("adTypeCode", adTypeCode.getValue());
        map.put("sceneVersion", 1);
        map.put("lng", lng);
        map.put("lat", lat);

        NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<List<AdResourceEntity>>() {
            // onStart and onComplete are not passed on for ad requests, so the caller hears only
            // success or error.
            @Override
            public void onStart(@NotNull String requestId) {

            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, List<AdResourceEntity> data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
                // The log runs after the caller's onError and names the three enums, the code and
                // the message.
                LogExtKt.log("getCommonAdResource", "pageCode=" + pageCode + ", sceneCode=" + sceneCode + ", adTypeCode=" + adTypeCode + ", code=" + code + ", msg=" + msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {

            }
        });
    }

    public String returnBond(String uuid, String tag, NetCallback<String> netCallback) {
        // Sends uuid to the device returnBond path on the app host; the String reply is passed on
        // unchanged.
        String url = ApiUrls.getAppHost() + "api/driver/app/v1/device/returnBond";
        ModelNetMap map = new ModelNetMap(url, tag);
        map.put("uuid", uuid);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String changeAppoint(String subscribeOrderId, String storeId, String subscribeDate, String subscribeTimeSlot, String requestTag, NetCallback<String> netCallback) {
        // Changes a maintenance appointment: the order id, store, date and time slot are sent as
        // strings exactly as given.
        String url = ApiUrls.getAppHost() + "api/driver/app/v1/driver/maintain/driverRevision";
        ModelNetMap map = new ModelNetMap(url, requestTag);
        map.put("subscribeOrderId", subscribeOrderId);
        map.put("storeId", storeId);
        map.put("subscribeDate", subscribeDate);
        map.put("subscribeTimeSlot", subscribeTimeSlot);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });

    }


    public String confirmAppoint(String orderNum, String garageId, String reserveDate, String reserveTime, String requestTag, NetCallback<String> netCallback) {
        // Confirms a maintenance appointment; the keys are orderNum, garageId, reserveDate and
        // reserveTime, not the ones changeAppoint uses.
        String url = ApiUrls.getAppHost() + "api/driver/app/v1/driver/maintain/confirmAppoint";
        ModelNetMap map = new ModelNetMap(url, requestTag);
        map.put("orderNum", orderNum);
        map.put("garageId", garageId);
        map.put("reserveDate", reserveDate);
        map.put("reserveTime", reserveTime);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }


    public String checkDriverImage(String videoUrl, int imgType, int type, String code, int value, String tag, NetCallback<DriverInfoPicUploadEntity> netCallback) {
        // Asks for OCR on an uploaded image. videoUrl goes out as "uuid", imgType as "type" and
        // type as "imageType".
        ModelNetMap map = new ModelNetMap("api/driver/v1/bond/imageOcr", tag);
        map.put("uuid", videoUrl);
        map.put("type", imgType);
        map.put("imageType", type);

        // Adds one more field under a key the caller chooses, so the caller controls both its name
        // and its int value.
        map.put(code, value);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<DriverInfoPicUploadEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, DriverInfoPicUploadEntity combineForOrderEntity, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, combineForOrderEntity, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String getCaptcha(String phone, String tag, NetCallback<CaptchaEntity> netCallback) {
        // Requests an image captcha for the phone number; captchaType "slide" and scene "8" are
        // fixed and are the same values verifyCaptcha sends.
        ModelNetMap map = new ModelNetMap(ApiUrls.getMainHost() + "api/common/v4/getImageCaptcha", tag);
        map.put("captchaType", "slide");
        map.put("scene", "8");
        map.put("mobile", phone);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<CaptchaEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, CaptchaEntity combineForOrderEntity, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, combineForOrderEntity, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public void queryCommonExtraInfo(List<QueryVoiceInfoEntity> list, String requestTag, NetCallback<HashMap<String, String>> netCallback) {
        // An explicit POST with the list under listParam; the reply is a map from string to
        // string.
        ModelNetMap map = new ModelNetMap("api/driver/v1/queryCommonExtraInfo", requestTag, NetMethod.POST);
        map.put("listParam", list);
        NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<HashMap<String, String>>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, HashMap<String, String> map, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, map, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }


    public String reportPassangerHealty(String orderNo, int healthState, int maskStatus, String photo, float temperature, String requestTag, NetCallback<String> netCallback) {
        // Uploads a passenger health record for a trip: orderNo goes out as routeId, healthState
        // as healthCode, maskStatus as wearMask, photo as healthImage, and temperature as a float.
        ModelNetMap map = new ModelNetMap("api/driver/v1/route/health/uploadHealthInfo", requestTag);
        map.put("routeId", orderNo);
        map.put("healthCode", healthState);
        map.put("wearMask", maskStatus);
        map.put("healthImage", photo);
        map.put("temperature", temperature);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String driverAuth(String json, String uuid, String tag, NetCallback<String> uploadIsFaceInfoCallback) {
        // Submits face-auth data: json as validateData and uuid as liveVideoId.
        ModelNetMap map = new ModelNetMap("api/simAuthControl/v1/driverAuth", tag);

        map.put("validateData", json);
        map.put("liveVideoId", uuid);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                uploadIsFaceInfoCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                uploadIsFaceInfoCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                uploadIsFaceInfoCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                uploadIsFaceInfoCallback.onComplete(requestId);
            }
        });
    }

    public String queryDriverVerifyVideoCode(String bizId, NetCallback<String> queryCodeCallback) {
        // bizId serves only as the request tag; no parameters are added.
        ModelNetMap map = new ModelNetMap("api/simAuthControl/v1/validateData", bizId);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                queryCodeCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                queryCodeCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                queryCodeCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                queryCodeCallback.onComplete(requestId);
            }
        });
    }

    public String checkPhone(String phone, String code, @NonNull NetCallback<Boolean> matchCallback) {
        // The code argument is the request tag, not a verification code; only mobile is sent, and
        // the reply is a Boolean.
        ModelNetMap map = new ModelNetMap(ApiUrls.getMainHost() + "api/common/v4/check/phone", code);
        map.put("mobile", phone);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<Boolean>() {
            @Override
            public void onStart(@NotNull String requestId) {
                matchCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, Boolean data, @NotNull String msg) {
                matchCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                matchCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                matchCallback.onComplete(requestId);
            }
        });
    }

    public void getSmsCode(String mobile, String code, @NonNull NetCallback<String> netCallback) {
        // code is the request tag. Sends an SMS through the common identifyCode path; reqSmsCode
        // uses a different path on the main host and returns the request id.
        ModelNetMap map = new ModelNetMap("api/common/v1/identifyCode/sendSms", code);
        map.put("mobile", mobile);

        NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String combineForOrderEntity, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, combineForOrderEntity, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    /**
     * 登录时发送短信验证码（URLHelper.PATH_SEND_SMS）
     */
    public String reqSmsCode(String phone, String requestTag, @NonNull NetCallback<IdentifyCodeResult> netCallback) {
        // The URLHelper path is joined to the main host; unlike getSmsCode the request id is
        // returned and the reply is an IdentifyCodeResult.
        ModelNetMap map = new ModelNetMap(ApiUrls.getMainHost() + URLHelper.PATH_SEND_SMS, requestTag);
        map.put("mobile", phone);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<IdentifyCodeResult>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, IdentifyCodeResult data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String queryOrderDetection(String code, @NonNull NetCallback<List<OrderDetectionEntity>> matchCallback) {
        // code is the request tag; no parameters are added, and the list reaches the caller
        // unchanged.
        ModelNetMap map = new ModelNetMap("api/driver/v1/listenOrder/getListenOrder", code);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<List<OrderDetectionEntity>>() {
            @Override
            public void onStart(@NotNull String requestId) {
                matchCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, List<OrderDetectionEntity> data, @NotNull String msg) {
                matchCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                matchCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                matchCallback.onComplete(requestId);
            }
        });
    }

    public String workOn(String code, @NonNull NetCallback<WorkOnEntity> listNetCallback) {
        // Starts work and sends the last location known to CommonDataCenter.
        ModelNetMap map = new ModelNetMap(ApiUrls.getMainHost() + "api/driver/v4/work/on", code);
        // getLastLocation must return a non-null location here, because its coordinates are read
        // directly.
        Location location = CommonDataCenter.INSTANCE.getLastLocation();
        map.put("workLat", location.getLatitude());
        map.put("workLng", location.getLongitude());
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<WorkOnEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                listNetCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, WorkOnEntity data, @NotNull String msg) {
                listNetCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                listNetCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                listNetCallback.onComplete(requestId);
            }
        });
    }

    public String workOnVerify(String code, NetCallback<WorkOnVerifyEntity> listNetCallback) {
        // Runs the work-on check on the main host, then adds local permission to-dos to the
        // server's task list before passing it on.
        ModelNetMap map = new ModelNetMap(ApiUrls.getMainHost() + "api/driver/v1/work/verify", code);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<WorkOnVerifyEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                listNetCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, WorkOnVerifyEntity data, @NotNull String msg) {
                // 录音、定位授权需要本地判断，所以手动添加对应的待办
                if (data != null) {
                    // A null taskList is replaced with a new empty list and stored back on data,
                    // so whenever data is non-null the caller receives a list it can append to.
                    List<TaskEntity> remoteList = data.taskList;
                    if (remoteList == null) {
                        remoteList = new ArrayList<>();
                        data.taskList = remoteList;
                    }
                    // A missing location permission adds a task with type -1; the audio task below
                    // uses -2, so the two local tasks can be told apart from each other.
                    if (!PermissionHelper.isPermissionGranted(PermissionType.LOCATION)) {
                        TaskEntity entity = new TaskEntity();
                        entity.title = "位置信息未授权";
                        entity.description = "授权后可正常为您提供派单等服务";
                        entity.action = "去授权";
                        entity.type = -1;
                        remoteList.add(entity);
                    }
                    // The audio task is added only when audio is playing and the audio permission
                    // is missing; with no audio playing it is skipped even without the permission.
                    // With location denied too, both tasks are appended, -1 first and then -2.
                    if (ARouter.getInstance().navigation(IAudioRouteService.class).isAudioPlaying()
                            && !PermissionHelper.isPermissionGranted(PermissionType.AUDIO)) {
                        TaskEntity entity = new TaskEntity();
                        entity.title = "录音未授权";
                        entity.description = "授权后可保障您的行程安全等权益";
                        entity.action = "去授权";
                        entity.type = -2;
                        remoteList.add(entity);
                    }
                }

                // Reached for null data as well, which is passed on unchanged.
                listNetCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                listNetCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                listNetCallback.onComplete(requestId);
            }
        });
    }

    public String workOnVerifyTodo(String code, NetCallback<WorkOnVerifyToDoEntity> listNetCallback) {
        // Reads the to-do centre list; unlike workOnVerify, no local permission tasks are added.
        ModelNetMap map = new ModelNetMap(ApiUrls.getMainHost() + "api/driver/v1/page/todoCenter/list", code);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<WorkOnVerifyToDoEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                listNetCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, WorkOnVerifyToDoEntity data, @NotNull String msg) {
                listNetCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                listNetCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                listNetCallback.onComplete(requestId);
            }
        });
    }


    public String queryWorkOnException(String code, NetCallback<WorkOnVerifyEntity> listNetCallback) {
        // Returns the same entity type as workOnVerify but passes it on without adding permission
        // tasks.
        ModelNetMap map = new ModelNetMap(ApiUrls.getMainHost() + "api/driver/v1/todo/list", code);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<WorkOnVerifyEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                listNetCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, WorkOnVerifyEntity data, @NotNull String msg) {
                listNetCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                listNetCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                listNetCallback.onComplete(requestId);
            }
        });
    }

    public String setNoticeReadStatus(String noticeUuid, String operType, String code, NetCallback<Object> matchCallback) {
        // Marks a notice read; operType goes out as noticeType.
        ModelNetMap map = new ModelNetMap("api/driver/v1/message/haveRead", code);
        map.put("noticeUuid", noticeUuid);
        map.put("noticeType", operType);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<Object>() {
            @Override
            public void onStart(@NotNull String requestId) {
                matchCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, Object data, @NotNull String msg) {
                matchCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                matchCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                matchCallback.onComplete(requestId);
            }
        });
    }

    public String deleteNotifyByIds(String ids, String code, @NonNull NetCallback<String> netCallback) {
        // ids is sent under noticeUuid as a single string, so several ids must already be joined
        // in whatever format the server expects.
        ModelNetMap map = new ModelNetMap("api/driver/v1/message/delUpdateDriverNotice", code);
        map.put("noticeUuid", ids);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String getOneNewDriverOrder(String code, NetCallback<WorkOrderEntity> matchCallback) {
        // code is the request tag; the order entity reaches the caller unchanged.
        ModelNetMap map = new ModelNetMap("api/driver/v1/order/getOneNewDriverOrder", code);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<WorkOrderEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                matchCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, WorkOrderEntity data, @NotNull String msg) {
                matchCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                matchCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                matchCallback.onComplete(requestId);
            }
        });
    }

    public String aiNavFinish(String taskId, int taskType, double scorePercentDirectDistance, double scorePercentRealDistance, String code) {
        // Reports a finished navigation task: the two score values go out as directDistanceDiff
        // and realDistanceDiff. Every callback is empty, so only the request id reaches the
        // caller.
        ModelNetMap map = new ModelNetMap("api/driver/smarttour/dispatch/navFinish", code);
        map.put("taskId", taskId);
        map.put("taskType", taskType);
        map.put("directDistanceDiff", scorePercentDirectDistance);
        map.put("realDistanceDiff", scorePercentRealDistance);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {

            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {

            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {

            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {

            }
        });
    }

    /**
     * 业绩统计分页列表：从 businessDate 起按 statType 周期统计
     */
    public String statList(String driverUuid, String businessDate, int statType, int page, String requestTag,
                           @NonNull NetCallback<PageResponse<AchievementsEntity>> listNetCallback) {
        // Uses the taxi host; page goes out as currPage and statType as given.
        ModelNetMap map = new ModelNetMap(ApiUrls.getTaxiHost() + "taxi-driver-app-api/api/driver/v1/stat/statList", requestTag);
        map.put("driverUuid", driverUuid);
        map.put("businessDate", businessDate);
        map.put("statType", statType);
        map.put("currPage", page);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<PageResponse<AchievementsEntity>>() {
            @Override
            public void onStart(@NotNull String requestId) {
                listNetCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, PageResponse<AchievementsEntity> data, @NotNull String msg) {
                listNetCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                listNetCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                listNetCallback.onComplete(requestId);
            }
        });
    }

    public String getNoticeTypeList(String code, @NonNull NetCallback<PageResponse<NoticeTypeEntity>> listNetCallback) {
        // code is the request tag; the paged notice types reach the caller unchanged.
        ModelNetMap map = new ModelNetMap("api/driver/v1/message/getDriverNoticeType", code);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<PageResponse<NoticeTypeEntity>>() {
            @Override
            public void onStart(@NotNull String requestId) {
                listNetCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, PageResponse<NoticeTypeEntity> data, @NotNull String msg) {
                listNetCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                listNetCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                listNetCallback.onComplete(requestId);
            }
        });
    }

    /**
     * 意见反馈标签列表
     */
    public String getFeedbackTags(String requestTag, @NonNull NetCallback<PageResponse<FeedbackTagEntity>> listNetCallback) {
        // forward wraps the callback in the same way the inline anonymous classes do.
        ModelNetMap map = new ModelNetMap(ApiUrls.getTaxiHost() + "taxi-driver-app-api/api/driver/v1/feedback/tags", requestTag);
        return NetProvider.Companion.getInstance().enqueueMap(map, forward(listNetCallback));
    }

    /**
     * 提交意见反馈
     */
    public String addFeedback(FeedbackSendEntity feedbackSendEntity, String requestTag, @NonNull NetCallback<String> callback) {
        ModelNetMap map = new ModelNetMap(ApiUrls.getTaxiHost() + "taxi-driver-app-api/api/driver/v1/feedback/add", requestTag);
        // Puts the whole feedback entity into the map through addObject rather than key by key.
        map.addObject(feedbackSendEntity);
        return NetProvider.Companion.getInstance().enqueueMap(map, forward(callback));
    }

    public String getNotifyList(String code, long time, String type, int page, @NonNull NetCallback<PageResponse<NotifyEntity>> listNetCallback) {
        ModelNetMap map = new ModelNetMap("api/driver/v1/message/getDriverNoticeListByTypeNew", code);
        // A time of 0 leaves upTime out of the request; any other value is sent as given.
        if (time != 0) {
            map.put("upTime", time);
        }
        map.put("uuid", type);
        map.put("noticeType", page);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<PageResponse<NotifyEntity>>() {
            @Override
            public void onStart(@NotNull String requestId) {
                listNetCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, PageResponse<NotifyEntity> data, @NotNull String msg) {
                listNetCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                listNetCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                listNetCallback.onComplete(requestId);
            }
        });
    }


    /**
     * 司机信息
     */
    public String getDriverInfo(String driverUuid, String requestTag, NetCallback<DriverInfoEntity> netCallback) {
        // The URLHelper path is joined to the main host; driverUuid is the only parameter.
        ModelNetMap map = new ModelNetMap(ApiUrls.getMainHost() + URLHelper.PATH_GET_BASIC_INFO, requestTag);
        map.put("driverUuid", driverUuid);
        return NetProvider.Companion.getInstance().enqueueMap(map, forward(netCallback));
    }

    /**
     * 出租车司机登录信息（审核状态）
     */
    public String getLoginInfo(String mobile, String requestTag, NetCallback<CheckEntity> netCallback) {
        // Sends mobile; the CheckEntity reply carries the auditStatus that saveUserInfo can store.
        ModelNetMap map = new ModelNetMap(ApiUrls.getMainHost() + URLHelper.GET_TAXI_RECRUIT_AUDIT, requestTag);
        map.put("mobile", mobile);
        return NetProvider.Companion.getInstance().enqueueMap(map, forward(netCallback));
    }

    /**
     * 首页展示的最新公告
     */
    public String getHomePageUnReadNotifyList(String requestTag, NetCallback<PageResponse<HomePageUnReadNotify>> netCallback) {
        // The URLHelper path is used without a host prefix, unlike getDriverInfo.
        ModelNetMap map = new ModelNetMap(URLHelper.PATH_MESSAGE_GET_NOTICE_LIST, requestTag);
        return NetProvider.Companion.getInstance().enqueueMap(map, forward(netCallback));
    }

    /**
     * 检查车辆的司机是否变更（换人）：200 为未变更，其他码为变更的状态
     */
    public String checkUserChange(String requestTag, NetCallback<String> netCallback) {
        // Only the raw reply is passed on; storing the outcome through saveUserChangeCheckResult
        // is left to the caller.
        ModelNetMap map = new ModelNetMap("/taxi-driver-app-api/api/driver/v1/user/change/check", requestTag);
        return NetProvider.Companion.getInstance().enqueueMap(map, forward(netCallback));
    }

    /**
     * Shared adapter from NetCallback to RequestCallback: each of the four callbacks goes
     * unchanged to the NetCallback method of the same name. It is static because it uses no
     * repository state, and the newer methods use it instead of writing the class out inline.
     */
    private static <T> RequestCallback<T> forward(NetCallback<T> netCallback) {
        return new RequestCallback<T>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, T data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        };
    }

    public String getHomeIsHaveNotReadNotify(String code, @NonNull NetCallback<HomeIsHaveNotReadNotifyEntity> matchCallback) {
        // code is the request tag; the unread flag entity reaches the caller unchanged.
        ModelNetMap map = new ModelNetMap("api/driver/v1/message/searchIsReadList/new", code);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<HomeIsHaveNotReadNotifyEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                matchCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, HomeIsHaveNotReadNotifyEntity data, @NotNull String msg) {
                matchCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                matchCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                matchCallback.onComplete(requestId);
            }
        });
    }

    public void checkServiceTime(long booksfastettime, String code, @NonNull NetCallback<String> matchCallback) {
        ModelNetMap map = new ModelNetMap("api/driver/v1/serviceCard/checkIsServiceCardTime", code);
        // booksfastettime goes out as serviceTime; only success and error are passed on.
        map.put("serviceTime", booksfastettime);
        NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {

            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                matchCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                matchCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {

            }
        });
    }

    public String queryShopTimeList(String uuid, String tag, NetCallback<PageResponse<MaintainShopTime>> callback) {

        // Lists a garage's maintenance time slots; uuid goes out as garageId. queryFixTimeList
        // uses the accident path with the same reply type.
        String url = ApiUrls.getAppHost() + "api/driver/app/v1/driver/maintain/listGaragePeriodTime";
        ModelNetMap map = new ModelNetMap(url, tag);
        map.put("garageId", uuid);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<PageResponse<MaintainShopTime>>() {
            @Override
            public void onStart(@NotNull String requestId) {
                callback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, PageResponse<MaintainShopTime> data, @NotNull String msg) {
                callback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                callback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                callback.onComplete(requestId);
            }
        });
    }

    public String queryOrderByDriver(final int currentPage, int pageSize, String tag, NetCallback<PageResponse<FixDetailEntity>> callback) {

        String url = ApiUrls.getAppHost() + "api/driver/app/v1/driver/accident/queryOrderByDriver";
        ModelNetMap map = new ModelNetMap(url, tag);
        // The caller numbers the pages; currentPage goes out as pageNum and pageSize as given.
        map.put("pageNum", currentPage);
        map.put("pageSize", pageSize);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<PageResponse<FixDetailEntity>>() {
            @Override
            public void onStart(@NotNull String requestId) {
                callback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, PageResponse<FixDetailEntity> data, @NotNull String msg) {
                callback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                callback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                callback.onComplete(requestId);
            }
        });
    }

    public String queryFixTimeList(String garageId, String tag, NetCallback<PageResponse<MaintainShopTime>> callback) {

        // The accident-repair counterpart of queryShopTimeList, with the same garageId key.
        String url = ApiUrls.getAppHost() + "api/driver/app/v1/driver/accident/listGaragePeriodTime";
        ModelNetMap map = new ModelNetMap(url, tag);
        map.put("garageId", garageId);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<PageResponse<MaintainShopTime>>() {
            @Override
            public void onStart(@NotNull String requestId) {
                callback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, PageResponse<MaintainShopTime> data, @NotNull String msg) {
                callback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                callback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                callback.onComplete(requestId);
            }
        });
    }

    public String pay(String accidentUuid, String tag, NetCallback<String> callback) {

        String url = ApiUrls.getAppHost() + "api/driver/app/v1/driver/penalty/pay";
        ModelNetMap map = new ModelNetMap(url, tag);
        // accidentUuid goes out as orderNum to the penalty pay path; payOrder sends payWay and
        // settlementId to a different path.
        map.put("orderNum", accidentUuid);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                callback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                callback.onSuccess(requestId,code,data,msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                callback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                callback.onComplete(requestId);
            }
        });
    }

    public String queryPayInfo(String accidentUuid, String tag, NetCallback<FixPayDetailEntity> callback) {

        String url = ApiUrls.getAppHost() + "api/driver/app/v1/driver/penalty/queryPayInfo";
        ModelNetMap map = new ModelNetMap(url, tag);
        // Same orderNum key as pay, on the queryPayInfo path.
        map.put("orderNum", accidentUuid);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<FixPayDetailEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                callback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, FixPayDetailEntity data, @NotNull String msg) {
                callback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                callback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                callback.onComplete(requestId);
            }
        });
    }


    public String noticeForceOutLine(String tag, NetCallback<String> callback) {
        // Path with a leading slash and service prefix; no parameters beyond the tag.
        ModelNetMap map = new ModelNetMap("/driver-app-api/api/driver/v1/pickcheck/noticeForceOutLine", tag);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                callback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                callback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                callback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                callback.onComplete(requestId);
            }
        });
    }

    public String queryRecordByDriver(final int currentPage, int pageSize, String tag, NetCallback<PageResponse<ReportAccidentEntity>> callback) {

        String url = ApiUrls.getAppHost() + "api/driver/app/v1/driver/accident/queryRecordByDriver";
        ModelNetMap map = new ModelNetMap(url, tag);
        // Paged like queryOrderByDriver: currentPage as pageNum and pageSize as given.
        map.put("pageNum", currentPage);
        map.put("pageSize", pageSize);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<PageResponse<ReportAccidentEntity>>() {
            @Override
            public void onStart(@NotNull String requestId) {
                callback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, PageResponse<ReportAccidentEntity> data, @NotNull String msg) {
                callback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                callback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                callback.onComplete(requestId);
            }
        });
    }

    public String queryMaintenaceList(final int currentPage, int pageSize, String tag, NetCallback<PageResponse<MaintenanceEntity>> callback) {

        String url = ApiUrls.getAppHost() + "api/driver/app/v1/driver/maintain/queryMaintainRecord";
        ModelNetMap map = new ModelNetMap(url, tag);
        // Paged maintenance records with the same pageNum and pageSize keys.
        map.put("pageNum", currentPage);
        map.put("pageSize", pageSize);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<PageResponse<MaintenanceEntity>>() {
            @Override
            public void onStart(@NotNull String requestId) {
                callback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, PageResponse<MaintenanceEntity> data, @NotNull String msg) {
                callback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                callback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                callback.onComplete(requestId);
            }
        });
    }

    public String confirmComplete(String uuid, String tag, NetCallback<PageResponse<MaintainInfoEntity>> callback) {

        String url = ApiUrls.getAppHost() + "api/driver/app/v1/device/confirmComplete";
        ModelNetMap map = new ModelNetMap(url, tag);
        // Sends uuid to the device confirmComplete path on the app host.
        map.put("uuid", uuid);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<PageResponse<MaintainInfoEntity>>() {
            @Override
            public void onStart(@NotNull String requestId) {
                callback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, PageResponse<MaintainInfoEntity> data, @NotNull String msg) {
                callback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                callback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                callback.onComplete(requestId);
            }
        });
    }

    public String reqFenceListData(String url, String requestTag, @NonNull NetCallback<List<FenceEntity>> netCallback) {
        // The caller supplies the whole URL; no parameters are added.
        ModelNetMap modelNetMap = new ModelNetMap(url, requestTag);

        return NetProvider.Companion.getInstance().enqueueMap(modelNetMap, new RequestCallback<List<FenceEntity>>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, List<FenceEntity> data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    /**
     * Fetches taxi recruit login info for a mobile number sent in encrypted form, and decrypts the
     * reply before passing it on.
     */
    public void reqTaxiDriverRecruitStatus(final String taxiDriver, final String phone, String requestTag, NetCallback<DallaZaStateEntity> netCallback) {
        ModelNetMap modelNetMap;
        // Without taxiDriver the map uses the default method and headers; with one, it goes as a
        // "token" header on an explicit POST.
        if (TextUtils.isEmpty(taxiDriver)) {
            modelNetMap = new ModelNetMap(ApiUrls.getTaxiHost() + "taxi-driver-app-api/api/driver/v3/getLoginInfo", requestTag);
        } else {
            NetHeader header = new NetHeader(true).putHeader("token", taxiDriver);
            modelNetMap = new ModelNetMap(ApiUrls.getTaxiHost() + "taxi-driver-app-api/api/driver/v3/getLoginInfo", requestTag, NetMethod.POST, header);
        }

        try {
            // A new key and IV are drawn for every request through StringCipher, each of length
            // 16, so no two requests reuse them.
            String aesKey = StringCipher.randomKey(16);
            String iv = StringCipher.randomIv(16);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobile", phone);
            LogExtKt.log("TAXI", jsonObject.toString());
            // The mobile is wrapped in a JSON object and passed through
            // Security.aesEncryptWithExtra with that IV and key; the key and IV are then each
            // passed through Security.rsaPublicEncrypt before being sent beside the data.
            String requestData = Security.aesEncryptWithExtra(iv, aesKey, jsonObject.toString());
            modelNetMap.put("key", Security.rsaPublicEncrypt(aesKey, true));
            modelNetMap.put("iv", Security.rsaPublicEncrypt(iv, true));
            modelNetMap.put("data", requestData);
            // The same digest constant as queryPreorderPoolOrder.
            modelNetMap.put("digest", PERORDER_POOL_RAS_PUBLIC_KEY);

        } catch (Exception e) {

        }

        NetProvider.Companion.getInstance().enqueueMap(modelNetMap, new RequestCallback<AesEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, AesEntity data, @NotNull String msg) {
                // The reply must carry iv, key and data. If any one is missing, or data itself is
                // null, the caller gets onError with the server's code and msg instead of a
                // success. Otherwise the decrypted text is parsed as DallaZaStateEntity.
                if (data != null && data.getIv() != null && data.getKey() != null && data.getData() != null) {
                    // Security.parseResponse turns iv, key and data into plain text, which
                    // GsonUtils maps onto DallaZaStateEntity.
                    String decrypt = Security.parseResponse(data.getIv(), data.getKey(), data.getData());
                    LogExtKt.log("TAXI", decrypt);
                    DallaZaStateEntity entity = GsonUtils.fromJson(decrypt, DallaZaStateEntity.class);
                    netCallback.onSuccess(requestId, code, entity, msg);
                } else {
                    netCallback.onError(requestId, code, msg);
                }
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    /**
     * Lists reservation pool orders. The reply arrives as a String holding an encrypted wrapper,
     * which is decrypted and turned into a PreOrderEntity list.
     */
    public void queryPreorderPoolOrder(String requestTag, double lat, double lng, Integer sortType, NetCallback<List<PreOrderEntity>> netCallback) {
        ModelNetMap modelNetMap = new ModelNetMap("api/driver/v2/reservePool/list", requestTag);
        modelNetMap.put("sortType", sortType);
        // Each coordinate is checked on its own, so lat 31.2 with lng 0 sends only
        // currentLatitude; with no fix only sortType and digest go out.
        if (lat != 0) {
            modelNetMap.put("currentLatitude", lat);
        }
        if (lng != 0) {
            modelNetMap.put("currentLongitude", lng);
        }
        modelNetMap.put("digest", PERORDER_POOL_RAS_PUBLIC_KEY);

        NetProvider.Companion.getInstance().enqueueMap(modelNetMap, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                // Only code 200 is decrypted; any other code that reached onSuccess goes to
                // onError with the same code and message.
                if (code == 200) {
                    AesEntity aesEntity = GsonUtils.fromJson(data, AesEntity.class);
                    // cipher stays empty if the wrapper or any of its iv, key or data is missing,
                    // and is still handed to jsonToList.
                    String cipher = "";
                    if (aesEntity != null) {
                        if (aesEntity.getIv() != null && aesEntity.getKey() != null && aesEntity.getData() != null) {
                            cipher = Security.parseResponse(aesEntity.getIv(), aesEntity.getKey(), aesEntity.getData());
                        }

                    }
                    List<PreOrderEntity> list = GsonUtils.jsonToList(cipher, PreOrderEntity.class);
                    // A null list becomes an empty one, so on code 200 the caller receives a list
                    // rather than null.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    netCallback.onSuccess(requestId, code, list, msg);

                } else {
                    onError(requestId, code, msg);
                }
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String getNavigationType(String code, String adCode, @NonNull NetCallback<List<PoiTypeEntity>> listNetCallback) {
        // code is the request tag; adCode goes out as areaCode.
        ModelNetMap map = new ModelNetMap("api/driver/v1/navigationType", code);
        map.put("areaCode", adCode);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<List<PoiTypeEntity>>() {
            @Override
            public void onStart(@NotNull String requestId) {
                listNetCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, List<PoiTypeEntity> data, @NotNull String msg) {
                listNetCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                listNetCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                listNetCallback.onComplete(requestId);
            }
        });
    }

    public String getExamToken(String uuid, String requestTag, @NonNull NetCallback<String> netCallback) {
        // Uses the resource host; uuid is the only parameter.
        String url = ApiUrls.getResourceHost() + "resource/driver/api/v1/exam/getToken";
        ModelNetMap map = new ModelNetMap(url, requestTag);

        map.put("uuid", uuid);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String pageMark(int num, String uuid, String driverUuid, int lastInfoTimevideoInfoTime, String agreementUuid, int time, String requestTag, @NonNull NetCallback<String> netCallback) {
        // Saves study progress: num as pageMark, uuid as recordId, driverUuid as taskId,
        // lastInfoTimevideoInfoTime as videoViewingTime and time as studyTime.
        String url = ApiUrls.getResourceHost() + "resource/driver/api/v1/exam/pageMark";
        ModelNetMap map = new ModelNetMap(url, requestTag);
        map.put("pageMark", num);
        map.put("recordId", uuid);
        map.put("taskId", driverUuid);
        map.put("videoViewingTime", lastInfoTimevideoInfoTime);
        map.put("studyTime", time);
        // courseRecordId is sent only for a non-empty agreementUuid; studyCompleted follows the
        // same rule.
        if (!TextUtils.isEmpty(agreementUuid)) {
            map.put("courseRecordId", agreementUuid);
        }
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String verifyCaptcha(String uuid, float code, String requestTag, @NonNull NetCallback<String> netCallback) {
        // The uuid argument goes out as mobile and code as percentX; captchaType and scene match
        // the values getCaptcha sends.
        final String url = "api/common/v1/verifyImageCaptchaNoSms";

        ModelNetMap map = new ModelNetMap(url, requestTag);
        map.put("captchaType", "slide");
        map.put("scene", "8");
        map.put("mobile", uuid);
        map.put("percentX", code);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public void useDriverReward(String requestTag, int driverRewardId, @NonNull NetCallback netCallback) {
        // Uses the SP host; bizId is fixed at 2.
        ModelNetMap modelNetMap = new ModelNetMap(ApiUrls.getSpHost() + "sp/api/growth/reward/useReward", requestTag);
        modelNetMap.put("bizId", 2);
        modelNetMap.put("driverRewardId", driverRewardId);

        // Raw NetCallback and RequestCallback types are used, so the reply reaches the caller as
        // an untyped Object.
        NetProvider.Companion.getInstance().enqueueMap(modelNetMap, new RequestCallback() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, Object data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }


    public String securityWarningCallback(int event, long receiveTime, long callBackTime, String requestTag) {
        ModelNetMap map = new ModelNetMap("api/driver/v1/safeFatigue/back", requestTag);
        // event goes out as "status". All responses are ignored; only the request id is returned.
        map.put("status", event);
        map.put("callBackTime", callBackTime);
        map.put("receiveTime", receiveTime);

        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<QueueRuleEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {

            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, QueueRuleEntity data, @NotNull String msg) {

            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {

            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {

            }
        });
    }

    public void vehicleVoicePush(String requestTag, String content) {
        // Sends content; every callback is empty and no request id is returned, so the caller
        // cannot learn the outcome.
        ModelNetMap modelMap = new ModelNetMap("api/driver/v1/voice/driverPushVehicle", requestTag);
        modelMap.put("content", content);
        NetProvider.Companion.getInstance().enqueueMap(modelMap, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
            }
        });
    }

    public String studyCompleted(String uuid, int num, String driverUuid, int lastInfoTimevideoInfoTime, String agreementUuid, int time, String requestTag, @NonNull NetCallback<StudyCompletedEntity> netCallback) {
        // Marks study complete on the v2 path. Unlike pageMark, uuid goes out as id and driverUuid
        // as recordId; num, lastInfoTimevideoInfoTime and time use the same keys as pageMark.
        final String url = ApiUrls.getResourceHost() + "resource/driver/api/v2/exam/studyCompleted";
        ModelNetMap map = new ModelNetMap(url, requestTag);
        map.put("id", uuid);
        map.put("pageMark", num);
        map.put("recordId", driverUuid);
        map.put("videoViewingTime", lastInfoTimevideoInfoTime);
        map.put("studyTime", time);
        if (!TextUtils.isEmpty(agreementUuid)) {
            map.put("courseRecordId", agreementUuid);
        }
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<StudyCompletedEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, StudyCompletedEntity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    /**
     * Static, since it uses no repository state. The file at filePath is uploaded with licenceType
     * as an extra text part and an empty header map. Progress is logged as a whole percent, and
     * 500 is passed to setSuccessCode.
     */
    public static String idCardOCR(int licenceType, String filePath, String requestTag, NetCallback<OcrDetectEntity> netCallback) {
        File file = new File(filePath);
        Map<String, Object> headers = new HashMap<>();
        NetHeader header = new NetHeader(false).putAllHeader(headers);
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("licenceType", RequestBody.create(OkHttpExtKt.getTextMediaType(), String.valueOf(licenceType)));
        UploadProtocol upload = new UploadProtocol("/resource-recruit-api/api/v2/driver/resume/material/driverLicenceOcr", requestTag, header,
                RequestBody.create(OkHttpExtKt.getFileMediaType(), file), file.getName());
        upload.setPartMap(parts);
        // The percent is current * 100 / total in long arithmetic, cut to a whole number: 512 of
        // 2048 bytes logs 25%. total must be non-zero, or the division throws ArithmeticException.
        upload.setProgressListener((current, total) -> Log.i("upload file progress:", current * 100L / total + "%"));
        upload.setSuccessCode(500);
        return NetProvider.Companion.getInstance().enqueueUpload(upload, new RequestCallback<OcrDetectEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, OcrDetectEntity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String taxiCardOCR(int imgTypeCode, String imgUploadType, String filePath, String requestTag, NetCallback<UploadOrOcrEntity> netCallback) {
        // Uploads a taxi card image on the taxi host.
        String url = ApiUrls.getTaxiHost() + "taxi-driver-app-api/api/taxi/v1/get/uploadOcrInfo";
        // Values are joined into the URL without encoding, so imgUploadType must already be safe
        // in a query string; with "A" and 3 the URL ends in ?imgUploadType=A&imgTypeCode=3.
        String fullUrl = url + "?imgUploadType=" + imgUploadType + "&imgTypeCode=" + imgTypeCode;
        Map<String, Object> headers = new HashMap<>();
        // The driver uuid header is added only when one is stored; imgTypeCode is sent both in the
        // URL and as a header.
        if (!TextUtils.isEmpty(getDriverUuid())) {
            headers.put("uuid", getDriverUuid());
        }
        headers.put("imgTypeCode", imgTypeCode);
        NetHeader header = new NetHeader(true).putAllHeader(headers);
        File file = new File(filePath);
        UploadProtocol upload = new UploadProtocol(fullUrl, requestTag, header, RequestBody.create(OkHttpExtKt.getFileMediaType(), file), file.getName());
        // Same truncated percent formula as idCardOCR, with the same need for a non-zero total.
        upload.setProgressListener((current, total) -> Log.i("upload file progress:", current * 100L / total + "%"));
        // 420061 is passed to setSuccessCode in addition to the defaults.
        upload.setSuccessCode(420061);
        return NetProvider.Companion.getInstance().enqueueUpload(upload, new RequestCallback<UploadOrOcrEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, UploadOrOcrEntity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String addAddress(String addressTitle, String address, double lat, double lng, int type, String adCode, String requestTag,
                             NetCallback<Object> netCallback) {
        // Adds a saved address on the v1 path. editAddress (v3) and editAddressNoLimit (v4) send
        // the same six fields to different paths.
        ModelNetMap map = new ModelNetMap("api/driver/v1/account/address/add", requestTag);
        map.put("addressTitle", addressTitle);
        map.put("address", address);
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("type", type);
        map.put("adCode", adCode);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<Object>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, Object data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String editAddress(String addressTitle, String address, double lat, double lng, int type, String adCode, String requestTag,
                              NetCallback<Object> netCallback) {
        // v3 edit path with the same six fields as addAddress.
        ModelNetMap map = new ModelNetMap("api/driver/v3/account/address/edit", requestTag);
        map.put("addressTitle", addressTitle);
        map.put("address", address);
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("type", type);
        map.put("adCode", adCode);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<Object>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, Object data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String editAddressNoLimit(String addressTitle, String address, double lat, double lng, int type, String adCode, String requestTag,
                                     NetCallback<Object> netCallback) {
        // v4 edit path, otherwise the same as editAddress.
        ModelNetMap map = new ModelNetMap("api/driver/v4/account/address/edit", requestTag);
        map.put("addressTitle", addressTitle);
        map.put("address", address);
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("type", type);
        map.put("adCode", adCode);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<Object>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, Object data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String editByWayAddress(String addressTitle, String address, double lat, double lng, String adCode, String requestTag,
                                   NetCallback<Object> netCallback) {
        // type is fixed at 5 for this path, so callers cannot choose it; the other five fields
        // match addAddress.
        ModelNetMap map = new ModelNetMap("api/driver/v4/account/byway/address/save", requestTag);
        map.put("addressTitle", addressTitle);
        map.put("address", address);
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("type", 5);
        map.put("adCode", adCode);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<Object>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, Object data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String channelList(String requestTag, NetCallback<PayWayEntity> netCallback) {
        // Pay-centre path with a leading slash; no parameters beyond the tag.
        ModelNetMap map = new ModelNetMap("/pay-center-api/api/driver/channel/list", requestTag);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<PayWayEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, PayWayEntity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String checkPayResult(String orderId, String requestTag, NetCallback<CashierPayResultEntity> netCallback) {
        // Queries the pay result for orderId on the pay-centre path.
        ModelNetMap map = new ModelNetMap("/pay-center-api/api/driver/queryPayResult", requestTag);
        map.put("orderId", orderId);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<CashierPayResultEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, CashierPayResultEntity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String preparePay(String orderId, int payChannel, int bizType, String requestTag, NetCallback<CashierPayEntity> netCallback) {
        // Prepares a payment: orderId, payChannel and bizType are sent as given.
        ModelNetMap map = new ModelNetMap("/pay-center-api/api/driver/pay", requestTag);
        map.put("orderId", orderId);
        map.put("payChannel", payChannel);
        map.put("bizType", bizType);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<CashierPayEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, CashierPayEntity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String dispatchAccept(String taskId, int taskType, float distance, boolean accept, String requestTag, NetCallback<String> netCallback) {
        // Accepts or declines a dispatch task; accept goes out as a boolean and distance as a
        // float.
        ModelNetMap map = new ModelNetMap("api/driver/v2/smarttour/dispatch/accept", requestTag);
        map.put("taskId", taskId);
        map.put("taskType", taskType);
        map.put("accept", accept);
        map.put("distance", distance);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String dispatchAcceptBetting(String taskId, int taskType, float distance, boolean accept, String requestTag, NetCallback<String> netCallback) {
        // Same fields as dispatchAccept but to the dispatch host's confirmAccept path.
        ModelNetMap map = new ModelNetMap(ApiUrls.getDispatchHost() + "api/driver/taskStatus/confirmAccept", requestTag);
        map.put("taskId", taskId);
        map.put("taskType", taskType);
        map.put("accept", accept);
        map.put("distance", distance);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String dispatchArrive(String taskId, int taskType, long preEndTime, String pointId, int pointType, String requestTag, NetCallback<String> netCallback) {
        // Reports arrival at a dispatch point; 10001 is passed to setSuccessCode in addition to
        // the defaults.
        ModelNetMap map = new ModelNetMap("api/driver/v2/smarttour/dispatch/arrive", requestTag);
        map.put("taskId", taskId);
        map.put("taskType", taskType);
        map.put("pointId", pointId);
        map.put("pointType", pointType);
        map.put("preEndTime", preEndTime);
        map.setSuccessCode(10001);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String getAccidentDetail(String orderNum, String requestTag, NetCallback<ReportAccidentEntity> netCallback) {
        // Sends orderNum to the accident detail path on the app host.
        String url = ApiUrls.getAppHost() + "api/driver/app/v1/driver/accident/getAccidentDetail";
        ModelNetMap map = new ModelNetMap(url, requestTag);
        map.put("orderNum", orderNum);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<ReportAccidentEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, ReportAccidentEntity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String getOrderDetail(String orderNum, String requestTag, NetCallback<FixDetailEntity> netCallback) {
        // Same orderNum key as getAccidentDetail, on the order detail path.
        String url = ApiUrls.getAppHost() + "api/driver/app/v1/driver/accident/getOrderDetail";
        ModelNetMap map = new ModelNetMap(url, requestTag);
        map.put("orderNum", orderNum);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<FixDetailEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, FixDetailEntity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String getApplyConfigNew(String requestTag, NetCallback<List<MenuInfoDtoEntity>> netCallback) {
        // The reply is only passed on; nothing is stored under APPLY_CONFIG_NEW here.
        ModelNetMap map = new ModelNetMap("api/driver/v2/configoptimize/queryConfigOptimize", requestTag);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<List<MenuInfoDtoEntity>>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, List<MenuInfoDtoEntity> data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public void getCommonAdResource(String requestTag, String adCode, double lng, double lat, AdResourceEntity.PageCode pageCode, AdResourceEntity.SceneCode sceneCode, AdResourceEntity.AdTypeCode adTypeCode, NetCallback<List<AdResourceEntity>> callback) {
        // Delegates with timeOut 0, which takes the no-timeout branch of the full version.
        getCommonAdResource(requestTag, adCode, lng, lat, pageCode, sceneCode, adTypeCode, 0, callback);
    }

    public String getDrawMarquee(String requestTag, NetCallback<List<MarqueeControlEntity>> netCallback) {
        // No parameters beyond the tag; the list reaches the caller unchanged.
        ModelNetMap map = new ModelNetMap("api/driver/app/v1/drawMarquee/getDrawMarquee", requestTag);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<List<MarqueeControlEntity>>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, List<MarqueeControlEntity> data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String getDriverCardInfo(String requestTag, NetCallback<DriverHealthyInfoEntity> netCallback) {
        // No parameters beyond the tag; the health card info reaches the caller unchanged.
        ModelNetMap map = new ModelNetMap("api/driver/v2/health/getDriverCardInfo", requestTag);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<DriverHealthyInfoEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, DriverHealthyInfoEntity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String getDriverFileToken(String requestTag, NetCallback<String> netCallback) {
        // Path with a leading slash and service prefix; returns a token String.
        ModelNetMap map = new ModelNetMap("/driver-app-api/api/driver/v1/bond/getToken", requestTag);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String getEmptyRunFareUrl() {
        // Falls back to the built-in address when no config is stored, when configInfo is null, or
        // when emptyRunFareUrl is empty; otherwise the configured address is used. Each check
        // guards the next field access.
        DriverCommonConfigEntity driverCommonConfigInfo = getDriverCommonConfigInfo();
        if (driverCommonConfigInfo == null) {
            return H5_URL_EMPTY_RUN_FARE_STANDARD;
        }
        DriverCommonConfigEntity.ConfigInfo configInfo = driverCommonConfigInfo.configInfo;
        if (configInfo == null) {
            return H5_URL_EMPTY_RUN_FARE_STANDARD;
        }
        if (EmptyUtils.isEmptyString(configInfo.emptyRunFareUrl)) {
            return H5_URL_EMPTY_RUN_FARE_STANDARD;
        }
        return configInfo.emptyRunFareUrl;
    }

    public String getIndexStatistics(String requestTag, NetCallback<IndexStatisticsEntity> netCallback) {
        ModelNetMap map = new ModelNetMap("api/driver/v1/statistic/indexStatistics", requestTag);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<IndexStatisticsEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, IndexStatisticsEntity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public void getPhoneVerify(String mobile, NetCallback<BitmapVerifyCodeEntity> netCallback) {
        // getRefreshTokenHead must return a mutable map, since Authorization is put into it; the
        // stored token, not mToken, becomes its value.
        Map<String, Object> headers = RequestUtil.getRefreshTokenHead();
        headers.put("Authorization", getToken());
        // Built with an empty tag, an explicit POST and NetHeader(false) like the refresh request,
        // but with the access token added.
        ModelNetMap map = new ModelNetMap("api/common/v1/getPhoneVerify", "", NetMethod.POST,
                new NetHeader(false).putAllHeader(headers));
        map.put("mobile", mobile);
        NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<BitmapVerifyCodeEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, BitmapVerifyCodeEntity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String getResourceToken(String requestTag, NetCallback<String> netCallback) {
        // Uses the resource host; returns a token String.
        String url = ApiUrls.getResourceHost() + "resource/driver/api/v1/vigen/getToken";
        ModelNetMap map = new ModelNetMap(url, requestTag);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String getRoadRescueMobile() {
        DriverCommonConfigEntity driverCommonConfigInfo = getDriverCommonConfigInfo();
        // With a stored config its roadRescueMobile is returned as is, null included; only a
        // missing config gives the fixed constant below.
        if (driverCommonConfigInfo != null) {
            return driverCommonConfigInfo.roadRescueMobile;
        }
        return "000-00000000";
    }

    public String getSecurityRemain(String requestTag, NetCallback<SecurityRemainEntity> netCallback) {
        // No parameters beyond the tag; the remaining safety data reaches the caller unchanged.
        ModelNetMap map = new ModelNetMap("api/driver/app/v1/safety/remain", requestTag);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<SecurityRemainEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, SecurityRemainEntity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String getSettingInfo(String requestTag, NetCallback<SettingInfoVO> netCallback) {
        // Uses the dispatch host; the SettingInfoVO reaches the caller unchanged.
        ModelNetMap map = new ModelNetMap(ApiUrls.getDispatchHost() + "api/v1/driver/orderConfigGet", requestTag);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<SettingInfoVO>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, SettingInfoVO data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public void getVoiceUrl(String content, String requestTag, NetCallback<VoiceEntity> netCallback) {
        // An explicit POST with content; only success and error are passed on.
        ModelNetMap map = new ModelNetMap("api/driver/v2/voice/getVoiceUrl", requestTag, NetMethod.POST);
        map.put("content", content);
        NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<VoiceEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, VoiceEntity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
            }
        });
    }

    public String getWorkOrderPop() {
        // Returns "" when nothing was saved by saveWorkOrderPop.
        return mSP.getStringWithDefault("WorkOrderPop", "");
    }

    public String logout(double offWorkLng, double offWorkLat, String requestTag, NetCallback<Object> netCallback) {
        // Tells the server the driver is going offline at the given position. On success the
        // caller hears first and the local logout runs after, so the caller's handler can still
        // read the old session; an error leaves the session in place.
        ModelNetMap map = new ModelNetMap(ApiUrls.getMainHost() + "api/driver/v4/login/logout", requestTag);
        map.put("offWorkLng", offWorkLng);
        map.put("offWorkLat", offWorkLat);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<Object>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, Object data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
                // Runs the no-argument logout: push token refresh, local clear, tracker reset and
                // events.
                UserRepository.this.logout();
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String logoutUniversal(double offWorkLng, double offWorkLat, String requestTag, NetCallback<Object> netCallback) {
        // Same as the position logout but on the newLogout path, with 50010 also passed to
        // setSuccessCode; whenever onSuccess runs, the local logout follows.
        ModelNetMap map = new ModelNetMap(ApiUrls.getMainHost() + "api/driver/v4/login/newLogout", requestTag);
        map.put("offWorkLng", offWorkLng);
        map.put("offWorkLat", offWorkLat);
        map.setSuccessCode(50010);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<Object>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, Object data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
                UserRepository.this.logout();
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String maintenanceConfirmIn(String orderId, String requestTag, NetCallback<String> netCallback) {
        // Confirms arrival for a maintenance order.
        String url = ApiUrls.getAppHost() + "api/driver/app/v1/driver/maintain/arriveConfirm";
        ModelNetMap map = new ModelNetMap(url, requestTag);
        map.put("orderId", orderId);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String maintenanceConfirmLeave(String orderId, String requestTag, NetCallback<String> netCallback) {
        // Confirms leaving for a maintenance order; same orderId key as maintenanceConfirmIn.
        String url = ApiUrls.getAppHost() + "api/driver/app/v1/driver/maintain/leaveConfirm";
        ModelNetMap map = new ModelNetMap(url, requestTag);
        map.put("orderId", orderId);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String maintenanceGarage(String orderNum, String requestTag, NetCallback<PageResponse<GarageEntity>> netCallback) {
        // Lists garages for an order number.
        String url = ApiUrls.getAppHost() + "api/driver/app/v1/driver/maintain/listGarageByOrderNum";
        ModelNetMap map = new ModelNetMap(url, requestTag);
        map.put("orderNum", orderNum);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<PageResponse<GarageEntity>>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, PageResponse<GarageEntity> data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String marryRuleByVin(String requestTag, NetCallback<PageResponse<MaintainInfoEntity>> netCallback) {
        // No parameters beyond the tag.
        String url = ApiUrls.getAppHost() + "api/driver/app/v1/driver/maintain/marryRuleByVin";
        ModelNetMap map = new ModelNetMap(url, requestTag);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<PageResponse<MaintainInfoEntity>>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, PageResponse<MaintainInfoEntity> data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public void orderSettingPreCheck(String requestTag, NetCallback<OrderSettingPreCheckResp> callback) {
        // No parameters beyond the tag; the result id is not returned.
        ModelNetMap modelNetMap = new ModelNetMap("api/driver/preCheck", requestTag);
        NetProvider.Companion.getInstance().enqueueMap(modelNetMap, new RequestCallback<OrderSettingPreCheckResp>() {
            @Override
            public void onStart(@NotNull String requestId) {
                callback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, OrderSettingPreCheckResp data, @NotNull String msg) {
                callback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                callback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                callback.onComplete(requestId);
            }
        });
    }

    public String payOrder(String payWay, String orderNum, String settlementId, String requestTag, NetCallback<String> netCallback) {
        // payVersion is fixed at the string "1".
        String url = ApiUrls.getAppHost() + "api/driver/app/v1/driver/penalty/payOrder";
        ModelNetMap map = new ModelNetMap(url, requestTag);
        map.put("orderNum", orderNum);
        map.put("payWay", payWay);
        map.put("settlementId", settlementId);
        map.put("payVersion", "1");
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public void printApiLog(String log) {
        // Sends a log line; the tag is a fixed number turned into a string, every callback is
        // empty and nothing is returned.
        ModelNetMap map = new ModelNetMap("api/log/v1/printlog", String.valueOf(-76890549));
        map.put("log", log);
        NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
            }
        });
    }

    public String queryApplyAdvertise(String requestTag, NetCallback<AdResourceEntity> netCallback) {
        ModelNetMap map = new ModelNetMap("api/driver/v1/advertisement/queryAdvert", requestTag);
        // The advert is chosen by three fixed enum values: SERVICE page, MAIN_AREA scene and
        // PIC_ADVERT type.
        map.put("pageEnum", AdResourceEntity.PageCode.SERVICE.getValue());
        map.put("pageSceneEnum", AdResourceEntity.SceneCode.MAIN_AREA.getValue());
        map.put("adTypeEnum", AdResourceEntity.AdTypeCode.PIC_ADVERT.getValue());
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<ActAdBannerComponent>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, ActAdBannerComponent data, @NotNull String msg) {
                // Unwraps moduleData. If the data or any level inside it is null, onSuccess is
                // still called, with null, rather than onError.
                if (data != null && data.getActAdBannerComponent() != null
                        && data.getActAdBannerComponent().getModuleData() != null) {
                    netCallback.onSuccess(requestId, code, data.getActAdBannerComponent().getModuleData(), msg);
                    return;
                }
                netCallback.onSuccess(requestId, code, null, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public void queryBywayBrivoLixRule(String requestTag, NetCallback<BywayBrivoLixRuleResp> netCallback) {
        // Uses the trip host; no parameters beyond the tag.
        ModelNetMap map = new ModelNetMap(ApiUrls.getTripHost() + "trip/api/solution/carriage/fareRule/backBrivoLixRule", requestTag);
        NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<BywayBrivoLixRuleResp>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, BywayBrivoLixRuleResp data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String queryCategoriesNoticeUnreadNumber(String requestTag, NetCallback<NoticeUnreadEntity> netCallback) {
        // No parameters beyond the tag; the unread counts reach the caller unchanged.
        ModelNetMap map = new ModelNetMap("api/driver/v1/message/queryCategorysNoticeUnreadNumber", requestTag);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<NoticeUnreadEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, NoticeUnreadEntity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String queryMaintenaceDetail(String orderId, String requestTag, NetCallback<MaintenanceDetailEntity> netCallback) {
        // Sends orderId to the maintenance record detail path.
        String url = ApiUrls.getAppHost() + "api/driver/app/v1/driver/maintain/getMaintainRecordDetail";
        ModelNetMap map = new ModelNetMap(url, requestTag);
        map.put("orderId", orderId);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<MaintenanceDetailEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, MaintenanceDetailEntity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String queryPicUrl(List<String> imgUuidList, String requestTag, NetCallback<VideoListEntity> netCallback) {
        String url = ApiUrls.getAppHost() + "api/driver/app/v1/common/getImgUrl";
        ModelNetMap map = new ModelNetMap(url, requestTag);
        // imgUuidList is sent as one list parameter.
        map.put("imgUuidList", imgUuidList);
        // getDriverEntityUuid gives the profile uuid when loaded and the stored uuid otherwise.
        map.put("accountUuid", getDriverEntityUuid());
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<VideoListEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, VideoListEntity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String queryWorkStatus(String requestTag, NetCallback<WorkStatusEntity> netCallback) {
        // Main host, no parameters beyond the tag.
        ModelNetMap map = new ModelNetMap(ApiUrls.getMainHost() + "api/driver/v4/work/queryWorkStatus", requestTag);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<WorkStatusEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, WorkStatusEntity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String quickWorkOn(String requestTag, NetCallback<String> netCallback) {
        // Main host, no parameters beyond the tag.
        ModelNetMap map = new ModelNetMap(ApiUrls.getMainHost() + "api/driver/v4/work/onForOffOrder", requestTag);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String reportDriverCardInfo(String temperature, List<String> healthImage, List<String> thermometerImage, List<String> disinfectionImage,
                                       List<String> selfieImage, List<String> covidReportImage, int healthCodeStatus, List<String> vaccineImages, int vaccineStatus, String requestTag,
                                       NetCallback<String> netCallback) {
        // Each image list is put as a list; temperature is a String here, unlike the float in
        // reportPassangerHealty.
        ModelNetMap map = new ModelNetMap("api/driver/v2/health/reportDriverCardInfo", requestTag);
        map.put("temperature", temperature);
        map.put("healthImage", healthImage);
        map.put("thermometerImage", thermometerImage);
        map.put("disinfectionImage", disinfectionImage);
        map.put("selfieImage", selfieImage);
        map.put("covidReportImage", covidReportImage);
        map.put("healthCodeStatus", healthCodeStatus);
        map.put("vaccineImages", vaccineImages);
        map.put("vaccineStatus", vaccineStatus);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public void reportFaceSpotCheck(String requestTag, String taskId, String backTime, String eventNo, String imgId,
                                    NetCallback<String> netCallback) {
        ModelNetMap map = new ModelNetMap("/driver-app-api/api/driver/v1/face/sample/callback", requestTag);
        map.put("taskId", taskId);
        map.put("backTime", backTime);
        map.put("eventNo", eventNo);
        // imgId is left out when null or empty.
        if (!TextUtils.isEmpty(imgId)) {
            map.put("imgId", imgId);
        }
        NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public void reportSecurityEvent(String eventType, String eventName, String orderUuid, float speed, int audioType, String requestTag,
                                    NetCallback<String> netCallback) {
        // An explicit POST; speed goes out as a float and audioType as an int.
        ModelNetMap map = new ModelNetMap("api/driver/safe/event", requestTag, NetMethod.POST);
        map.put("eventType", eventType);
        map.put("eventName", eventName);
        map.put("orderUuid", orderUuid);
        map.put("speed", speed);
        map.put("audioType", audioType);
        NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public void summitModifyTel(String requestTag, String code, String smsCode, String phone, String random,
                                NetCallback<ModifyConfirmEntity> netCallback) {
        // Changes the bound phone; code, smsCode, phone and random go out under their own names.
        ModelNetMap map = new ModelNetMap("api/driver/v2/phone/modifyPhone", requestTag);
        map.put("code", code);
        map.put("smsCode", smsCode);
        map.put("phone", phone);
        map.put("random", random);
        NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<ModifyConfirmEntity>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, ModifyConfirmEntity data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String trafficControlSettingV1(long limitStartTime, long limitEndTime, String requestTag, NetCallback<String> netCallback) {
        ModelNetMap map = new ModelNetMap(ApiUrls.getMainHost() + "api/driver/v1/account/limitDateSetting", requestTag);
        // Times are sent as decimal strings, so 3600000 becomes "3600000".
        map.put("limitStartTime", String.valueOf(limitStartTime));
        map.put("limitEndTime", String.valueOf(limitEndTime));
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String trafficControlSettingV2(long limitStartTime, long limitEndTime, String requestTag, NetCallback<String> netCallback) {
        ModelNetMap map = new ModelNetMap("api/driver/edit/extraInfo", requestTag);
        // The same two times go into a JSON string under "data" with type 5; with 0 and 3600000
        // the JSON holds "0" and "3600000", in whatever order the HashMap yields.
        HashMap<String, String> limitData = new HashMap<>();
        limitData.put("limitStartTime", String.valueOf(limitStartTime));
        limitData.put("limitEndTime", String.valueOf(limitEndTime));
        map.put("type", 5);
        map.put("data", GsonUtils.toJson(limitData));
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String useEquityCard(int privilegeCardType, String requestTag, NetCallback<String> netCallback) {
        // privilegeCardType is the only parameter.
        ModelNetMap map = new ModelNetMap("api/driver/v1/privilegeCard/usePrivilegeCard", requestTag);
        map.put("privilegeCardType", privilegeCardType);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String workOff(String requestTag, NetCallback<String> netCallback) {
        // Passes null for both coordinates and the address, so workOffAt sends no location fields.
        return workOffAt(null, null, null, requestTag, netCallback);
    }

    /**
     * 下班，带下班位置；offWorkAddress 为空时不上传
     */
    public String workOff(double offWorkLng, double offWorkLat, String offWorkAddress, String requestTag, NetCallback<String> netCallback) {
        // The coordinates are boxed here, so this overload always sends both, 0.0 included; the
        // address is left out when empty.
        return workOffAt(offWorkLng, offWorkLat, offWorkAddress, requestTag, netCallback);
    }

    /**
     * 下班请求；offWorkLng 为 null 时不带下班位置
     */
    private String workOffAt(Double offWorkLng, Double offWorkLat, String offWorkAddress, String requestTag, NetCallback<String> netCallback) {
        ModelNetMap map = new ModelNetMap(ApiUrls.getMainHost() + "api/driver/v4/work/off", requestTag);
        // offWorkLng alone decides whether the pair is sent; offWorkLat is put beside it without
        // its own check.
        if (offWorkLng != null) {
            map.put("offWorkLng", offWorkLng);
            map.put("offWorkLat", offWorkLat);
        }
        if (!TextUtils.isEmpty(offWorkAddress)) {
            map.put("offWorkAddress", offWorkAddress);
        }
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    /**
     * 确认现金收款
     */
    public String tradeByCash(String orderUuid, String requestTag, NetCallback<String> netCallback) {
        // The base URL comes from driverOrderBaseUrl rather than the main host.
        ModelNetMap map = new ModelNetMap(ApiUrls.driverOrderBaseUrl() + URLHelper.PATH_ORDER_TRADEURL_NEW, requestTag);
        map.put("orderUuid", orderUuid);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    public String workOffRetention(String requestTag, NetCallback<String> netCallback) {
        ModelNetMap map = new ModelNetMap(ApiUrls.getMainHost() + "api/driver/v4/offline/retention", requestTag);
        // Like workOn, the location must be non-null here, because its coordinates are read
        // directly.
        Location location = CommonDataCenter.INSTANCE.getLastLocation();
        map.put("workLat", location.getLatitude());
        map.put("workLng", location.getLongitude());
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    /**
     * 修改订单上的一个地点（type 为地点类型，2 为行程中修改的地点）
     */
    public String editPlace(String orderUuid, String name, String address, double lat, double lng, int type,
                            String requestTag, NetCallback<Object> netCallback) {
        // The sources name no server path for this request; the path follows the method name.
        ModelNetMap map = new ModelNetMap(ApiUrls.getMainHost() + "api/driver/v1/route/editPlace", requestTag);
        // Sends the order id, the place name, address, coordinates and type as given.
        map.put("orderUuid", orderUuid);
        map.put("name", name);
        map.put("address", address);
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("type", type);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<Object>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, Object data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    /**
     * 司机附近的出租车热力点（URLHelper.PATH_HEAT_MAP_V4）；以最近一次定位与所在城市查询
     */
    public String reqHeatMapData(String requestTag, NetCallback<List<HeatMapEntity>> netCallback) {
        // The sources name no parameters for this request; the driver's last location and city
        // code are sent.
        ModelNetMap map = new ModelNetMap(ApiUrls.getMainHost() + URLHelper.PATH_HEAT_MAP_V4, requestTag, NetMethod.GET);
        Location location = CommonDataCenter.INSTANCE.getLastLocation();
        // Coordinates are sent only when a location is known; cityCode is always put, and is null
        // when no profile is loaded.
        if (location != null) {
            map.put("lat", location.getLatitude());
            map.put("lng", location.getLongitude());
        }
        map.put("cityCode", getCityCode());
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<List<HeatMapEntity>>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, List<HeatMapEntity> data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }

    /**
     * 出租车的预约单设置：接预约单、预约单服务、回家单、接预约中、推送开关（与 appointSetting 同一接口）
     */
    public String settingInfo(Integer appointOn, Integer appointServiceOn, Integer appointHomeOn, Integer inAppointOn, Integer pushOn,
                              String requestTag, NetCallback<String> netCallback) {
        // Shares the appointSetting path with the other overloads but sends inAppointOn and pushOn
        // instead of the service and relay flags; the reply is a String, not an AppointSettingVO.
        ModelNetMap map = new ModelNetMap(ApiUrls.getMainHost() + "api/driver/v1/account/appointSetting", requestTag);
        map.put("appointOn", appointOn);
        map.put("appointServiceOn", appointServiceOn);
        map.put("appointHomeOn", appointHomeOn);
        map.put("inAppointOn", inAppointOn);
        map.put("pushOn", pushOn);
        return NetProvider.Companion.getInstance().enqueueMap(map, new RequestCallback<String>() {
            @Override
            public void onStart(@NotNull String requestId) {
                netCallback.onStart(requestId);
            }

            @Override
            public void onSuccess(@NotNull String requestId, int code, String data, @NotNull String msg) {
                netCallback.onSuccess(requestId, code, data, msg);
            }

            @Override
            public void onError(@NotNull String requestId, int code, String msg) {
                netCallback.onError(requestId, code, msg);
            }

            @Override
            public void onComplete(@NonNull @NotNull String requestId) {
                netCallback.onComplete(requestId);
            }
        });
    }
}
