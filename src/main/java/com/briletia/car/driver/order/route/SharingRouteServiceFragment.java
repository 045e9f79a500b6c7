/*
 * Runs the in-trip screen for a carpool service order, from pickup through waiting, transport and
 * the end of each sub-order. afterViewCreate reads the order, registers for EventBus events,
 * builds the map and panels in initViews, then wraps the order in an order handler in initData.
 * Progress comes back as typed events from the order event center, as socket, network and security
 * events on EventBus, and as route and scene callbacks. These switch map scenes, set the slide
 * bar's pending state and show dialogs. The pending state (2, 3 or 5) picks which pre-check runs
 * when the driver completes the slide. Several cancellation paths end in goHomePage, which
 * finishes the activity. Registrations made during setup are undone in onDestroyView.
 */
package com.briletia.car.driver.order.route;

import app.common.AppManager;
import app.common.DensityUtils;
import app.common.Logger2;
import app.common.NumberUtils;
import app.common.PreferenceCache;
import app.common.SystemUtils;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.mapbiz.DriverSyncManager;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.car.driver.order.bill.confirm.SubOrderBillConfirmDialog;
import com.briletia.car.driver.order.entity.RouteInfoReq;
import com.briletia.car.driver.order.order.OrderEntityWrapper;
import com.briletia.car.driver.order.order.OrderOptManager;
import com.briletia.car.driver.order.route.more.PushOrderDialog;
import com.briletia.car.driver.order.route.more.SafeCenterDialog;
import com.briletia.car.driver.order.route.more.selectcancel.SelectCancelActivity;
import com.briletia.car.driver.order.route.scene.CarpoolPickUpScene;
import com.briletia.car.driver.order.route.scene.CarpoolTransportScene;
import com.briletia.car.driver.order.route.scene.SceneManager;
import com.briletia.car.driver.order.widget.ExpressRouteView;
import com.briletia.car.driver.order.widget.SecurityDrawerView;
import com.briletia.car.driver.order.widget.SlideView;
import com.briletia.car.driver.orderlib.R;
import com.briletia.car.driver.ttslib.T3TTSManager;
import com.briletia.car.driver.ttslib.data.TTSVoiceCode;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.driver.map.navi.NaviSettingDispatcher;
import com.briletia.driver.map.navi.NaviView;
import com.briletia.driver.map.navi.NaviViewOptions;
import com.briletia.lib.common.dialog.CounterBaseDialog;
import com.briletia.lib.common.dialog.DiscontentCancelRuleDialog;
import com.briletia.lib.data.entity.CancelRuleEntity;
import com.briletia.lib.data.entity.CarPoolServiceDetailEntity;
import com.briletia.lib.data.entity.DriverCancelEntity;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.RealTimeCostEntity;
import com.briletia.lib.data.entity.RelayOrderEntity;
import com.briletia.lib.data.entity.SecurityRemainEntity;
import com.briletia.lib.data.entity.SubOrderEntity;
import com.briletia.lib.data.entity.TripPushMsgItem;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.NetworkEvent;
import com.briletia.lib.event.OrderEvent;
import com.briletia.lib.event.SecurityEvent;
import com.briletia.lib.event.WorkEvent;
import com.briletia.lib.notch.NotchManager;
import com.briletia.lib.route.IAudioRouteService;
import com.briletia.lib.socket.SocketData;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.lib.utils.permission.PermissionType;
import com.briletia.t3_tracking_report.TrackingReporter;

import app.phone.CallPassengerHelper;
import app.mvp.injection.MvpFragment;
import app.order.TrackOrderUtils;
import app.order.normal.BaseOrderHandler;
import app.order.scene.CarpoolWaitScene;
import app.order.scene.SceneLifecycle;
import app.di2.SocketServer;
import app.tracking.EventTracker;
import app.valravio.ValraVioDialog;
import app.map.camera.NewLatLngZoomTiltBearing;
import app.navigation.RouteInfo;
import arrival.ActionInterceptor;
import cross.detect.DriveRiskDetector;
import cross.detect.OverSpeedHandler;
import order.tips.OrderTipsViewHolder;
import order.event.Event;
import order.event.EmptyOrderEvent;
import order.event.GrabOrderTypedEvent;
import order.event.OrderCancelDetailEvent;
import order.event.OrderEventCenter;
import order.event.OrderEventSubscriber;
import order.event.OrderFinishedEvent;
import order.event.OrderIdEvent;
import order.event.RouteEndEvent;
import order.event.RouteOrderEvent;
import order.event.RoutePositionEvent;
import order.event.RouteStartEvent;
import order.event.SubOrderEvent;
import permission.PermissionHelper;
import org.greenrobot.eventbus.EventBus;
import overspeed.OverSpeedInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * <p>Description: 拼成服务页面
 * <p>
 */
public class SharingRouteServiceFragment extends
        MvpFragment<SharingRouteServicePresenter> implements RouteContract.Presenter, SlideView.OnSlideListener
        , ExpressRouteView.OnCancelOrderListener, OrderEventSubscriber, SceneManager.SceneListener {

    /**
     * Set only by onCancelOrder. cancelOrderByDriver and onViewAttach read it later, so it stays
     * null until the route view's cancel button has been used.
     */
    public String orderId;
    public String passengerId;
    /**
     * Created and switched to listening in initData and released in onDestroyView. Passenger calls
     * and relay-order virtual numbers go through it.
     */
    public CallPassengerHelper dispatchHelper;
    /**
     * Set by relayOrderRecovered. Null means no relay order is known. Its routePlanId is matched
     * against cancelled and modified order ids to tell relay-order events apart from ongoing ones.
     */
    public RelayOrderEntity relayOrder;
    public OrderTipsViewHolder homeTipsView;
    public static final String TAG = "<ORDER>SharingRouteServiceFragment";
    /**
     * Always holds the result of clone() on the parcelled entity, taken in afterViewCreate or
     * onNewIntent. Map type and driver service id are read from here. Order state checks go
     * through orderPresenter.getOrderData() instead.
     */
    public CarPoolServiceDetailEntity carpoolOrder;
    /**
     * Created in initData and rebuilt or updated in onNewIntent. onDestroyView releases it and
     * sets it to null, so anything that reads it must run before the view is destroyed.
     */
    public BaseOrderHandler<CarPoolServiceDetailEntity> orderPresenter;

    @Inject
    public UserRepository userRepository;

    public ExpressRouteView routeView;
    public SlideView slideView;
    /**
     * Holds the current map scene. Several methods compare getSceneType() before casting
     * getScene() to a concrete scene class. That cast is valid only because the type check comes
     * first.
     */
    public SceneManager sceneManager;
    public ImageView overSpeedLightView;
    /**
     * Created in initOrderServices, which runs only when the order has an ongoing sub-order. The
     * over-speed listener set in initViews reads it when the map reports a state change.
     */
    public OverSpeedHandler overSpeedController;
    /**
     * Pre-checks that run before each slide action. Each check reports a Boolean to a callback,
     * which either advances the order or resets the slide bar.
     */
    public ActionInterceptor routeHelper;

    public NaviView mapView;
    /**
     * Cleared in goHomePage. Read before a new cancel dialog is shown, so an earlier one still on
     * screen can be dismissed first.
     */
    public CounterBaseDialog cancelDialog;
    public SecurityDrawerView securityDrawerView;

    /**
     * The key "carpool_order_data" must match the key read in afterViewCreate and onNewIntent. The
     * entity goes into the argument bundle as a Parcelable.
     */
    public static SharingRouteServiceFragment newInstance(CarPoolServiceDetailEntity entity) {
        SharingRouteServiceFragment fragment = new SharingRouteServiceFragment();
        Bundle data = new Bundle();
        data.putParcelable("carpool_order_data", entity);
        fragment.setArguments(data);

        return fragment;
    }

    /**
     * Opens the cancel-selection screen with request code 278. It passes the orderId field as last
     * set by onCancelOrder and the ongoing sub-order's map type, so the ongoing sub-order must not
     * be null here.
     */
    @Override
    public void onViewAttach() {
        SelectCancelActivity.Companion.start(getActivity(), orderId, String.valueOf(carpoolOrder.getOngoingOrderDetail().getMapType()), 278);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_route_service_carpool;
    }

    @Override
    public void afterViewCreate(@NotNull View rootView, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance. The entity is then replaced by its clone.
        carpoolOrder = arguments.getParcelable("carpool_order_data");
        carpoolOrder = carpoolOrder.clone();

        // Registration happens before the views are built. onDestroyView unregisters it behind an
        // isRegistered check.
        EventBus.getDefault().register(this);

        // initViews must run before initData. initData uses routeView, slideView and mapView, and
        // through initOrderServices it creates the overSpeedController that the map's over-speed
        // listener calls.
        this.initViews(rootView, savedInstanceState);

        this.initData();
    }

    public final void initViews(View rootView, Bundle savedInstanceState) {
        homeTipsView = new OrderTipsViewHolder((LinearLayout) rootView.findViewById(R.id.group_home_tips));
        //超速灯view
        overSpeedLightView = rootView.findViewById(R.id.iv_over_speed_light);
        routeView = rootView.findViewById(R.id.route_view);
        slideView = rootView.findViewById(R.id.slide_view);
        // CARPOOL content type. The slide bar's pending state is set later by the showPending
        // methods, and onSlideCompleted reads it back.
        slideView.setContentType(SlideView.ContentType.CARPOOL);
        slideView.setOnSlideListener(this);
        routeView.setOnCancelOrderListener(this);
        routeView.setOnCallPassengerListener(this::onCallPassengerResult);
        routeView.setOnAdvanceUpCarListener(this::onAdvanceUpCarClicked);
        routeView.setServiceOrderListener(this::onServiceOrderClicked);

        // 创建场景管理器
        sceneManager = new SceneManager((ViewGroup) rootView);
        routeView.attachFragment(sceneManager, this);

        //加载地图资源
        mapView = T3MapFactory.createNaviView((ViewStub) rootView.findViewById(R.id.map_view),
                    (ViewStub) rootView.findViewById(R.id.navi_overview_view), carpoolOrder.getOngoingOrderDetail().mapType);
        // Every settings callback either forwards to NaviSettingDispatcher, passing the listener
        // itself, or triggers tracking, a screenshot or a route recalculation.
        mapView.setOnSettingListener(new NaviView.SettingListener() {

            @Override
            public void onSizeChanged(int mode) {
                NaviSettingDispatcher.dispatchMode(this, mode);
            }

            @Override
            public void onSettingsOpened() {
                NaviSettingDispatcher.dispatchCloseSettings(this);
            }

            @Override
            public void onMuteChanged(boolean newMute) {
                // The tracking label depends only on the newMute flag, with one label for true and
                // another for false.
                EventTracker.INSTANCE.trackClick(newMute? "全览" : "退出全览");
            }

            @Override
            public void onSettingsClosed() {
                // A screenshot is taken only when the handler already holds order data. It is
                // tagged with that order's driver service id.
                if(orderPresenter.getOrderData() != null) {
                    ValraVioDialog.captureMapScreenshot(getActivity(), orderPresenter.getOrderData().getDriverServiceId(), mapView);
                }
            }

            @Override
            public void onResetRequested() {
                // The route is recalculated for the whole service, keyed by the driver service id
                // taken from carpoolOrder.
                DriverSyncManager.INSTANCE.recalculateRoute(carpoolOrder.getDriverServiceId());
            }

            @Override
            public void onMapModeChanged(int mode) {
                NaviSettingDispatcher.dispatchVolume(this, mode);
            }
        });
        mapView.setOnOverSpeedListener(new NaviView.OverSpeedListener() {
            @Override
            public void onOverSpeedStateChanged(boolean onOverSpeed, boolean isSerious) {
                // overSpeedController is null if initOrderServices never ran, which happens when
                // there is no ongoing sub-order.
                overSpeedController.updateOverSpeedFrame(overSpeedLightView, onOverSpeed, isSerious);
            }

            @Override
            public void onOverSpeedAlarm(OverSpeedInfo info) {
                // Each over-speed alarm is sent to the presenter with the driver service id and
                // the flag false.
                presenter.reportOverSpeed(carpoolOrder.getDriverServiceId(), false, info);
            }
        });
        // Navigation voice prompts from the map are spoken by the TTS manager.
        mapView.setTts(T3TTSManager.INSTANCE::speakNaviVoice);

        //安全按钮
        securityDrawerView = new SecurityDrawerView(getContext());
        securityDrawerView.setOnClickListener(this::onSecurityClicked);
        mapView.setSecurityView(securityDrawerView);
        // The map's lifecycle is forwarded from here on. onStart, onResume, onPause, onStop and
        // onDestroyView each pass the matching call to mapView.
        mapView.onCreate(savedInstanceState);

        //获取刘海屏参数设置mapView间距
        NotchManager.INSTANCE.queryNotchRect(getActivity(), this::onNotchRectChanged);
        // The padding is 50dp left and right and 160dp top and bottom, converted to pixels. The
        // speed-limit and camera thresholds come from the app strategy config, and the traffic bar
        // is hidden.
        NaviViewOptions viewOptions = new NaviViewOptions();
        viewOptions.setArrowBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_amap_place_holder))
                .setTrafficBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_amap_place_holder))
                .setCameraBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_amap_place_holder))
                .setGuideBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_icon_car))
                .setMapPadding(new Rect(DensityUtils.dp2px(getContext(), 50f), DensityUtils.dp2px(getContext(), 160f), DensityUtils.dp2px(getContext(), 50f), DensityUtils.dp2px(getContext(), 160f)))
                .setOrderScene(NaviViewOptions.NaviOrderScene.CARPOOL_ORDER)
                .configureCameraOptions(DriverAppStrategy.INSTANCE.getConfig().getOverSpeedScale(), DriverAppStrategy.INSTANCE.getConfig().getLimitSpeedRoadAlert(), DriverAppStrategy.INSTANCE.getConfig().getMinLimitSpeedRoad(), DriverAppStrategy.INSTANCE.getConfig().getNoLimitSpeedRoadAlert(), DriverAppStrategy.INSTANCE.getConfig().getHighwayDefLimitSpeed(), DriverAppStrategy.INSTANCE.getConfig().getNormalWayDefLimitSpeed())
                .setShowTrafficBar(false);
        mapView.setOptions(viewOptions);

        // The camera starts at the last known location, with zoom 18, tilt 35 and the device
        // bearing. It is moved only if the map object already exists.
        Location location = CommonDataCenter.INSTANCE.getLastLocation();
        if(mapView.getMap() != null) {
            mapView.getMap().moveCamera(new NewLatLngZoomTiltBearing(new T3LatLng(location.getLatitude(), location.getLongitude()), 18.0F, 35.0F, location.getBearing()), false);
        }
        // Binds this order to the map view in the sync manager. onNewIntent repeats this call for
        // a new order, and onDestroyView removes the binding by driver service id.
        DriverSyncManager.INSTANCE.initCarpoolOrder(getContext(), carpoolOrder, mapView);
    }

    public final void initData() {

        dispatchHelper = new CallPassengerHelper(this);
        dispatchHelper.setListening(true);

        // The presenter must be set before start(). It receives the order handler's requests for
        // network work.
        orderPresenter = OrderEntityWrapper.wrapCarPoolDetail(carpoolOrder);
        orderPresenter.setPresenter(presenter);
        orderPresenter.start();

        // The interceptor is created after the order handler. Its checks only run later, from
        // slide and advance actions.
        routeHelper = new ActionInterceptor(this);

        routeView.setMainOrderId(carpoolOrder.getDriverServiceId());

        OrderDetailEntity subOrderEntity = carpoolOrder.getOngoingOrderDetail();
        if (null != subOrderEntity) {
            // Only matters while order audio is playing. With the microphone permission granted,
            // recording continues for this order. Without it, a notice dialog is built and the
            // missing permission is logged.
            if (ARouter.getInstance().navigation(IAudioRouteService.class).isAudioPlaying()) {
                if (PermissionHelper.isPermissionGranted(PermissionType.AUDIO)) {
                    ARouter.getInstance().navigation(IAudioRouteService.class).playOrderAudio(carpoolOrder.getDriverServiceId(), subOrderEntity.expandBizLine);
                } else {
                    new CounterBaseDialog.Builder(this).
                            setContent("尊敬的司机师傅，您好！为了保证司乘安全，行程中需要保持手机麦克风处于开启状态，如您关闭手机麦克风，将被下线，请知悉！")
                            .setConfirmText(getString(R.string.sure)).build();
                    LogExtKt.log(TAG, "没有录音权限");
                }

            }

            // Order event registration, driving-risk detection and the over-speed handler all
            // depend on the ongoing sub-order existing. Without one, none of them start.
            initOrderServices(subOrderEntity);

            // 查询乘客会员信息
            presenter.queryPassengerMemberType(carpoolOrder.getOngoingOrderDetail().passengerUuid);
        }
        // The presenter's result comes back through showSecurityRemain, which sets the shield
        // icon.
        presenter.checkSecurityRemain();
        // The fragment is the lifecycle owner, so fare updates reach onRealTimeFareChanged only
        // while it is active.
        orderPresenter.realTimeCost.observe(this, this::onRealTimeFareChanged);
        // Loads the trip push messages for the current sub-status. See refreshOrderState.
        refreshOrderState();
    }

    public void onRealTimeFareChanged(RealTimeCostEntity fee) {
        LogExtKt.log(TAG, "-> onGetRealTimeFare：获取实时费用");
        // 展示实时费用
        if (null != slideView) {
            // Fills the slide bar's price area with the one-price flag, the formatted actual paid
            // amount and any adjust notice from the fee entity.
            slideView.showPrice(fee.onePriceFlag, getString(R.string.format_bill_extra_pay_total, fee.actPaid), fee.adjustNotice);
        }
    }

    public void onTripPushMessagesChanged(List<TripPushMsgItem> tripPushMsgItems) {
        // Takes the full list from the presenter and passes true. A single message from a socket
        // push goes through the same setter with false.
        routeView.setTripPushMsgs(tripPushMsgItems, true);
    }

    public void showSecurityRemain(SecurityRemainEntity entity) {
        // The red shield icon is used when the entity needs talk. Otherwise the day icon is used.
        securityDrawerView.setIcon(entity.getNeedTalk() ? R.drawable.ic_safety_red : R.drawable.ic_safety_day);
    }

    @Override
    public void onViewDetach() {
        slideView.resetSlide();
    }

    @Override
    public void onSlideCompleted() {
        // Without order data or an ongoing sub-order the slide is ignored, and the bar is not
        // reset.
        if(orderPresenter.getOrderData() == null || orderPresenter.getOrderData().getOngoingOrderDetail() == null) {
            return;
        }
        int penddingState = slideView.getPenddingState();
        LogExtKt.log(TAG, "-> onSlideOver: 滑动底部滑条" + penddingState);
        // Pending state 2 is set by showPendingPickup, 3 by showPendingWait and 5 by
        // showPendingTransport. Any other value does nothing. For example, after the transport
        // scene opens, sliding runs checkArriveAtPickup, which ends the trip through
        // arriveDestination.
        switch(penddingState) {
            case 2:
                checkTripStart();
                break;
            case 3:
                checkTripStartConfirm();
                break;
            case 5:
                checkArriveAtPickup();
                break;
        }
    }

    public final void checkArriveAtPickup() {
        // The early-arrival check runs on the ongoing sub-order. Its Boolean answer goes to
        // onArriveAtPickupResult.
        routeHelper.checkEarlyArrival(orderPresenter.getOrderData().getOngoingOrderDetail(), this::onArriveAtPickupResult);
    }

    private void onArriveAtPickupResult(Boolean result) {
        // A false result puts the slide bar back so the driver can try again. Only a true result
        // advances the order.
        if(!result) {
            slideView.resetSlide();
            return;
        }

        // Moves the sub-order to the arrived-at-destination state, then reports that step for
        // tracking.
        orderPresenter.arriveDestination();

        TrackOrderUtils.reportArriveDestination(orderPresenter.getOrderData().getOngoingOrderDetail());
    }

    public final void checkTripStart() {
        // Runs the arrive-at-start check. A true result leads to arrivePickup in
        // onPassengerOnboardResult.
        routeHelper.checkArriveStart(orderPresenter.getOrderData().getOngoingOrderDetail(), this::onPassengerOnboardResult);
    }

    private void onPassengerOnboardResult(Boolean result) {
        if(!result) {
            slideView.resetSlide();
            return;
        }

        // The handler and its data are checked again because the callback may run after the view
        // has been destroyed, when orderPresenter is set to null.
        if(orderPresenter != null && orderPresenter.getOrderData() != null) {
            orderPresenter.arrivePickup();

            TrackOrderUtils.reportArrivePickup(orderPresenter.getOrderData().getOngoingOrderDetail());
        }
    }

    /**
     * 检测是否开始行程
     */
    public final void checkTripStartConfirm() {
        // This check runs from two paths: a slide in pending state 3, and a tap on early boarding
        // for the ongoing sub-order. A true result leads to startTrip.
        routeHelper.verifyPassengerTail(orderPresenter.getOrderData().getOngoingOrderDetail(), this::onTripStartResult);
    }

    private void onTripStartResult(Boolean result) {
        if(!result) {
            slideView.resetSlide();
            return;
        }

        if(orderPresenter != null && orderPresenter.getOrderData() != null) {
            orderPresenter.startTrip();

            // Reports the trip start with the ongoing sub-order's uuid, passenger uuid and
            // typeTime, with 3 as the last argument.
            TrackOrderUtils.reportTripEvent("B_TripStart", orderPresenter.getOrderData().getOngoingOrderDetail().orderUuid,
                    orderPresenter.getOrderData().getOngoingOrderDetail().passengerUuid, orderPresenter.getOrderData().getOngoingOrderDetail().typeTime, 3);
        }
    }

    /**
     * 提前上车/提前下车
     * @param pickUpOrder 点击的子单
     */
    private void onAdvanceUpCarClicked(SubOrderEntity pickUpOrder) {

        // A sub-order in pickup state boards early and any other gets off early. Boarding early on
        // the ongoing sub-order reuses the slide's verify-then-start path, while any other
        // sub-order goes to advancePickUp.
        if (pickUpOrder.isPickupState()) {
            if (orderPresenter.getOrderData() != null && orderPresenter.getOrderData().getOngoingOrderDetail() != null
                    && pickUpOrder.getRoutePlanUuid().equals(orderPresenter.getOrderData().getOngoingOrderDetail().orderUuid)) {
                this.checkTripStartConfirm();
            } else {
                orderPresenter.advancePickUp(pickUpOrder);
            }
            TrackingReporter.report("TRIP_ACTION", "点击提前上车", pickUpOrder.getRoutePlanUuid());
        } else {
            orderPresenter.advanceGetOff(pickUpOrder);
            TrackingReporter.report("TRIP_ACTION", "点击提前下车", pickUpOrder.getRoutePlanUuid());
        }
    }

    /**
     * 服务订单点击
     */
    private void onServiceOrderClicked() {
        // Asks the order handler to reload the order data.
        orderPresenter.refreshOrder();
    }

    public final void updateRelayScene() {
        SceneLifecycle scene = sceneManager.getScene();
        // The relay order is drawn only when one exists and the transport scene is showing. This
        // method is called from relayOrderRecovered and from showPendingTransport, so the relay
        // shows whichever of the two comes last.
        if (relayOrder != null && null != scene && sceneManager.getSceneType() == SceneManager.MapSceneType.TRANSPORT) {
            ((CarpoolTransportScene) scene).showRelayOrder(carpoolOrder.getDriverServiceId(), relayOrder);
        }
    }

    @Override
    public void relayOrderRecovered(RelayOrderEntity orderEntity, boolean needDialog) {
        // Stored before updateRelayScene so that the scene method sees the new relay order.
        relayOrder = orderEntity;
        updateRelayScene();
        // 弹出接力单提示
        if(needDialog) {
            // The relay notice dialog gets 15, the relay's display name and its origin address.
            // Both of its listeners only record a tracking click.
            PushOrderDialog.newInstance(15, orderEntity.actualShowName, orderEntity.originAddress)
                    .setTimeoutListener(SharingRouteServiceFragment::onDelayNoticeAcknowledged)
                    .setConfirmListener(SharingRouteServiceFragment::onKnowAcknowledged)
                    .showFromActivity(getActivity());
        }
    }

    public static void onDelayNoticeAcknowledged() {
        EventTracker.INSTANCE.trackClick("接力单知道了倒计时结束");
    }

    public static void onKnowAcknowledged() {
        EventTracker.INSTANCE.trackClick("知道了");
    }

    /**
     * Sends a tracking event only from the pickup or wait scene. Pickup sets waitType 1 and reads
     * the scene's current distance, with time taken from getPreviousDistance. Wait sets waitType 2
     * and time to the wait seconds, and distance stays 0. Example: a wait of 95 seconds gives ext4
     * "2", ext5 "95" and ext6 "0". Any other scene returns without reporting.
     */
    public final void reportCancelOrder(String orderUuid, int cancelType) {
        int distance = 0, time = 0, waitType = 0;
        if(sceneManager.getSceneType() == SceneManager.MapSceneType.PICK_UP) {
            waitType = 1;
            distance = ((CarpoolPickUpScene) sceneManager.getScene()).getCurrentDistance();
            time = ((CarpoolPickUpScene) sceneManager.getScene()).getPreviousDistance();
        } else if(sceneManager.getSceneType() == SceneManager.MapSceneType.WAIT) {
            waitType = 2;
            time = ((CarpoolWaitScene) sceneManager.getScene()).getWaitSeconds();
        } else {
            return;
        }
        // The event also carries the last known longitude and latitude and the cancel type. The
        // cancel type is 2 when the driver cancelled and 1 otherwise, as passed by onReceiveEvent.
        Location location = CommonDataCenter.INSTANCE.getLastLocation();
        EventTracker.INSTANCE.event("B_ReportCancelOrder", "ext0", String.valueOf(cancelType))
                .put("ext1", String.valueOf(location.getLongitude()))
                .put("ext2", String.valueOf(location.getLatitude()))
                .put("ext3", orderUuid)
                .put("ext4", String.valueOf(waitType))
                .put("ext5", String.valueOf(time))
                .put("ext6", String.valueOf(distance)).report();
    }

    //安全按钮点击
    @SensorsDataInstrumented
    private void onSecurityClicked(View v) {
        // A fast repeat click returns early but is still recorded by the click tracking helper,
        // which the rest of the method also calls on its way out.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // When the driver config has a security URL, the order's driver service id is added as
        // "?orderId=" plus the id, and the page opens in the common web page with request code
        // 280. Without that URL, the safety center dialog is shown for the same id.
        if(userRepository.getDriverCommonConfigInfo() != null && userRepository.getDriverCommonConfigInfo().securityInfo != null && userRepository.getDriverCommonConfigInfo().securityInfo.securityUrl != null) {
            String securityUrl = userRepository.getDriverCommonConfigInfo().securityInfo.securityUrl + "?orderId=" + orderPresenter.getOrderData().getDriverServiceId();
            ARouter.getInstance()
                    .build("/web/common")
                    .withString("common_key_url", securityUrl)
                    .navigation(getActivity(), 280);
        } else {
            SafeCenterDialog.newInstance(orderPresenter.getOrderData().getDriverServiceId())
                    .show(getChildFragmentManager(), "SafeCenterFragment");
        }

        EventTracker.INSTANCE.trackClick("安全盾牌");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void statusChanged(String orderId, int orderStatus, int waitPayment) {
        LogExtKt.log(TAG, "-> showCancelOrder : 取消订单弹框");
        // In this dialog the confirm button carries the stop-cancel label and only closes it. The
        // cancel button carries the sure label and runs cancelOrderByDriver with the order id and
        // status.
        new CounterBaseDialog.Builder(this)
                .setContent("确定取消订单吗？")
                .setConfirmText(getString(R.string.order_detail_btn_stop_cancel))
                .setCancelText(getString(R.string.sure))
                .setCancelWeight(1.0f)
                .setCancelListener(() -> cancelOrderByDriver(orderId, orderStatus))
                .build();
    }

    @Override
    public void cancelOrderInfo(DriverCancelEntity cancelInfo) {
        // With a null entity, no rule dialog is shown.
        if(cancelInfo == null) {
            return;
        }

        // Three rule rows, each with a met or unmet flag: arrived at the boarding point, waited
        // for the given minutes, and called the given number of times. For example, a wait time of
        // 5 and an unconnected count of 3 put 5 and 3 into the second and third labels.
        List<CancelRuleEntity> cancelRules = new ArrayList<>();
        cancelRules.add(new CancelRuleEntity("已到达上车点", cancelInfo.isArriveBoardingPoint()));
        cancelRules.add(new CancelRuleEntity("等待" + cancelInfo.getWaitTime() + "分钟", cancelInfo.isEnoughWaitTime()));
        cancelRules.add(new CancelRuleEntity("呼叫" + cancelInfo.getUnconnectedCount() + "次", cancelInfo.isAchieveCallNumber()));
        new DiscontentCancelRuleDialog(getContext(), cancelRules).show();
    }

    @Override
    public void requestRelayOrder(String errorMsg) {
        LogExtKt.log(TAG, "-> showCancelOrderFailed : 取消订单失败");
        // A cancel-failed dialog that shows the given error message under a failure icon.
        new CounterBaseDialog.Builder(this)
                .setTitle(getString(R.string.cancel_failed))
                .setContent(errorMsg)
                .setConfirmText(getString(R.string.dialog_get_it))
                .setTitleImageRes(R.drawable.ic_route_order_failed)
                .build();
    }

    @Override
    public void submitCancel(String passengerName, String orderId, boolean isMergeOrder, DriverCancelEntity cancelInfo) {
        // Hands the cancellation to the shared order operation manager with the passenger name,
        // order id, merge flag and cancel info.
        OrderOptManager.getInstance().postOrderCancelled(passengerName, orderId,isMergeOrder, cancelInfo);
    }

    /**
     * 取消订单
     */
    private void cancelOrderByDriver(String orderId, int mergeState) {
        //取消订单申请
        getPresenter().showOrderDetail(orderId, mergeState, carpoolOrder.getOngoingOrderDetail().getMapType(), null, null, "");
        EventTracker.INSTANCE.event("B_OrderCancelButtonClick", "passenger_id", passengerId)
                .put("order_id", this.orderId)
                .put("driver_id", userRepository.getLocalDriverUuid())
                .put("vin_number", userRepository.getDriverEntity() == null ? "" : userRepository.getDriverEntity().vin)
                .put("cancel_user_type", "司机")
                .put("mapType", String.valueOf(carpoolOrder.getOngoingOrderDetail().getMapType()))
                .report();
    }

    @Override
    public void onCancelOrder(String orderId, String passengerId) {
        // The ids are stored first so that the later cancel confirmation and its tracking event
        // report this order and passenger.
        this.orderId = orderId;
        this.passengerId = passengerId;
        // The presenter is called with the ongoing sub-order's map type and -1.
        presenter.showStatusChange(orderId, carpoolOrder.getOngoingOrderDetail().getMapType(), -1);
    }

    /**
     * 呼叫乘客
     */
    private void onCallPassengerResult(Boolean isSlide, int source, String orderId) {
        // The second argument is true for every source except 2.
        dispatchHelper.callPassenger(isSlide, source != 2, orderId);
    }

    @Override
    public boolean onBackPressedImpl() {
        // Always consumes the back press.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogExtKt.log(TAG, "onStart");
        mapView.onStart();
        // The tips view is registered here and unregistered in onStop, so it receives updates only
        // while the fragment is started.
        homeTipsView.register();
    }

    @Override
    public void onResume() {
        super.onResume();

        mapView.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        LogExtKt.log(TAG, "onStop");
        mapView.onStop();
        homeTipsView.unregister();
    }

    public void onResetPresenterState() {
        // Reloads the order through the handler.
        orderPresenter.refreshOrder();
    }

    public final void goHomePage() {
        LogExtKt.log(TAG, "goHomePage : 回到首页");
        // Drops the reference to the passenger-cancel dialog before the activity closes.
        cancelDialog = null;
        // The driver's order setting is switched off only if it is currently on.
        if(userRepository.isOrderSettingEnabled()) {
            userRepository.toggleOrderSetting(false);
        }
        ARouter.getInstance().navigation(IAudioRouteService.class).stopAudio(true);
        // Stops order audio, posts WorkEvent 1001 on EventBus and then finishes the hosting
        // activity.
        EventBus.getDefault().post(new WorkEvent(1001));
        AppManager.getInstance().finishActivity(getActivity());
    }

    public final void refreshOrderState() {
        CarPoolServiceDetailEntity order = this.carpoolOrder;
        if (order != null) {
            OrderDetailEntity ongoingOrderDetail = order.getOngoingOrderDetail();
            int subStatus;
            String orderUuid;
            // With an ongoing sub-order, its subStatus and orderUuid are used. Without one, the
            // query uses sub-status 210 and an empty uuid. Either way it is keyed by the driver
            // service id. Nothing is requested when carpoolOrder is null.
            if (ongoingOrderDetail != null) {
                subStatus = ongoingOrderDetail.subStatus;
                orderUuid = ongoingOrderDetail.orderUuid;
            } else {
                // 没有进行中的子单时按默认状态查询
                subStatus = 210;
                orderUuid = "";
            }
            presenter.requestTripPushMsg(this.carpoolOrder.getDriverServiceId(), orderUuid, subStatus);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogExtKt.log(TAG, "onDestroyView");
        // The scene is exited first, while the order handler still exists. The handler is then
        // released and nulled so later callbacks can detect that the view is gone.
        sceneManager.exitScene();

        if(orderPresenter != null) {
            orderPresenter.release();
            orderPresenter = null;
        }

        if(dispatchHelper != null) {
            dispatchHelper.release();
        }

        // 停止驾驶行为检测
        DriveRiskDetector.INSTANCE.stop();

        // Unregistered here even though the registration happens only in initOrderServices.
        OrderEventCenter.instance.unregister(this);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // The map binding made in initCarpoolOrder is removed before mapView.onDestroy, which
        // comes last.
        DriverSyncManager.INSTANCE.destroyByTransId(carpoolOrder.getDriverServiceId());

        mapView.onDestroy();
    }

    @Override
    public boolean onNewIntent(Intent intent) {

        // A new intent carrying the same key replaces the order. Without it the method returns
        // false and changes nothing.
        CarPoolServiceDetailEntity intentEntity = intent.getParcelableExtra("carpool_order_data");

        if(null != intentEntity){

            this.carpoolOrder = intentEntity.clone();
            // The map binding is redone for the new clone. An existing handler gets the new data,
            // and a missing one is created from it. Either way start() runs again before the push
            // messages are refreshed.
            DriverSyncManager.INSTANCE.initCarpoolOrder(getContext(), carpoolOrder, mapView);
            if (null != this.orderPresenter) {
                this.orderPresenter.updateOrderData(carpoolOrder);
            } else {
                this.orderPresenter = OrderEntityWrapper.wrapCarPoolDetail(carpoolOrder);
            }
            this.orderPresenter.start();

            refreshOrderState();
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveOrderDetailPush(OrderEvent event) {
        LogExtKt.log(TAG, "ReceiveOrderDetailPush:收到socket 推送 : " + GsonUtils.toJson(event));

        // obj1 is cast to SocketData before the switch, for every event type.
        SocketData socketData = (SocketData) event.obj1;
        switch (event.type) {
            case 7300:
                // A 7300 push holds one trip message as JSON. A parse that yields null is skipped.
                // Otherwise the message goes to the route view with the flag false.
                TripPushMsgItem tripPushMsgItem = GsonUtils.fromJson(socketData.content, TripPushMsgItem.class);
                if (null != tripPushMsgItem) {
                    List<TripPushMsgItem> tripPushMsgItems = new ArrayList<>();
                    tripPushMsgItems.add(tripPushMsgItem);
                    routeView.setTripPushMsgs(tripPushMsgItems, false);
                }
                break;
            case 8210:
                // For type 8210 the socket payload's own type decides: 1 goes to onNodeAudioPush
                // and 2 to onEmptyPush. Other types are ignored.
                switch (socketData.type) {
                    case 1:
                        onNodeAudioPush(socketData);
                        break;
                    case 2:
                        onEmptyPush(socketData);
                        break;
                }
                break;

            case 2011:
                //收到改单推送后，显示弹窗，更新数据
                dealPushOrderModify(socketData, true);
                TrackOrderUtils.reportOrderModify(socketData.opCode, (String) event.obj2, socketData.orderUuid);
                break;
            case -2008:
            case 2008:
                dealPushOrderModify(socketData, false);
                break;

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkEvent event) {
        // Only network event type 3 triggers a request for offline socket messages.
        if (event.type == 3) {
            SocketServer.getInstance().requestOfflineMessages();
        }
    }

    public final void onNodeAudioPush(SocketData push) {
        //电子围栏触发推送，收到后做播报
        if ("nodeAudio".equals(push.action)) {
            String ttsVoiceCode = getCurrentTtsVoiceCode();
            if(!TextUtils.isEmpty(ttsVoiceCode)) {
                T3TTSManager.INSTANCE.speakWithPlaceholders(ttsVoiceCode, null, new HashMap<String, String>() {
                    {
                        // The fence uuid fills the elecFence placeholder of the voice template.
                        put("elecFence", push.fenceUuid);
                    }
                });
            }
        }
    }

    public final String getCurrentTtsVoiceCode() {
        // The transport scene uses the in-trip code and the pickup scene uses the trip-start code.
        // The wait scene, or no scene, returns an empty string, which callers treat as no speech.
        if(sceneManager.getSceneType() == SceneManager.MapSceneType.TRANSPORT) {
            return TTSVoiceCode.TRIP_ING.getCode();
        } else if(sceneManager.getSceneType() == SceneManager.MapSceneType.PICK_UP) {
            return TTSVoiceCode.TRIP_START.getCode();
        }

        return "";
    }

    public final void onEmptyPush(SocketData push) {
    }

    public final void dealPushOrderModify(SocketData data, boolean isModifyOrigin) {
        // Without an attached activity the push is dropped entirely. No speech, dialog or refresh
        // takes place.
        if (this.getActivity() == null) {
            return;
        }

        // The push's report text is spoken, and its content is shown in a dialog with a counter of
        // 3.
        T3TTSManager.INSTANCE.speakCommonVoice(data.report, 6.5f);

        new CounterBaseDialog.Builder(getActivity())
                .setContent(data.content)
                .setConfirmText(getString(R.string.dialog_confirm))
                .setCounter(3)
                .build();

        // A push for the relay order sends only showEmpty to the presenter. Any other push reloads
        // the order and the trip messages. isModifyOrigin is only logged.
        boolean isRelayOrder = relayOrder != null && TextUtils.equals(relayOrder.routePlanId, data.orderUuid);
        Logger2.infoTagged(TAG, "dealPushOrderModifyRoute, isRelayOrder : " + isRelayOrder + ", isModifyOrigin : " + isModifyOrigin);
        if (isRelayOrder) {
            presenter.showEmpty();
        } else {
            //刷新订单
            orderPresenter.refreshOrder();
            refreshOrderState();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    public void refreshTransportScene() {
        // The daily money view is added only when the current scene is a transport scene.
        // Otherwise nothing happens.
        SceneLifecycle scene = sceneManager.getScene();
        if (null != scene && scene instanceof CarpoolTransportScene) {
            ((CarpoolTransportScene) scene).addDailyMoneyView();
        }
    }

    @NotNull
    @Override
    public Class<? extends Event>[] getSubscribedEvents() {
        // The order event center delivers these nine event types to onReceiveEvent.
        return new Class[]{
                RouteStartEvent.class,
                RouteEndEvent.class,
                RoutePositionEvent.class,
                OrderIdEvent.class,
                SubOrderEvent.class, GrabOrderTypedEvent.class,
                OrderFinishedEvent.class, OrderCancelDetailEvent.class, EmptyOrderEvent.class
        };
    }

    @Override
    public void onReceiveEvent(@NotNull Event event) {
        // Read before any branch. This needs orderPresenter and its data to be present, and detail
        // may be null. The branches for stage 4 and the bill dialog check it, while the grab-order
        // branch reads it directly.
        OrderDetailEntity detail = orderPresenter.getOrderData().getOngoingOrderDetail();

        if (event instanceof RouteStartEvent) {
            RouteOrderEvent start = (RouteOrderEvent) event;
            LogExtKt.log(TAG, "receive enter event " + start.getOrderState());

            // Stage 1 opens the pickup scene with pending state 2. Stage 2 opens the wait scene
            // with pending state 3 and runs the verification check. Stage 3 clears the empty
            // state, opens the transport scene with pending state 5 and checks activity entry.
            // Stage 4 speaks the trip-end voice and shows the bill confirmation.
            int stage = start.getOrderState();
            switch (stage) {
                case 1:
                    sceneManager.showCarpoolPickUp(getContext(), orderPresenter.getOrderData(), this);
                    showPendingPickup(detail);
                    break;
                case 2:
                    sceneManager.showCarpoolWait(getContext(), orderPresenter.getOrderData());
                    showPendingWait(detail);
                    routeHelper.checkNeedVerify(detail, this::onRouteFinishedResult);
                    break;
                case 3:
                    presenter.showEmpty();
                    sceneManager.showCarpoolTransport(getContext(), orderPresenter.getOrderData(), this);
                    showPendingTransport(detail);
                    presenter.checkOrderingActivityEnter();
                    break;
                case 4:
                    // memberType falls back to "0" when nothing is cached. thirdFrom and
                    // routeTimeSubtype are added only when a sub-order exists.
                    String memberType = PreferenceCache.getInstance().getStringWithDefault("passenger_member_type", "0");
                    Map<String, String> wrapper = new HashMap<>();
                    if(detail != null)
                    {
                        wrapper.put("thirdFrom", String.valueOf(detail.thirdFrom));
                        wrapper.put("routeTimeSubtype", String.valueOf(detail.routeTimeSubtype));
                    }
                    wrapper.put("memberType", memberType);
                    T3TTSManager.INSTANCE.speakWithPlaceholders(TTSVoiceCode.TRIP_END.getCode(), null, wrapper);
                    if (detail != null) {
                        SubOrderBillConfirmDialog.showDialog(detail.orderUuid, detail.passengerShowName, getChildFragmentManager());
                    }
                    break;
            }

        } else if (event instanceof RouteEndEvent) {
            RouteOrderEvent end = (RouteOrderEvent) event;
            LogExtKt.log(TAG, "receive exit event " + end.getOrderState());
            // Each exit stage from 1 to 3 reports a GIS point with the same number as its type.
            // Other stages report nothing.
            int stage = end.getOrderState();
            switch (stage) {
                case 1:
                    reportGisPoi(end.getEntity().getOrderUuid(), 1);
                    break;
                case 2:
                    reportGisPoi(end.getEntity().getOrderUuid(), 2);
                    break;
                case 3:
                    reportGisPoi(end.getEntity().getOrderUuid(), 3);
                    break;
            }

        } else if (event instanceof SubOrderEvent) {
            // Shows the bill confirmation for the sub-order carried by the event, identified by
            // its route plan uuid and display name.
            SubOrderBillConfirmDialog.showDialog(
                    ((SubOrderEvent) event).getSubOrder().getRoutePlanUuid(),
                    ((SubOrderEvent) event).getSubOrder().getActualShowName(),
                    getChildFragmentManager());
        } else if (event instanceof GrabOrderTypedEvent) {
            // The loading state is set only for grab type 2 with an order uuid different from the
            // ongoing sub-order's.
            if(((GrabOrderTypedEvent) event).getOrderType() == 2
                    && !TextUtils.equals(detail.orderUuid, ((GrabOrderTypedEvent) event).getEntity().getOrderUuid())) {
                presenter.setLoading(true);
            }
        } else if (event instanceof OrderFinishedEvent) {
            LogExtKt.log(TAG, "receive order cancel event!");
            //取消订单
            OrderFinishedEvent cancel = (OrderFinishedEvent) event;

            // 接力单被取消
            if(relayOrder != null && TextUtils.equals(relayOrder.routePlanId, cancel.getOrderUuid())) {
                DriverSyncManager.INSTANCE.removeRelayOrderInfo(carpoolOrder.getOngoingOrderDetail());
                new CounterBaseDialog.Builder(this)
                        .setCounter(3)
                        .setContent("师傅您好，接力单已取消")
                        .setConfirmText(getString(R.string.sure))
                        .build();
                exitTransportScene();
                return;
            }

            // Only cancellations for orders the handler contains are handled. removeOrder's answer
            // decides between reporting the cancellation and dropping the map binding, or just
            // refreshing the trip messages.
            if (orderPresenter.containsOrder(cancel.getOrderUuid())) {
                boolean needReportBill = orderPresenter.removeOrder(cancel.getOrderUuid());
                if (needReportBill) {
                    // 上报取消埋点
                    reportCancelOrder(cancel.getOrderUuid(), cancel.getDriverCancel() ? 2 : 1);
                    // 去除地图
                    DriverSyncManager.INSTANCE.destroyByTransId(carpoolOrder.getDriverServiceId());
                } else {
                    // 刷新订单状态
                    refreshOrderState();
                }

                // In this block the cancel dialogs are reached only when a context exists and the
                // app is in the foreground. In the background the page is left directly when
                // needReportBill is true; otherwise nothing more happens here.
                if(getContext() == null || !SystemUtils.isAppInForeground(getContext())) {
                    if (needReportBill) {
                        goHomePage();
                    }
                    return;
                }

                // Only the passenger-cancel dialog is stored in cancelDialog, so a repeated cancel
                // replaces the earlier one. dismissAllowingStateLoss is used because state may
                // already be saved.
                if(cancelDialog != null && cancelDialog.isAdded()) {
                    cancelDialog.dismissAllowingStateLoss();
                }

                // Both the driver-cancel dialog's confirm and its countdown end in
                // handleCancelEvent with the same needReportBill value. The tip line is filled
                // only when the event asks for it.
                if (cancel.getDriverCancel()) {
                    LogExtKt.log(TAG, "显示司机取消弹窗");
                    new CounterBaseDialog.Builder(this)
                            .setTitle(getString(R.string.cancel_success))
                            .setContent(cancel.getMsg())
                            .setConfirmText(getString(R.string.sure))
                            .setTip(cancel.isShowTip() ? "Acme会根据订单信息和报备内容进行最终判责" : "")
                            .setTitleImageRes(R.drawable.ic_route_order_success)
                            .setConfirmListener(() -> onCancelSuccessPositive(cancel, needReportBill))
                            .setCountdownListener(() -> onCancelSuccessNegative(cancel, needReportBill))
                            .build();
                } else {
                    LogExtKt.log(TAG, "显示乘客取消弹窗");
                    // The passenger-cancel dialog counts down from 3. Both of its endings leave
                    // the page only when needReportBill is true.
                    cancelDialog = new CounterBaseDialog.Builder(this)
                            .setCounter(3)
                            .setContent("师傅您好，乘客已取消订单")
                            .setConfirmText(getString(R.string.sure))
                            .setConfirmListener(() -> this.onPassengerCancelPositive(needReportBill))
                            .setCountdownListener(() -> this.onPassengerCancelNegative(needReportBill))
                            .build();
                }
            }

        } else if(event instanceof OrderCancelDetailEvent) {
            Logger2.infoTagged(TAG, "receive relay order cancel event!");
            // 去除接力单地图信息
            DriverSyncManager.INSTANCE.removeRelayOrderInfo(carpoolOrder.getOngoingOrderDetail());
            // 给出提示，退出运输状态
            new CounterBaseDialog.Builder(this)
                    .setCounter(3)
                    .setContent("师傅您好，接力单已取消")
                    .setConfirmText(getString(R.string.sure))
                    .build();
            exitTransportScene();

        } else if(event instanceof EmptyOrderEvent) {
            Logger2.infoTagged(TAG, "receive OrderModifyPasNumEvent!");
            // Reloads only the trip push messages.
            refreshOrderState();
        }
    }

    private void onRouteFinishedResult(Boolean result) {
        // The check's result is ignored, and the route view's verify state is refreshed either
        // way.
        routeView.updateVerifyState();
    }

    public final void showPendingPickup(OrderDetailEntity detail) {
        // Pending state 2 makes the next completed slide run checkTripStart.
        slideView.setPenddingState(2);
        routeView.setContentVisibility(View.VISIBLE);
        routeView.setHideCountdown(true, false);
        routeView.updateViewForPickUp(detail, userRepository);
    }

    public final void showPendingWait(OrderDetailEntity detail) {
        // Pending state 3 makes the next completed slide run checkTripStartConfirm. The content
        // panel is also expanded.
        slideView.setPenddingState(3);
        routeView.setHideCountdown(true, false);
        routeView.updateViewForPickUp(detail, userRepository);
        routeView.setContentVisibility(View.VISIBLE);
        routeView.expandContent();
    }

    /**
     * The route-end view is filled and pending state 5 is set, so the next slide runs
     * checkArriveAtPickup. The relay order is then drawn if one is known.
     */
    public final void showPendingTransport(OrderDetailEntity detail) {
        routeView.setContentVisibility(View.VISIBLE);
        routeView.expandContent();
        routeView.setHideCountdown(true, true);
        routeView.updateViewForRouteEnd(detail, userRepository);
        slideView.setPenddingState(5);

        updateRelayScene();
    }

    private void onCancelSuccessPositive(OrderFinishedEvent event, boolean needBill) {
        // Confirm and countdown on the driver-cancel dialog have the same effect.
        handleCancelEvent(event, needBill);
    }

    private void onCancelSuccessNegative(OrderFinishedEvent event, boolean needBill) {
        handleCancelEvent(event, needBill);
    }

    public final void handleCancelEvent(OrderFinishedEvent event, boolean needBill) {
        // When the event asks for the empty-run fare dialog, leaving the page is left to that
        // dialog's buttons. Otherwise the page is left only if needBill is true, and with false
        // nothing more happens.
        if(event != null && event.isShowEmptyRunFare()) {
            showEmptyRunFareDialog(needBill);
        } else if (needBill) {
            goHomePage();
        }
    }

    public final void showEmptyRunFareDialog(boolean needBill) {
        // Counter 3, with the countdown shown on the cancel button. All three endings go home when
        // needBill is true. Only confirm opens the fare page first.
        new CounterBaseDialog.Builder(this)
                .setCounter(3)
                .setTitle(getString(R.string.empty_run_fare_dialog_title))
                .setContent(getString(R.string.empty_run_fare_dialog_content))
                .setConfirmText(getString(R.string.empty_run_fare_dialog_left_text))
                .setConfirmBackgroundRes(R.drawable.shape_route_bottom_radius_left_reverse)
                .setCancelText(getString(R.string.dialog_get_it))
                .setCancelBackgroundRes(R.drawable.shape_route_bottom_radius_right_reverse)
                .setCountdownOnCancel(true)
                .setConfirmListener(() -> openEmptyRunFarePage(needBill))
                .setCancelListener(() -> onEmptyRunFareCancel(needBill))
                .setCountdownListener(() -> onEmptyRunFareNeutral(needBill))
                .build();
    }

    private void openEmptyRunFarePage(boolean needBill) {
        // The web page opens with the empty-run fare URL from the repository before the activity
        // may be finished.
        ARouter.getInstance().build("/web/common")
                .withString("common_key_url", userRepository.getEmptyRunFareUrl())
                .navigation();
        if (needBill) {
            goHomePage();
        }
    }

    private void onEmptyRunFareCancel(boolean needBill) {
        if (needBill) {
            goHomePage();
        }
    }

    private void onEmptyRunFareNeutral(boolean needBill) {
        if (needBill) {
            goHomePage();
        }
    }

    private void onPassengerCancelPositive(boolean needBill) {
        if(needBill) {
            goHomePage();
        }
    }

    private void onPassengerCancelNegative(boolean needBill) {
        if(needBill) {
            goHomePage();
        }
    }

    private void onSecurityConfirmed(SecurityEvent.OrderSecurityEntity entity, Integer result) {
        // Only a result of 1 reports the security info, using the ongoing sub-order's uuid and the
        // event's security type.
        if(result == 1) {
            presenter.reportSecureInfo(orderPresenter.getOrderData().getOngoingOrderDetail().orderUuid, entity.secType);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSecurityEvent(SecurityEvent event) {
        // Only type 7200 is handled. An entity that fails to parse is logged and dropped.
        if(event.type != 7200) {
            return;
        }
        SecurityEvent.OrderSecurityEntity entity = SecurityEvent.OrderSecurityEntity.parse(event);
        if(entity == null) {
            LogExtKt.log(TAG, "行程安全事件异常");
            return;
        }
        // The confirm dialog's result goes to onSecurityConfirmed. The exposure is tracked when
        // the dialog is shown, not when it is answered.
        securityDrawerView.showConfirmDialog(entity, result -> onSecurityConfirmed(entity, result));
        EventTracker.INSTANCE.event("B_DriverPlatformContentExposure", "content_name", entity.secType)
                .put("order_id", orderPresenter.getOrderData().getOngoingOrderDetail().orderUuid)
                .report();

    }

    /**
     * 路况监听
     */
    @Override
    public void onRouteEvent(int eventType, RouteInfo route, Object data) {
        // Route events are ignored without a route, order data or an ongoing sub-order.
        if (route == null
                || orderPresenter.getOrderData() == null
                || orderPresenter.getOrderData().getOngoingOrderDetail() == null) {
            return;
        }

        OrderDetailEntity orderDetailEntity = orderPresenter.getOrderData().getOngoingOrderDetail();
        switch (eventType) {
            case 3:
                // Distances are sent in kilometres as text. For example, 2350 gives "2.35".
                presenter.showCancelResult(orderDetailEntity.orderUuid, String.valueOf(route.getDistance() / 1000f));
                break;
            case 1:
                // type is 1 only for sub-status 210. dgType is parsed from String data and falls
                // back to 0 for any other data or text that cannot be parsed. The route points go
                // to the presenter as JSON.
                final int type = orderDetailEntity.subStatus == 210 ? 1 : 0;
                final int dgType = (data instanceof String) ? NumberUtils.parseInt((String) data, 0) : 0;
                presenter.showDriverAction(orderDetailEntity.orderUuid, type, GsonUtils.toJson(route.getPoints()),
                        String.valueOf(route.getDistance() / 1000f), route.getDuration(), dgType, null);
                break;
        }
    }

    private void onNotchRectChanged(Rect rect) {
        // Passes the notch rectangle reported by the notch manager to the map view.
        mapView.setNotchRect(rect);
    }

    public final void reportGisPoi(String orderid, int type) {
        String spm = null;
        // Types 1 to 3 each choose their own spm string. Any other type leaves spm null and
        // nothing is reported.
        switch (type) {
            case 1:
                spm = "1099.001.005.003";
                break;
            case 2:
                spm = "1099.002.005.001";
                break;
            case 3:
                spm = "1099.003.007.003";
                break;
        }

        if (spm == null) {
            return;
        }

        Location location = CommonDataCenter.INSTANCE.getLastLocation();
        // Adds the last location's longitude, latitude, speed and bearing, the order id and the
        // ongoing sub-order's map type.
        EventTracker.INSTANCE.event("Report_GisPoi", "type_gis_spm", spm)
                .put("ext0", location.getLongitude() + "")
                .put("ext1", location.getLatitude() + "")
                .put("ext2", orderid)
                .put("ext3", location.getSpeed() + "")
                .put("ext4", location.getBearing() + "")
                .put("mapType", String.valueOf(carpoolOrder.getOngoingOrderDetail().getMapType()))
                .report();

    }

    public final void exitTransportScene() {
        SceneLifecycle scene = sceneManager.getScene();
        // Relay overlays are cleared only while the transport scene is showing. In other scenes
        // the call does nothing.
        if (null != scene && sceneManager.getSceneType() == SceneManager.MapSceneType.TRANSPORT) {
            CarpoolTransportScene powerfulScene = (CarpoolTransportScene) scene;
            powerfulScene.clearRelayOverlays();
        }
    }

    public final void initOrderServices(OrderDetailEntity detail) {
        // Called from initData only when an ongoing sub-order exists. onDestroyView undoes the
        // registration and stops the detector.
        OrderEventCenter.instance.register(this);

        // 驾驶行为检测开始
        DriveRiskDetector.INSTANCE.start(detail);

        // The over-speed notice interval comes from the app strategy config.
        overSpeedController = new OverSpeedHandler(DriverAppStrategy.INSTANCE.getConfig().getOverSpeedNoticeInterval());
    }

    @Override
    public void onSceneEvent(int type, Object data) {
        // Scene event 11 exits the service and 12 handles the relay order. 15 passes the ongoing
        // uuid to a toast, and 17 forwards a RouteInfoReq. Other types, or data of the wrong
        // class, are ignored.
        switch (type) {
            case 11:
                orderPresenter.exitService();
                break;
            case 12:
                // A cancellable relay order opens a dialog to cancel it or call its passenger. A
                // relay that cannot be cancelled goes straight to the virtual number request. With
                // no relay order, nothing happens.
                if (relayOrder != null && relayOrder.cancelEnable) {
                    CancelRelayOrderDialog powerfulDialog = CancelRelayOrderDialog.newInstance(relayOrder);
                    powerfulDialog.setCallback(new CancelRelayOrderDialog.CancelListener() {
                        @Override
                        public void onConfirm(RelayOrderEntity order) {
                            // Confirming the cancel requests a status change for the relay's route
                            // plan id with 6, closes the dialog and records two tracking events.
                            presenter.showStatusChange(order.routePlanId, order.getMapType(), 6);
                            powerfulDialog.dismiss();
                            TrackingReporter.report("TRIP_ACTION", "点击取消接力单", order.routePlanId);
                            EventTracker.INSTANCE.event("B_109900200200302","order_id", order.routePlanId)
                                    .put("mapType", String.valueOf(order.getMapType()))
                                    .put("ext0", "0").report();
                        }

                        @Override
                        public void onReturn(RelayOrderEntity order) {
                            // The virtual number request passes true when the relay's typeSelf is
                            // 2.
                            dispatchHelper.requestVirtualNumber(order.routePlanId, order.typeSelf == 2);
                            powerfulDialog.dismiss();
                            TrackingReporter.report("TRIP_ACTION", "点击联系接力单乘客", order.routePlanId);
                            EventTracker.INSTANCE.trackClick("接力单电话");
                        }
                    });
                    powerfulDialog.show(getChildFragmentManager(), "CancelRelayOrderDialogFragment");
                    EventTracker.INSTANCE.event("B_109900200200401", "order_id", relayOrder.routePlanId)
                            .put("mapType", String.valueOf(relayOrder.getMapType())).report();
                } else {
                    if (null != relayOrder) {
                        // Same call as the dialog's return button, but without the dialog.
                        dispatchHelper.requestVirtualNumber(relayOrder.routePlanId, relayOrder.typeSelf == 2);
                        TrackingReporter.report("TRIP_ACTION", "点击联系接力单乘客", relayOrder.routePlanId);
                        EventTracker.INSTANCE.trackClick("接力单电话");
                    }
                }
                break;
            case 15:
                if (orderPresenter.getOrderData() != null && orderPresenter.getOrderData().getOngoingOrderDetail() != null) {
                    presenter.showToast(orderPresenter.getOrderData().getOngoingOrderDetail().orderUuid);
                }
                break;
            case 17:
                if (data instanceof RouteInfoReq) {
                    RouteInfoReq req = (RouteInfoReq) data;
                    presenter.sendRouteInfo(req);
                }
                break;
        }
    }

}
