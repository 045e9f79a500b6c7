/*
 * Drives the work panel screen of HomeOldFragmentTwo: each public method starts one asynchronous
 * request through userRepository, DispatchApi or the shared NetProvider, and its callback pushes
 * the result to the view. Callbacks mostly check getView() first, since a response can arrive
 * after the view is gone. Many send non-200 codes or missing data from onSuccess into their own
 * onError, so both failure paths share one handler. Some NetProvider requests show and hide
 * loading through onStart and onComplete, and onDestroy hides it too. observeUserInfo attaches
 * driverObserver, which detaches itself once it handles an update.
 */
package com.briletia.car.driver.home.old;

import app.common.Logger2;
import com.briletia.lib.utils.TypeUtils;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.melberen.common.utils.LogExtKt;
import com.melberen.network.NetProvider;
import com.melberen.network.common.ModelNetMap;
import com.melberen.network.common.RequestCallback;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.home.DispatchApi;
import com.briletia.car.driver.home.entity.CommonDialogEntity;
import com.briletia.car.driver.home.entity.activity.MyActivityEntity;
import com.briletia.car.driver.home.entity.task.MyTaskEntity;
import com.briletia.car.driver.home.faceauth.FaceSpotCheckEventNo;
import com.briletia.lib.data.entity.DiverNormalAgreementEntity;
import com.briletia.lib.data.entity.DriverCommonConfigEntity;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.entity.HomeIsHaveNotReadNotifyEntity;
import com.briletia.lib.data.entity.MarqueeControlEntity;
import com.briletia.lib.data.entity.NotifyEntity;
import com.briletia.lib.data.entity.SecurityRemainEntity;
import com.briletia.lib.data.entity.TaskInstanceEntity;
import com.briletia.lib.data.entity.WorkOrderEntity;
import com.briletia.lib.data.entity.WorkStatusEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.data.vo.SettingInfoVO;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.provider.UserInfoDataSource;
import com.briletia.t3_tracking_report.TrackingReporter;

import observer.ServiceLocator;

import api.ApiUrls;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class WorkPanelPresenter extends BasePresenter<HomeOldFragmentTwo> implements WorkPanelContract.Presenter {
    /**
     * Log tag shared by every LogExtKt and Logger2 call in this class.
     */
    public static final String TAG = "WorkPanelPresenter";
    /**
     * Backs most requests here; the task and activity requests go through NetProvider instead, and
     * the dialog requests through DispatchApi.
     */
    public final UserRepository userRepository;

    @Inject
    public WorkPanelPresenter(@NotNull HomeOldFragmentTwo view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    @Override
    public void reportFaceSpotCheck(String taskId, FaceSpotCheckEventNo eventNo, String result) {
        // The report time is the current epoch-millisecond clock, sent as its decimal string.
        final long now = System.currentTimeMillis();
        // The event goes out as its enum constant name. Either outcome only reaches the log; the
        // view is never told.
        userRepository.reportFaceSpotCheck(getTag(), taskId, String.valueOf(now), eventNo.name(), result, new NetCallback<String>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable String msg, String result) {
                LogExtKt.log(TAG, "reportFaceSpotCheck OK result:" + msg);
            }

            @Override
            public void onError(String tag, int code, @Nullable String msg) {
                LogExtKt.log(TAG, "reportFaceSpotCheck error msg:" + msg);
            }
        });
    }

    /**
     * 安全相关信息剩余数量
     */
    public void loadSecurityRemain() {
        userRepository.getSecurityRemain(getTag(), new NetCallback<SecurityRemainEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable SecurityRemainEntity data, String message) {
                // Unlike most loads, a missing view also lands in onError here. A response that
                // arrives after the view is gone is therefore logged as an error together with its
                // code, which can be 200.
                if (getView() != null && code == 200 && data != null) {
                    getView().showSecurityRemain(data);
                } else {
                    onError(tag, code, message);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                LogExtKt.log(TAG, "getSecurityRemain error,code:" + code + " message:" + message);
            }
        });
    }

    public void loadSettingInfo() {
        userRepository.getSettingInfo(getTag(), new NetCallback<SettingInfoVO>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable SettingInfoVO data, String message) {
                // If the view is gone the response is dropped silently. If the view is present,
                // missing data or a non-200 code reaches the empty onError, so nothing is shown.
                if (getView() != null) {
                    if (data != null && code == 200) {
                        getView().onSettingInfo(data);
                    } else {
                        onError(tag, code, message);
                    }
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {

            }
        });
    }

    public void loadSignAgreements() {
        userRepository.queryNormalSignAgreements(getTag(), new NetCallback<List<DiverNormalAgreementEntity>>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable List<DiverNormalAgreementEntity> data, String msg) {
                if (code == 200 && data != null) {
                    boolean agreementConfirm = false;
                    for (DiverNormalAgreementEntity agreementEntity : data) {
                        final int aType = agreementEntity.getAgreementType();
                        final int aSubType = agreementEntity.getAgreementSubType();
                        // The face agreement counts as signed only when the list holds an entry
                        // with agreement type 0 and subtype 1; the first match ends the scan.
                        if (aType == 0 && aSubType == 1) {
                            agreementConfirm = true;
                            break;
                        }
                    }
                    // An empty list, or one without that entry, goes through onError and stores
                    // false. The saved status becomes true only after a 200 response that contains
                    // the entry. No view check is made, since only the repository is written.
                    if (!agreementConfirm) {
                        onError(tag, code, msg);
                        return;
                    }
                    userRepository.saveFaceAgreementStatus(true);
                } else {
                    onError(tag, code, msg);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                // Every failure, including request errors and non-200 codes, overwrites the stored
                // face agreement status with false.
                userRepository.saveFaceAgreementStatus(false);
            }
        });
    }

    public void queryWorkStatus(Consumer<WorkStatusEntity> callback) {
        userRepository.queryWorkStatus(getTag(), new NetCallback<WorkStatusEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable WorkStatusEntity data, String message) {
                if (data != null && code == 200) {
                    // An offType of -1 skips tracking. Any other value is reported as a WorkOff
                    // tracking event, carrying the offType and its text, before the callback runs.
                    if (data.getOffType() != -1) {
                        HashMap<String, Object> eventInfo = new HashMap<>();
                        eventInfo.put("offType", data.getOffType());
                        eventInfo.put("event", "work_off");
                        TrackingReporter.trackVerboseWithMap("WorkOff",
                                "司机下线-[下线原因：" + data.getOffTypeStr() + "]",
                                "", "", eventInfo);
                    }
                    // On success the callback gets the entity even when the view is already gone.
                    callback.accept(data);
                } else {
                    onError(tag, code, message);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                // Failures pass null to the callback only while the view exists. Callers must
                // accept null, and after the view is gone they may get no call at all.
                if (getView() != null) {
                    callback.accept(null);
                }
                LogExtKt.log(TAG, "queryWorkStatus error,code:" + code + ",msg:" + message);
            }
        });
    }

    public void markNoticeRead(String id, String type) {
        userRepository.setNoticeReadStatus(id, type, getTag(), new NetCallback<Object>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable Object data, String message) {
                // A successful mark reloads the unread count so the view gets the new number;
                // failures are ignored.
                if (code != 200) {
                    onError(tag, code, message);
                } else {
                    loadUnreadNoticeCount();
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {

            }
        });
    }

    @Override
    public void loadLastUnreadNotice() {
        userRepository.getDriverLastUnreadNotice(getTag(), new NetCallback<NotifyEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable NotifyEntity data, String msg) {
                // Something is shown only when the view is present, the notice is non-null and the
                // code is 200; every other outcome is dropped.
                if (getView() != null && data != null && code == 200) {
                    getView().showLastNotice(data);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {

            }
        });
    }

    @Override
    public void loadMyTasks() {
        // The path is given without a base URL, unlike loadMyActivities, which prefixes
        // ApiUrls.getBaseUrl().
        final ModelNetMap request = new ModelNetMap("api/driverTask/v2/queryMyTasks", getTag());
        NetProvider.Companion.getInstance().enqueueMap(request, new RequestCallback<MyTaskEntity>() {
            @Override
            public void onSuccess(@NotNull String tag, int code, @Nullable MyTaskEntity data, @NotNull String msg) {
                // A 200 with null data or no view shows nothing and is not treated as an error.
                // Other codes join request failures in onError, which shows the task error state.
                if (code == 200) {
                    if (getView() != null && data != null) {
                        getView().showMyTasks(data);
                    }
                } else {
                    onError(tag, code, msg);
                }
            }

            @Override
            public void onError(@NotNull String tag, int code, @Nullable String message) {
                if (getView() != null) {
                    getView().showTasksError();
                }
            }

            @Override
            public void onStart(@NotNull String tag) {
                // onStart and onComplete wrap the request in the view's loading indicator, each
                // guarded against a missing view.
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(@NotNull String tag) {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }

    @Override
    public void sendAppEvent() {
        // Both outcomes are only logged; nothing reaches the view.
        userRepository.sendAppEvent(getTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable String msg, String data) {
                LogExtKt.log(TAG, "app event send result:" + msg);
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                LogExtKt.log(TAG, "app event send error:" + message);
            }
        });
    }

    @Override
    public void loadMarquee() {
        userRepository.getDrawMarquee(getTag(), new NetCallback<List<MarqueeControlEntity>>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable List<MarqueeControlEntity> data, String message) {
                // A 200 is passed on even when data is null, so showMarquee must cope with a null
                // list. A missing view or any other code is only logged.
                if (getView() != null && code == 200) {
                    getView().showMarquee(data);
                } else {
                    onError(tag, code, message);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                LogExtKt.log(TAG, "getDrawMarquee error,code:" + code + " message:" + message);
            }
        });
    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        // Hides any loading indicator left on screen by a pending request, before the base class
        // runs its own teardown.
        if (getView() != null) {
            getView().hideLoading();
        }
        super.onDestroy(owner);
    }

    /**
     * 确认弹窗
     */
    public void confirmDialog(String popUuid) {
        // Reports the pop-up by its uuid; the response is ignored in both cases.
        DispatchApi.INSTANCE.reportPopCallback(popUuid, getTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable String message, String data) {

            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
            }
        });
    }

    //司机接单
    public void acceptTask(final String taskUuid, final boolean silent) {
        // Accepts the task named by taskUuid. For example, acceptTask(id, true) accepts the task
        // but skips the onTaskUuid notice after success; failures are only logged.
        ModelNetMap request = new ModelNetMap("api/driverTask/v1/task/accept", getTag());
        request.put("taskId", taskUuid);
        NetProvider.Companion.getInstance().enqueueMap(request, new RequestCallback<TaskInstanceEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable TaskInstanceEntity data, String message) {
                // A 200 response with no view falls into onError and is logged with its 200 code.
                if (getView() != null && code == 200) {
                    if (!silent) {
                        getView().onTaskUuid(taskUuid);
                    }
                } else {
                    onError(tag, code, message);
                }
            }

            @Override
            public void onError(@NotNull String tag, int code, String msg) {
                LogExtKt.log(TAG, "code..." + code + "message...." + msg);
            }

            @Override
            public void onStart(@NotNull String tag) {

            }

            @Override
            public void onComplete(@NotNull String tag) {

            }
        });
    }

    public void loadCommonDriverConfig() {
        userRepository.getCommonDriverConfig(getTag(), new NetCallback<DriverCommonConfigEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable DriverCommonConfigEntity data, String message) {
                // Config dialogs are shown only for a 200 with data while the view exists;
                // failures are ignored.
                if (getView() != null && data != null && code == 200) {
                    getView().showConfigDialogs(data);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {

            }
        });
    }

    public void loadTaskDetail(final String taskInstanceUuid) {
        // The instance uuid is sent under the taskId key, the same key acceptTask uses.
        ModelNetMap request = new ModelNetMap("api/driverTask/v1/task/detailByBasicUuid", getTag());
        request.put("taskId", taskInstanceUuid);
        NetProvider.Companion.getInstance().enqueueMap(request, new RequestCallback<TaskInstanceEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable TaskInstanceEntity data, String message) {
                // On a 200, openTaskDetail receives the data even when it is null; with no view,
                // the response is logged through onError.
                if (getView() != null && code == 200) {
                    getView().openTaskDetail(data);
                } else {
                    onError(tag, code, message);
                }
            }

            @Override
            public void onError(@NotNull String tag, int code, String msg) {
                LogExtKt.log(TAG, "code..." + code + "message...." + msg);
            }

            @Override
            public void onStart(@NotNull String tag) {
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(@NotNull String tag) {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }

    public void observeUserInfo() {
        // The user info source is looked up under the key userInfo and cast. Nothing is observed
        // if the source is missing or the view is gone.
        UserInfoDataSource userInfoDataSource = (UserInfoDataSource) ServiceLocator.INSTANCE.getDataSource("userInfo");
        if (getView() != null && userInfoDataSource != null) {
            userInfoDataSource.setPendingReload(true);
            // The view is the lifecycle owner, so LiveData delivers updates only while the view is
            // active and drops the observer when the view is destroyed.
            userInfoDataSource.getDriverLiveData().observe(getView(), driverObserver);
        }
    }

    public void loadCommonDialog() {
        DispatchApi.INSTANCE.fetchDispatchToast(getTag(), new NetCallback<CommonDialogEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable CommonDialogEntity data, String message) {
                // The rent car dialog needs a 200 with data and a live view; everything else is
                // ignored.
                if (data != null && code == 200) {
                    if (getView() != null) {
                        getView().showRentCarDialog(data);
                    }
                } else {
                    onError(tag, code, message);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
            }
        });
    }

    public void loadUnreadNoticeCount() {
        userRepository.getHomeIsHaveNotReadNotify(getTag(), new NetCallback<HomeIsHaveNotReadNotifyEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable HomeIsHaveNotReadNotifyEntity data, String message) {
                if (getView() != null) {
                    // If the view is gone the response is dropped without logging; otherwise a
                    // failed response logs its message through Logger2.
                    if (data != null && code == 200) {
                        getView().showUnreadCount(data.unReadNum);
                    } else {
                        onError(tag, code, message);
                    }
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                Logger2.debugTagged(TAG, message);
            }
        });
    }

    public void loadMyActivities() {
        // This request uses a full URL built from ApiUrls.getBaseUrl() plus the activity path,
        // unlike the other NetProvider calls here.
        final ModelNetMap request = new ModelNetMap(ApiUrls.getBaseUrl() + "driver-grow-core/driver/entrust/my/activity", getTag());
        NetProvider.Companion.getInstance().enqueueMap(request, new RequestCallback<MyActivityEntity>() {
            @Override
            public void onSuccess(@NotNull String tag, int code, @Nullable MyActivityEntity data, @NotNull String msg) {
                if (code == 200) {
                    if (getView() != null && data != null) {
                        getView().showActivities(data);
                    }
                } else {
                    onError(tag, code, msg);
                }
            }

            @Override
            public void onError(@NotNull String tag, int code, @Nullable String message) {
                // Any failure, including a non-200 code, clears the view's activity list.
                if (getView() != null) {
                    getView().clearActivityList();
                }
            }

            @Override
            public void onStart(@NotNull String tag) {
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(@NotNull String tag) {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }

    public void loadNewDriverOrder() {
        userRepository.getOneNewDriverOrder(getTag(), new NetCallback<WorkOrderEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable WorkOrderEntity data, String message) {
                // A 200 passes the order on even when it is null, and any failure passes null too.
                // onWorkOrder(null) therefore covers both "no order" and an error.
                if (getView() != null && code == 200) {
                    getView().onWorkOrder(data);
                } else {
                    onError(tag, code, message);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                if (getView() != null) {
                    getView().onWorkOrder(null);
                }
            }
        });
    }

    /**
     * 司机信息liveData监听
     */
    public final Observer<DriverEntity> driverObserver = new Observer<DriverEntity>() {
        @Override
        public void onChanged(DriverEntity driverEntity) {
            UserInfoDataSource userDataSource = (UserInfoDataSource) ServiceLocator.INSTANCE.getDataSource("userInfo");
            // Updates are handled only while the view exists and the source reports it is
            // updating. Other updates are ignored, and the observer stays attached.
            if (getView() != null && userDataSource.getUpdating()) {
                if (driverEntity != null) {
                    getView().onDriverLoaded(driverEntity);
                }
                // Scopes are marked even for a null driver, with empty strings for both uuid and
                // city code. Null fields inside a driver also become empty through nullToEmpty.
                DriverAppStrategy.INSTANCE.markScopes(driverEntity == null ? "" : TypeUtils.nullToEmpty(driverEntity.uuid),
                        driverEntity != null ? TypeUtils.nullToEmpty(driverEntity.cityCode) : "");
                // Removing itself means each observeUserInfo call handles at most one qualifying
                // update.
                userDataSource.getDriverLiveData().removeObserver(this);
            }
        }
    };
}
