/*
 * Handles ride-order pushes for the driver app. Each push is screened by pickup distance, then
 * either grabbed automatically in the background or shown on the grab page with a spoken prompt.
 * onOrderPushed stores the push in socketData and drops real-time orders that are too far away. It
 * then hops to the main thread, where dealPushOrder and showGrabDialogAndSpeech choose the path,
 * taking the pickup distance from the push or from a route search. Auto-grab goes through
 * checkRalriRoConditions, an optional per-city second distance check, then grabOrderSilently. A
 * background success without overlay permission starts a 10-second voice loop and fetches order
 * detail to set up a DriverRouteManager. init must run first, since it registers with EventBus and
 * sets the repositories, SP and context that every other step uses.
 */
package com.briletia.car.driver;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AMapNavi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.OrderProperty;
import com.amap.sctx.RouteOverlayOptions;
import com.t3.common.ApplicationKt;
import com.t3.common.utils.ActivityExt;
import com.t3.common.utils.AppExtKt;
import com.briletia.base.BaseDialogFragment;
import com.briletia.base.service.IBDTTSService;
import com.briletia.base.service.IOrderService;
import com.briletia.car.driver.navi.utils.DayNightUtil;
import com.briletia.car.driver.order.dialog.RealTimeOrderDialog;
import com.briletia.car.driver.order.route.AMapNaviUtil;
import com.briletia.car.driver.order.routekt.OrderServiceActivity;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.base.app.BaseApp;
import com.briletia.lib.common.sensor.SensorSDKUtils;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.entity.AutoConfigTempEntity;
import com.briletia.lib.data.entity.EstimateMileageRatios;
import com.briletia.lib.data.entity.NewGrabOrderEntity;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.push.OrderDetailPushEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.data.user.local.UserLocalSource;
import com.briletia.lib.data.user.remote.UserRemoteSource;
import com.briletia.lib.event.ForegroundCallbackEvent;
import com.briletia.lib.event.OrderEvent;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.socket.SocketData;
import com.briletia.lib.utils.AppManager;
import com.briletia.lib.utils.AudioPlayUtils;
import com.briletia.lib.utils.BigDecimalUtil;
import com.briletia.lib.utils.EmptyUtil;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.lib.utils.PermissionUtil;
import com.briletia.lib.utils.ResUtils;
import com.briletia.lib.utils.SP;
import com.briletia.lib.utils.TLogExtKt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers this implementation under an ARouter path, so callers look the service up by path
 * rather than by class.
 */
@Route(path = "/order_group/order_service")
public class OrderServiceImpl implements IOrderService {

    public static final String logTag = "<ORDER>OrderServiceImpl";

    /**
     * Passed only to driverRouteManager.U in initDriverRoute.
     */
    private static final int defaultPollInterval = 10;
    public OrderRepository orderRepository;
    /**
     * Set by a successful silent grab. showGrabDialog sends it as the ORDER_ENTITY extra, and
     * initDriverRoute reads its SCTX id from it.
     */
    public NewGrabOrderEntity grabOrderEntity;

    /**
     * The latest push. Every onOrderPushed call replaces it, and most steps read this field rather
     * than a parameter, so later steps see whichever push arrived last.
     */
    public SocketData socketData;
    public AMapManager aMapManager;
    public SP sp;
    /**
     * Raw JSON auto-grab config, re-read from SP on every push in showGrabDialogAndSpeech. When it
     * is null, checkRalriRoConditions refuses auto-grab.
     */
    public String ralriRoParameter;
    private Context context;
    private DriverRouteManager driverRouteManager;
    /**
     * Parsed form of ralriRoParameter. It is not cleared when the SP key is absent, but
     * checkRalriRoConditions also requires ralriRoParameter to be non-null.
     */
    private AutoConfigTempEntity autoConfig = null;
    private final long grabTimeoutMillis = 10000; //十秒内回到app才跳转到抢单页
    /**
     * Time of the last manual order that arrived while the app was in the background without
     * overlay permission. It is reset to 0 once the grab page has been opened after returning to
     * the app.
     */
    public long backgroundTimestamp = 0;

    //自动抢单后台语音轮询提醒
    private Disposable voiceReminderDisposable;

    @Override
    public void setNightMode(boolean isNightMode) {
        // A static flag shared through DayNightUtil, so isNightMode reads back exactly what was
        // set here.
        DayNightUtil.forceNight = isNightMode;
    }

    @Override
    public void startRalriRoReminder() {
        TLogExtKt.logInfo(logTag, "自动抢单提醒 - 开始语音");
        // Cancelling first means repeated starts never leave two interval timers speaking at once.
        cancelVoiceReminder();
        startVoiceReminder();
    }

    @Override
    public void onOrderPushed(SocketData socketData) {
        // Stored before the main-thread post, so the distance check below and dealPushOrder both
        // read this push.
        this.socketData = socketData;
        TLogExtKt.logDebug(logTag, "dealPushOrder : 订单推送 : SocketData : " + GsonUtils.toJson(socketData));
        // Over-distance real-time orders are reported and dropped here, with no dialog and no
        // speech.
        if (checkDistanceAndReport()) {
            return;
        }
        // Posting to the main looper runs the rest of the flow, including TTS and page navigation,
        // on the main thread whichever thread delivered the push.
        new Handler(Looper.getMainLooper()).post(() -> {
                    dealPushOrder(socketData);
                }
        );
    }

    @Override
    public void stopRalriRoReminder() {
        TLogExtKt.logInfo(logTag, "自动抢单提醒 - 停止语音");
        // Does nothing when no reminder is running.
        cancelVoiceReminder();
    }

    @Override
    public boolean isNightMode() {
        return DayNightUtil.forceNight;
    }

    @Override
    public boolean isOrderServiceActivityTop() {
        Activity topActivity = ActivityExt.INSTANCE.getTopActivity();
        return topActivity instanceof OrderServiceActivity;
    }

    /**
     * Receives events only after init has registered this object with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void foregroundCallbackEvent(ForegroundCallbackEvent event) {
        if (event.type == 1) {
            //切换前台后语音提醒结束
            stopRalriRoReminder();
            //若在后台超过指定时间未回到前台，则不进行抢单页跳转
            long intervalTime = (System.currentTimeMillis() - backgroundTimestamp);
            TLogExtKt.logInfo(logTag,"intervalTime:" + intervalTime);
            // Example: a manual order sets backgroundTimestamp at T. Returning at T+8000 ms gives
            // 8000 ≤ 10000, so the grab page opens; returning at T+12000 ms does nothing. With the
            // timestamp still at 0, the interval equals the current epoch milliseconds, so the
            // page never opens.
            if (intervalTime <= grabTimeoutMillis){
                // Resetting here stops a later foreground switch from reopening the page.
                backgroundTimestamp = 0;
                ARouter.getInstance()
                        .build("/order_group/grab")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .withParcelable("SOCKET_DATA", socketData)
                        .withBoolean("RALRIRO", false)
                        .navigation();
            }
        }
    }

    @Override
    public void init(Context context) {
        // The context's hashCode is later sent as a request tag in the grab and order-detail
        // calls.
        this.context = context;
        sp = SP.getInstance();
        EventBus.getDefault().register(this);
        orderRepository = BaseApp.getInstance().getAppComponent().getOrderRepository();
        aMapManager = BaseApp.getInstance().getAppComponent().getAMapManager();
    }

    /**
     * Sends the grab request with its fourth argument set to true and the current background
     * state. Only a 200 response with a body updates state, reports analytics and picks between
     * audio-only feedback and the auto-grab page.
     */
    public void grabOrderSilently(SocketData socketData) {
        orderRepository.grabOrder(socketData.getOrderUuid(),
                socketData.getIsAppointRelay(), socketData.getIsReturnHomeOrder(),
                true, AppExtKt.getAppBackground(), socketData.getOrder().getExpandBizLine(),
                context.hashCode() + "", new NetCallback<NewGrabOrderEntity>() {
                    @Override
                    public void onSuccess(String log, int code, @Nullable NewGrabOrderEntity newGrabOrderEntity, String message) {
                        // A failed or empty response ends here, with neither a grab page nor a
                        // manual fallback.
                        if (newGrabOrderEntity == null || code != 200) {
                            return;
                        }
                        grabOrderEntity = newGrabOrderEntity;
                        reportReceiveOrder(newGrabOrderEntity);
                        // OrderEvent 6003 goes out to other subscribers before any audio or UI
                        // step.
                        EventBus.getDefault().post(new OrderEvent(6003));
                        boolean background = AppExtKt.getAppBackground();
                        TLogExtKt.logInfo(logTag, "GrabOrderSilent success：自动抢单成功，是否在后台：" + background);
                        // In the background without overlay permission, no grab page is opened;
                        // the driver gets sound, speech and a possible repeating reminder instead.
                        if (background && !PermissionUtil.hasOverlayPermission(BaseApp.getInstance())) {
                            //1. 播报成功提示，提醒自动抢单进行中
                            AudioPlayUtils.playOnce(context, R.raw.auto_grab);
                            speakTips(ResUtils.getString(R.string.auto_grab_success));
                            // 2. 实时单开始定时播报
                            if (newGrabOrderEntity.typeTime == 1) {
                                startRalriRoReminder();
                            }
                            //3 抢单成功后通过订单id调用订单详情正常接口，初始化司乘同显
                            fetchOrderDetail(newGrabOrderEntity.uuid);
                        } else {
                            //前台时展示自动抢单成功页面 ：true
                            showGrabDialog(true);
                        }
                    }

                    @Override
                    public void onError(String log, int code, @Nullable String message) {
                        // Errors are only logged, so the driver gets no prompt for this order.
                        TLogExtKt.logInfo(logTag, "message:" + message);
                    }
                });
    }

    @Override
    public BaseDialogFragment createOrderDialog(String orderID, String timeRemaining, BaseDialogFragment.LeftClickCallBack leftClickCallBack) {
        // Built on whatever activity AppManager reports as current. Only the left button gets a
        // callback here.
        return new RealTimeOrderDialog.Builder(
                AppManager.getInstance().getCurrentActivity())
                .setTitle(orderID).setContent(timeRemaining)
                .setLeftBtnText("查看预约单详情")
                .setLeftClickCallBack(leftClickCallBack)
                .setRightBtnText("关闭")
                .build();
    }

    private void speakTips(String message) {
        // Null or empty text is skipped. The TTS service is looked up by ARouter path on every
        // call.
        if (!TextUtils.isEmpty(message)) {
            TLogExtKt.logInfo(logTag, "speechVoice : 语音播报 : " + message);
            IBDTTSService ttsService = (IBDTTSService) ARouter.getInstance().build("/bdtts_group/bdtts_service").navigation();
            ttsService.speak(message);
        }
    }

    /**
     * getTrip is in meters. Only orders with typeTimeNew 1 qualify. When the SP switch is true
     * (its default), the push's own way field decides; when it is false, the locally configured
     * conditions decide.
     */
    private boolean isRalriRoAllowed(float getTrip) {
        if (socketData.getOrder().getTypeTimeNew() != 1) {
            TLogExtKt.logInfo(logTag, "自动接单仅实时单有效");
            return false;
        }

        if (!sp.getBoolean("SP_KEY_GRAB_ORDER_WAY", true)) {
            return checkRalriRoConditions(getTrip);
        } else {
            return socketData.way == 1;
        }
        // way == 1 自动抢单
    }

    /**
     * Carries the result of the optional second pickup-distance check back to
     * handleTwiceCheckResult.
     */
    public interface TwiceCheckCallBack {
        void onCheckResult(boolean isOk);
    }

    /**
     * For listed cities, recomputes the route distance to the order origin and compares it with
     * the configured maximum. Example: the default of 4 km gives 4000 m, so a 4200 m result
     * returns false. A failed search also returns false; other cities return true at once.
     */
    private void checkPickupDistance(TwiceCheckCallBack callBack) {
        if (isCityNeedTwiceCheck()) {
            TLogExtKt.logInfo(logTag, "当前城市需要二次校验接乘距离，订单非接力单, 需要进行接乘距离校验");
            LatLonPoint startPoint = new LatLonPoint(socketData.getOrder().getOriginLat(), socketData.getOrder().getOriginLng());
            AMapNaviUtil.calculateCurToEndPointDistance(context, aMapManager, startPoint, (distanceResult, errorCode) -> {
                if (errorCode == 1000 && distanceResult != null) {
                    // Only the first distance result is used.
                    float distance = distanceResult.getDistanceResults().get(0).getDistance();
                    // SP stores kilometers, so the value is multiplied by 1000 to compare in
                    // meters.
                    int maxAcceptDistance = SP.getInstance().getInt("SP_KEY_GENERAL_CONFIG_MAX_ACCEPT_DISTANCE", 4) * 1000;
                    TLogExtKt.logInfo(logTag, "校验接乘距离成功，距离：" + distance + " 米, 运营最大派单距离：" + maxAcceptDistance + " 米");
                    if (distance > maxAcceptDistance) {
                        TLogExtKt.logInfo(logTag, "接乘距离超过最远派单距离，调用普通抢单页面");
                        callBack.onCheckResult(false);
                    } else {
                        TLogExtKt.logInfo(logTag, "接乘距离 不 超过最远派单距离，调用自动抢单");
                        callBack.onCheckResult(true);
                    }
                } else {
                    TLogExtKt.logInfo(logTag, "校验接乘距离失败，走普通抢单，errorCode: " + errorCode);
                    callBack.onCheckResult(false);
                }
            });
        } else {
            TLogExtKt.logInfo(logTag, "当前城市无需要二次校验接乘距离，走正常自动抢单");
            callBack.onCheckResult(true);
        }
    }

    private void searchPickupDistance() {
        // 查询接驾距离
        LatLonPoint startPoint = new LatLonPoint(socketData.getOrder().getOriginLat(), socketData.getOrder().getOriginLng());
        // Keeps the push this search is for, so the callback can compare it by reference with the
        // field when the result arrives.
        SocketData searchedData = socketData;
        AMapNaviUtil.calculateCurToEndPointDistance(context, aMapManager, startPoint, (result, errorCode) -> {
            // A result for an order that a newer push has since replaced is dropped.
            if (searchedData == socketData) {
                onDistanceSearched(result, errorCode);
            }
        });
    }

    private void cancelVoiceReminder() {
        if (voiceReminderDisposable != null && !voiceReminderDisposable.isDisposed()) {
            voiceReminderDisposable.dispose();
        }
    }

    /**
     * The given push is carried through to grabOrderSilently, whatever the field holds by then.
     */
    private void grabWithDistanceCheck(SocketData socketData) {
        checkPickupDistance((bol) -> {
            handleTwiceCheckResult(socketData, bol);
        });
    }

    /**
     * Applies only to real-time orders whose mode is not 1, and uses the getTrip value the push
     * arrived with, in meters. Example: a 4 km limit gives 4000 m; a getTrip of 5200 reports "5.2"
     * km and returns true. A null push returns false.
     */
    private boolean checkDistanceAndReport() {
        //判断接驾距离是否过远
        if (socketData != null && socketData.getMode() != 1 && socketData.getOrder() != null
                && socketData.getOrder().getTypeTimeNew() == 1) {
            int maxAcceptDistanceKm = SP.getInstance().getInt("SP_KEY_GENERAL_CONFIG_MAX_ACCEPT_DISTANCE", 4);
            float getTripMeters = socketData.getOrder().getGetTrip();
            int maxAcceptDistanceMeters = maxAcceptDistanceKm * 1000;
            TLogExtKt.logInfo(logTag, "checkDistanceAndReport, " +
                    "getTrip:" + getTripMeters + ", " +
                    "maxAcceptDistance:" + maxAcceptDistanceMeters);
            if (getTripMeters > maxAcceptDistanceMeters) {
                String content = "派单距离过远：订单UUID：" + socketData.getOrderUuid() + "，"
                        + "距离：" + (getTripMeters / 1000f) + ResUtils.getString(R.string.distance_km);
                TLogExtKt.logInfo(logTag, "checkDistanceAndReport, " + content);
                orderRepository.reportWaringInfo(content);
                return true;
            }
        }
        return false;
    }

    /**
     * Needs both a non-empty city list and a non-empty city code; without either, no second check
     * runs. Orders with isAppointRelay 1 are always exempt.
     */
    private boolean isCityNeedTwiceCheck() {
        List<String> list = SP.getInstance().getList("SP_KEY_NEED_CHECK_CITY_LIST", String.class);
        String citycode = BaseApp.getInstance().getAppComponent().getUserRepository().getCityCode();
        if (list != null && !list.isEmpty() && !TextUtils.isEmpty(citycode)) {
            TLogExtKt.logInfo(logTag, "当前城市citycode ：" + citycode);
            return list.contains(citycode) && socketData.getIsAppointRelay() != 1;
        }
        return false;
    }

    /**
     * Real-time orders (typeTimeNew 1) are handled only while BaseApp.isWork() is true. Orders
     * with typeTimeNew 2 are handled regardless, after their one-price flag and fare are filled
     * in; a fare of "0.00" is used when the flag is off. Any other type is ignored.
     */
    private void dealPushOrder(SocketData socketData) {
        if (this.socketData == null) {
            return;
        }
        OrderDetailPushEntity orderDetailPushEntity = this.socketData.getOrder();
        TLogExtKt.logInfo(logTag, "dealPushOrder : 订单推送 : " +
                "SocketData : " + this.socketData.getOrderUuid() + ", " +
                "CurrentWorkStatus: " + BaseApp.isWork());
        if (orderDetailPushEntity.getTypeTimeNew() == 1
            && BaseApp.isWork()) {
            showGrabDialogAndSpeech();
        } else if (orderDetailPushEntity.getTypeTimeNew() == 2) {
            if (this.socketData.getOnePriceFlag()) {
                this.socketData.getOrder().setOnePriceFlag(1);
                this.socketData.getOrder().setOnePriceFare(socketData.getOnePriceFare());
            } else {
                this.socketData.getOrder().setOnePriceFlag(0);
                this.socketData.getOrder().setOnePriceFare("0.00");
            }
            showGrabDialogAndSpeech();
        }
    }

    /**
     * The tick count is ignored; the signature only has to fit the RxJava subscribe method
     * reference.
     */
    private void speakBackgroundNotice(Long tick) throws Exception {
        speakTips(ResUtils.getString(com.t3.car.driver.base.lib.R.string.auto_grab_bg_notice));
    }

    /**
     * Returns early while BaseApp.isShowing() is true. The auto-grab config is reloaded on every
     * push, so a changed setting applies to the next order.
     */
    private void showGrabDialogAndSpeech() {
        boolean isShowing = BaseApp.isShowing();
        if (isShowing) {
            TLogExtKt.logInfo(logTag, "showGradDialogAndSpeech, risk stop dialog is showing");
            return;
        }
        ralriRoParameter = sp.getString("key_auto_grab_parameter", null);
        if (ralriRoParameter != null) {
            autoConfig = GsonUtils.fromJson(ralriRoParameter, AutoConfigTempEntity.class);
        }
        // A negative distance means the push has no usable value, so an asynchronous route search
        // supplies it and continues in onDistanceSearched.
        if (socketData.getDistance() < 0) {
            TLogExtKt.logInfo(logTag, "socket推送的接单距离distance 无效,走计算接乘距离逻辑 : " + socketData.getDistance());
            searchPickupDistance();
        } else {
            // The push gives kilometers; getTrip is kept in meters, so 2.5 becomes 2500f.
            socketData.getOrder().setGetTrip((float) (socketData.getDistance() * 1000.0));
            TLogExtKt.logInfo(logTag, "socket推送的接单距离distance 有效，使用推送距离: " + socketData.getDistance() + " 公里");
            if (isRalriRoAllowed(socketData.getOrder().getGetTrip())) {
                grabWithDistanceCheck(socketData);
            } else {
                showGrabDialog(false);
            }
        }
    }

    /**
     * Requires a config with both canAutoFlag and autoFlag equal to 1, and an order whose mode is
     * not 1. Checks pickup distance, trip length and the pickup-to-trip ratio, combining them by
     * the configured condition.
     */
    private boolean checkRalriRoConditions(float getTrip) {
        boolean isOk = false;
        if (ralriRoParameter != null && autoConfig != null &&
                socketData.getOrder().getMode() != 1
                && autoConfig.getCanAutoFlag() == 1 && autoConfig.getAutoFlag() == 1) {
            double acceptDistance;
            if (!TextUtils.isEmpty(autoConfig.getAcceptDistance())) {
                acceptDistance = Double.parseDouble(autoConfig.getAcceptDistance());
            } else {
                // -1 marks a missing pickup limit; with it, isOk stays false whatever the other
                // checks give.
                acceptDistance = -1;
            }
            //getTrip接驾距离以米为单位
            getTrip = getTrip / 1000;
            float planTrip = BigDecimalUtil.roundFloat(socketData.getOrder().getPlanTrip(), 1); //1位小数
            double orderMileage = autoConfig.getOrderMileage();
            // A limit of 0 means no limit. The same holds for orderMileage below.
            boolean isGetTripOk = (acceptDistance == 0) || getTrip <= acceptDistance;
            boolean isPlanTripOk = (orderMileage == 0) || planTrip >= orderMileage;
            boolean isPercentOk = isMatchOrderMileage(getTrip, planTrip);
            if (acceptDistance != -1) {
                if (autoConfig.getRalriRoCondition() == 1) {
                    // Example: acceptDistance 3 and getTrip 2500 m give 2.5 ≤ 3, which passes.
                    // orderMileage 10 and a planTrip rounded to 8.3 fail that check. Under
                    // condition 1 the result is true if the ratio passes; under any other
                    // condition it is false.
                    isOk = (isGetTripOk || isPlanTripOk) && isPercentOk;
                } else {
                    isOk = isGetTripOk && isPlanTripOk && isPercentOk;
                }
            }
            TLogExtKt.logInfo(logTag, "自动接单满足：" + isOk + "；"
                    + "接乘距离满足：" + isGetTripOk + "，"
                    + "送乘距离满足:" + isPlanTripOk + "，"
                    + "计乘比满足:" + isPercentOk + ", "
                    + "接单条件："+ (autoConfig.getRalriRoCondition() == 1 ? "任意满足:" : "同时满足"));
        } else {
            TLogExtKt.logInfo(logTag, "自动接单：没有自动接单配置或指派订单");
        }
        return isOk;
    }

    /**
     * First brings every app task to the front on API 21 and above; any failure there is only
     * logged. Auto-grab plays a sound, speaks and opens the page with ORDER_ENTITY. A manual order
     * speaks the push's report text, or a default line, before opening the page.
     */
    private void showGrabDialog(boolean isRalriRo) {
        try {
            // 激活应用堆栈，
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityManager mActivityManager = (ActivityManager) ApplicationKt.getContextGlobal().getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.AppTask> appTasks = mActivityManager.getAppTasks();
                for (ActivityManager.AppTask appTask : appTasks) {
                    appTask.moveToFront();
                }
            }
        } catch (Exception e) {
            TLogExtKt.logError(logTag, "move to front error when grabDialog");
        }
        if (isRalriRo) {
            AudioPlayUtils.playOnce(context, R.raw.auto_grab);
            speakTips(ResUtils.getString(R.string.auto_grab_success));
            ARouter.getInstance()
                    .build("/order_group/grab")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .withParcelable("SOCKET_DATA", socketData)
                    .withBoolean("RALRIRO", isRalriRo)
                    .withParcelable("ORDER_ENTITY", grabOrderEntity)
                    .navigation();
        } else {
            TLogExtKt.logInfo(logTag, "正常订单, 应用在后台:" + AppExtKt.getAppBackground());
            speakTips(TextUtils.isEmpty(socketData.getReport()) ? "有新的订单，请及时抢单" : socketData.getReport());
            // Here the page is not opened; only the timestamp is recorded, so
            // foregroundCallbackEvent can open it if the driver returns within ten seconds.
            if (AppExtKt.getAppBackground() && !PermissionUtil.hasOverlayPermission(BaseApp.getInstance())) {
                backgroundTimestamp = System.currentTimeMillis();
            } else {
                ARouter.getInstance()
                        .build("/order_group/grab")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .withParcelable("SOCKET_DATA", socketData)
                        .withBoolean("RALRIRO", isRalriRo)
                        .navigation();
            }
        }
    }


    /**
     * Called only from the silent-grab success path, which is why grab_order_type is always "1"
     * here. passenger_id is added only when a passenger is present.
     */
    private void reportReceiveOrder(NewGrabOrderEntity newGrabOrderEntity) {
        if (newGrabOrderEntity != null) {
            int typeTime = newGrabOrderEntity.typeTime;
            String orderId = newGrabOrderEntity.uuid;
            String driverId = BaseApp.getInstance().getAppComponent().getUserRepository().getUserInfo().uuid;
            HashMap<String, Object> eventPro = new HashMap<>();
            eventPro.put("type_time", typeTime);
            eventPro.put("order_id", orderId);
            eventPro.put("driver_id", driverId);
            eventPro.put("grab_order_type", "1"); //0 正常接单：1自动接单
            if (newGrabOrderEntity.passenger != null) {
                eventPro.put("passenger_id", newGrabOrderEntity.passenger.uuid);
            }
            SensorSDKUtils.INSTANCE.trackCustomEvent("B_DriverReceiveOrder", eventPro); //司机接单
        }
    }

    //后台静默自动抢单，返回订单详情初始化司乘同显
    private void initDriverRoute(OrderDetailEntity orderDetailEntity) {
        TLogExtKt.logInfo(logTag, "初始化司乘同显");
        // Created lazily on the first background grab and reused for later orders. It is
        // constructed with a null AMap and default RouteOverlayOptions.
        if (driverRouteManager == null) {
            driverRouteManager = new DriverRouteManager(BaseApp.getInstance(), (AMap) null, new RouteOverlayOptions());
        }
        // 配置司乘同显路线参数
        driverRouteManager.x(true);
        driverRouteManager.z(true);
        driverRouteManager.A(1000);
        driverRouteManager.v(500);
        driverRouteManager.J(true);
        // 非生产环境且开启模拟导航时使用模拟定位
        if (!AppConfig.isProduct() && BaseApp.getInstance().getAppComponent().getDebugConfig().isEnableEmulatorNavi()) {
            try {
                AMapNavi.getInstance(BaseApp.getInstance()).setEmulatorNaviSpeed(200);
            } catch (AMapException e) {
                e.printStackTrace();
            }
            driverRouteManager.K(2);
        } else {
            driverRouteManager.K(1);
        }
        driverRouteManager.H(false);
        driverRouteManager.N(true);
        driverRouteManager.U(defaultPollInterval);
        // The destination POI is built from the order's origin-arrive coordinates and POI id, with
        // an empty name.
        LatLng originEndLatLng = new LatLng(orderDetailEntity.getOriginArriveLat(), orderDetailEntity.getOriginArriveLng());
        Poi destPoi = new Poi("", originEndLatLng, orderDetailEntity.getOriginPoiId());
        // Relies on grabOrderEntity from the grab that led to fetchOrderDetail, since the SCTX id
        // comes from there.
        OrderProperty orderProperty = new OrderProperty(0, grabOrderEntity.getSCTXId());
        try {
            driverRouteManager.R(orderProperty, destPoi, null, null);
            driverRouteManager.T(1);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * First speaks after 10 seconds and then every 10 seconds. The timer runs on the io scheduler
     * and speaks on the main thread until cancelVoiceReminder disposes the stored Disposable.
     */
    private void startVoiceReminder() {
        voiceReminderDisposable = Observable.interval(10L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::speakBackgroundNotice);
        TLogExtKt.logDebug(logTag, "自动抢单提醒 - 轮训提示");
    }

    /**
     * Both arguments are in kilometers. With no ratio bands configured it passes. Otherwise the
     * first band with start ≤ planTrip < end decides. Example: getTrip 2.5 and planTrip 7.5 give
     * 7.5 / 10 × 100 = 75, which passes a threshold of 70. If no band contains planTrip, it
     * passes.
     */
    private boolean isMatchOrderMileage(float getTrip, float planTrip) {
        if (autoConfig == null || EmptyUtil.isEmptyCollection(autoConfig.getRatioList())) {
            TLogExtKt.logInfo(logTag, "isMatchOrderMileage：计乘比没有配置，直接通过");
            return true;
        }

        TLogExtKt.logInfo(logTag, "isMatchOrderMileage：订单预估接乘里程=" + getTrip + "，订单预估送乘里程=" + planTrip);
        for (EstimateMileageRatios ratios : autoConfig.getRatioList()) {
            if (ratios != null) {
                if (planTrip >= ratios.getStartMileage() && planTrip < ratios.getEndMileage()) {
                    float ratio = planTrip / (getTrip + planTrip) * 100;
                    TLogExtKt.logInfo(logTag, "isMatchOrderMileage：订单预估计乘比=" + ratio + "，订单预估计乘比阈值=" + ratios.getRatio());
                    return ratio >= ratios.getRatio();
                }
            }
        }

        TLogExtKt.logInfo(logTag, "isMatchOrderMileage：计乘比区间未包含预估里程，直接通过");
        return true;
    }

    /**
     * 根据算路结果得出接驾距离
     */
    private void onDistanceSearched(DistanceResult result, int errorCode) {
        // Uses the first result, in meters, and stores it as getTrip so the grab page sees the
        // computed value. A failed search falls back to the manual grab page.
        if (errorCode == 1000 && result != null) {
            DistanceItem distanceItem = result.getDistanceResults().get(0);
            float distance = distanceItem.getDistance();//距离单位 米
            socketData.getOrder().setGetTrip(distance);
            TLogExtKt.logInfo(logTag, "onDistanceSearched：distance: " + distance);
            if (isRalriRoAllowed(distance)) {
                grabWithDistanceCheck(socketData);
            } else {
                //自动抢单失败弹窗 ：false
                showGrabDialog(false);
            }
        } else {
            TLogExtKt.logInfo(logTag, "onDistanceSearched：算路回调失败, resultCode: " + errorCode);
            //自动抢单失败弹窗
            showGrabDialog(false);

        }
    }

    /**
     * Only a passed second check leads to a silent grab; otherwise the order falls back to the
     * manual grab page.
     */
    private void handleTwiceCheckResult(SocketData socketData, boolean isOk) {
        if (isOk) {
            grabOrderSilently(socketData);
        } else {
            //自动抢单失败弹窗 ：false
            showGrabDialog(false);

        }
    }

    public void fetchOrderDetail(String orderId) {
        TLogExtKt.logInfo(logTag, "App后台抢单成功后请求订单详情，并初始化司乘同显：" + orderId);
        orderRepository.getOrderDetail(orderId, context.hashCode() + "", new NetCallback<OrderDetailEntity>() {
            @Override
            public void onSuccess(String networkId, int code, @Nullable OrderDetailEntity orderDetailEntity, String message) {
                // A non-200 code or a missing body is sent to onError, which only logs, so no
                // route setup happens for that order.
                if (code != 200 || orderDetailEntity == null) {
                    onError(networkId, code, message);
                    return;
                }
                initDriverRoute(orderDetailEntity);
            }

            @Override
            public void onError(String requestId, int code, @Nullable String message) {
                TLogExtKt.logInfo(logTag, "-> onGetOrderDetailFail," + message);
            }
        });
    }

}
