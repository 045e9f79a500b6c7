/*
 * Shows one order's details to a driver: passenger, time, addresses, status, price, waypoints,
 * report status and judgement info, plus a lite map with markers and, for completed orders, the
 * driven route. afterViewCreate wires the views and the map, then loadOrder takes the entity from
 * the arguments, or from setOrderDetail. loadOrder fills the text views through bindOrderInfo and
 * draws the map through showRouteOnMap. The presenter is asked for route points and report status,
 * and its answers come back through showRoutePoints, showOrderReport and hideOrderReport. Click
 * handlers all skip repeated fast clicks, and each one still sends the click to the analytics
 * helper.
 */
package com.briletia.car.driver.order.detail;

import app.common.AppManager;
import app.common.DateUtils2;
import app.common.DensityUtils;
import app.common.EmptyUtils;
import app.common.ServiceUtils;
import api.ApiUrls;
import app.deeplink.OuterLinkRouter;
import app.event.EventCenter;
import app.mvp.injection.MvpFragment;
import app.map.camera.NewLatLngZoom;
import app.map.camera.NewLatLngZoomBoundsRect;
import app.brivolix.BrivoLixRouter;
import app.phone.CallPassengerHelper;
import app.tracking.EventTracker;
import toast.ToastUtils;
import map.overlay.Marker2;
import map.overlay.MapOptions;
import map.overlay.PolylineOverlay;
import map.overlay.T3Map;
import map.overlay.MapView3;
import order.reassign.AddressUtils;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.ApplicationKt;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.mapbiz.T3MapFactory;
import com.briletia.car.driver.order.evaluate.OrderEvaluateActivity;
import com.briletia.car.driver.orderlib.R;
import com.briletia.driver.map.bean.T3LatLng;
import com.briletia.lib.common.dialog.CounterBaseDialog;
import com.briletia.lib.data.entity.AircraftBeanEntity;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.OrderJudgementDetailEntity;
import com.briletia.lib.data.entity.OrderJudgementEntity;
import com.briletia.lib.data.entity.OrderReportEntity;
import com.briletia.lib.data.entity.PassingPointsEntity;
import com.briletia.lib.data.entity.RouteLatLng;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.OrderEvent;
import com.briletia.lib.route.TIMRouteService;
import com.briletia.lib.view.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Fragment view for the order-detail MVP contract; most fields are view references filled in
 * initView, while orderDetail and orderReport hold the data the click handlers read.
 */
public class OrderDetailFragment extends MvpFragment<OrderDetailPresenter> implements OrderDetailContract.OrderDetailView {

    /**
     * Tag passed to LogExtKt.log for the waypoint messages in this class.
     */
    public static final String LOG_TAG = "<ORDER>OrderDetailFragment";
    /**
     * Argument key under which newInstance stores the order and loadOrder reads it back when no
     * order is passed in.
     */
    public static final String ARG_ORDER_DETAIL = "KEY_ORDER_DETAIL";
    public TextView passengerPhoneView;
    public TextView changePriceView;

    public ImageView callPassengerPhoneView;
    public TextView orderTimeView;
    public TextView statusView;
    public TextView startAddressView;
    public TextView endAddressView;
    public TextView priceView;

    public LinearLayout halfwayLayout;
    public LinearLayout destLayout;
    public TextView charterNameView;
    /**
     * Stays null until showOrderReport receives a non-null entity; onReportClick only opens a link
     * when it is set.
     */
    public OrderReportEntity orderReport = null;
    public ImageView reportImage;
    public TextView reportText;
    public LinearLayout reportLayout;

    public ImageView passengerMessageView;
    public TextView evaluateButton;
    /**
     * Set by loadOrder before anything is bound; the click handlers, onResume and the map code
     * read it.
     */
    public OrderDetailEntity orderDetail;

    /**
     * Obtained from mapView in initMap, so it is null until the view has been created.
     */
    public T3Map map;
    public MapView3 mapView;
    /**
     * Built in afterViewCreate with loading disabled and released in onDestroyView; dialPassenger
     * uses it for both the virtual-number request and the call permission request.
     */
    public CallPassengerHelper phoneCallHelper;
    @Inject
    public UserRepository userRepository;

    // 预判
    public Group priceGroup;
    public TextView workOrderTipsText;
    public TextView workOrderButton;

    public TextView judgementInfoText;
    public View judgementLayout;
    public RecyclerView judgementList;
    /**
     * Created with the fragment so that bindOrderInfo can call setNewData as soon as judgement
     * details arrive.
     */
    public JudementAdapter judgementAdapter = new JudementAdapter();

    /**
     * The entity goes into the fragment arguments as a Parcelable, so it is restored with the
     * fragment; loadOrder(null) reads it back under ARG_ORDER_DETAIL.
     */
    public static OrderDetailFragment newInstance(OrderDetailEntity orderDetail) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ORDER_DETAIL, orderDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_order_detail;
    }

    @Override
    public void afterViewCreate(@NotNull View contentView, Bundle savedInstanceState) {
        EventCenter.getInstance().register(this);
        phoneCallHelper = new CallPassengerHelper(this);
        phoneCallHelper.setLoadingEnabled(false);
        initView(contentView);
        initMap(contentView, savedInstanceState);
        // Passing null makes loadOrder take the order from the fragment arguments.
        loadOrder(null);
    }


    public final void initView(View contentView) {
        // Reports a content-exposure event once each time the view is set up, before any data is
        // bound.
        EventTracker.INSTANCE.event("B_DriverPlatformContentExposure", "content_name", "订单详情").report();
        passengerPhoneView = contentView.findViewById(R.id.tv_passenger_phone);
        changePriceView = contentView.findViewById(R.id.tv_change_price);
        callPassengerPhoneView = contentView.findViewById(R.id.iv_call_passenger_phone);
        orderTimeView = contentView.findViewById(R.id.tv_order_time);
        statusView = contentView.findViewById(R.id.tv_status);
        startAddressView = contentView.findViewById(R.id.tv_start);
        endAddressView = contentView.findViewById(R.id.tv_end);
        priceView = contentView.findViewById(R.id.tv_price);
        halfwayLayout = contentView.findViewById(R.id.ll_halfway);
        destLayout = contentView.findViewById(R.id.ll_dest);
        charterNameView = contentView.findViewById(R.id.tv_charter_name);
        reportImage = (ImageView) contentView.findViewById(R.id.key_order_detail_report_img);
        reportText = (TextView) contentView.findViewById(R.id.key_order_detail_report_des);
        reportLayout = (LinearLayout) contentView.findViewById(R.id.key_order_detail_report);
        // Method references route each click to a handler; each handler starts by returning early
        // on a fast repeated click.
        reportLayout.setOnClickListener(this::onReportClick);

        passengerMessageView = contentView.findViewById(R.id.iv_passenger_message);
        passengerMessageView.setOnClickListener(this::onPassengerMessageClick);

        evaluateButton = (TextView) contentView.findViewById(R.id.tv_evaluate_but);
        evaluateButton.setOnClickListener(this::onEvaluateClick);

        callPassengerPhoneView.setOnClickListener(this::onCallPassengerClick);
        priceView.setOnClickListener(this::onPriceClick);

        // The arrow, the unit label and the price view all lead to recordOrderEvent, which opens
        // the bill detail.
        contentView.findViewById(R.id.iv_arrow_right).setOnClickListener(this::onArrowRightClick);
        contentView.findViewById(R.id.tv_unit).setOnClickListener(this::onUnitClick);

        contentView.findViewById(R.id.iv_head_left).setOnClickListener(this::onHeadLeftClick);
        // This is a static reference, because onHeadRightClick needs no fragment state.
        contentView.findViewById(R.id.iv_head_right).setOnClickListener(OrderDetailFragment::onHeadRightClick);
        priceGroup = contentView.findViewById(R.id.group_order_price);
        workOrderTipsText = contentView.findViewById(R.id.tv_work_order_tips);
        workOrderButton = contentView.findViewById(R.id.tv_work_order_btn);
        judgementInfoText = contentView.findViewById(R.id.tv_judgement_info);
        judgementLayout = contentView.findViewById(R.id.cl_judgement_info);
        judgementList = contentView.findViewById(R.id.rv_judgement_list);
        judgementList.setLayoutManager(new LinearLayoutManager(getContext()));
        HashMap<String, Integer> itemSpaceMap = new HashMap<>();
        // 12 dp of spacing below each judgement item, converted to pixels for the decoration.
        itemSpaceMap.put("bottom_decoration", DensityUtils.dp2px(getContext(), 12));
        judgementList.addItemDecoration(new SpacingItemDecoration(itemSpaceMap));
        // The list sits inside the page's scroll and does not scroll itself; its size does not
        // depend on adapter changes.
        judgementList.setHasFixedSize(true);
        judgementList.setNestedScrollingEnabled(false);
        judgementList.setAdapter(judgementAdapter);
    }

    @SensorsDataInstrumented
    public static void onHeadRightClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        EventTracker.INSTANCE
                .trackEvent("B_999900300100302");
        ServiceUtils.openCustomerService();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onHeadLeftClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        AppManager.getInstance().finishActivity(this.getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPriceClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        recordOrderEvent();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCallPassengerClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        presenter.loadOrderDetail(orderDetail.orderUuid, false);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void showOrderDetail(OrderDetailEntity orderInfo) {
        if (orderInfo.callDriverFlag) {
            callPassengerPhoneView.setVisibility(View.VISIBLE);
            // Captures the fragment under its own name for use in the builder and in the confirm
            // lambda.
            OrderDetailFragment thiz = this;
            new CounterBaseDialog.Builder(getActivity())
                    .setCancelable(true)
                    .setTitle(thiz.getString(R.string.call_passenger_phone_num_title))
                    .setContent(thiz.getString(R.string.are_u_sure_passenger_msg))
                    .setCancelText(getString(R.string.dialog_cancel))
                    .setConfirmText(getString(R.string.dialog_call_now))
                    .setConfirmListener(() -> thiz.dialPassenger(orderInfo)).build();
        } else {
            ToastUtils.show("已超出乘客联系时间");
            callPassengerPhoneView.setVisibility(View.GONE);
        }
    }

    /**
     * Empty virtualNumber means there is no number to dial yet, so one is requested for the order.
     * Otherwise the helper goes straight to the call permission step with that number.
     */
    private void dialPassenger(OrderDetailEntity orderInfo) {
        if (TextUtils.isEmpty(orderInfo.virtualNumber)) {
            phoneCallHelper.requestVirtualNumber(orderInfo.orderUuid, true);
        } else {
            phoneCallHelper.requestCallPermission(orderInfo.virtualNumber);
        }
    }

    @SensorsDataInstrumented
    private void onEvaluateClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Opens the evaluation screen for this order's uuid; bindOrderInfo makes this button
        // unclickable once driverEvaluateStatus is 1.
        OrderEvaluateActivity.start(getContext(), orderDetail.orderUuid);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPassengerMessageClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        openPassengerConversation();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onReportClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (orderReport != null) {
            EventTracker.INSTANCE
                    .trackClick("订单详情页司机报备");
            OuterLinkRouter.INSTANCE
                    .routeUri(Uri.parse(orderReport.getUrl()));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void recordOrderEvent() {
        // Opens the bill detail with the order uuid and the displayed outside price.
        BrivoLixRouter.Companion.openBillDetail(orderDetail.orderUuid, orderDetail.getShowOutPrice());
    }

    public final void openPassengerConversation() {
        // Guards against a click before loadOrder has set the order.
        if (orderDetail == null) return;
        // Opens the chat screen with the passenger uuid as the chat user and the virtual number as
        // the phone. It also passes the order uuid, sending enabled, conversation type 1, and
        // whether typeTime is 2.
        ARouter.getInstance()
                .build("/message/conversation")
                .withString("message_conversation_extra_key_tim_user_id", orderDetail.passengerUuid)
                .withString("message_conversation_extra_key_passenger_phone_num", orderDetail.virtualNumber)
                .withString("message_conversation_extra_key_orderuuid", orderDetail.orderUuid)
                .withBoolean("message_conversation_extra_key_is_enable_send_msg", true)
                .withInt("message_conversation_extra_key_conversation_type", 1)
                .withBoolean("message_conversation_extra_key_is_pre_order", orderDetail.typeTime == 2)
                .navigation();
    }

    /**
     * Delivered on the main thread, so finishing the activity here is done from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveOrder(OrderEvent event) {
        // Only events of type 10 are acted on, and they close the host activity; all other types
        // are ignored.
        if (event.type == 10) {
            AppManager.getInstance().finishActivity(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        EventCenter.getInstance().unregister(this);
        if (map != null) {
            map.clear();
        }
        // mapView is always created in initMap, so unlike map and phoneCallHelper it has no null
        // check.
        mapView.onDestroy();
        if (phoneCallHelper != null) {
            phoneCallHelper.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the map view's lifecycle in step with the fragment.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Refreshes the report state on every resume; the answer arrives in showOrderReport or
        // hideOrderReport. It relies on loadOrder having already set orderDetail.
        presenter.loadOrderReportStatus(orderDetail.orderUuid);
    }

    /**
     * Public entry for handing in a newer order; it rebinds the views and draws the map again.
     */
    public void setOrderDetail(OrderDetailEntity orderDetail) {
        loadOrder(orderDetail);
    }

    /**
     * A null argument means the order comes from the fragment arguments. If neither source gives
     * one, the host activity is finished and nothing is bound. Otherwise the text views are filled
     * first and the map second.
     */
    public final void loadOrder(OrderDetailEntity arg) {
        if (arg == null) {
            orderDetail = getArguments().getParcelable(ARG_ORDER_DETAIL);
        } else {
            orderDetail = arg;
        }

        if (orderDetail == null) {
            AppManager.getInstance().finishActivity(getActivity());
            return;
        }
        bindOrderInfo();

        showRouteOnMap();
    }

    @SuppressLint("SetTextI18n")
    public final void bindOrderInfo() {
        // An empty passengerShowName leaves the passenger view's existing text in place.
        if (!TextUtils.isEmpty(orderDetail.passengerShowName)) {
            passengerPhoneView.setText(orderDetail.passengerShowName);
        }
        changePriceView.setVisibility(orderDetail.isGaodeChangePriceOrder() ? View.VISIBLE : View.GONE);
        // When typeTime is 2, the departure time is shown followed by "用车" (use vehicle). For
        // expandBizLine 21 only month and day are shown. In every other case the time the driver
        // received the order is shown, with month, day and time.
        if (orderDetail.typeTime == 2) {
            if (orderDetail.expandBizLine == 21) {
                orderTimeView.setText(DateUtils2.formatMonthDay(orderDetail.deparTime) + " 用车");
            } else {
                orderTimeView.setText(DateUtils2.formatMonthDayTime(orderDetail.deparTime) + " 用车");
            }

        } else {
            orderTimeView.setText(DateUtils2.formatMonthDayTime(orderDetail.driReceiveTime));
        }
        String startAddress = orderDetail.originAddress;
        AircraftBeanEntity aircraftBean = orderDetail.aircraftBean;
        // The flight suffix is added only when both the flight number and the airline name are
        // present. For example, origin "T2" with flight "CA123" and airline "Air" becomes
        // "T2(CA123 Air)".
        if (aircraftBean != null && !TextUtils.isEmpty(aircraftBean.flightNo)
                && !TextUtils.isEmpty(aircraftBean.airlineName)) {
            String flightInfo = "(" + aircraftBean.flightNo
                    + " " + aircraftBean.airlineName + ")";
            startAddress = startAddress + flightInfo;
        }
        startAddressView.setText(startAddress);
        // An empty destination hides the end-address line instead of showing blank text.
        if (TextUtils.isEmpty(orderDetail.destAddress)) {
            endAddressView.setVisibility(View.GONE);
        } else {
            endAddressView.setVisibility(View.VISIBLE);
            endAddressView.setText(orderDetail.destAddress);
        }
        callPassengerPhoneView.setVisibility(orderDetail.callDriverFlag ? View.VISIBLE : View.GONE);
        // Status 1 marks the order as already evaluated: the button reads "已评价" (evaluated), is
        // greyed out and is not clickable.
        if (orderDetail.driverEvaluateStatus == 1) {
            evaluateButton.setText("已评价");
            evaluateButton.setClickable(false);
            evaluateButton.setTextColor(getResources().getColor(R.color.color_9d9d9d));
        }
        //获取乘客im状态
        ARouter.getInstance()
                .navigation(TIMRouteService.class)
                .queryUserStatus(orderDetail.passengerUuid
                        , this::updatePassengerMessageVisibility, this::hidePassengerMessage);

        //目的地
        destLayout.setVisibility(View.VISIBLE);
        this.halfwayLayout.setVisibility(View.VISIBLE);
        // Sets the status label, and for statuses from 3 upward also the price. Statuses 1 and 2
        // leave the price view as it was. Status 3 shows "待支付" (awaiting payment) for taxi orders
        // and "平台垫付" (platform advance) for the others.
        switch (orderDetail.status) {
            case 1:
                statusView.setText("待服务");
                break;
            case 2:
                statusView.setText("服务中");
                break;
            case 3:
                priceView.setText(orderDetail.getShowOutPrice() + "");
                statusView.setText(orderDetail.isTaxiOrder() ? "待支付" : "平台垫付");
                break;
            case 4:
                priceView.setText(orderDetail.getShowOutPrice() + "");
                statusView.setText("已完成");
                break;
            // Cancelled orders show the price only when it is positive and "0.0" otherwise. The
            // evaluate and message buttons are hidden, so a cancelled order priced 0 reads "0.0".
            case 5:
                if (orderDetail.getShowOutPrice() > 0) {
                    priceView.setText(orderDetail.getShowOutPrice() + "");
                } else {
                    priceView.setText("0.0");
                }
                statusView.setText("已取消");
                evaluateButton.setVisibility(View.GONE);
                passengerMessageView.setVisibility(View.GONE);
                break;
            // Closed orders (status 9) are treated like cancelled ones, with the label "已关闭"
            // (closed).
            case 9:
                if (orderDetail.getShowOutPrice() > 0) {
                    priceView.setText(orderDetail.getShowOutPrice() + "");
                } else {
                    priceView.setText("0.0");
                }
                statusView.setText("已关闭");
                evaluateButton.setVisibility(View.GONE);
                passengerMessageView.setVisibility(View.GONE);
                break;
            case 6:
                priceView.setText(orderDetail.getShowOutPrice() + "");
                statusView.setText("已完成");
                break;
            // Unknown status codes get an empty label, the same price rule as cancelled orders,
            // and no evaluate or message button.
            default:
                if (orderDetail.getShowOutPrice() > 0) {
                    priceView.setText(orderDetail.getShowOutPrice() + "");
                } else {
                    priceView.setText("0.0");
                }
                statusView.setText("");
                evaluateButton.setVisibility(View.GONE);
                passengerMessageView.setVisibility(View.GONE);
                break;
        }
        // Charter orders show the charter name; for other orders the view keeps its layout
        // visibility.
        if (orderDetail.isCharterOrder()) {
            charterNameView.setText(orderDetail.wrapName);
            charterNameView.setVisibility(View.VISIBLE);
        }
        if (AddressUtils.isDestinationEmpty(orderDetail.destAddress, orderDetail.getDestLat(), orderDetail.getDestLng())) {
            destLayout.setVisibility(View.GONE);
        }
        // Runs after halfwayLayout was made visible above; it clears the rows and hides the layout
        // again when the list is null or empty.
        renderPassingPoints(halfwayLayout, orderDetail.passingPoint);

        // carpoolVersion 1 uses INVISIBLE, so the price rows still take up their space; other
        // versions show them.
        if (orderDetail.carpoolVersion == 1) {
            priceGroup.setVisibility(View.INVISIBLE);
        } else {
            priceGroup.setVisibility(View.VISIBLE);
        }
        // 预判工单
        OrderJudgementEntity judgementInfo = orderDetail.judgementInfo;

        // A judgement with state 0 or above replaces the price block with the judgement
        // description and optional detail list. A negative state or a null judgement leaves the
        // judgement views as they are.
        if (null != judgementInfo && judgementInfo.getState() >= 0) {
            priceGroup.setVisibility(View.GONE);
            judgementLayout.setVisibility(View.VISIBLE);
            judgementInfoText.setVisibility(View.VISIBLE);
            judgementInfoText.setText(judgementInfo.getDesc());
            List<OrderJudgementDetailEntity> details = judgementInfo.getDetails();
            // The detail list is shown and filled only when there are details; an empty list
            // leaves it untouched.
            if (EmptyUtils.isNotEmptyCollection(details)) {
                judgementList.setVisibility(View.VISIBLE);
                judgementAdapter.setNewData(details);
            }

            // The work-order tip and button appear only when woJumpEnabled is 1; the click opens
            // the judgement page built from this judgement.
            if (judgementInfo.getWoJumpEnabled() == 1) {
                workOrderTipsText.setVisibility(View.VISIBLE);
                workOrderButton.setVisibility(View.VISIBLE);
                workOrderButton.setOnClickListener(view -> {
                    openJudgementWebPage(judgementInfo, view);
                });
            } else {
                workOrderTipsText.setVisibility(View.GONE);
                workOrderButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removes the old rows first so that rebinding through setOrderDetail does not stack
     * duplicates. Each waypoint then becomes one horizontal row: a 6 dp green dot followed by its
     * address on a single ellipsized line.
     */
    public final void renderPassingPoints(LinearLayout pointsLayout, List<PassingPointsEntity> passingPoint) {
        LogExtKt.log(LOG_TAG, "updatePassPointUI : 加载途径点");
        pointsLayout.removeAllViews();

        if (passingPoint == null || passingPoint.isEmpty()) {
            pointsLayout.setVisibility(View.GONE);
            return;
        }
        pointsLayout.setVisibility(View.VISIBLE);

        for (int i = 0; i < passingPoint.size(); i++) {
            LinearLayout linearLayout = new LinearLayout(this.getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; each row has a 6 dp top margin and a 3
            // dp start margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.topMargin = AutoSizeUtils.dp2px(getContext(), 6);
            params.setMarginStart(AutoSizeUtils.dp2px(getContext(), 3));
            linearLayout.setLayoutParams(params);

            TextView textView = new TextView(getContext());
            textView.setBackgroundResource(R.drawable.shape_oval_green);
            textView.setGravity(Gravity.CENTER);
            textView.setWidth(AutoSizeUtils.dp2px(getContext(), 6));
            textView.setHeight(AutoSizeUtils.dp2px(getContext(), 6));
            linearLayout.addView(textView);

            TextView addressView = new TextView(getContext());
            addressView.setTextColor(getResources().getColor(R.color.black_6));
            addressView.setText(passingPoint.get(i).address);
            addressView.setTextSize(14f);
            addressView.setEllipsize(TextUtils.TruncateAt.END);
            addressView.setSingleLine();
            LinearLayout.LayoutParams addressPa = new LinearLayout.LayoutParams(-1, -2);
            // The 6 dp left margin separates the address text from the dot.
            addressPa.leftMargin = AutoSizeUtils.dp2px(getContext(), 6);
            addressView.setLayoutParams(addressPa);
            linearLayout.addView(addressView);

            pointsLayout.addView(linearLayout);
        }
    }

    @Override
    public void showRoutePoints(List<RouteLatLng> latLngLists) {
        drawCompletedRoute(latLngLists);
    }

    @Override
    public void showOrderReport(OrderReportEntity orderReportEntity) {

        if (orderReportEntity == null) {

            reportLayout.setVisibility(View.GONE);

            return;
        }

        reportLayout.setVisibility(View.VISIBLE);
        // Stored before the status is checked, so onReportClick uses the latest entity even when
        // the entry ends up hidden.
        orderReport = orderReportEntity;
        if (null != orderReportEntity.getStatus() && (orderReportEntity.getStatus().equals("1") || orderReportEntity.getStatus().equals("2"))) {

            reportImage.setBackgroundResource(R.drawable.ic_order_detail_already_report);
            reportText.setText("已报备");

        } else if (null != orderReportEntity.getStatus() && orderReportEntity.getStatus().equals("0")) {

            reportImage.setBackgroundResource(R.drawable.ic_order_detail_report);
            reportText.setText("报备");

        } else {

            reportLayout.setVisibility(View.GONE);

        }


    }

    @SensorsDataInstrumented
    private void onArrowRightClick(View view) {

        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }


        recordOrderEvent();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onUnitClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        recordOrderEvent();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The origin marker is always placed. With a destination, subStatus 210 or 220 frames only the
     * origin; other sub-statuses add the destination marker, frame both points and ask the
     * presenter for the track. With no destination, the camera zooms to level 17 on the origin.
     */
    public final void showRouteOnMap() {
        T3LatLng start = new T3LatLng(orderDetail.getOriginLat(), orderDetail.getOriginLng());
        T3LatLng end = new T3LatLng(orderDetail.getDestLat(), orderDetail.getDestLng());
        Marker2.MarkerOptions2 markerOptions = new Marker2.MarkerOptions2(start);
        markerOptions.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_navigation_origin));
        map.addMarker(markerOptions);
        if (!AddressUtils.isDestinationEmpty(orderDetail.destAddress
                , orderDetail.getDestLat(), orderDetail.getDestLng())) {
            // 80 dp of padding on every side around the single origin point.
            if (orderDetail.subStatus == 210 || orderDetail.subStatus == 220) {// 地图只显示起点
                List<T3LatLng> allPoints = new ArrayList<>();
                allPoints.add(start);
                NewLatLngZoomBoundsRect newLatLngZoomBoundsRect = new NewLatLngZoomBoundsRect(allPoints,
                        AutoSizeUtils.dp2px(getContext(), 80),
                        AutoSizeUtils.dp2px(getContext(), 80),
                        AutoSizeUtils.dp2px(getContext(), 80),
                        AutoSizeUtils.dp2px(getContext(), 80)
                );
                map.moveCamera(newLatLngZoomBoundsRect, false);
            } else {
                markerOptions = new Marker2.MarkerOptions2(end);
                markerOptions.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_navigation_dest));
                map.addMarker(markerOptions);
                // The waypoint count only affects the camera padding; the waypoints are not part
                // of the framed points.
                int waypointsCount;
                if (orderDetail.passingPoint != null && !EmptyUtils.isEmptyCollection(orderDetail.passingPoint)) {
                    waypointsCount = orderDetail.passingPoint.size();
                } else {
                    waypointsCount = 0;
                }
                List<T3LatLng> allPoints = new ArrayList<>();
                allPoints.add(start);
                allPoints.add(end);
                NewLatLngZoomBoundsRect newLatLngZoomBoundsRect = new NewLatLngZoomBoundsRect(allPoints,
                        //以起点和终点定视野，底部留白随途经点数量增加
                        AutoSizeUtils.dp2px(getContext(), 80),
                        AutoSizeUtils.dp2px(getContext(), 80),
                        AutoSizeUtils.dp2px(getContext(), 80),
                        AutoSizeUtils.dp2px(getContext(), waypointsCount * 20f + 240f)
                );
                map.moveCamera(newLatLngZoomBoundsRect, false);
                // Requests the driven track; it comes back through showRoutePoints.
                presenter.loadLocusPoints(orderDetail.orderUuid);
            }
        } else {
            NewLatLngZoom newLatLngZoom = new NewLatLngZoom(start, 17);
            map.moveCamera(newLatLngZoom, false);
        }
        // Waypoint markers are skipped for subStatus 210 or 220 and when there are no waypoints,
        // which keeps those sub-statuses to the origin marker alone.
        if (orderDetail.subStatus == 210 || orderDetail.subStatus == 220 || !EmptyUtils.isNotEmptyCollection(orderDetail.passingPoint)) {
            return;//不画途经点
        }
        //自定义中途点Marker
        LogExtKt.log(LOG_TAG, "setMapByWayOfMarkers : 画途径点");
        for (PassingPointsEntity point : orderDetail.passingPoint) {
            // Each waypoint's lat and lon become one passpoint-icon marker.
            markerOptions = new Marker2.MarkerOptions2(new T3LatLng(point.lat, point.lon));
            markerOptions.setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_navigation_passpoint));
            map.addMarker(markerOptions);
        }
    }

    /**
     * Returns early when there is no order or the order is not completed. Otherwise it converts
     * each route point to a map coordinate in order and draws one 30-wide polyline at z-index 5 in
     * the selected-route colour.
     */
    public final void drawCompletedRoute(List<RouteLatLng> strings) {
        if (orderDetail == null) return;

        if (!orderDetail.isCompletedOrder()) {
            return;
        }
        List<T3LatLng> latLngs = new ArrayList<>();
        for (RouteLatLng pointInfo : strings) {
            latLngs.add(new T3LatLng(pointInfo.getLatitude(), pointInfo.getLongitude()));
        }
        PolylineOverlay.PolylineOptions2 options = new PolylineOverlay.PolylineOptions2(latLngs);
        options.setWidth(30f);
        options.setZIndex(5f);
        options.setColor(ContextCompat.getColor(getContext(), R.color.route_selected_color));
        map.addPolyline(options);
    }

    /**
     * Inflates the map through the ViewStub via the factory and forwards the saved state to
     * onCreate. It then sets map and turns off the compass and rotate gestures in lite mode.
     */
    public final void initMap(View contentView, Bundle savedInstanceState) {
        ViewStub mapViewStub = contentView.findViewById(R.id.map_view);
        mapView = T3MapFactory.createMapView(mapViewStub, null);
        mapView.onCreate(savedInstanceState);

        map = mapView.getMap();
        // The options are built with the application context rather than the fragment's.
        MapOptions mapOptions = new MapOptions(ApplicationKt.getContext());
        mapOptions.setCompassEnabled(false);
        mapOptions.setRotateGesturesEnabled(false);
        mapOptions.setLiteMode(true);
        map.applyOptions(mapOptions);

    }

    @Override
    public void hideOrderReport() {
        reportLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the message icon only when the query result is true and the order's imShow is not 0;
     * any other result hides it.
     */
    private Unit updatePassengerMessageVisibility(Boolean it) {
        if (it) {
            passengerMessageView.setVisibility(orderDetail.imShow != 0 ? View.VISIBLE : View.GONE);
        } else {
            passengerMessageView.setVisibility(View.GONE);
        }
        return null;
    }

    /**
     * Failure callback of the user-status query; the message icon stays hidden when the status
     * cannot be read.
     */
    private Unit hidePassengerMessage() {
        passengerMessageView.setVisibility(View.GONE);
        return null;
    }

    /**
     * 打开预判工单网页
     *
     * @param judgementInfo 预判相关信息
     * @param view          view
     */
    @SensorsDataInstrumented
    public static void openJudgementWebPage(OrderJudgementEntity judgementInfo, View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        ARouter.getInstance().build("/web/common").withString("common_key_url",
                ApiUrls.getWorkOrderUrl() + "woCode=" + judgementInfo.getWoCode()).navigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
