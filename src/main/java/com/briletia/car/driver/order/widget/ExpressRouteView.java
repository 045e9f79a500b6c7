package com.briletia.car.driver.order.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import app.api.BaseApplication;

import bizline.AirportBizLine;

import org.greenrobot.eventbus.EventBus;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.order.entity.CancelPreCheckEntity;
import com.briletia.car.driver.order.order.AirportOrderManager;
import com.briletia.car.driver.order.route.more.ChangePassengerNumDialog;
import com.briletia.car.driver.order.route.more.MoreActionsDialogFragment;
import com.briletia.car.driver.order.route.scene.SceneManager;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.data.entity.OrderDetailEntity;
import com.briletia.lib.data.entity.PassingPointsEntity;
import com.briletia.lib.data.entity.SubOrderEntity;
import com.briletia.lib.data.entity.TaskTargetTimeInfo;
import com.briletia.lib.data.entity.TripMsgType;
import com.briletia.lib.data.entity.TripPushMsgItem;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.TimEvent;
import com.briletia.lib.route.TIMRouteService;
import com.briletia.lib.view.scrollbanner.ScrollBannerRecyclerView;
import com.briletia.t3_tracking_report.TrackingReporter;

import app.common.AppManager;
import app.common.DateUtils2;
import app.common.EmptyUtils;
import app.common.Logger2;
import app.common.ResUtils;
import app.common.ThreadUtil;
import app.common.TimeFormatter;

import ui.dialog.CounterBottomSheetDialog;

import app.fragment.BaseLoadingFragment;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import app.model.ResultCode;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import order.tips.TripPushMsgBannerAdapter;

import app.tracking.EventTracker;

public class ExpressRouteView extends LinearLayout implements View.OnClickListener, View.OnTouchListener, ChangePassengerNumDialog.NumberChangeListener {
    public final String logTag = "<ORDER>ExpressRouteView";
    public BaseLoadingFragment hostFragment;
    public View dragHandle;
    public LinearLayout contentLayout;
    public ViewGroup phoneImLayout;
    public RelativeLayout operationLayout;
    public TextView nextPlaceText, agentText, orderTitleText, remoteDispatchTagText, repayOrderTagText;
    public View divideLine;
    public TextView infoText;
    public ImageView airportTypeIcon;
    public TextView cashierOrderText;
    public TextView orderExtNameText;
    public ImageView messageIcon, messagePointIcon;
    public ImageView callPhoneIcon;
    public TextView timeText;
    public LinearLayout timeLayout;
    public TextView applyPreorderCardText;
    public TextView passengerNumberText;
    public TextView moreText;
    public OrderRouteTagsView routeTagsView;
    public ViewGroup routeChooseContainer;
    public ScrollBannerRecyclerView tripPushBanner;
    public TextView reassignStateText;

    public boolean expanded = true;
    public boolean hideCountdownEnabled = true;
    public boolean autoHideEnabled = true;
    public boolean imEnabled = true;

    public float downX;
    public float downY;
    public float moveX;
    public float moveY;

    public OnCancelOrderListener cancelOrderListener;
    public OnCallPassengerListener callPassengerListener;
    public OnReassignPreOrderListener reassignPreOrderListener;
    public OnAdvanceUpCarListener advanceUpCarListener;
    public OnServiceOrderListener serviceOrderListener;
    /*业务逻辑*/
    public OrderDetailEntity orderDetail;
    public List<ResultCode> addressItems;
    public List<TripPushMsgItem> tripPushMsgItems;

    /*im聊天对象userId*/
    public String passengerUuid;
    /*顾客电话*/
    public String passengerShowName;
    /*是否含有主单*/
    public String mainOrderId;
    public CompositeDisposable disposables = new CompositeDisposable();
    public static final int MSG_HIDE_COUNTDOWN = 1001;
    public static final long HIDE_DELAY_MS = 10_000L;
    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_HIDE_COUNTDOWN) {
                removeMessages(MSG_HIDE_COUNTDOWN);
                if (expanded) {
                    expanded = false;
                    setVisibility(expanded);
                }
            }
        }
    };

    public interface OnAdvanceUpCarListener {
        void onAdvanceUpCar(SubOrderEntity subOrderEntity);
    }

    public ExpressRouteView(Context context) {
        this(context, null);
    }

    public ExpressRouteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpressRouteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    public final void initViews() {
        EventBus.getDefault().register(this);

        inflate(getContext(), R.layout.view_navigate_route_choose, this);

        routeChooseContainer = findViewById(R.id.ll_navigate_route_choose);
        dragHandle = findViewById(R.id.iv_navigate_drag);
        operationLayout = findViewById(R.id.cl_operation);
        nextPlaceText = findViewById(R.id.tv_next_place);
        divideLine = findViewById(R.id.divide_line);
        agentText = findViewById(R.id.tv_agent);
        orderTitleText = findViewById(R.id.tv_order_title);
        repayOrderTagText = findViewById(R.id.tv_tag_repay_order);
        infoText = findViewById(R.id.tv_info);
        airportTypeIcon = findViewById(R.id.iv_order_type_airport);
        cashierOrderText = findViewById(R.id.tv_cashierOrder);
        orderExtNameText = findViewById(R.id.tv_order_ext_name);
        messageIcon = findViewById(R.id.iv_message);
        messagePointIcon = findViewById(R.id.iv_message_point);
        callPhoneIcon = findViewById(R.id.iv_call_phone);
        remoteDispatchTagText = findViewById(R.id.tv_tag_remote_dispatch);
        contentLayout = findViewById(R.id.ll_content);
        phoneImLayout = findViewById(R.id.cl_phone_im);
        timeText = findViewById(R.id.tv_time);
        timeLayout = findViewById(R.id.ll_time);
        moreText = findViewById(R.id.tv_more);
        routeTagsView = findViewById(R.id.order_route_tag_view);
        reassignStateText = findViewById(R.id.tv_reassignment_state);
        tripPushBanner = findViewById(R.id.banner_trip_push_msg);
        TripPushMsgBannerAdapter pushMsgBannerAdapter = new TripPushMsgBannerAdapter();
        tripPushBanner.setBannerAdapter(pushMsgBannerAdapter);

        passengerNumberText = findViewById(R.id.passenger_number);
        passengerNumberText.setOnClickListener(this);

        applyPreorderCardText = findViewById(R.id.tv_apply_preorder_card);
        applyPreorderCardText.setOnClickListener(this);
        dragHandle.setOnClickListener(this);
        operationLayout.setOnClickListener(this);
        messageIcon.setOnClickListener(this);
        callPhoneIcon.setOnClickListener(this);
        moreText.setOnClickListener(this);

        operationLayout.setOnTouchListener(this);
        dragHandle.setOnTouchListener(this);
    }

    public void setServiceOrderListener(OnServiceOrderListener listener) {
        this.serviceOrderListener = listener;
    }

    public void setOnCallPassengerListener(OnCallPassengerListener listener) {
        this.callPassengerListener = listener;
    }

    public void setOnCancelOrderListener(OnCancelOrderListener listener) {
        this.cancelOrderListener = listener;
    }

    public void setOnClickReassignPreOrderListener(OnReassignPreOrderListener listener) {
        this.reassignPreOrderListener = listener;
    }

    public void setOnAdvanceUpCarListener(OnAdvanceUpCarListener listener) {
        this.advanceUpCarListener = listener;
    }

    public final void setViewsInvisible(View... views) {
        for (int i = 0; i < views.length; i++) {
            if (views[i] != null) {
                views[i].setVisibility(INVISIBLE);
            }
        }
    }

    public final void hideViews(View... views) {
        for (int i = 0; i < views.length; i++) {
            if (views[i] != null) {
                views[i].setVisibility(GONE);
            }
        }
    }

    public final void showViews(View... views) {
        for (int i = 0; i < views.length; i++) {
            if (views[i] != null) {
                views[i].setVisibility(VISIBLE);
            }
        }
    }

    public final boolean isSelfOrder() {
        return orderDetail.typeSelf == 2;
    }

    public final boolean hasMainOrder() {
        return !EmptyUtils.isEmptyString(mainOrderId);
    }

    public final void setViewVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        if (visible) {
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(GONE);
        }
    }

    /**
     * 加载订单标签
     */
    public final void updateOrderTags(boolean hasRoute) {
        if (hasRoute && !EmptyUtils.isEmptyCollection(orderDetail.detailPageLabels)) {
            routeTagsView.setOrderTagsListVisible(true);
            routeTagsView.setOrderTagsList(orderDetail.detailPageLabels);
        } else {
            routeTagsView.setOrderTagsListVisible(false);
        }
    }

    public final void refreshTripPushTips() {
        if (EmptyUtils.isEmptyCollection(tripPushMsgItems)) {
            tripPushMsgItems = new ArrayList<>();
            tripPushBanner.setBannerData(tripPushMsgItems);
            return;
        }
        if (orderDetail == null) {
            return;
        }
        Logger2.debugTagged(logTag, "refreshTripPushTips， order status: " + orderDetail.subStatus);
        int subStatus = orderDetail.subStatus;
        for (TripPushMsgItem item : tripPushMsgItems) {
            item.setNeedHide(TripPushMsgItem.shouldHideMsg(subStatus, item.getShowScene()));
        }
        List<TripPushMsgItem> msgs = filterTripPushMsgs(tripPushMsgItems);
        tripPushBanner.setBannerData(msgs);
    }

    public void setHideCountdown(boolean hideCountdown, boolean visible) {
        LogExtKt.log(logTag, "triggerHideCountdown:" + expanded);
        hideCountdownEnabled = hideCountdown;
        autoHideEnabled = visible;
        dragHandle.setVisibility(hideCountdown ? VISIBLE : GONE);
        restartHideCountdown();
    }

    public final void restartHideCountdown() {
        uiHandler.removeMessages(MSG_HIDE_COUNTDOWN);
        if (autoHideEnabled) {
            uiHandler.sendEmptyMessageDelayed(MSG_HIDE_COUNTDOWN, HIDE_DELAY_MS);
        }
        // 若此时被收起，重新展开
        if (!expanded) {
            setVisibility(true);
            expanded = true;
        }
    }

    /**
     * 展开内容区域并隐藏下一地点
     */
    public void expandContent() {
        expanded = true;
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentLayout.setLayoutParams(params);
        nextPlaceText.setVisibility(View.GONE);
    }

    public void attachFragment(SceneManager manager, BaseLoadingFragment fragment) {
        this.hostFragment = fragment;
    }

    public final boolean shouldShowDestination(int subOrderStatus) {
        UserRepository user = BaseApplication.getBaseApp().getAppComponent().userRepository();
        int showDestinationRule = -1;
        if (user.getDriverCommonConfigInfo() != null
                && user.getDriverCommonConfigInfo().configInfo != null
                && user.getDriverCommonConfigInfo().configInfo.showDestinationRule != null) {
            showDestinationRule = user.getDriverCommonConfigInfo().configInfo.showDestinationRule.getValue(orderDetail.typeModule);
        }
        if (subOrderStatus == 210) {
            return showDestinationRule == 1 || showDestinationRule == 3;
        } else {
            return (subOrderStatus == 220)
                    && (showDestinationRule == 2 || showDestinationRule == 3);
        }
    }

    public final void showMoreActionsDialog() {
        if (orderDetail == null) {
            return;
        }

        MoreActionsDialogFragment dialogFragment = MoreActionsDialogFragment.Factory.create();
        dialogFragment.setOrderData(orderDetail, mainOrderId);
        dialogFragment.setListener(new MoreActionsDialogFragment.ActionListener() {
            @Override
            public void onCancelOrder(@Nullable String orderId, @Nullable String subOrderId, @Nullable CancelPreCheckEntity checkEntity) {
                if (orderDetail != null && AirportBizLine.isAirportOrder(orderDetail.expandBizLine)) {
                    AirportOrderManager.cancelAirportOrder(orderId);
                } else {
                    notifyCancelOrder(orderId, subOrderId);
                    int hitScene = (checkEntity != null) ? checkEntity.getHitScene() : 0;
                    EventTracker.INSTANCE
                            .event("B_CancelClick", "order_id", orderId)
                            .put("mapType", String.valueOf(orderDetail.mapType))
                            .put("ext0", hitScene)
                            .report();
                }
            }

            @Override
            public void onModifyPassengerNum(@NonNull SubOrderEntity subOrder) {
                showChangePasNumDialog(subOrder.getRoutePlanUuid(), subOrder.getSeatNum(), subOrder.getActualShowName());
            }

            @Override
            public void onAdvanceAction(@NonNull SubOrderEntity subOrder) {
                if (advanceUpCarListener != null) {
                    advanceUpCarListener.onAdvanceUpCar(subOrder);
                }
            }

            @Override
            public void onCallPhone(@NonNull String phoneNumber) {
                notifyCallPassenger(false, orderDetail.typeSelf, phoneNumber);
            }
        });
        dialogFragment.show(hostFragment.getChildFragmentManager(), "MoreActionsDialogFragment");
    }

    public final void showChangePasNumDialog(String orderUuid, int seatNum, String passengerShowName) {
        ChangePassengerNumDialog dialog = ChangePassengerNumDialog.Companion.newInstance(orderUuid, seatNum, passengerShowName, mainOrderId);
        dialog.setListener(this);
        dialog.show(hostFragment.getChildFragmentManager(), "ChangePasNumDialogFragment");
    }

    /**
     * 手指向下滑动时收起
     */
    public final void collapseOnSwipeUp() {
        if (hideCountdownEnabled && expanded) {
            setVisibility(false);
            expanded = false;
        }
    }

    /**
     * 手指向上滑动时展开
     */
    public final void expandOnSwipeDown() {
        if (hideCountdownEnabled && !expanded) {
            restartHideCountdown();
        }
    }

    @SuppressLint("StringFormatMatches")
    public void updateViewForPendingService(OrderDetailEntity orderDetail, UserRepository user) {
        LogExtKt.log(logTag, "updateViewForPendingService");
        if (orderDetail == null || user == null) {
            return;
        }
        this.orderDetail = orderDetail;
        updateOrderAddress(orderDetail);
        setPassengerInfo(orderDetail);
        checkImUnreadAsync();
        refreshTripPushTips();
    }

    public void updateViewForRouteStart(OrderDetailEntity orderDetail, UserRepository user) {
        LogExtKt.log(logTag, "updateViewForRouteStart");

        this.orderDetail = orderDetail;
        setPassengerInfo(orderDetail);
        showViews(routeChooseContainer);
        updateOrderAddress(orderDetail);
        checkImUnreadAsync();
        updateOrderTags(false);
    }

    public void updateViewForPickUp(OrderDetailEntity orderDetail, UserRepository user) {
        LogExtKt.log(logTag, "updateViewForPickUp");

        if (orderDetail == null || user == null) {
            return;
        }
        this.orderDetail = orderDetail;
        showViews(routeChooseContainer);
        setPassengerInfo(orderDetail);
        updateOrderAddress(orderDetail);
        refreshTripPushTips();
        updateOrderTags(true);
    }

    public void updateViewForPassPoint(OrderDetailEntity orderDetail) {
        LogExtKt.log(logTag, "updateViewForPassPoint");

        this.orderDetail = orderDetail;

        addressItems.remove(0);
        routeTagsView.setAddressList(addressItems);

        nextPlaceText.setText(addressItems.get(0).message);
        expandContent();
    }

    public void updateViewForRouteEnd(OrderDetailEntity orderDetail, UserRepository user) {
        LogExtKt.log(logTag, "updateViewForRouteEnd");

        this.orderDetail = orderDetail;
        setPassengerInfo(orderDetail);
        updateOrderAddress(orderDetail);
        showViews(routeChooseContainer);
        refreshTripPushTips();
        updateOrderTags(false);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if ((moveY - downY) > 0 && (Math.abs(moveY - downY) > 25)) {
                    collapseOnSwipeUp();
                } else if ((moveY - downY) < 0 && (Math.abs(moveY - downY) > 25)) {
                    expandOnSwipeDown();
                    EventTracker.INSTANCE.trackSlide("订单信息弹出");
                }
                break;
        }
        return false;
    }

    public final List<TripPushMsgItem> filterTripPushMsgs(List<TripPushMsgItem> list) {
        List<TripPushMsgItem> result = new ArrayList<>();

        int orderStatus = orderDetail.subStatus;
        for (TripPushMsgItem msgItem : list) {
            String logMsg = "filterNeedShowTripMsg,msg type: " + msgItem.getType() + ",need show:" + !msgItem.getNeedHide();
            Logger2.debugTagged(logTag, logMsg);
            TaskTargetTimeInfo taskTargetTimeInfo = orderDetail.taskTargetTime;
            if (!msgItem.getNeedHide()
                    && msgItem.getType() != null
                    && msgItem.getType() == TripMsgType.TYPE_AN_XIN.getType()) {
                if (taskTargetTimeInfo != null) {
                    String content = msgItem.getContent();
                    if (orderStatus == 210) {
                        if (taskTargetTimeInfo.pickUpTargetArriveTime > 0) {
                            msgItem.setContent(String.format(content, TimeFormatter.formatTime(taskTargetTimeInfo.pickUpTargetArriveTime)));
                        } else {
                            msgItem.setNeedHide(true);
                        }
                    } else if (orderStatus >= 300) {
                        if (taskTargetTimeInfo.transportTargetArriveTime > 0) {
                            msgItem.setContent(String.format(content, TimeFormatter.formatTime(taskTargetTimeInfo.transportTargetArriveTime)));
                        } else {
                            msgItem.setNeedHide(true);
                        }
                    }
                } else {
                    msgItem.setNeedHide(true);
                }
            }
            if (!msgItem.getNeedHide()) {
                result.add(msgItem);
            }
        }
        return result;
    }

    public void setTripPushMsgs(List<TripPushMsgItem> tripPushMsgItems, boolean clearOld) {
        if (EmptyUtils.isEmptyCollection(this.tripPushMsgItems)) {
            this.tripPushMsgItems = new ArrayList<>();
        } else {
            if (clearOld) {
                this.tripPushMsgItems.clear();
            }
        }
        if (!EmptyUtils.isEmptyCollection(tripPushMsgItems)) {
            this.tripPushMsgItems.addAll(tripPushMsgItems);
        }
        List<TripPushMsgItem> msgs = filterTripPushMsgs(this.tripPushMsgItems);
        this.tripPushBanner.setBannerData(msgs);
    }

    public void updateOrderAddress(OrderDetailEntity orderDetail) {
        LogExtKt.log(logTag, "updateOrderAddressUI");
        if (orderDetail == null) {
            return;
        }
        addressItems = new ArrayList<>();
        int subOrderStatus = orderDetail.subStatus;
        if (subOrderStatus == 200) {
            if (orderDetail.expandBizLine == 21) {
                if (orderDetail.restitutionInfo != null
                        && EmptyUtils.isNotEmptyString(orderDetail.restitutionInfo.lostThingDesc)) {
                    String desc = ResUtils.getFormattedString(R.string.lost_order_desc, orderDetail.restitutionInfo.lostThingDesc);
                    addressItems.add(new ResultCode(3, desc));
                }
            } else {
                /*丢失物品订单起点公里消失*/
                addressItems.add(new ResultCode(0, orderDetail.originAddress));
            }
            addressItems.add(new ResultCode(1, orderDetail.destAddress));
        } else if (subOrderStatus == 210) {
            addressItems.add(new ResultCode(0, orderDetail.originAddress));
            if (shouldShowDestination(orderDetail.subStatus)) {
                addressItems.add(new ResultCode(1, orderDetail.destAddress));
            }
        } else if (subOrderStatus == 220) {
            if (shouldShowDestination(subOrderStatus)) {
                List<PassingPointsEntity> pointsList = orderDetail.passingPoint;
                if (pointsList != null) {
                    for (PassingPointsEntity point : pointsList) {
                        addressItems.add(new ResultCode(2, point.address));
                    }
                }
                addressItems.add(new ResultCode(1, orderDetail.destAddress));
            }
        } else if (subOrderStatus == 300
                || subOrderStatus == 310
                || subOrderStatus == 320) {
            if (orderDetail.expandBizLine == 21) {
                if (orderDetail.restitutionInfo != null
                        && EmptyUtils.isNotEmptyString(orderDetail.restitutionInfo.lostThingDesc)) {
                    String desc = ResUtils.getFormattedString(R.string.lost_order_desc, orderDetail.restitutionInfo.lostThingDesc);
                    addressItems.add(new ResultCode(3, desc));
                }
            }
            List<PassingPointsEntity> points = orderDetail.passingPoint;
            if (points != null) {
                for (PassingPointsEntity point : points) {
                    if (point.status == 1) {
                        addressItems.add(new ResultCode(2, point.address));
                    }
                }
            }
            addressItems.add(new ResultCode(1, orderDetail.destAddress));
        } else {
            addressItems.add(new ResultCode(0, orderDetail.originAddress));
            addressItems.add(new ResultCode(1, orderDetail.destAddress));
        }

        if (EmptyUtils.isNotEmptyCollection(addressItems)) {
            nextPlaceText.setText(addressItems.get(0).message);
        } else {
            nextPlaceText.setText("");
        }
        // 有主单
        if (hasMainOrder()) {
            addressItems.clear();
            addressItems.add(new ResultCode(0, orderDetail.originAddress));
            addressItems.add(new ResultCode(1, orderDetail.destAddress));
            subOrderStatus = orderDetail.subStatus;
            if (subOrderStatus == 210 || subOrderStatus == 220) {
                nextPlaceText.setText(orderDetail.originAddress);
            } else {
                nextPlaceText.setText(orderDetail.destAddress);
            }
        }
        routeTagsView.setAddressList(addressItems);
    }

    public final void setPassengerCount(String text) {
        passengerNumberText.setText(text);
    }

    public void refreshPassengerName() {
        passengerShowName = orderDetail.formatShowName(orderDetail.passengerShowName);
        infoText.setText(orderDetail.formatShowName(orderDetail.actualShowName));
    }

    /**
     * Shows the passenger again once the pick-up check has decided whether the phone tail must be
     * verified, since that decides how the name is masked.
     */
    public void updateVerifyState() {
        setPassengerInfo(orderDetail);
    }

    public void setPassengerInfo(OrderDetailEntity orderDetail) {
        if (orderDetail != null) {
            passengerUuid = orderDetail.passengerUuid;
            passengerShowName = orderDetail.formatShowName(orderDetail.passengerShowName);
            if (orderDetail.thirdFrom == 1) {
                infoText.setTextColor(getContext().getResources().getColor(R.color.orange_ff8533));
            } else {
                infoText.setTextColor(getContext().getResources().getColor(R.color.color_1d2232));
            }
            infoText.setText(orderDetail.formatShowName(orderDetail.actualShowName));
            // im不开放时隐藏聊天按钮
            if (orderDetail.imShow == 1) {
                imEnabled = true;
                messageIcon.setVisibility(VISIBLE);
            } else {
                imEnabled = false;
                messageIcon.setVisibility(GONE);
            }
            //update時間
            if (orderDetail.expandBizLine == 21) {
                this.timeText.setText(DateUtils2.friendlyDay(orderDetail.deparTime));
            } else {
                if (orderDetail.deparTime != 0) {
                    timeText.setText(DateUtils2.friendlyDate(orderDetail.deparTime));
                } else {
                    timeText.setText(DateUtils2.friendlyDate(orderDetail.arriveTime));
                }
            }
            /*是否显示路线选择*/
            showViews(routeChooseContainer);
            checkImUnreadAsync();
            /*订单标签信息*/
            setViewVisible(agentText, isSelfOrder());
            setViewVisible(cashierOrderText, orderDetail.isCashierOrder());
            setViewVisible(remoteDispatchTagText, orderDetail.isRemoteDispatchOrder());
            if (orderDetail.expandBizLine == 8
                    || orderDetail.expandBizLine == 9) {
                setViewVisible(airportTypeIcon, true);
                airportTypeIcon.setImageResource(orderDetail.expandBizLine == 8 ?
                        R.drawable.ic_airport_pick_up : R.drawable.ic_airport_drop_off);
            } else {
                setViewVisible(airportTypeIcon, false);
            }
            if (EmptyUtils.isEmptyString(orderDetail.orderTitle)) {
                hideViews(orderTitleText);
            } else {
                showViews(orderTitleText);
                orderTitleText.setText(orderDetail.orderTitle);
            }

            if (orderDetail.expandBizLine == 8 && orderDetail.aircraftBean != null) {
                orderExtNameText.setText(orderDetail.aircraftBean.airlineName + orderDetail.aircraftBean.flightNo);
                showViews(orderExtNameText);
            } else if (orderDetail.isCharterOrder()) {
                orderExtNameText.setText(orderDetail.wrapName);
                showViews(orderExtNameText);
            } else {
                hideViews(orderExtNameText);
            }
            setViewVisible(timeLayout, orderDetail.subStatus == 200);
            if (hasMainOrder()) {
                orderTitleText.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.preorder_pool_order_type_bg, null));
                orderTitleText.setTextColor(Color.parseColor("#3289FA"));
                setViewVisible(passengerNumberText, true);
                setPassengerCount(orderDetail.getSeatNum() + "人");
            } else {
                orderTitleText.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_bg_313854_radius_4, null));
                orderTitleText.setTextColor(Color.WHITE);
            }

            if (orderDetail.expandBizLine == 21) {
                showViews(repayOrderTagText);
                hideViews(orderTitleText);
            } else {
                hideViews(repayOrderTagText);
            }

            if (orderDetail.typeTime == 2 && orderDetail.subStatus == 200) {
                updateReassignButtons(orderDetail.processStatus,
                        orderDetail.canReassign == 1);
            } else {
                applyPreorderCardText.setVisibility(GONE);
            }
        }
    }

    public void updateReassignStatus(String orderId, int reassignStatus) {
        Logger2.infoTagged(logTag, "updateReassignStatus, orderId:" + orderId + ", reassignStatus:" + reassignStatus);
        if (!orderDetail.orderUuid.equals(orderId)) {
            return;
        }
        orderDetail.processStatus = reassignStatus;
        updateReassignButtons(reassignStatus, (reassignStatus == 0 || reassignStatus == 2));
    }

    public void updateReassignButtons(int reassignStatus, boolean canReassign) {
        if (reassignStatus == 1) {
            // 改派中（可终止）
            applyPreorderCardText.setVisibility(VISIBLE);
            applyPreorderCardText.setClickable(true);
            applyPreorderCardText.setText(R.string.order_reassignment_cancel);
            reassignStateText.setVisibility(VISIBLE);
            reassignStateText.setText(R.string.order_reassignmenting);
        } else {
            if (canReassign) {
                reassignStateText.setVisibility(View.GONE);
                applyPreorderCardText.setVisibility(VISIBLE);
                switch (reassignStatus) {
                    case 0:
                        // 去申请（可点击）
                        applyPreorderCardText.setClickable(true);
                        applyPreorderCardText.setText(R.string.order_apply_for_reassignment);
                        break;
                    case 2:
                        // 申请失败（不可点击）
                        applyPreorderCardText.setClickable(false);
                        applyPreorderCardText.setText(R.string.order_reassignment_failed);
                        break;
                    default:
                        applyPreorderCardText.setVisibility(GONE);
                        break;
                }
            } else {
                reassignStateText.setVisibility(View.GONE);
                applyPreorderCardText.setVisibility(GONE);
            }
        }
    }

    public final void checkImUnreadAsync() {
        try {
            ThreadUtil.INSTANCE.execute(this::checkImUnread);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*查询im未读消息*/
    private void checkImUnread() {
        ARouter.getInstance().navigation(TIMRouteService.class).queryUnreadCount(passengerUuid, unread -> {
            post(() -> updateImMessagePoint(unread));
            return null;
        }, () -> {
            post(this::hideImMessagePoint);
            return null;
        });
    }

    /*更新im消息状态*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimEvent(TimEvent event) {
        handleImEvent(event);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (disposables != null && !disposables.isDisposed()) {
            disposables.clear();
        }
        EventBus.getDefault().unregister(this);
        uiHandler.removeMessages(MSG_HIDE_COUNTDOWN);
    }

    private void updateImMessagePoint(int unread) {
        if (unread > 0 && imEnabled) {
            messagePointIcon.setVisibility(View.VISIBLE);
        } else {
            messagePointIcon.setVisibility(View.GONE);
        }
    }

    public final void handleImEvent(TimEvent event) {
        if (messagePointIcon == null) {
            return;
        }
        if (event.obj1 instanceof String) {
            String eventPassengerUuid = (String) event.obj1;
            if (TextUtils.equals(passengerUuid, eventPassengerUuid)) {
                int eventType = event.type;
                switch (eventType) {
                    case 2: {
                        Logger2.debugTagged(logTag, "receive im new msg");
                        if (imEnabled) {
                            messagePointIcon.setVisibility(View.VISIBLE);
                        } else {
                            messagePointIcon.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case 3: {
                        Logger2.debugTagged(logTag, "msg been read");
                        messagePointIcon.setVisibility(View.GONE);
                        break;
                    }
                }
            }
        }
    }

    private void hideImMessagePoint() {
        messagePointIcon.setVisibility(View.GONE);
    }

    @Override
    public void onNumberChanged(@Nullable Integer number) {
        ExpressRouteView.this.setPassengerCount(number + "人");
        if (serviceOrderListener != null) {
            serviceOrderListener.onServiceOrder();
        }
    }

    /**
     * The route card state last set by a menu route view. Shared by every view, so a second view
     * can tell whether the card is open.
     */
    public static RouteViewState currentRouteViewState = RouteViewState.EXPANDED;

    public interface OnServiceOrderListener {
        void onServiceOrder();
    }

    public interface OnExpressRouteListener {
        void onCallPassenger(String passengerUuid, boolean isCallPassenger);

        void onRetry();
    }

    public interface OnPhoneCallListener {
        void onPhoneCall(String phoneNo);
    }

    public interface OnCallPassengerListener {
        void onCallPassenger(Boolean isSelfOrder, int disableType, String phoneNum);
    }

    public interface OnCancelOrderListener {
        void onCancelOrder(@Nullable String orderUuid, String routePlanUuid);
    }

    public interface OnReassignPreOrderListener {
        /*发起改派*/
        void onReassign(String orderUuid);

        /*终止改派*/
        void onCancelReassign(String orderUuid);
    }

    public final void notifyCancelOrder(@Nullable String orderUuid, @Nullable String routePlanUuid) {
        if (cancelOrderListener != null) {
            cancelOrderListener.onCancelOrder(orderUuid, routePlanUuid);
        }
    }

    public final void notifyCallPassenger(boolean isSelfOrder, int disableType, String phoneNumber) {
        if (callPassengerListener != null) {
            callPassengerListener.onCallPassenger(isSelfOrder, disableType, phoneNumber);
        }
    }

    private void terminateReassign() {
        Logger2.infoTagged(logTag, "终止改派");
        reassignPreOrderListener.onCancelReassign(orderDetail.orderUuid);
    }

    /**
     * 跳转消息页面
     */
    public final void navigateToIm(String name) {
        LogExtKt.log(logTag, "跳转IM消息界面，phone:" + name);

        messagePointIcon.setVisibility(View.GONE);
        ARouter.getInstance().build("/message/conversation")
                .withString("message_conversation_extra_key_tim_user_id", passengerUuid)
                .withString("message_conversation_extra_key_passenger_phone_num", name)
                .withString("message_conversation_extra_key_orderuuid", orderDetail.orderUuid)
                .withBoolean("message_conversation_extra_key_is_enable_send_msg", true)
                .withInt("message_conversation_extra_key_conversation_type", 1)
                .withBoolean("message_conversation_extra_key_is_pre_order", orderDetail.typeTime == 2)
                .navigation();
    }

    private void applyAnimatedHeight(boolean expand, ValueAnimator animation) {
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        params.height = (int) animation.getAnimatedValue();
        contentLayout.setLayoutParams(params);

        setViewVisible(nextPlaceText, !expand);
        setViewVisible(divideLine, expand);
    }

    private void setVisibility(boolean expand) {
        ValueAnimator valueAnimator;
        int viewHeight = contentLayout.getHeight();
        int endHeight;
        if (expand) {
            endHeight = measureViewHeight(contentLayout);
        } else {
            if (orderDetail.isPickupState()) {
                endHeight = measureViewHeight(phoneImLayout);
            } else {
                endHeight = 0;
            }
        }
        valueAnimator = ValueAnimator.ofInt(viewHeight, endHeight);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(animation -> applyAnimatedHeight(expand, animation));
        valueAnimator.start();
    }

    public void setContentVisibility(int visibility) {
        if (contentLayout != null) {
            contentLayout.setVisibility(visibility);
        }
    }

    public void setMainOrderId(String mainOrderId) {
        this.mainOrderId = mainOrderId;
    }

    /**
     * 测量视图高度
     */
    public int measureViewHeight(View view) {
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        return view.getMeasuredHeight();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_navigate_drag || id == R.id.cl_operation) {
            if (!hideCountdownEnabled) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (expanded) {
                expanded = false;
                setVisibility(expanded);
            } else {
                restartHideCountdown();
                EventTracker.INSTANCE.trackClick("订单信息弹出");
            }
        } else if (id == R.id.iv_call_phone) {
            notifyCallPassenger(isSelfOrder(), orderDetail.typeSelf, orderDetail.orderUuid);
            EventTracker.INSTANCE.trackClick("电话");
            TrackingReporter.report("TRIP_ACTION", "点击电话按钮", orderDetail.orderUuid);
        } else if (id == R.id.iv_message) {
            navigateToIm(passengerShowName);
            EventTracker.INSTANCE.trackClick("信息");
            TrackingReporter.report("TRIP_ACTION", "点击消息按钮", orderDetail.orderUuid);
        } else if (id == R.id.tv_more) {
            showMoreActionsDialog();
            EventTracker.INSTANCE.trackClick("更多操作");
            TrackingReporter.report("TRIP_ACTION", "点击更多操作按钮", orderDetail.orderUuid);
        } else if (id == R.id.tv_apply_preorder_card && reassignPreOrderListener != null) {
            if (orderDetail.isReassignBeing()) {
                // 正在改派
                new CounterBottomSheetDialog.Builder(AppManager.getInstance().getTopActivity())
                        .setContent(ResUtils.getString(R.string.order_reassignment_cancel_dialog))
                        .setCancelable(false)
                        .setLeftBtnText(ResUtils.getString(R.string.cancel))
                        .setRightBtnText(ResUtils.getString(R.string.dialog_confirm))
                        .setRightCallBack(this::terminateReassign)
                        .build();
                EventTracker.INSTANCE
                        .event("B_109900200200802", "ext0", 2)
                        .put("order_id", orderDetail.orderUuid)
                        .report();
            } else {
                reassignPreOrderListener.onReassign(orderDetail.orderUuid);
                EventTracker.INSTANCE
                        .event("B_109900200200702", "ext0", 2)
                        .put("order_id", orderDetail.orderUuid)
                        .report();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
