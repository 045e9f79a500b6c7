/*
 * Drives the driver home screen: it loads driver, picture-status, order, statistics, notice,
 * study, exam and heat-map data through the injected repositories and passes each result to the
 * HomeFragmentNew view from NetCallback handlers, most of which check getView() first.
 * loadTakePictureStatus starts the main chain. Its success stores the static takePictureEntity,
 * updates the card, team and upgrade views, and then calls loadCarpoolOrders. The carpool orders
 * are split into booked and ongoing lists, and the online status is derived from the stored
 * entity. refreshHome fires the remaining requests together. Two pieces of state are shared across
 * calls: workOnFlag, which verifyWorkOn raises for a one-second countdown so dealIsPicture cannot
 * override the requested online state, and the single disposable field, which the countdown and
 * the reverse-geocode address lookup both reuse.
 */
package com.briletia.taxidriver.home.activity;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.car.driver.navi.utils.AMapNaviUtils;
import com.briletia.lib.base.app.BaseApp;
import app.im.TimHelper;
import com.briletia.lib.common.dialog.DriverUpdateDialog;
import com.briletia.lib.data.OnLineStatus;
import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.config.ConfigRepository;
import com.briletia.lib.data.entity.AddressEntity;
import com.briletia.lib.data.entity.CheckEntity;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.entity.DriverInfoEntity;
import com.briletia.lib.data.entity.HeatMapEntity;
import com.briletia.lib.data.entity.HomeIsHaveNotReadNotifyEntity;
import com.briletia.lib.data.entity.HomePageUnReadNotify;
import com.briletia.lib.data.entity.IsTakePictureEntity;
import com.briletia.lib.data.entity.OrderInfoEntity;
import com.briletia.lib.data.entity.StudyEntity;
import com.briletia.lib.data.entity.WorkOnEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.picture.PictureRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.NetworkEvent;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;
import com.briletia.lib.network.RequestErrorException;
import com.briletia.lib.utils.DateUtil;
import com.briletia.lib.utils.ExceptionUtil;
import com.briletia.lib.utils.RxCountDownUtil;
import com.briletia.lib.utils.RxUtil;
import com.briletia.lib.utils.SP;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.taxidriver.home.data.entity.AdBannerEntity;
import com.briletia.taxidriver.home.data.entity.ClassExamEntity;
import com.briletia.taxidriver.home.data.entity.NeedSignAgreementEntity;
import com.briletia.taxidriver.home.data.entity.TodayStatisticsEntity;
import com.briletia.taxidriver.home.data.entity.WorkOrderEntity;
import com.briletia.taxidriver.home.driverstudy.oldstudy.StudyRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter is parameterized with the concrete fragment, so getView() returns HomeFragmentNew.
 * Callbacks here treat getView() as possibly null. The helpers that skip the check are noted on
 * their own.
 */
public class HomeNewPresenter extends BasePresenter<HomeFragmentNew> implements HomeNewContract.Presenter {

    private final static String TAG = "HomeNewPresenter";
    /**
     * checkUserChange treats this response code as a change of driver: it saves a false check
     * result and shows the promotion prompt instead of the empty-order view.
     */
    private final static int CODE_USER_CHANGE = 18001015;
    /**
     * This field is injected after construction, so it cannot be used inside the constructor. The
     * repositories passed to the constructor are final fields instead.
     */
    @Inject
    public UserRepository userRepository;

    /**
     * verifyWorkOn raises this flag and resetWorkOnFlag lowers it when the one-second countdown
     * completes. While it is true, dealIsPicture returns early, so handleOngoingOrders cannot
     * change the online status.
     */
    private boolean workOnFlag = false;

    /**
     * This list object is never reassigned. loadHeatMapData only clears and refills it, and
     * showNearestHeatPoint scans it in insertion order.
     */
    private List<HeatMapEntity> heatMapList = new ArrayList<>();

    /**
     * The field is static, so every presenter instance shares it and it outlives this one. It is
     * null until the first successful loadTakePictureStatus, and failed requests leave the
     * previous value in place.
     */
    private static IsTakePictureEntity takePictureEntity;

    /**
     * Callers outside the presenter read the last successful picture status here. It returns null
     * if no load has succeeded yet.
     */
    public static IsTakePictureEntity getTakePictureEntity() {
        return takePictureEntity;
    }

    /**
     * This field is injected after construction, like userRepository. Home-specific requests go
     * through it: agreements, work orders, statistics, exams, banners and the three go-online
     * calls.
     */
    @Inject
    public HomeRepository homeRepository;


    /**
     * This repository is used only by loadCarpoolOrders for the carpool order list.
     */
    private final OrderRepository orderRepository;

    @Override
    public void loadHomeData() {

        // Only the refresh indicator is affected. On a 200 with a view present the refreshing
        // state is hidden, and the returned DriverInfoEntity is not read here. The error handler
        // is empty, so a failure leaves the indicator as it was.
        userRepository.getDriverInfo(userRepository.getLocalDriverUuid(), getNetGroup(), new NetCallback<DriverInfoEntity>() {
            @Override
            public void onError(String groupTag, int code, @Nullable String errMsg) {

            }

            @Override
            public void onSuccess(String groupTag, int code, @Nullable DriverInfoEntity data, String msg) {
                if (getView() != null && code == 200) {
                    getView().hideRefreshing();
                }
            }

        });
    }

    public String getDriverUuid() {
        return userRepository.getDriverEntity().uuid;
    }

    public void loadHasUnreadNotify() {

        // The view's switch is turned on when the unread count is above zero. For example,
        // unReadNum 3 checks it and 0 unchecks it. A null body or non-200 code only logs the
        // message and leaves the switch unchanged.
        userRepository.getHomeIsHaveNotReadNotify(getNetGroup(), new NetCallback<HomeIsHaveNotReadNotifyEntity>() {

            @Override
            public void onSuccess(String groupTag, int code, @Nullable HomeIsHaveNotReadNotifyEntity data, String msg) {
                if (getView() != null) {
                    if (data != null && code == 200) {
                        getView().setSwitchChecked(data.unReadNum > 0);
                    } else {
                        onError(groupTag, code, msg);
                    }
                }
            }

            @Override
            public void onError(String groupTag, int code, @Nullable String errMsg) {
                TLogExtKt.logDebug(TAG, errMsg);
            }

        });
    }


    private final AMapManager aMapManager;

    private final PictureRepository pictureRepository;

    /**
     * The view goes to the BasePresenter constructor. studyRepository is declared further down the
     * class but is assigned here along with the other final repositories.
     */
    @Inject
    public HomeNewPresenter(HomeFragmentNew view, OrderRepository orderRepository, ConfigRepository configRepository, AMapManager aMapManager, PictureRepository pictureRepository, StudyRepository studyRepository) {
        super(view);
        this.orderRepository = orderRepository;
        this.aMapManager = aMapManager;
        this.pictureRepository = pictureRepository;
        this.studyRepository = studyRepository;
    }


    /**
     * One slot is shared by the verifyWorkOn countdown and the subscribeAddress lookup. Each
     * assignment overwrites the previous reference, and onDestroy releases whichever was stored
     * last.
     */
    private Disposable disposable;

    public void loadTakePictureStatus() {

        // onStart opens a loading dialog. The success path does not close it; it continues into
        // loadCarpoolOrders, whose onComplete dismisses it. The failure path dismisses it here,
        // dispatches the error, shows the login prompt and resets the view.
        pictureRepository.getIsTakePicture(getNetGroup(), new NetCallback<IsTakePictureEntity>() {

            @Override
            public void onSuccess(String groupTag, int code, @Nullable IsTakePictureEntity data, String msg) {
                // A null body, a non-200 code or a detached view all fall to onError, which does
                // nothing further when the view is gone.
                if (getView() != null && data != null && code == 200) {
                    // The update dialog is shown at most once per day because isTodayShown marks
                    // the day on its first false result.
                    if (data.upgradeStatus == IsTakePictureEntity.HAS_UPDATED_NOT_LOGIN) {
                        if (!isTodayShown()) {
                            new DriverUpdateDialog(getView().getContext()).show();
                        }
                    }
                    // Stored in a static field so getTakePictureEntity and handleOngoingOrders can
                    // read the last successful result; it keeps the previous value when a request
                    // fails.
                    takePictureEntity = data;
                    TLogExtKt.logDebug(TAG, "businessType..." + takePictureEntity.businessType);
                    // The business type is persisted through userRepository on every successful
                    // load, before the card, team and upgrade views are updated.
                    userRepository.saveBusinessType(takePictureEntity.businessType);
                    updateCardState(data.cardFlag);
                    updateTeamState(data.teamFlag);
                    showUpgradeState(data.upgradeXwDriverFlag);
                    // Carpool orders are loaded only after takePictureEntity is set, because
                    // handleOngoingOrders reads its orderingDevice.
                    loadCarpoolOrders();
                } else {
                    onError(groupTag, code, msg);
                }
            }

            @Override
            public void onError(String groupTag, int code, @Nullable String errMsg) {
                // On failure the static takePictureEntity is left untouched and the upgrade banner
                // is hidden through showUpgradeState(false). resetView runs after showLoginPrompt,
                // so the two calls apply in that order.
                if (getView() != null) {
                    getView().dismissDialogLoading();
                    RequestErrorException exception = new RequestErrorException(code, errMsg);
                    ExceptionUtil.dispatchException(exception, userRepository, getView().getActivity());
                    getView().showLoginPrompt();
                    getView().resetView();
                    showUpgradeState(false);
                }
            }

            @Override
            public void onStart(String groupTag) {
                super.onStart(groupTag);
                if (getView() != null) {
                    getView().showDialogLoading(true);
                }
            }
        });
    }

    /**
     * Falls back to an empty string when no DriverEntity is held, so getLoginInfo and
     * showPromotion receive "" rather than null.
     */
    private String getDriverMobile() {
        DriverEntity driverEntity = userRepository.getDriverEntity();
        return driverEntity != null ? driverEntity.mobile : "";
    }

    /**
     * verifyWorkOn calls this when the server returns 411510 or 411512. The first agreement's
     * link, name, code and version are cached in SP under fixed string keys, and the view's order
     * button is enabled or disabled from the list.
     */
    private void checkAgreementSign() {
        TLogExtKt.log("活体检测， 判断协议签署情况");
        homeRepository.getNeedSignAgreements(getNetGroup(), new NetCallback<List<NeedSignAgreementEntity>>() {
            @Override
            public void onSuccess(String groupTag, int code, @Nullable List<NeedSignAgreementEntity> data, String msg) {
                // A 200 with at least one agreement enables ordering and stores only the first
                // agreement's fields; an empty or null list disables ordering.
                if (code == 200) {
                    if (data != null && data.size() > 0) {
                        NeedSignAgreementEntity agreementEntity = data.get(0);
                        SP.getInstance().put("agreementLink", agreementEntity.getProtocolLink());
                        SP.getInstance().put("agreementName", agreementEntity.getAgreementName());
                        SP.getInstance().put("agreementCode", agreementEntity.getAgreementCode());
                        SP.getInstance().put("agreementVersion", agreementEntity.getAgreementVersion());
                        if (getView() != null) {
                            getView().setOrderEnabled(true);
                        }
                    } else {
                        if (getView() != null) {
                            getView().setOrderEnabled(false);
                        }
                    }
                    return;
                } else {
                    onError(groupTag,code,msg);
                }
            }

            // This is the only place the loading dialog from verifyWorkOn is closed on the 411510
            // and 411512 paths, because those branches call checkAgreementSign without dismissing
            // it themselves.
            @Override
            public void onComplete(String groupTag) {
                super.onComplete(groupTag);
                if (getView() != null) {
                    getView().dismissDialogLoading();
                }
            }

            // Errors are only dispatched through ExceptionUtil. setOrderEnabled is not called, so
            // the order button keeps its previous state.
            @Override
            public void onError(String groupTag, int code, @Nullable String errMsg) {
                if (getView() != null) {
                    RequestErrorException exception = new RequestErrorException(code, errMsg);
                    ExceptionUtil.dispatchException(exception, userRepository, getView().getActivity());
                }
            }

        });
    }

    /**
     * checkUserChange calls this only on its first successful check. It looks up login info by the
     * driver's mobile number, which is an empty string when no DriverEntity is held.
     */
    private void checkUserInfoUpdate() {
        userRepository.getLoginInfo(getDriverMobile(), getNetGroup(), new NetCallback<CheckEntity>() {

            @Override
            public void onSuccess(String groupTag, int code, @Nullable CheckEntity data, String msg) {
                // User info is saved only when the audit status is approved; other results are
                // ignored without an error.
                if (data != null && data.auditStatus == CheckEntity.AUDITSTATUS_APPROVED) {
                    TLogExtKt.logInfo(TAG, "update user info success");
                    userRepository.saveUserInfo(data);
                    // showRetry follows the save only when a view is attached. The saved info
                    // stays in the repository even if the view is gone.
                    if (getView() != null) {
                        getView().showRetry();
                    }
                }
            }

            @Override
            public void onError(String groupTag, int code, @Nullable String errMsg) {
                if (getView() != null) {
                    RequestErrorException exception = new RequestErrorException(code, errMsg);
                    ExceptionUtil.dispatchException(exception, userRepository, getView().getActivity());
                }
            }
        });
    }


    /**
     * This method only reads the workOrderPop value; it never writes it. When the value equals
     * today's date, the method does nothing at all, not even call the view.
     */
    public void loadWorkOrderPop() {
        String date = DateUtil.today();
        String workOrderPop = userRepository.getWorkOrderPop();
        TLogExtKt.logInfo(TAG, "待处理工单查询，date：" + DateUtil.today() + "，workOrderPop：" + workOrderPop);

        // Pending work orders are fetched at most once per stored date and only while the driver
        // is not online.
        if (!date.equals(workOrderPop) && BaseApp.getOnLineStatus() != OnLineStatus.ONLINE) {
            homeRepository.getOneNewDriverOrder(getNetGroup(), new NetCallback<WorkOrderEntity>() {

                @Override
                public void onSuccess(String groupTag, int code, @Nullable WorkOrderEntity data, String msg) {
                    // A 200 passes data to the view even when it is null. Every error path also
                    // calls onWorkOrderChanged(null), so the view receives null both for no order
                    // and for a failure.
                    if (getView() != null && code == 200) {
                        getView().onWorkOrderChanged(data);
                    } else {
                        onError(groupTag, code, msg);
                    }
                }

                @Override
                public void onError(String groupTag, int code, @Nullable String errMsg) {
                    if (getView() != null) {
                        getView().onWorkOrderChanged(null);
                    }
                }
            });
        }
    }

    @Override
    public void checkRealtimeStatus() {
        // Fetches today's statistics for the locally stored driver uuid. A 200 forwards data even
        // when it is null. Any other code goes to onError, which hides the empty state and
        // dispatches the error.
        homeRepository.getTodayStatistics(userRepository.getLocalDriverUuid(), getNetGroup(), new NetCallback<TodayStatisticsEntity>() {

            @Override
            public void onSuccess(String groupTag, int code, @Nullable TodayStatisticsEntity data, String msg) {
                if (getView() != null) {
                    if (code == 200) {
                        getView().showTodayStatistics(data);
                    } else {
                        onError(groupTag, code, msg);
                    }
                }
            }

            @Override
            public void onError(String groupTag, int code, @Nullable String errMsg) {
                if (getView() != null) {
                    getView().hideEmptyState();
                    RequestErrorException exception = new RequestErrorException(code, errMsg);
                    ExceptionUtil.dispatchException(exception, userRepository, getView().getActivity());
                }
            }
        });
    }

    /**
     * The only caller is handleOngoingOrders, which passes the static takePictureEntity. The flag
     * check comes first, so no field of data is read while a go-online request is within its
     * one-second window.
     */
    private void dealIsPicture(IsTakePictureEntity data) {
        // While workOnFlag is true (up to one second after verifyWorkOn), the picture status is
        // not allowed to overwrite the online state the user just requested.
        if (workOnFlag) {
            TLogExtKt.logInfo(TAG,
                    "realinfo 接口 dealGetIsPicture， "
                            + " workOnFlag为: " + workOnFlag);
            return;
        }

        // Worked example: orderingDevice 1, result 1 and isWork 2 give ONLINE with
        // setServiceStatus true. orderingDevice 1 and result 0 give TAKE_PHOTO whatever isWork is.
        // orderingDevice 0 gives ON_VEHICLE even when result is 0.
        int result = data.result;

        // isWork 2 is the only value treated as serving. For example, isWork 0 or 1 gives false
        // and leads to WAIT_ONLINE when a photo is not required.
        boolean setServiceStatus = data.isWork == 2 ? true : false;

        // Priority: a vehicle-device driver is always ON_VEHICLE; otherwise result 0 means a photo
        // is still required; otherwise isWork 2 is ONLINE and anything else WAIT_ONLINE.
        OnLineStatus onLineStatus = data.orderingDevice == 0 ? OnLineStatus.ON_VEHICLE :
                (result == 0 ? OnLineStatus.TAKE_PHOTO : (setServiceStatus ? OnLineStatus.ONLINE : OnLineStatus.WAIT_ONLINE));
        // Besides the derived status, the view receives the raw result, the serving flag, and
        // appointHomeOn mapped to a boolean in which only the value 1 gives true.
        if (getView() != null) {
            getView().updateOnlineStatus(onLineStatus, result, data.appointHomeOn == 1 ? true : false, setServiceStatus);
        }

    }

    /**
     * In taxi operate A mode the team menu is left unchanged.
     */
    public void updateTeamState(boolean teamFlag) {
        if (userRepository.isTaxiOperateAMode()) {
            return;
        }
        TLogExtKt.logInfo(TAG, "setHomePageState showCityTeam: " + teamFlag);
        // This call has no view null check. It runs from the picture-status success path, which
        // has already checked the view.
        getView().setMenuEnabled(teamFlag);
    }

    /**
     * Builds the point from the manager's stored last latitude and longitude. No new location
     * request is made here.
     */
    private LatLng getLastLatLng(AMapManager mAMapManager) {
        return new LatLng(mAMapManager.getLastLatitude(), mAMapManager.getLastLongitude());
    }

    public void markNoticeRead(String uuid, String type) {

        // On success the unread list and the unread flag are
        // both reloaded.
        userRepository.setNoticeReadStatus(uuid, type, getNetGroup(), new NetCallback<Object>() {


            @Override
            public void onError(String groupTag, int code, @Nullable String errMsg) {
                if (getView() != null) {
                    RequestErrorException exception = new RequestErrorException(code, errMsg);
                    ExceptionUtil.dispatchException(exception, userRepository, getView().getActivity());
                }
            }

            @Override
            public void onSuccess(String groupTag, int code, @Nullable Object data, String msg) {
                if (code == 200) {
                    // startPolling is a single fetch of the unread notice list, not a repeating
                    // timer, so each successful mark-read triggers one list fetch and one
                    // unread-flag fetch.
                    startPolling();
                    loadHasUnreadNotify();
                } else {
                    onError(groupTag, code, msg);
                }
            }
        });
    }

    /**
     * Receives the boolean that TimHelper.hasUnreadMsg passes back. The value only selects whether
     * the notice is shown; both branches pass an empty text.
     */
    private void showLoadingState(boolean isConnected) {
        if (getView() == null) {
            return;
        }

        if (isConnected) {
            getView().showNotice("", true);
        } else {
            getView().showNotice("", false);
        }
    }

    /**
     * Called only from the picture-status success path, which expects the view to be attached.
     */
    public void updateCardState(boolean isBound) {
        // A bound card hides the loading view. An unbound one shows the same login prompt that the
        // picture-status error path shows.
        if (isBound) {
            getView().hideLoading();
        } else {
            getView().showLoginPrompt();
        }
    }

    /**
     * Reruns the whole picture-status chain, so a successful reload also reloads carpool orders
     * and recomputes the online status.
     */
    public void reloadPictureStatus() {
        loadTakePictureStatus();
    }


    public void loadStudy() {
        // onStart opens a loading dialog. The success path shows the study dialog and then
        // dismisses the loading dialog. A null body or non-200 code goes to onError, which calls
        // onWorkOnStudyFail.
        studyRepository.requestStudy(getNetGroup(), new NetCallback<StudyEntity>() {

            @Override
            public void onStart(String groupTag) {
                super.onStart(groupTag);
                if (getView() != null) {
                    getView().showDialogLoading();
                }
            }

            @Override
            public void onSuccess(String groupTag, int code, @Nullable StudyEntity data, String msg) {
                if (getView() != null && code == 200 && data != null) {
                    getView().showStudyDialog(data);
                    getView().dismissDialogLoading();
                } else {
                    onError(groupTag, code, msg);
                }
            }

            @Override
            public void onComplete(String groupTag) {
                super.onComplete(groupTag);
                getView();
            }

            @Override
            public void onError(String groupTag, int code, @Nullable String errMsg) {
                if (getView() != null) {
                    getView().onWorkOnStudyFail();
                }
            }
        });
    }

    /**
     * Reads the saved flag that checkUserChange sets to true on its first 200 and to false on a
     * user change or any error.
     */
    public boolean isUserChangeChecked() {
        return userRepository.isUserChangeCheckSuccess();
    }

    private final StudyRepository studyRepository;

    public void workOff() {
        LatLng lastLatLng = getLastLatLng(aMapManager);

        // Coordinates are the last known AMap location; if none was recorded they come from the
        // manager's defaults.
        userRepository.workOff(lastLatLng.longitude, lastLatLng.latitude, "", getNetGroup(), new NetCallback<String>() {

            @Override
            public void onStart(String groupTag) {
                super.onStart(groupTag);
                if (getView() != null) {
                    getView().showDialogLoading(false);
                }
            }

            @Override
            public void onSuccess(String groupTag, int code, @Nullable String data, String msg) {
                // On success only the refreshing indicator is shown; the online status is not
                // changed by this handler.
                if (getView() != null && code == 200) {
                    getView().showRefreshing();
                } else {
                    onError(groupTag, code, msg);
                }
            }

            // Errors are both shown as a message and dispatched through ExceptionUtil. Here the
            // view's Context is passed, where several other handlers pass the Activity.
            @Override
            public void onError(String groupTag, int code, @Nullable String errMsg) {
                if (getView() != null) {
                    getView().showMessage(code, errMsg);
                    RequestErrorException exception = new RequestErrorException(code, errMsg);
                    ExceptionUtil.dispatchException(exception, userRepository, getView().getContext());
                }
            }

            @Override
            public void onComplete(String groupTag) {
                super.onComplete(groupTag);
                if (getView() != null) {
                    getView().dismissDialogLoading();
                }
            }
        });
    }

    /**
     * This go-online request has no pre-checks. Unlike verifyWorkOn, it does not raise workOnFlag,
     * so picture-status updates are not suppressed afterwards.
     */
    public void workOn() {
        LatLng lastLatLng = getLastLatLng(aMapManager);

        homeRepository.workOn(lastLatLng.longitude, lastLatLng.latitude, getNetGroup(), new NetCallback<WorkOnEntity>() {

            @Override
            public void onSuccess(String groupTag, int code, @Nullable WorkOnEntity data, String msg) {
                if (getView() != null) {
                    if (data != null && code == 200) {
                        getView().showWorkOnInfo(data, true, msg);
                    } else {
                        onError(groupTag, code, msg);
                    }
                }
            }

            @Override
            public void onComplete(String groupTag) {
                super.onComplete(groupTag);
                if (getView() != null) {
                    getView().dismissDialogLoading();
                }
            }

            // Errors are only shown as a message. They are not dispatched through ExceptionUtil as
            // they are in workOff.
            @Override
            public void onError(String groupTag, int code, @Nullable String errMsg) {
                if (getView() != null) {
                    getView().showMessage(code, errMsg);
                }
            }

            @Override
            public void onStart(String groupTag) {
                super.onStart(groupTag);
                if (getView() != null) {
                    getView().showDialogLoading(true);
                }
            }
        });
    }


    /**
     * The requests are started back to back without waiting on each other, so their callbacks may
     * reach the view in any order. The picture status and carpool orders are not part of this
     * refresh.
     */
    public void refreshHome() {
        queryOrderStatus(userRepository.getCityCode());
        checkUserChange();
        checkRealtimeStatus();
        // stopPolling actually ensures the TIM login and, once connected, refreshes the
        // unread-message notice; its order relative to the notify calls only affects which request
        // starts first.
        stopPolling();
        loadHasUnreadNotify();
        startPolling();
        // The argument is passed through to showExamList and does not change the request.
        setRalriRoEnabled(false);
        loadHeatMapData();
        loadWorkOrderPop();
    }

    @Override
    public void setRalriRoEnabled(boolean ralriRoEnabled) {
        TLogExtKt.logInfo(TAG, "getDriverStudy  ");
        homeRepository.getClassExamOutline(getNetGroup(), new NetCallback<List<ClassExamEntity>>() {
            @Override
            public void onSuccess(String groupTag, int code, @Nullable List<ClassExamEntity> result, String msg) {

                if (code == 200 && result != null && !result.isEmpty()) {
                    if (getView() != null) {
                        getView().showExamList(ralriRoEnabled, result);
                    }
                } else {
                    onError(groupTag, code, msg);
                }
            }

            @Override
            public void onError(String groupTag, int code, @Nullable String errMsg) {
                TLogExtKt.logInfo(TAG, "getDriverStudy onError code: " + code);
                if (getView() != null) {
                    getView().dismissDialog();
                }
            }
        });
    }

    @Override
    public void queryOrderStatus(String cityCode) {
        homeRepository.getAdBanners(cityCode, getNetGroup(), new NetCallback<List<AdBannerEntity>>() {
            @Override
            public void onSuccess(String groupTag, int code, @Nullable List<AdBannerEntity> data, String msg) {
                if (getView() != null) {
                    getView().showOrderList(data);
                }
            }

            @Override
            public void onError(String groupTag, int code, @Nullable String errMsg) {
                if (getView() != null) {
                    getView().showPermissionTip();
                }
            }
        });
    }

    /**
     * This is the callback for ensureLoggedIn. Only a true value starts the unread-message query;
     * a false value does nothing.
     */
    private void handleTimChange(boolean isConnected) {
        if (isConnected) {
            observeTimLoading();
        }
    }

    /**
     * It is declared to throw Exception so the method reference fits the Action that doOnComplete
     * expects in RxJava 2.
     */
    private void resetWorkOnFlag() throws Exception {
        workOnFlag = false;
        TLogExtKt.logInfo(TAG, "延时1秒，workOnFlag置为: " + workOnFlag);
    }

    /**
     * The presenter's showLoadingState is passed as the callback, so the TIM result only toggles
     * the view's notice.
     */
    private void observeTimLoading() {
        TimHelper.getInstance().hasUnreadMsg(this::showLoadingState);
    }

    /**
     * onComplete closes the loading dialog that loadTakePictureStatus opened. On error,
     * showAppointOrders receives null and the order progress is hidden.
     */
    public void loadCarpoolOrders() {
        orderRepository.reqCarpoolOrderList(getNetGroup(), new NetCallback<List<OrderInfoEntity>>() {
            @Override
            public void onSuccess(String groupTag, int code, @Nullable List<OrderInfoEntity> data, String msg) {
                // The view is checked here because dispatchOngoingOrders and handleOngoingOrders
                // call it without their own checks.
                if (data != null && code == 200 && getView() != null) {
                    dispatchOngoingOrders(data);
                } else {
                    onError(groupTag, code, msg);
                }
            }

            @Override
            public void onComplete(String groupTag) {
                super.onComplete(groupTag);
                if (getView() != null) {
                    getView().dismissDialogLoading();
                }
            }

            @Override
            public void onError(String groupTag, int code, @Nullable String errMsg) {
                if (getView() != null) {
                    getView().dismissDialogLoading();
                    getView().showAppointOrders(null);
                    getView().hideOrderProgress();
                }
            }
        });
    }

    /**
     * Expects a non-null takePictureEntity and an attached view. Both hold when it runs from the
     * picture-status success chain through loadCarpoolOrders.
     */
    private void handleOngoingOrders(List<OrderInfoEntity> onGoingOrders) {
        // serviceMode is a field set directly on the fragment. One or more ongoing orders set it
        // true, and an empty list sets it false.
        getView().serviceMode = onGoingOrders.size() > 0;
        Context context = BaseApp.getAppContext();
        // The flag goes to a separate private preferences file, float_window_sp, not through the
        // SP helper used elsewhere in this class.
        SharedPreferences preferences = context.getSharedPreferences("float_window_sp", Context.MODE_PRIVATE);
        boolean started = onGoingOrders.size() > 0;
        // apply writes asynchronously, so a reader of "float_window_sp" in the same instant may
        // still see the old value.
        preferences.edit().putBoolean("sp_key_float_window_service", started).apply();

        // orderingDevice 0 means orders are taken on the vehicle device
        if (takePictureEntity.orderingDevice == 0) {
            TLogExtKt.logInfo(TAG, "route/ongoing, orderingDevice is ON_VEHICLE");
            if (getView() != null) {
                getView().setOfflineView(OnLineStatus.ON_VEHICLE);
            }
        } else {
            // The list is serialized with Gson only for this log line. The TypeToken keeps the
            // generic element type for serialization.
            TLogExtKt.logInfo(TAG, "route/ongoing, onGetOnGoingOrders: " + new Gson().toJson(onGoingOrders, new TypeToken<List<OrderInfoEntity>>() {
            }.getType()));

            // Ongoing orders are shown before dealIsPicture runs, so the online status update
            // comes after the list update.
            getView().showOrderInfos(onGoingOrders);


            dealIsPicture(takePictureEntity);
        }

    }

    /**
     * Worked example: three orders whose typeTime and orderStatus are (2, 200), (1, 200) and (2,
     * 300) split into one booked order and two ongoing ones.
     */
    private void dispatchOngoingOrders(List<OrderInfoEntity> onGoingOrders) {
        List<OrderInfoEntity> toBeServedAppointOrders = new ArrayList<>();
        List<OrderInfoEntity> onGoingLists = new ArrayList<>();

        for (OrderInfoEntity orderInfoEntity : onGoingOrders) {
            // typeTime 2 with orderStatus 200 marks a booked order still waiting to be served;
            // every other order is treated as ongoing.
            if (orderInfoEntity.typeTime == 2 && orderInfoEntity.orderStatus ==200) {
                toBeServedAppointOrders.add(orderInfoEntity);
            } else {
                onGoingLists.add(orderInfoEntity);
            }
        }

        TLogExtKt.logInfo(TAG, "ongoing get onGoingOrders size: " + onGoingLists.size() + " , toBeServedAppointOrders size: " + toBeServedAppointOrders.size());

        // An empty booked list is still passed to the view. The ongoing list then continues into
        // handleOngoingOrders even when it is empty.
        getView().showAppointOrders(toBeServedAppointOrders);

        handleOngoingOrders(onGoingLists);

    }

    @Override
    public void startPolling() {
        userRepository.getHomePageUnReadNotifyList(getNetGroup(), new NetCallback<PageResponse<HomePageUnReadNotify>>() {

            @Override
            public void onSuccess(String groupTag, int code, @Nullable PageResponse<HomePageUnReadNotify> data, String msg) {
                if (data != null) {
                    if (getView() != null) {
                        getView().showUnreadNotifies(data.list);
                    }
                }
            }

            @Override
            public void onError(String groupTag, int code, @Nullable String errMsg) {
                TLogExtKt.logDebug(TAG, errMsg);
            }
        });

    }

    @Override
    public void stopPolling() {
        // TimHelper invokes the callback later, and its boolean is forwarded to handleTimChange.
        TimHelper.getInstance().ensureLoggedIn(this::handleTimChange);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Only the disposable held at this moment is released; see the note on the shared field.
        super.onDestroy(owner);
        RxUtil.disposeQuietly(disposable);
    }


    /**
     * ThreadMode.MAIN makes EventBus deliver this on the main thread. Event types 1 to 6 map to
     * three on/off view toggles; for example, type 3 shows the loading view and 4 hides it. Other
     * types are ignored, and the view is used without a null check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkEvent event) {
        switch (event.type) {
            case 1:
                getView().setNetworkError(true);
                break;
            case 2:
                getView().setNetworkError(false);
                break;
            case 3:
                getView().setLoadingVisible(true);
                break;
            case 4:
                getView().setLoadingVisible(false);
                break;
            case 5:
                getView().setRedPointVisible(true);
                break;
            case 6:
                getView().setRedPointVisible(false);
                break;
            default:
                break;
        }
    }


    /**
     * Sends the face-match source string with the location and city code to verify and go online
     * in one request. A 420076 with data opens the other online driver's info; without data it
     * falls through to onError.
     */
    public void faceMatchAndWorkOn(String sourceStr) {
        TLogExtKt.logInfo(TAG, "baiduFaceMatch");
        LatLng lastLatLng = getLastLatLng(aMapManager);
        String cityCode = userRepository.getCityCode();

        // Note the latitude-then-longitude order here, unlike workOn and verifyWorkOn which pass
        // longitude first.
        homeRepository.verifyAndWorkOn(lastLatLng.latitude, lastLatLng.longitude, cityCode, sourceStr, getNetGroup(), new NetCallback<WorkOnEntity>() {

            @Override
            public void onSuccess(String groupTag, int code, @Nullable WorkOnEntity data, String msg) {
                if (getView() != null) {
                    if (data != null && code == 200) {
                        getView().showWorkOnInfo(data, true, msg);
                    } else if (code == 420076) {

                        if (data != null) {
                            TLogExtKt.logInfo(TAG, "上线前检测，已有其他司机在线," + data.getDriverAliasName());
                            getView().openDriverInfo(data.getOnlineDriverEntity());
                        } else {
                            TLogExtKt.logWarn(TAG, "上线前检测，已有其他司机在线，数据为空");
                            onError(groupTag, code, msg);
                        }
                    } else {
                        onError(groupTag, code, msg);
                    }
                }
            }

            @Override
            public void onComplete(String groupTag) {
                super.onComplete(groupTag);
                if (getView() != null) {
                    getView().dismissDialogLoading();
                }
            }

            @Override
            public void onError(String groupTag, int code, @Nullable String errMsg) {
                if (getView() != null) {
                    getView().showMessage(code, errMsg);
                    RequestErrorException exception = new RequestErrorException(code, errMsg);
                    ExceptionUtil.dispatchException(exception, userRepository, getView().getContext());
                }
            }

            @Override
            public void onStart(String groupTag) {
                super.onStart(groupTag);
                if (getView() != null) {
                    getView().showDialogLoading(true);
                }
            }
        });
    }


    /**
     * Go-online check with many server outcomes. Each success branch dismisses the loading dialog
     * itself except the two agreement-check codes, which leave that to checkAgreementSign's
     * onComplete.
     */
    public void verifyWorkOn() {
        TLogExtKt.logInfo(TAG, "workOnVerify");
        LatLng lastLatLng = getLastLatLng(aMapManager);
        String cityCode = userRepository.getCityCode();

        // Set before the request so dealIsPicture ignores status updates during the one-second
        // window after the tap.
        workOnFlag = true;

        // realinfo status updates are ignored until the one-second countdown resets the flag
        TLogExtKt.logInfo(TAG, "点击上线 workOnFlag置为: " + workOnFlag);
        // Replaces the field, so a pending address lookup started by subscribeAddress is no longer
        // reachable for disposal in onDestroy, and vice versa.
        disposable = RxCountDownUtil.countDown(1)
                .doOnComplete(this::resetWorkOnFlag)
                .subscribe();

        // The countdown and the request start together. If the response takes longer than the
        // countdown, workOnFlag may already be false again when it arrives.
        homeRepository.verifyWorkOn(cityCode, lastLatLng.longitude, lastLatLng.latitude, getNetGroup(), new NetCallback<WorkOnEntity>() {

            @Override
            public void onSuccess(String groupTag, int code, @Nullable WorkOnEntity data, String msg) {
                if (getView() != null) {
                    if (data != null && code == 200) {
                        getView().showWorkOnInfo(data, true, msg);
                        getView().dismissDialogLoading();
                    } else if (code == 411510) {
                        TLogExtKt.log("上线前需要活体检测");
                        checkAgreementSign();
                    } else if (code == 30002 && data != null) {
                        getView().showDriverName(data.getPicUrl());
                        getView().dismissDialogLoading();
                    } else if (code == 411512) {
                        TLogExtKt.log("上线前需要腾讯人脸认证");
                        checkAgreementSign();
                    } else if (code == 100020) {
                        // 100020 forwards data to showWorkOnDetail even when it is null.
                        getView().showWorkOnDetail(data, msg);
                        getView().dismissDialogLoading();
                    } else if (code == 411530 && data != null && data.getTodoList() != null && data.getTodoList().size() > 0) {
                        getView().showStudyList(data.getTitle(), data.getTodoList());
                        getView().dismissDialogLoading();
                    } else if (code == 420076) {
                        if (data != null) {
                            TLogExtKt.logInfo(TAG, "上线前检测，已有其他司机在线," + data.getDriverAliasName());
                            getView().openDriverInfo(data.getOnlineDriverEntity());
                        } else {
                            TLogExtKt.logWarn(TAG, "上线前检测，已有其他司机在线，数据为空");
                        }
                        // Unlike faceMatchAndWorkOn, a 420076 with no data only logs and closes
                        // the dialog instead of reporting an error.
                        getView().dismissDialogLoading();
                    } else {
                        onError(groupTag, code, msg);
                    }
                }
            }

            @Override
            public void onError(String groupTag, int code, @Nullable String errMsg) {
                if (getView() != null) {
                    // 30000 and 30001 go to the badge display, 100040 passes the message text to
                    // showAvatar, and all other codes show the plain message.
                    if (code == 30000 || code == 30001) {
                        getView().showBadgeCount(code);
                    } else if (code == 100040) {
                        getView().showAvatar(errMsg);
                    } else if (getView() != null) {
                        getView().showMessage(code, errMsg);
                    }
                    getView().dismissDialogLoading();
                }
            }

            @Override
            public void onStart(String groupTag) {
                super.onStart(groupTag);
                if (getView() != null) {
                    getView().showDialogLoading(true);
                }
            }
        });
    }

    /**
     * Each replaceFirst treats its argument as a regular expression and removes only the first
     * match. The formatted address is logged next to the final title so the two can be compared.
     */
    private AddressEntity buildAddressEntity(RegeocodeResult result, double lat, double lng) {
        AddressEntity newData = new AddressEntity();
        String bkStr = result.getRegeocodeAddress().getFormatAddress()
                .replaceFirst(result.getRegeocodeAddress().getProvince(), "")
                .replaceFirst(result.getRegeocodeAddress().getCity(), "")
                .replaceFirst(result.getRegeocodeAddress().getDistrict(), "");
        // The township is stripped only when more than 9 characters remain after removing
        // province, city and district. For example, a remainder of 12 characters loses its
        // township prefix, one of 6 keeps it.
        if (bkStr.length() > 9) {
            bkStr = bkStr.replaceFirst(result.getRegeocodeAddress().getTownship(), "");
        }
        List<PoiItem> pois = result.getRegeocodeAddress().getPois();
        // A non-empty title on the first POI takes precedence over the trimmed formatted address.
        if (pois != null && !pois.isEmpty() && !pois.get(0).getTitle().isEmpty()) {
            bkStr = pois.get(0).getTitle();
        }
        TLogExtKt.logInfo(TAG, "LatLng: " + lat + "," + lng);
        TLogExtKt.logInfo(TAG, bkStr + " " + result.getRegeocodeAddress().getFormatAddress());
        newData.setAddressTitle(bkStr);
        newData.setAdCode(result.getRegeocodeAddress().getAdCode());
        newData.setLat(lat);
        newData.setLng(lng);
        newData.setCityCode(result.getRegeocodeAddress().getCityCode());
        return newData;
    }

    /**
     * The result arrives through the listener, so the emitter is completed or failed from the AMap
     * callback rather than from this method.
     */
    private void reverseGeocode(double lat, double lng, ObservableEmitter<AddressEntity> emitter) throws Exception {
        // GeocodeSearch is created from the view's Activity, so the view must be attached when the
        // address Observable is subscribed.
        GeocodeSearch geocodeSearch = new GeocodeSearch(getView().getActivity());

        // The second argument is the search radius, passed here as 0.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(lat, lng),
                0f, "autonavi");
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // 1000 is the success code of the AMap search callback; any other code reaches the
                // emitter as an error.
                if (rCode == 1000) {
                    try {
                        if (result != null && result.getRegeocodeAddress() != null) {
                            AddressEntity newData = buildAddressEntity(result, lat, lng);
                            // The subscriber may have been disposed while the asynchronous search
                            // ran, so nothing is emitted then.
                            if (emitter.isDisposed()) return;
                            TLogExtKt.logInfo(TAG, "经纬度解析成功" + newData.toString());
                            emitter.onNext(newData);
                            emitter.onComplete();
                        }
                    } catch (Exception e) {
                        if (emitter.isDisposed()) return;
                        emitter.onError(e);
                    }

                } else {
                    try {
                        if (emitter.isDisposed()) return;
                        emitter.onError(new Throwable(result.toString()));
                    } catch (Exception e) {
                        if (emitter.isDisposed()) return;
                        emitter.onError(e);
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // The search runs asynchronously and reports to the listener set above. This method
        // returns before any result is emitted.
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    /**
     * A fresh CompositeDisposable holds the single subscription, which is composed with RxUtil's
     * IO-main transformer. Addresses go to showNearestHeatPoint and errors are only logged.
     */
    private void subscribeAddress(double lat, double lng) {
        disposable = new CompositeDisposable();

        ((CompositeDisposable) disposable)
                .add(createAddressObservable(lat, lng)
                        .compose(RxUtil.getIoMainTransformer())
                        .subscribe(this::showNearestHeatPoint, throwable -> TLogExtKt.logError(TAG, throwable)));
    }


    /**
     * Observable.create defers the geocode until subscription. If reverseGeocode throws, RxJava
     * passes the exception to the subscriber's error handler.
     */
    private Observable<AddressEntity> createAddressObservable(double lat, double lng) {
        return Observable.create(emitter ->
                reverseGeocode(lat, lng, emitter
                ));
    }

    // shows the first heat point within 1200 m of the address
    private void showNearestHeatPoint(AddressEntity entity) {
        HeatMapEntity nearestHeat = null;
        // Takes the first entry within 1200 metres in list order, not the closest one; with no
        // match the idle-vehicle view is shown instead.
        for (HeatMapEntity heatMapEntity : heatMapList) {
            // Both points are passed longitude first. For example, a point 1200 metres away still
            // matches, while one 1201 metres away does not.
            float calculateDistance = AMapNaviUtils.calculateDistance(entity.getLng(), entity.getLat(), heatMapEntity.callLng, heatMapEntity.callLat);

            if (calculateDistance <= 1200) {
                nearestHeat = heatMapEntity;
                break;
            }
        }

        if (nearestHeat != null) {

            if (getView() != null) {
                getView().showHeatMapInfo(nearestHeat);
            }
        } else {

            if (getView() != null) {
                getView().showIdleVehicleStats();
            }
        }
    }

    /**
     * The address lookup runs only when a last location exists. Without one, the list is still
     * refreshed but this response shows neither a heat point nor the idle-vehicle view.
     */
    private void loadHeatMapData() {
        userRepository.reqHeatMapData(getNetGroup(), new NetCallback<List<HeatMapEntity>>() {

            @Override
            public void onSuccess(String groupTag, int code, @Nullable List<HeatMapEntity> data, String msg) {

                if (getView() != null) {
                    if (data != null && code == 200) {
                        if (aMapManager != null && aMapManager.getLastLocation() != null) {
                            AMapLocation location = aMapManager.getLastLocation();
                            // The lookup starts before heatMapList is refilled, so it relies on
                            // the geocode result arriving asynchronously after the list below has
                            // been replaced.
                            subscribeAddress(location.getLatitude(), location.getLongitude());
                        }
                        heatMapList.clear();
                        heatMapList.addAll(data);
                    } else {
                        onError(groupTag, code, msg);
                        // onError has already cleared the list when a view exists; this also
                        // clears it when the view is gone.
                        heatMapList.clear();
                    }
                }
            }

            @Override
            public void onError(String groupTag, int code, @Nullable String errMsg) {
                if (getView() != null) {
                    heatMapList.clear();
                    getView().showIdleVehicleStats();
                }
            }

        });
    }

    /**
     * Expects the view to be present; it is called from the error path only after a null check.
     */
    private void showUpgradeState(boolean upgradeXwDriverFlag) {
        // True shows the upgrade banner and false hides it. The failure path of
        // loadTakePictureStatus always passes false.
        if (upgradeXwDriverFlag) {
            getView().showTaxiUpgrade();
        } else {
            getView().hideTaxiUpgrade();
        }

    }

    /**
     * This SP key stores the date on which the update-dialog check last ran, as returned by
     * DateUtil.today().
     */
    private static final String HAS_SHOW_KEY = "today_has_show";

    /**
     * Returns true only if the stored date already equals today. As a side effect it records today
     * on the first call of the day, so the first call returns false and later calls that day
     * return true.
     */
    private boolean isTodayShown() {
        String today = DateUtil.today();
        String showedDate = SP.getInstance().getString(HAS_SHOW_KEY);
        if (!today.equals(showedDate)) {
            SP.getInstance().put(HAS_SHOW_KEY, today);
        }
        return today.equals(showedDate);
    }

    /**
     * refreshHome calls this. A 200 shows the empty-order view, and CODE_USER_CHANGE shows the
     * promotion prompt with the driver's mobile number.
     */
    public void checkUserChange() {
        TLogExtKt.logInfo(TAG, "req check user change");
        userRepository.checkUserChange(getNetGroup(), new NetCallback<String>() {
            @Override
            public void onSuccess(String groupTag, int code, @Nullable String data, String msg) {
                // A 200 means the same person is still driving. The user-info refresh runs only on
                // the first successful check, since the saved flag is then true.
                if (code == 200) {
                    if (!isUserChangeChecked()) {
                        userRepository.saveUserChangeCheckResult(true);
                        checkUserInfoUpdate();
                    }
                    if (getView() != null) {
                        getView().showEmptyOrder();
                    }
                } else if (code == CODE_USER_CHANGE) { //换人
                    userRepository.saveUserChangeCheckResult(false);
                    if (getView() != null) {
                        getView().showPromotion(code, msg, getDriverMobile());
                    }
                } else {
                    onError(groupTag, code, msg);
                }
            }

            @Override
            public void onError(String groupTag, int code, @Nullable String errMsg) {
                // Any failure is treated like a user change: the check result is reset and the
                // same prompt is shown.
                userRepository.saveUserChangeCheckResult(false);
                if (getView() != null) {
                    getView().showPromotion(code, errMsg, getDriverMobile());
                }
            }
        });
    }
}
