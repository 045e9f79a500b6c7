package com.briletia.car.driver.order.route;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.car.driver.mapbiz.DriverSyncManager;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.car.driver.order.dialog.OrderCallHelper;
import com.briletia.car.driver.order.entity.RouteInfoReq;
import com.briletia.car.driver.order.order.OrderEntityWrapper;
import com.briletia.car.driver.order.order.OrderOptManager;
import com.briletia.car.driver.order.route.more.PushOrderDialog;
import com.briletia.car.driver.order.route.more.SafeCenterDialog;
import com.briletia.car.driver.order.route.more.selectcancel.SelectCancelActivity;
import com.briletia.car.driver.order.route.scene.OrderTransportScene;
import com.briletia.car.driver.order.route.scene.SceneManager;
import com.briletia.car.driver.order.widget.ExpressRouteView;
import com.briletia.car.driver.order.widget.SecurityDrawerView;
import com.briletia.car.driver.order.widget.SlideView;
import com.briletia.car.driver.orderlib.R;
import com.briletia.driver.map.navi.NaviView;
import com.briletia.driver.map.navi.NaviViewOptions;
import com.briletia.lib.common.dialog.CounterBaseDialog;
import com.briletia.lib.common.dialog.DiscontentCancelRuleDialog;
import com.briletia.lib.data.entity.CancelRuleEntity;
import com.briletia.lib.data.entity.DriverCancelEntity;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.ReAssignCheckEntity;
import com.briletia.lib.data.entity.RealTimeCostEntity;
import com.briletia.lib.data.entity.RelayOrderEntity;
import com.briletia.lib.data.entity.SecurityRemainEntity;
import com.briletia.lib.data.entity.TripPushMsgItem;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.WorkEvent;
import com.briletia.lib.route.IAudioRouteService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import app.common.AppManager;
import app.common.DensityUtils;
import app.common.PreferenceCache;
import app.mvp.injection.MvpFragment;
import app.navigation.RouteInfo;
import app.order.normal.BaseOrderHandler;
import app.phone.CallPassengerHelper;
import arrival.ActionInterceptor;
import bus.EventDispatcher;
import cross.detect.DriveRiskDetector;
import cross.detect.OverSpeedHandler;
import order.event.Event;
import order.event.OrderEventCenter;
import order.event.OrderEventSubscriber;
import order.event.OrderFinishedEvent;
import order.event.OrderIdEvent;
import order.event.RouteOrderEvent;
import order.event.RouteStartEvent;
import order.tips.OrderTipsViewHolder;

/**
 * Serving page of a single (not carpool) order, hosted by OrderRouteActivity. The order handler
 * posts the stage events; this page switches the map scene and the slider for each stage, and
 * the slider sends the driver's action back to the handler.
 */
public class RouteServiceFragment extends MvpFragment<CommonRouteServicePresenter> implements RouteContract.Presenter,
        SlideView.OnSlideListener, ExpressRouteView.OnCancelOrderListener, OrderEventSubscriber, SceneManager.SceneListener {

    public static final String TAG = "<ORDER>RouteServiceFragment";
    public static final String KEY_NORMAL_ORDER = "normal_order_data";

    public OrderDetailEntity order;
    public BaseOrderHandler<OrderDetailEntity> orderPresenter;
    public String orderId;
    public String passengerId;
    public RelayOrderEntity relayOrder;

    @Inject
    public UserRepository userRepository;

    @Inject
    public PreferenceCache configStore;

    public CallPassengerHelper dispatchHelper;
    public OrderTipsViewHolder homeTipsView;
    public ExpressRouteView routeView;
    public SlideView slideView;
    public SceneManager sceneManager;
    public ImageView overSpeedLightView;
    public OverSpeedHandler overSpeedController;
    public ActionInterceptor routeHelper;
    public NaviView mapView;
    public SecurityDrawerView securityDrawerView;

    public static RouteServiceFragment newInstance(OrderDetailEntity entity) {
        RouteServiceFragment fragment = new RouteServiceFragment();
        Bundle data = new Bundle();
        data.putParcelable(KEY_NORMAL_ORDER, entity);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_route_service;
    }

    @Override
    public void afterViewCreate(@NotNull View rootView, Bundle savedInstanceState) {
        order = getArguments().getParcelable(KEY_NORMAL_ORDER);

        homeTipsView = new OrderTipsViewHolder((LinearLayout) rootView.findViewById(R.id.group_home_tips));
        overSpeedLightView = rootView.findViewById(R.id.iv_over_speed_light);
        routeView = rootView.findViewById(R.id.route_view);
        slideView = rootView.findViewById(R.id.slide_view);
        slideView.setOnSlideListener(this);
        routeView.setOnCancelOrderListener(this);
        routeView.setOnCallPassengerListener(this::onCallPassengerResult);
        rootView.findViewById(R.id.iv_back).setOnClickListener(v -> requireActivity().onBackPressed());

        sceneManager = new SceneManager((ViewGroup) rootView);
        routeView.attachFragment(sceneManager, this);

        mapView = T3MapFactory.createNaviView((ViewStub) rootView.findViewById(R.id.map_view),
                (ViewStub) rootView.findViewById(R.id.navi_overview_view), order.mapType);
        mapView.setTts(com.briletia.car.driver.ttslib.T3TTSManager.INSTANCE::speakNaviVoice);
        securityDrawerView = new SecurityDrawerView(getContext());
        securityDrawerView.setOnClickListener(this::onSecurityClicked);
        mapView.setSecurityView(securityDrawerView);
        mapView.onCreate(savedInstanceState);
        NaviViewOptions viewOptions = new NaviViewOptions();
        viewOptions.setArrowBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_amap_place_holder))
                .setTrafficBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_amap_place_holder))
                .setCameraBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_amap_place_holder))
                .setGuideBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_icon_car))
                .setMapPadding(new Rect(DensityUtils.dp2px(getContext(), 50f), DensityUtils.dp2px(getContext(), 160f), DensityUtils.dp2px(getContext(), 50f), DensityUtils.dp2px(getContext(), 160f)))
                .configureCameraOptions(DriverAppStrategy.INSTANCE.getConfig().getOverSpeedScale(), DriverAppStrategy.INSTANCE.getConfig().getLimitSpeedRoadAlert(), DriverAppStrategy.INSTANCE.getConfig().getMinLimitSpeedRoad(), DriverAppStrategy.INSTANCE.getConfig().getNoLimitSpeedRoadAlert(), DriverAppStrategy.INSTANCE.getConfig().getHighwayDefLimitSpeed(), DriverAppStrategy.INSTANCE.getConfig().getNormalWayDefLimitSpeed());
        mapView.setOptions(viewOptions);
        DriverSyncManager.INSTANCE.initOrder(requireContext(), order, mapView);

        dispatchHelper = new CallPassengerHelper(this);
        dispatchHelper.setListening(true);
        routeHelper = new ActionInterceptor(this);

        orderPresenter = OrderEntityWrapper.wrapOrderDetail(order);
        orderPresenter.setPresenter(presenter);
        // The page subscribes before the handler starts, so the first stage event is not missed.
        OrderEventCenter.instance.register(this);
        DriveRiskDetector.INSTANCE.start(order);
        overSpeedController = new OverSpeedHandler(DriverAppStrategy.INSTANCE.getConfig().getOverSpeedNoticeInterval());
        orderPresenter.start();
        orderPresenter.realTimeCost.observe(this, this::onRealTimeFareChanged);
        presenter.fetchSecurityRemain();
        showVerifyCodeIfNeeded(order);
    }

    public void onRealTimeFareChanged(RealTimeCostEntity fee) {
        if (null != slideView) {
            slideView.showPrice(fee.onePriceFlag, getString(R.string.format_bill_extra_pay_total, fee.actPaid), fee.adjustNotice);
        }
    }

    /**
     * Status 5001 waits for the passenger's code; the host shows the code page over this one.
     */
    public final void showVerifyCodeIfNeeded(OrderDetailEntity detail) {
        if (detail != null && detail.isVerifyCode() && getActivity() instanceof OrderRouteActivity) {
            ((OrderRouteActivity) getActivity()).showVerifyCode(detail);
        }
    }

    /**
     * Called by the host once the passenger's code was accepted: the order is loaded again so the
     * handler moves on from the code state.
     */
    public void onVerifyCodeSuccess() {
        presenter.showLoadError(order.orderUuid);
    }

    private void onSecurityClicked(View v) {
        SafeCenterDialog.newInstance(order.orderUuid).show(getChildFragmentManager(), "SafeCenterFragment");
    }

    private void onCallPassengerResult(Boolean isSlide, int source, String orderId) {
        dispatchHelper.callPassenger(isSlide, source != 2, orderId);
    }

    @Override
    public void onSlideCompleted() {
        OrderDetailEntity detail = orderPresenter != null ? orderPresenter.getOrderData() : null;
        if (detail == null) {
            return;
        }
        // 2 is pickup (arrive at the pickup point), 3 is wait (start the trip), 5 is transport
        // (arrive at the destination).
        switch (slideView.getPenddingState()) {
            case 2:
                routeHelper.checkArriveStart(detail, result -> {
                    if (!result) {
                        slideView.resetSlide();
                    } else {
                        orderPresenter.arrivePickup();
                    }
                });
                break;
            case 3:
                routeHelper.verifyPassengerTail(detail, result -> {
                    if (!result) {
                        slideView.resetSlide();
                    } else {
                        orderPresenter.startTrip();
                    }
                });
                break;
            case 5:
                routeHelper.checkEarlyArrival(detail, result -> {
                    if (!result) {
                        slideView.resetSlide();
                    } else {
                        orderPresenter.arriveDestination();
                    }
                });
                break;
        }
    }

    @NotNull
    @Override
    public Class<? extends Event>[] getSubscribedEvents() {
        return new Class[]{RouteStartEvent.class, OrderIdEvent.class, OrderFinishedEvent.class};
    }

    @Override
    public void onReceiveEvent(@NotNull Event event) {
        OrderDetailEntity detail = orderPresenter.getOrderData();
        if (event instanceof RouteStartEvent) {
            int stage = ((RouteOrderEvent) event).getOrderState();
            LogExtKt.log(TAG, "receive enter event " + stage);
            switch (stage) {
                case 1:
                    sceneManager.showPickUp(getContext(), detail, this);
                    slideView.setPenddingState(2);
                    routeView.setContentVisibility(View.VISIBLE);
                    routeView.updateViewForPickUp(detail, userRepository);
                    break;
                case 2:
                    sceneManager.showWait(getContext(), detail);
                    slideView.setPenddingState(3);
                    routeView.updateViewForPickUp(detail, userRepository);
                    routeHelper.checkNeedVerify(detail, result -> routeView.updateVerifyState());
                    showVerifyCodeIfNeeded(detail);
                    break;
                case 3:
                    sceneManager.showTransport(getContext(), detail, this);
                    slideView.setPenddingState(5);
                    routeView.setContentVisibility(View.VISIBLE);
                    routeView.updateViewForRouteEnd(detail, userRepository);
                    updateRelayScene();
                    break;
                case 5:
                    sceneManager.showRoaming(getContext(), detail);
                    break;
                case 6:
                    sceneManager.showPreview(getContext(), detail);
                    break;
            }
        } else if (event instanceof OrderIdEvent) {
            // The trip has ended: the host replaces this page with the bill confirm.
            if (getActivity() instanceof OrderRouteActivity) {
                ((OrderRouteActivity) getActivity()).showBillConfirm(((OrderIdEvent) event).getOrderId(), detail.typeTime);
            }
        } else if (event instanceof OrderFinishedEvent) {
            OrderFinishedEvent finished = (OrderFinishedEvent) event;
            if (TextUtils.equals(finished.getOrderUuid(), detail.orderUuid)) {
                DriverSyncManager.INSTANCE.destroyByTransId(detail.orderUuid);
                new CounterBaseDialog.Builder(this)
                        .setCounter(3)
                        .setContent(finished.getDriverCancel() ? finished.getMsg() : "师傅您好，乘客已取消订单")
                        .setConfirmText(getString(R.string.sure))
                        .setConfirmListener(this::goHomePage)
                        .setCountdownListener(this::goHomePage)
                        .build();
            }
        }
    }

    @Override
    public void onRouteEvent(int event, RouteInfo ri, Object payload) {
    }

    @Override
    public void onSceneEvent(int type, Object data) {
        switch (type) {
            case 11:
                orderPresenter.exitService();
                break;
            case 17:
                if (data instanceof RouteInfoReq) {
                    presenter.sendRouteInfo((RouteInfoReq) data);
                }
                break;
        }
    }

    public final void updateRelayScene() {
        if (relayOrder != null && sceneManager.getSceneType() == SceneManager.MapSceneType.TRANSPORT) {
            ((OrderTransportScene) sceneManager.getScene()).showRelayOrder(relayOrder);
        }
    }

    public void showReassignDialog(String orderNo, ReAssignCheckEntity entity) {
        new CounterBaseDialog.Builder(this)
                .setContent("确定改派此订单吗？")
                .setConfirmText(getString(R.string.sure))
                .setConfirmListener(() -> presenter.fetchOrderReassignment(orderNo))
                .build();
    }

    public void onSecurityRemain(SecurityRemainEntity entity) {
        securityDrawerView.setIcon(entity.getNeedTalk() ? R.drawable.ic_safety_red : R.drawable.ic_safety_day);
    }

    public void refreshScene() {
        if (sceneManager.getScene() instanceof OrderTransportScene) {
            ((OrderTransportScene) sceneManager.getScene()).addDailyMoneyView();
        }
    }

    public void onOrderUpdated(OrderDetailEntity entity) {
        if (entity == null) {
            return;
        }
        order = entity;
        orderPresenter.updateOrderData(entity);
        orderPresenter.start();
        showVerifyCodeIfNeeded(entity);
    }

    public void onCancelOrderError(int code, String orderNo) {
        if (code == 10026) {
            new OrderCallHelper(requireActivity(), orderNo).showReassignedTip();
        }
    }

    public void onTripPushMessages(List<TripPushMsgItem> tripPushMsgItems) {
        routeView.setTripPushMsgs(tripPushMsgItems, true);
    }

    @Override
    public void relayOrderRecovered(RelayOrderEntity orderEntity, boolean needDialog) {
        relayOrder = orderEntity;
        updateRelayScene();
        if (needDialog) {
            PushOrderDialog.newInstance(15, orderEntity.actualShowName, orderEntity.originAddress)
                    .showFromActivity(getActivity());
        }
    }

    @Override
    public void onViewAttach() {
        SelectCancelActivity.Companion.start(getActivity(), orderId, String.valueOf(order.getMapType()), 278);
    }

    @Override
    public void onViewDetach() {
        slideView.resetSlide();
    }

    @Override
    public void statusChanged(String orderId, int orderStatus, int waitPayment) {
        new CounterBaseDialog.Builder(this)
                .setContent("确定取消订单吗？")
                .setConfirmText(getString(R.string.order_detail_btn_stop_cancel))
                .setCancelText(getString(R.string.sure))
                .setCancelWeight(1.0f)
                .setCancelListener(() -> presenter.showOrderDetail(orderId, orderStatus, order.getMapType(), null, null, ""))
                .build();
    }

    @Override
    public void cancelOrderInfo(DriverCancelEntity cancelInfo) {
        if (cancelInfo == null) {
            return;
        }
        List<CancelRuleEntity> cancelRules = new ArrayList<>();
        cancelRules.add(new CancelRuleEntity("已到达上车点", cancelInfo.isArriveBoardingPoint()));
        cancelRules.add(new CancelRuleEntity("等待" + cancelInfo.getWaitTime() + "分钟", cancelInfo.isEnoughWaitTime()));
        cancelRules.add(new CancelRuleEntity("呼叫" + cancelInfo.getUnconnectedCount() + "次", cancelInfo.isAchieveCallNumber()));
        new DiscontentCancelRuleDialog(getContext(), cancelRules).show();
    }

    @Override
    public void requestRelayOrder(String errorMsg) {
        new CounterBaseDialog.Builder(this)
                .setTitle(getString(R.string.cancel_failed))
                .setContent(errorMsg)
                .setConfirmText(getString(R.string.dialog_get_it))
                .setTitleImageRes(R.drawable.ic_route_order_failed)
                .build();
    }

    @Override
    public void submitCancel(String orderId, String content, boolean bizOrderPass, DriverCancelEntity cancelInfo) {
        OrderOptManager.getInstance().postOrderCancelled(orderId, content, bizOrderPass, cancelInfo);
    }

    @Override
    public void onCancelOrder(String orderId, String passengerId) {
        this.orderId = orderId;
        this.passengerId = passengerId;
        presenter.showStatusChange(orderId, order.getMapType(), -1);
    }

    public final void goHomePage() {
        ARouter.getInstance().navigation(IAudioRouteService.class).stopAudio(true);
        EventDispatcher.getDefault().post(new WorkEvent(1001));
        AppManager.getInstance().finishActivity(getActivity());
    }

    @Override
    public boolean onNewIntent(Intent intent) {
        OrderDetailEntity entity = intent.getParcelableExtra(KEY_NORMAL_ORDER);
        if (entity == null) {
            return false;
        }
        onOrderUpdated(entity);
        return true;
    }

    /**
     * The cancel-reason page (278) hands back the reason type, its photos and the note; the
     * cancel goes to the server with them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 278 && resultCode == Activity.RESULT_OK && data != null) {
            presenter.showOrderDetail(orderId, data.getIntExtra("selectCancelEntity", 0), order.getMapType(),
                    data.getStringArrayListExtra("photoUuids"), data.getStringExtra("describe"), "");
        }
    }

    @Override
    public boolean onBackPressedImpl() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
        homeTipsView.register();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
        homeTipsView.unregister();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        sceneManager.exitScene();
        if (orderPresenter != null) {
            orderPresenter.release();
            orderPresenter = null;
        }
        if (dispatchHelper != null) {
            dispatchHelper.release();
        }
        DriveRiskDetector.INSTANCE.stop();
        OrderEventCenter.instance.unregister(this);
        if (EventDispatcher.getDefault().isRegistered(this)) {
            EventDispatcher.getDefault().unregister(this);
        }
        mapView.onDestroy();
    }
}
