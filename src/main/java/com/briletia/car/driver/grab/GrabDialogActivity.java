/*
 * Shows a pushed ride order as a full-screen grab prompt and turns the driver's choice into a grab
 * request, an ignore or a close. onCreate reads the order (SocketData) and flags from the Intent,
 * injects dependencies and works out whether the add-on grab choice is allowed. It then either
 * starts a presenter countdown with a voice prompt for a real-time order from source 7, or
 * inflates the layout, binds views and runs setupGrabView on the silent or normal path. The
 * presenter reports ticks through onCountDown and onCountDownAddGrab, and grab results through
 * onGrabOrderSuccess, onGrabOrderSuccessGaoDe and onGradOrderFail, which show dialogs, open the
 * trip route page or finish. Most views come in pairs, a real-time block and a subscribe block,
 * and nearly every update writes both.
 */
package com.briletia.car.driver.grab;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.githang.statusbar.StatusBarCompat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.utils.AppExtKt;
import com.t3.common.utils.LogExtKt;
import com.t3.floatwindow.taxi.EventSendUtil;
import com.briletia.base.mvp.BaseMvpActivity;
import com.briletia.base.service.IBDTTSService;
import com.briletia.car.driver.order.dialog.CharterReservationDialog;
import com.briletia.car.driver.order.dialog.RealTimeOrderDialog;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.base.app.BaseApp;
import com.briletia.lib.common.dialog.CounterBaseDialog;
import com.briletia.lib.common.sensor.SensorSDKUtils;
import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.entity.NewGrabOrderEntity;
import com.briletia.lib.data.entity.WorkOnEntity;
import com.briletia.lib.data.push.OrderDetailPushEntity;
import com.briletia.lib.data.vo.OrderBean;
import com.briletia.lib.event.AppointOrderEvent;
import com.briletia.lib.event.OrderEvent;
import com.briletia.lib.route.assist.MapUtils;
import com.briletia.lib.socket.SocketData;
import com.briletia.lib.utils.AppManager;
import com.briletia.lib.utils.BigDecimalUtil;
import com.briletia.lib.utils.DateUtil;
import com.briletia.lib.utils.gson.GsonUtils;
import com.briletia.lib.utils.ResUtils;
import com.briletia.lib.utils.RxCountDownUtil;
import com.briletia.lib.utils.RxUtil;
import com.briletia.lib.utils.SP;
import com.briletia.lib.utils.ScreenShotUtil;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.lib.utils.ToastUtil;
import com.briletia.lib.utils.view.ViewUtil;
import com.briletia.lib.view.LoadingContentDialog;

import dagger.android.AndroidInjection;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 抢单弹框--页面
 */

@Route(path = "/order_group/grab")
public class GrabDialogActivity extends BaseMvpActivity<GrabDialogPresenter> {

    private static final int COUNT_DOWN_SECONDS = 3;

    /**
     * Used as the log tag throughout and as the fragment tag when the loading dialog is shown.
     */
    public static final String TAG = "<ORDER>GrabDialogActivity";

    private TextView tvUnfocus;//忽略倒计时
    private TextView tvDelayInfo;//抢单延时信息

    private ConstraintLayout clAppointOrder;

    private TextView tvSubscribeEstimateTitle;
    private TextView tvGrabTime;
    private TextView tvGrabTimeValue;
    private TextView tvMeterTop;
    private TextView tvGrabTimeTop;
    private TextView tvGrabTimeValueTop;


    /**
     * Filled from the RALRIRO extra. When true, initData shows the rlRealTime block instead of
     * clSubscribe, initMap keeps the map hidden, and setupGrabView takes the silent path with its
     * own short auto countdown.
     */
    private boolean ralriRo;
    /**
     * 倒计时时长，默认10
     */
    private int countDownSeconds = 10;


    // MAP SDK
    private TextureMapView mapView;
    /**
     * Taken from mapView the first time initMap runs and reused after that; drawRouteOnMap reads
     * it, so initMap must run before any route drawing.
     */
    private AMap aMap;

    //距离单位
    private TextView tvMeter;

    //距离视图容器
    private View llDistanceContainer;
    //   预约单打表预估金额视图容器
    private View clAppointPrice;
    //车辆到起点距离视图
    private View carToOriginDistanceView;


    private AppCompatImageView ivRealTimeClose;

    private TextView btnConfirmSubscribe;
    private TextView tvOrderTypeLabelSubscribe;
    private TextView tvPeakPriceLabelSubscribe;
    private TextView tvSubscribeEstimatePrice;
    private TextView tvAppointTimeSubscribe;
    private TextView tvAppointDateSubscribe;
    private TextView tvAppointTime;
    private TextView tvAppointDate;
    private ConstraintLayout clRealOrder;
    private AppCompatImageView ivSubscribeContentClose;
    private LinearLayout llAddGrabSubscribe;
    private LinearLayout llAddGrab;
    private TextView tvAcceptOnePriceSubscribe;
    private TextView tvAcceptOnePrice;
    private TextView tvAcceptChartSubscribe;
    private TextView tvAcceptChart;
    private TextView tvAcceptHeadPoint;
    private TextView tvAcceptHeadPointSubscribe;
    private View rootView;
    private ConstraintLayout clSubscribe;
    private RelativeLayout rlSubscribeHead;
    private TextView tvRealtimeUnit;
    private RelativeLayout rlRealTime;
    private TextView tvDelayInfoSubscribe;
    private TextView tvStartPointSubscribe;
    private TextView tvEndPointSubscribe;
    private TextView tvUnfocusSubscribe;
    private TextView tvDistanceValueSubscribe;
    /**
     * Injected in onCreate after the Intent is read; getGrabDelay reads the delay periods and
     * delay duration from it.
     */
    @Inject
    public SP sp;
    private boolean addGrabEnabled = true;
    /**
     * Non-null only while the silent countdown runs; setupGrabView checks for null so a second
     * call does not start a second countdown, and onRalriRoFinished disposes it and sets it back
     * to null.
     */
    private Disposable ralriRoDisposable;
    /**
     * Non-null only while the grab-delay countdown runs; both completion handlers dispose it and
     * reset it to null, so setupGrabView's null check allows at most one active delay countdown.
     */
    private Disposable delayDisposable;
    /**
     * Created on the first showCreatLoading call and reused after that; hideCreatLoading does
     * nothing while it is still null.
     */
    private LoadingContentDialog loadingDialog;
    public RelativeLayout rlLayout;
    //订单类型标题
    private TextView tvOrderTypeTimeTitle;
    //预估价格
    private TextView tvAppointPriceValue;
    //预估里程
    private TextView tvDistanceValue;
    //出发地
    private TextView tvStartPoint;
    //出发地详细地址
    private TextView tvDetailStartPoint;
    //目的地
    private TextView tvEndPoint;
    //目的地详细地址
    private TextView tvDetailEndPoint;
    //抢单按钮
    private TextView btnConfirm;
    //抢单区域
    private LinearLayout llGrabOrderLayout;
    private LinearLayout llGrabOrderLayoutSubscribe;
    /**
     * Pushed order read from the SOCKET_DATA extra. onCreate finishes at once when it is null, and
     * the binding, map and click code all read it without further null checks.
     */
    private SocketData socketData;
    //正常订单按钮布局
    public LinearLayout llNormalOrderBottom;
    //静默订单的意图数据
    private NewGrabOrderEntity grabOrderEntity;
    //静默订单按钮布局
    public LinearLayout llSilentOrderBottom;
    //订单类型标签
    private TextView tvOrderTypeLabel;
    //高峰计价动态字段
    private TextView tvPeakPriceLabel;
    //实时订单判定标识
    private boolean realTimeOrder;
    //静默抢单按钮
    public TextView btnConfirmAuto;
    @Inject
    public AMapManager aMapManager;
    /**
     * Set only by the real-time grab success handlers. handleCancelPush compares a pushed cancel's
     * order id against it, so before a successful real-time grab a cancel push never closes this
     * page.
     */
    private String orderUuid;

    /**
     * 抢单页面曝光埋点
     */
    private void trackGrabOrderExposure(OrderDetailPushEntity order) {
        // Called once from initData after the views are bound; only the order id is sent, under
        // the event name B_GrabOrderPageExposure.
        String orderId = order.getOrderUuid();
        HashMap<String, Object> grabOrderClickProperties = new HashMap<>();
        grabOrderClickProperties.put("order_id", orderId);
        // 埋点-抢单页面曝光
        SensorSDKUtils.INSTANCE.trackCustomEvent("B_GrabOrderPageExposure", grabOrderClickProperties);
    }


    /**
     * 行程类型为11且无目的地时只显示车辆到起点距离，否则显示预估金额和里程
     */
    @SuppressLint("DefaultLocale")
    private void updateFareAndDistance(float planFare, float planTrip) {
        // Runs after updateOrderTypeViews in bindOrderViews, so its visibility choices win. With
        // typeTrip 11 and an empty destination, only the car-to-origin distance view stays
        // visible, and both type labels are hidden even though updateOrderTypeViews had just made
        // them visible.
        if (socketData.getOrder().getTypeTrip() == 11) {
            if (TextUtils.isEmpty(socketData.getOrder().getDestAddress())) {//目的地为空
                ViewUtil.setVisibility(carToOriginDistanceView, View.VISIBLE);
                ViewUtil.setVisibility(clAppointPrice, View.GONE);
                ViewUtil.setVisibility(llDistanceContainer, View.GONE);
                tvOrderTypeLabel.setVisibility(View.GONE);
                tvOrderTypeLabelSubscribe.setVisibility(View.GONE);
            } else {
                ViewUtil.setVisibility(carToOriginDistanceView, View.GONE);
                ViewUtil.setVisibility(clAppointPrice, View.VISIBLE);
                ViewUtil.setVisibility(llDistanceContainer, View.VISIBLE);
                // String.valueOf on a float always shows at least one decimal, so a fare of 30
                // shows as "30.0" and 25.5 as "25.5".
                tvAppointPriceValue.setText(String.valueOf(planFare));
                tvSubscribeEstimatePrice.setText(String.valueOf(planFare));
                // The trip was already rounded to two places in bindOrderViews; formatting pads it
                // to exactly two decimals, for example 3.5 shows as "3.50".
                tvDistanceValue.setText(String.format("%.2f", planTrip));
                tvDistanceValueSubscribe.setText(String.format("%.2f", planTrip));
            }
        } else {
            ViewUtil.setVisibility(carToOriginDistanceView, View.GONE);
            ViewUtil.setVisibility(clAppointPrice, View.VISIBLE);
            ViewUtil.setVisibility(llDistanceContainer, View.VISIBLE);
            tvAppointPriceValue.setText(String.valueOf(planFare));
            tvSubscribeEstimatePrice.setText(String.valueOf(planFare));
            tvDistanceValue.setText(String.format("%.2f", planTrip));
            tvDistanceValueSubscribe.setText(String.format("%.2f", planTrip));
        }
    }

    private void updateOrderTypeViews(float planFare, String dispatchOrderTags) {
        // The branches are tested in order on a plain substring match, so a tag string holding
        // several tags takes the first branch that matches. For example,
        // "TAXI_ADDED_ORDER,ONE_PRICE_ORDER" is handled as an added order. An empty string, which
        // bindOrderViews passes for null tags, falls through to the meter-estimate branch.
        if (dispatchOrderTags.contains("TAXI_ADDED_ORDER")) {
            // 一口价标签
            tvPeakPriceLabel.setVisibility(View.VISIBLE);
            // The added-order branch is the only one that shows the peak-price labels; every other
            // branch hides them.
            tvPeakPriceLabelSubscribe.setVisibility(View.VISIBLE);
            tvOrderTypeLabel.setVisibility(View.VISIBLE);
            tvOrderTypeLabelSubscribe.setVisibility(View.VISIBLE);
            tvOrderTypeLabel.setText(ResUtils.getString(R.string.grab_order_type_one_price));
            tvSubscribeEstimateTitle.setText("一口价金额");
            tvOrderTypeLabelSubscribe.setText(ResUtils.getString(R.string.grab_order_type_one_price));
            tvOrderTypeLabel.setBackgroundResource(R.drawable.shape_grab_carpool);
            tvOrderTypeLabelSubscribe.setBackgroundResource(R.drawable.shape_grab_carpool);
            tvOrderTypeLabel.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_grab_order_one_price), null, null, null);
            tvOrderTypeLabelSubscribe.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_grab_order_one_price), null, null, null);
            tvAppointPriceValue.setText(String.valueOf(planFare));
            tvSubscribeEstimatePrice.setText(String.valueOf(planFare));
            ViewUtil.setVisibility(carToOriginDistanceView, View.GONE);
            ViewUtil.setVisibility(clAppointPrice, View.VISIBLE);
            ViewUtil.setVisibility(llDistanceContainer, View.VISIBLE);
        } else if (dispatchOrderTags.contains("TAXI_CARPOOL_ORDER")) {
            // 拼车标签
            tvPeakPriceLabel.setVisibility(View.GONE);
            tvPeakPriceLabelSubscribe.setVisibility(View.GONE);
            tvOrderTypeLabel.setVisibility(View.VISIBLE);
            tvOrderTypeLabelSubscribe.setVisibility(View.VISIBLE);
            tvOrderTypeLabel.setText(ResUtils.getString(R.string.grab_order_type_carpool));
            tvOrderTypeLabelSubscribe.setText(ResUtils.getString(R.string.grab_order_type_carpool));
            tvSubscribeEstimateTitle.setText(ResUtils.getString(R.string.grab_order_type_carpool));
            tvOrderTypeLabel.setBackgroundResource(R.drawable.shape_grab_carpool);
            tvOrderTypeLabelSubscribe.setBackgroundResource(R.drawable.shape_grab_carpool);
            tvAppointPriceValue.setText(String.valueOf(planFare));
            tvSubscribeEstimatePrice.setText(String.valueOf(planFare));
            ViewUtil.setVisibility(carToOriginDistanceView, View.GONE);
            ViewUtil.setVisibility(clAppointPrice, View.VISIBLE);
            ViewUtil.setVisibility(llDistanceContainer, View.VISIBLE);
        } else if (dispatchOrderTags.contains("ONE_PRICE_ORDER")) {
            // 一口价标签
            tvPeakPriceLabel.setVisibility(View.GONE);
            tvPeakPriceLabelSubscribe.setVisibility(View.GONE);
            tvOrderTypeLabel.setVisibility(View.VISIBLE);
            tvOrderTypeLabelSubscribe.setVisibility(View.VISIBLE);
            tvOrderTypeLabel.setText(ResUtils.getString(R.string.grab_order_type_one_price));
            tvOrderTypeLabelSubscribe.setText(ResUtils.getString(R.string.grab_order_type_one_price));
            tvSubscribeEstimateTitle.setText("一口价金额");
            tvOrderTypeLabel.setBackgroundResource(R.drawable.shape_grab_carpool);
            tvOrderTypeLabelSubscribe.setBackgroundResource(R.drawable.shape_grab_carpool);
            tvOrderTypeLabel.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_grab_order_one_price), null, null, null);
            tvOrderTypeLabelSubscribe.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_grab_order_one_price), null, null, null);
            tvAppointPriceValue.setText(String.valueOf(planFare));
            tvSubscribeEstimatePrice.setText(String.valueOf(planFare));
            ViewUtil.setVisibility(carToOriginDistanceView, View.GONE);
            ViewUtil.setVisibility(clAppointPrice, View.VISIBLE);
            ViewUtil.setVisibility(llDistanceContainer, View.VISIBLE);
        } else {
            // 打表预估标签
            tvPeakPriceLabel.setVisibility(View.GONE);
            tvPeakPriceLabelSubscribe.setVisibility(View.GONE);
            tvOrderTypeLabel.setVisibility(View.VISIBLE);
            tvOrderTypeLabelSubscribe.setVisibility(View.VISIBLE);
            tvOrderTypeLabel.setText(ResUtils.getString(R.string.grab_order_type_appoint_price));
            tvOrderTypeLabelSubscribe.setText(ResUtils.getString(R.string.grab_order_type_appoint_price));
            tvSubscribeEstimateTitle.setText("打表预估金额");
            tvOrderTypeLabel.setBackgroundResource(R.drawable.shape_grab_appointment);
            tvOrderTypeLabelSubscribe.setBackgroundResource(R.drawable.shape_grab_appointment);
            tvAppointPriceValue.setText(String.valueOf(planFare));
            tvSubscribeEstimatePrice.setText(String.valueOf(planFare));
            ViewUtil.setVisibility(carToOriginDistanceView, View.GONE);
            ViewUtil.setVisibility(clAppointPrice, View.VISIBLE);
            ViewUtil.setVisibility(llDistanceContainer, View.VISIBLE);
        }
    }

    /**
     * Fills the time header for the current order kind: a real-time order shows the "距您" distance
     * headers, and an appointment shows the departure date prefix and short time. The type-label
     * visibility set here is overwritten by updateOrderTypeViews, which bindOrderViews calls right
     * after.
     */
    private void updateTimeViews() {
        if (realTimeOrder) {
            clRealOrder.setVisibility(View.VISIBLE);
            clAppointOrder.setVisibility(View.GONE);
            tvGrabTime.setText("距您");
            tvGrabTime.setVisibility(View.VISIBLE);
            tvGrabTimeTop.setText("距您");
            tvMeter.setVisibility(View.VISIBLE);
            tvMeterTop.setVisibility(View.VISIBLE);
            tvOrderTypeLabel.setVisibility(View.GONE);
            tvOrderTypeLabelSubscribe.setVisibility(View.GONE);
            // For a real-time order, the subscribe block reuses its date and time views as a
            // distance header; updateAddressViews later writes the distance into
            // tvAppointTimeSubscribe.
            tvAppointDateSubscribe.setText("距您");
        } else {
            clRealOrder.setVisibility(View.GONE);
            clAppointOrder.setVisibility(View.VISIBLE);
            tvAppointDate.setText(DateUtil.relativeDayPrefix(socketData.getOrder().getDepartTime()));
            tvAppointDateSubscribe.setText(DateUtil.relativeDayPrefix(socketData.getOrder().getDepartTime()));
            String timeString = DateUtil.formatShortRelative(socketData.getOrder().getDepartTime());
            // Time strings longer than six characters get a 20sp text size on both time views;
            // shorter strings keep the size from the layout.
            if (timeString != null && timeString.length() > 6) {
                tvAppointTime.setTextSize(20.0f);
                tvAppointTimeSubscribe.setTextSize(20.0f);
            }
            tvAppointTime.setText(timeString);
            tvAppointTimeSubscribe.setText(timeString);
            tvOrderTypeLabel.setVisibility(View.VISIBLE);
            tvOrderTypeLabelSubscribe.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the title text depends on the order kind; the title is made visible in both cases.
     */
    private void updateOrderTypeText() {
        if (realTimeOrder) {
            tvOrderTypeTimeTitle.setVisibility(View.VISIBLE);
            tvOrderTypeTimeTitle.setText(ResUtils.getString(R.string.grab_order_type_real));
        } else {
            tvOrderTypeTimeTitle.setVisibility(View.VISIBLE);
            tvOrderTypeTimeTitle.setText(ResUtils.getString(R.string.grab_order_type_appoint));
        }
    }

    /**
     * Writes origin and destination into both blocks and picks the distance unit from the
     * formatted distance string. An empty destination gets a placeholder string instead, although
     * the detail destination line is still filled from the order.
     */
    private void updateAddressViews() {
        tvStartPoint.setText(socketData.getOrder().getOriginAddress());
        tvStartPointSubscribe.setText(socketData.getOrder().getOriginAddress());
        tvDetailStartPoint.setText(socketData.getOrder().getOriginDetailAddress());
        if (TextUtils.isEmpty(socketData.getOrder().getDestAddress())) {
            tvEndPoint.setText(this.getResources().getString(R.string.have_not_yet_set_destination));
            tvEndPointSubscribe.setText(this.getResources().getString(R.string.have_not_yet_set_destination));
        } else {
            tvEndPoint.setText(socketData.getOrder().getDestAddress());
            tvEndPointSubscribe.setText(socketData.getOrder().getDestAddress());
        }
        ViewUtil.setVisibility(tvDetailEndPoint, View.VISIBLE);
        tvDetailEndPoint.setText(socketData.getOrder().getDestDetailAddress());
        // formatMileage returns text containing a decimal point only when the distance is at least
        // 1. For example, 2.46 gives "2.5" and the km unit, while 0.35 gives "350" and the metre
        // unit.
        String distance = formatMileage(socketData.getDistance());
        if (distance.contains(".")) {
            tvMeter.setText(ResUtils.getString(R.string.distance_km));
            tvMeterTop.setText(ResUtils.getString(R.string.distance_km));
            tvRealtimeUnit.setText(ResUtils.getString(R.string.distance_km));
        } else {
            tvMeter.setText(ResUtils.getString(R.string.distance_m));
            tvMeterTop.setText(ResUtils.getString(R.string.distance_m));
            tvRealtimeUnit.setText(ResUtils.getString(R.string.distance_m));
        }
        // Only real-time orders put the distance into the subscribe time view; for appointments
        // that view keeps the departure time from updateTimeViews.
        if (realTimeOrder) {
            tvAppointTimeSubscribe.setText(distance);
        }
        tvGrabTimeValue.setText(distance);
        tvGrabTimeValueTop.setText(distance);
    }

    /**
     * 显示抢单失败弹框
     *
     * @param msg   弹窗内容
     * @param title 弹窗标题
     */
    private void showGrabFailDialog(String msg, String title) {
        // Builds a CounterBaseDialog on whichever activity AppManager reports as current, with a
        // 3-step counter. Both the countdown end and the left button finish this page, so the page
        // stays open until one of them fires.
        TLogExtKt.logInfo(TAG, "showGrabOrderFailDlg : " + "显示预约单抢单失败弹框");
        new CounterBaseDialog.Builder(AppManager.getInstance().getCurrentActivity())
                .setTitle(title)
                .setContent(msg)
                .setCounter(3)
                .setConfirmText("知道了")
                .setCountdownListener(this::finish)
                .setLeftClickCallBack(this::finish)
                .setConfirmBackgroundRes(R.drawable.shape_route_bottom_radius_left_right_color_484f63)
                .build();
    }

    /**
     * 告知今日无法接单的弹框
     */
    private void showRiskStopDialog() {
        // Sets the app-wide showing flag while the risk dialog is up. Only the left-button
        // callback clears it together with finishing the page; onDestroy clears it too.
        BaseApp.setShowing(true);
        TLogExtKt.logInfo(TAG, "showGrabOrderRiskStopDialog : " + "显示抢单失败弹框:今日无法继续接单");
        // Unlike the other failure dialog, no counter is set, so only the left button closes this
        // page.
        new CounterBaseDialog.Builder(AppManager.getInstance().getCurrentActivity())
                .setTitle("今日无法继续接单")
                .setTitleColor(ContextCompat.getColor(this, R.color.clolor_F45C54))
                .setContent("系统检测到你多笔订单行程时间较短，存在刷单嫌疑； 请后续规范接单行为～")
                .setConfirmText("知道了")
                .setLeftClickCallBack(new CounterBaseDialog.LeftClickCallBack() {
                    @Override
                    public void onLeftClick() {
                        BaseApp.setShowing(false);
                        finish();
                    }
                })
                .setConfirmBackgroundRes(R.drawable.shape_route_bottom_radius_left_right_color_484f63)
                .build();
    }

    /**
     * 处理预约单抢单失败事件
     *
     * @param code 状态码
     * @param msg  提示文本
     */
    private void handleAppointFail(int code, String msg) {
        // Codes 1003 and 1004 leave the page open behind a dialog, and the dialog's callbacks
        // finish it. Any other code shows the server message as a toast and finishes immediately.
        TLogExtKt.logInfo(TAG, "showOrderAppointFail : " + "预约单抢单失败 : " + code);
        switch (code) {
            case 1003:
                showGrabFailDialog(
                        this.getString(R.string.order_appoint_order_cancel),
                        this.getString(R.string.order_appoint_order_canceled)
                );
                break;
            case 1004:
                showGrabFailDialog(
                        this.getString(R.string.order_appoint_order_grab_by_others),
                        this.getString(R.string.order_appoint_order_grab_fail)
                );
                break;
            default:
                ToastUtil.showShort(msg);
                this.finish();
                break;
        }
    }

    /**
     * 显示预约单抢单成功弹框
     */
    private void showAppointSuccessDialog() {
        // Left button and countdown end both finish this page, so the page closes within the
        // 3-step counter even without a tap.
        TLogExtKt.logInfo(TAG, "showOrderAppointSuccess : " + "显示预约单抢单成功弹框");
        new CounterBaseDialog.Builder(AppManager.getInstance().getCurrentActivity())
                .setTitle("抢单成功")
                .setContent("抢单成功")
                .setCounter(3)
                .setConfirmText("知道了")
                .setLeftClickCallBack(this::finish)
                .setCountdownListener(this::finish)
                .setConfirmBackgroundRes(R.drawable.shape_route_bottom_radius_left_right_color_484f63)
                .build();
    }

    /**
     * 绑定订单数据并设置界面控件值
     */
    @SuppressLint("DefaultLocale")
    private void bindOrderViews() {
        // Fare and trip are rounded to two decimals once here and passed on, so every fare and
        // distance view shows the same rounded values.
        float planFare = BigDecimalUtil.roundFloat(socketData.getOrder().getPlanFare(), 2);//预估费用
        float planTrip = BigDecimalUtil.roundFloat(socketData.getOrder().getPlanTrip(), 2);//预估里程
        // A null tag string becomes empty so that the contains checks in updateOrderTypeViews
        // cannot throw.
        String dispatchOrderTags = socketData.getDispatchOrderTags() != null ? socketData.getDispatchOrderTags() : "";
        // The call order matters: updateFareAndDistance runs after updateOrderTypeViews so the
        // typeTrip 11 no-destination case can hide what the type step showed. updateAddressViews
        // runs last so its distance text replaces the real-time header text written by
        // updateTimeViews.
        TLogExtKt.logInfo(TAG, "planFare = " + planFare + ", distance = " + planTrip + ", dispatchOrderTags = " + dispatchOrderTags + ", isRealOrder = " + realTimeOrder);
        //节点一：时间
        updateTimeViews();
        //节点二：订单类型标签和订单金额
        updateOrderTypeViews(planFare, dispatchOrderTags);
        //订单类型标题
        updateOrderTypeText();
        //设置距离里程或预估里程
        updateFareAndDistance(planFare, planTrip);
        //地址信息以及距离
        updateAddressViews();
        // Listeners are attached only after the data is bound. All of them go to onClick, which
        // dispatches on the view id.
        llGrabOrderLayout.setOnClickListener(this::onClick);
        llGrabOrderLayoutSubscribe.setOnClickListener(this::onClick);
        tvUnfocus.setOnClickListener(this::onClick);
        tvUnfocusSubscribe.setOnClickListener(this::onClick);
        ivRealTimeClose.setOnClickListener(this::onClick);
        ivSubscribeContentClose.setOnClickListener(this::onClick);
    }

    //播报提示语
    private void speakTips(String tips) {
        // Null or empty tips are skipped. The speech service is looked up through ARouter on every
        // call.
        if (!TextUtils.isEmpty(tips)) {
            TLogExtKt.logInfo(TAG, "speechVoice : " + "语音播报 : " + tips);
            IBDTTSService idttsService = (IBDTTSService) ARouter.getInstance().build("/bdtts_group/bdtts_service").navigation();
            idttsService.speak(tips);
        }
    }

    //播放语音
    private void playVoice(String voiceText) {
        // Unlike speakTips there is no emptiness check; the only shown caller, onCreate, always
        // passes either the pushed report or a fixed fallback sentence.
        IBDTTSService idttsService = (IBDTTSService) ARouter.getInstance().build("/bdtts_group/bdtts_service").navigation();
        idttsService.speak(voiceText);
    }

    //延时时间播放完毕可抢单
    private void enableGrabButton() {
        // Reverses disableGrabButton on both bottom buttons; it runs when either delay countdown
        // completes.
        tvDelayInfo.setVisibility(View.GONE);
        tvDelayInfoSubscribe.setVisibility(View.GONE);
        llGrabOrderLayout.setClickable(true);
        llGrabOrderLayoutSubscribe.setClickable(true);
        btnConfirm.setTextColor(ResUtils.getColor(R.color.white));
        btnConfirmSubscribe.setTextColor(ResUtils.getColor(R.color.white));
        btnConfirm.setText(ResUtils.getString(R.string.format_begin_order));
        btnConfirmSubscribe.setText(ResUtils.getString(R.string.format_begin_order));
        llGrabOrderLayout.setBackgroundColor(ResUtils.getColor(R.color.color_FF8533));
        llGrabOrderLayoutSubscribe.setBackgroundColor(ResUtils.getColor(R.color.color_FF8533));
    }

    //延时时间内不可抢单
    private void disableGrabButton() {
        // Greys out and locks both grab buttons and shows the delay text until a delay countdown
        // completes.
        tvDelayInfo.setVisibility(View.VISIBLE);
        tvDelayInfoSubscribe.setVisibility(View.VISIBLE);
        btnConfirm.setTextColor(ResUtils.getColor(R.color.color_33ffffff));
        btnConfirmSubscribe.setTextColor(ResUtils.getColor(R.color.color_33ffffff));
        llGrabOrderLayout.setBackgroundColor(ResUtils.getColor(R.color.color_656b86));
        llGrabOrderLayoutSubscribe.setBackgroundColor(ResUtils.getColor(R.color.color_656b86));
        llGrabOrderLayout.setClickable(false);
        llGrabOrderLayoutSubscribe.setClickable(false);
    }

    /**
     * 处理推送取消的订单
     */
    private void handleCancelPush(SocketData data) {
        // The page finishes only when the cancelled order's id matches the one recorded on a
        // real-time grab success. The report is still spoken and the dialog is still built for any
        // cancelled order.
        TLogExtKt.logInfo(TAG, "dealPushCancelOrder : " + "处理推送取消的订单 : " + data.getOrder().getOrderUuid());
        String orderUuid = data.getOrder().getOrderUuid();
        if (!TextUtils.isEmpty(orderUuid) && TextUtils.equals(orderUuid, this.orderUuid)) {
            this.finish();
        }
        speakTips(data.getReport());
        new CounterBaseDialog.Builder(AppManager.getInstance().getCurrentActivity())
                .setTitle(data.getTitle())
                .setContent(data.getContent())
                .setConfirmText("知道了")
                .build();
    }

    /**
     * 获取抢单延时的时间
     *
     * @return 毫秒数
     */
    private int getGrabDelay() {
        // Returns a delay in milliseconds. With no stored periods, the stored duration always
        // applies. With periods, it applies only when the departure time falls strictly inside
        // one; otherwise the result is 0. For example, with period 07:00:00–09:00:00, a departure
        // at 08:15:00 gets the duration, while one at exactly 07:00:00 gets 0.
        int delayTime = 0;//毫秒数
        List<WorkOnEntity.TimePeriodDto> list = sp.getList("key_delay_graborder_effective_period", WorkOnEntity.TimePeriodDto.class);
        if (list != null && list.size() > 0) {
            String departTime = DateUtil.formatTimestamp(socketData.getOrder().getDepartTime(), "HH:mm:ss");
            for (WorkOnEntity.TimePeriodDto period : list) {
                TLogExtKt.logInfo(TAG, "departTime:" + departTime + ", effective start time: " + period.getStartTime() + ", effective end time: " + period.getEndTime());
                // The comparison is on strings, which orders times correctly only while the period
                // bounds use the same zero-padded HH:mm:ss form as departTime.
                int compareStartTime = departTime.compareTo(period.getStartTime());
                int compareEndTime = departTime.compareTo(period.getEndTime());
                if (compareStartTime > 0 && compareEndTime < 0) {//出发时间在有效期内需要延时抢单
                    TLogExtKt.logInfo(TAG, "delay period is effective");
                    delayTime = sp.getInt("key_delay_graborder_duration", 0);
                    break;
                }
            }
            TLogExtKt.logInfo(TAG, "delay time :" + delayTime);
            return delayTime;
        }
        return sp.getInt("key_delay_graborder_duration", 0);
    }

    /**
     * 获取启动Activity的相关数据
     */
    private void readIntentExtras() {
        // COUNT_TIME falls back to the current countDownSeconds value of 10 when the extra is
        // absent. A null Intent leaves socketData null, which makes onCreate finish.
        Intent intent = getIntent();
        if (intent != null) {
            //推送的订单消息
            socketData = intent.getParcelableExtra("SOCKET_DATA");
            //是否静默抢单
            ralriRo = intent.getBooleanExtra("RALRIRO", false);
            countDownSeconds = intent.getIntExtra("COUNT_TIME", countDownSeconds);
            grabOrderEntity = intent.getParcelableExtra("ORDER_ENTITY");
            TLogExtKt.logDebug(TAG, "pushEntity: " + GsonUtils.toJson(socketData));
            TLogExtKt.logDebug(TAG, "orderEntity: " + GsonUtils.toJson(grabOrderEntity));
        }
    }

    //订单抢单成功后调用-埋点
    private void trackDriverReceiveOrder(NewGrabOrderEntity orderEntity) {
        // Without an entity no event is sent. passenger_id is added only when a passenger object
        // exists, and grab_order_type is always sent as the string "0".
        if (null == orderEntity) {
            return;
        }
        int typeTime = orderEntity.typeTime;
        String orderId = orderEntity.getOrderUuid();
        String driverId = BaseApp.getInstance().getAppComponent().getUserRepository().getUserInfo().uuid;
        HashMap<String, Object> driverReceiveOrderProperties = new HashMap<>();
        driverReceiveOrderProperties.put("type_time", typeTime);
        driverReceiveOrderProperties.put("order_id", orderId);
        driverReceiveOrderProperties.put("driver_id", driverId);
        driverReceiveOrderProperties.put("grab_order_type", "0");
        if (orderEntity.passenger != null) {
            driverReceiveOrderProperties.put("passenger_id", orderEntity.passenger.uuid);
        }
        // 埋点-订单抢单成功后埋点
        SensorSDKUtils.INSTANCE.trackCustomEvent("B_DriverReceiveOrder", driverReceiveOrderProperties);
    }

    /**
     * Called from onCountDown when the add-on grab row becomes visible at tick 5, so the two
     * accept buttons only respond once they are shown.
     */
    private void bindAddGrabClicks() {
        tvAcceptOnePrice.setOnClickListener(this::onClick);
        tvAcceptOnePriceSubscribe.setOnClickListener(this::onClick);
        tvAcceptChart.setOnClickListener(this::onClick);
        tvAcceptChartSubscribe.setOnClickListener(this::onClick);
    }

    private void initData() {
        // A typeTimeNew of 0 is treated as unusable and closes the page. A value of 1 marks a
        // real-time order, and any other non-zero value is handled as an appointment.
        if (socketData == null || socketData.getOrder().getTypeTimeNew() == 0) {
            finish();
            return;
        }

        realTimeOrder = socketData.getOrder().getTypeTimeNew() == 1;
        // The silent flag, not the order kind, picks which of the two layout blocks is visible.
        if (ralriRo) {
            rlRealTime.setVisibility(View.VISIBLE);
            clSubscribe.setVisibility(View.GONE);
        } else {
            rlRealTime.setVisibility(View.GONE);
            clSubscribe.setVisibility(View.VISIBLE);
        }
        if (realTimeOrder) {
            rlSubscribeHead.setVisibility(View.GONE);
            tvRealtimeUnit.setVisibility(View.VISIBLE);
        }
        // Views are bound before the map so the order fields are on screen first; initMap then
        // draws the start and end markers from the same order.
        bindOrderViews();
        initMap();
        //埋点-抢单页面曝光
        trackGrabOrderExposure(socketData.getOrder());
    }

    /**
     * Must run after setContentView, because it looks up views in the inflated activity_grab_order
     * layout. onCreate calls it only on the path that inflates the layout, so on the other path
     * every view field here stays null.
     */
    private void initView() {
        rlRealTime = findViewById(R.id.rl_real_time);
        clSubscribe = findViewById(R.id.rl_subscribe);
        tvOrderTypeTimeTitle = findViewById(R.id.tv_order_type_time_title);
        tvAppointPriceValue = findViewById(R.id.tv_appoint_price_value);
        tvDistanceValue = findViewById(R.id.tv_distance_value);
        tvStartPoint = findViewById(R.id.tv_start_point);
        tvDetailStartPoint = findViewById(R.id.tv_detail_start_point);
        tvEndPoint = findViewById(R.id.tv_end_point);
        tvDetailEndPoint = findViewById(R.id.tv_detail_end_point);
        btnConfirm = findViewById(R.id.btn_confirm);
        llGrabOrderLayout = findViewById(R.id.ll_graborder_layout);
        tvMeter = findViewById(R.id.tv_merter);
        tvGrabTime = findViewById(R.id.tv_grab_time);
        tvGrabTimeValue = findViewById(R.id.tv_grab_time_value);
        tvMeterTop = findViewById(R.id.tv_merter_top);
        tvGrabTimeTop = findViewById(R.id.tv_grab_time_top);
        tvGrabTimeValueTop = findViewById(R.id.tv_grab_time_value_top);

        tvOrderTypeLabel = findViewById(R.id.tv_order_type_label);
        tvPeakPriceLabel = findViewById(R.id.tv_peak_price_label);
        tvUnfocus = findViewById(R.id.tv_unfocus);
        tvDelayInfo = findViewById(R.id.tv_delay_info);
        llDistanceContainer = findViewById(R.id.ll_distance_container);
        clAppointPrice = findViewById(R.id.cl_appoint_price);
        carToOriginDistanceView = findViewById(R.id.cl_top_car_to_origin_distance);
        llNormalOrderBottom = findViewById(R.id.ll_normalorder_bottom);
        llSilentOrderBottom = findViewById(R.id.ll_silentorder_bottom);
        btnConfirmAuto = findViewById(R.id.btn_confirm_auto);
        rlLayout = findViewById(R.id.rl_layout);

        tvAppointTime = findViewById(R.id.tv_appoint_time);
        tvAppointDate = findViewById(R.id.tv_appoint_date);
        clRealOrder = findViewById(R.id.cl_real_order);
        clAppointOrder = findViewById(R.id.cl_appoint_order);
        ivRealTimeClose = findViewById(R.id.iv_real_time_close);
        tvOrderTypeLabelSubscribe = findViewById(R.id.tv_order_type_label_subscribe);
        tvPeakPriceLabelSubscribe = findViewById(R.id.tv_peak_price_label_subscribe);
        tvSubscribeEstimateTitle = findViewById(R.id.tv_subscribe_content_estimate_title);
        tvSubscribeEstimatePrice = findViewById(R.id.tv_subscribe_content_estimate_price);
        tvAppointDateSubscribe = findViewById(R.id.tv_appoint_date_subscribe);
        tvAppointTimeSubscribe = findViewById(R.id.tv_appoint_time_subscribe);
        tvDistanceValueSubscribe = findViewById(R.id.tv_distance_value_subscribe);
        tvStartPointSubscribe = findViewById(R.id.tv_start_point_subscribe);
        tvEndPointSubscribe = findViewById(R.id.tv_end_point_subscribe);
        tvUnfocusSubscribe = findViewById(R.id.tv_unfocus_subscribe);
        llGrabOrderLayoutSubscribe = findViewById(R.id.ll_graborder_layout_subscribe);
        tvDelayInfoSubscribe = findViewById(R.id.tv_delay_info_subscribe);
        btnConfirmSubscribe = findViewById(R.id.btn_confirm_subscribe);

        ivSubscribeContentClose = findViewById(R.id.iv_subscribe_content_close);

        llAddGrabSubscribe = findViewById(R.id.ll_add_grab_subscribe);
        llAddGrab = findViewById(R.id.ll_add_grab);
        tvAcceptOnePriceSubscribe = findViewById(R.id.tv_real_time_accept_one_price_subscribe);
        tvAcceptOnePrice = findViewById(R.id.tv_real_time_accept_one_price);
        tvAcceptChartSubscribe = findViewById(R.id.tv_real_time_accept_chart_subscribe);
        tvAcceptChart = findViewById(R.id.tv_real_time_accept_chart);
        tvAcceptHeadPoint = findViewById(R.id.tv_real_time_accept_head_point);
        tvAcceptHeadPointSubscribe = findViewById(R.id.tv_real_time_accept_head_point_subscribe);
        rlSubscribeHead = findViewById(R.id.rl_subscribe_head);
        tvRealtimeUnit = findViewById(R.id.tv_realtime_unit);

        mapView = findViewById(R.id.map_view);

    }

    /**
     * Returns early when no map view was found, so the marker drawing below never runs without a
     * map.
     */
    private void initMap() {
        if (null == mapView) {
            return;
        }

        //实时单显示地图页面
        if (realTimeOrder && !ralriRo) {
            TLogExtKt.logInfo(TAG, "实时单，非自动抢单，展示地图界面");
            mapView.setVisibility(View.VISIBLE);
        } else {
            mapView.setVisibility(View.GONE);
        }

        if (null == aMap) {
            aMap = mapView.getMap();
        }
        // 设置 UI 交互配置
        UiSettings uiSettings = aMap.getUiSettings();
        // Zoom buttons, rotate gestures and tilt gestures are all turned off, leaving the camera
        // set by drawRouteOnMap.
        uiSettings.setZoomControlsEnabled(false);
        //关闭手动旋转
        uiSettings.setRotateGesturesEnabled(false);
        //关闭手动倾斜
        uiSettings.setTiltGesturesEnabled(false);
        TLogExtKt.logInfo(TAG, "抢单页面地图起点：" + socketData.getOrder().getOriginAddress() + ", 终点：" + socketData.getOrder().getDestAddress());
        // 绘制起点与终点订单
        drawRouteOnMap();

    }

    /**
     * 设置抢单页面的布局
     *
     * @param type  只区分静默和非静默弹窗
     * @param order 静默弹窗的订单
     */
    private void setupGrabView(int type, NewGrabOrderEntity order) {
        // type 1 is the silent path and needs the cached order; any other value is the normal
        // path. initData runs first in both cases, and on the silent path a null order only logs
        // and returns.
        initData();
        if (type == 1) {//静默接单
            if (order == null) {
                TLogExtKt.logDebug(TAG, "数据不能为空");
                return;
            }
            llNormalOrderBottom.setVisibility(View.GONE);
            llSilentOrderBottom.setVisibility(View.VISIBLE);

            if (ralriRoDisposable == null) {
                // Each tick rewrites the auto-grab button and may take a screenshot. On completion
                // onRalriRoFinished may open the route page, then closes this page.
                ralriRoDisposable = RxCountDownUtil.countDown(3)
                        .doOnNext(integer -> updateRalriRoCountdown(integer))
                        .doOnComplete(() -> onRalriRoFinished(order))
                        .subscribe();
            }
        } else {//正常接单-不区分实时单和预约单
            llNormalOrderBottom.setVisibility(View.VISIBLE);
            llSilentOrderBottom.setVisibility(View.GONE);
            //获取订单的抢单延时时间，仅实时单受此限制
            int delay = getGrabDelay();//取的是毫秒数
            LogExtKt.log(TAG, "获取配置值:" + delay + ",是否实时单:" + realTimeOrder);
            if (delay >= 1000 && realTimeOrder) {//延时时间如果设置了则掉此逻辑
                if (delayDisposable == null) {
                    disableGrabButton();
                    // Drops the part below 100 ms and picks the countdown kind. For example, 2550
                    // becomes 2500, and since 2500 % 1000 is 500 the millisecond countdown is
                    // used. 3000 stays 3000 and runs as a 3-second countdown.
                    delay = (delay / 100) * 100;//格式化一下,舍去不足100毫秒的部分
                    LogExtKt.log(TAG, "格式化之后延时时间值:" + delay);
                    if (delay % 1000 != 0) {//非整秒按毫秒倒计时
                        delayDisposable = RxCountDownUtil.countDownMillis(delay)
                                .doOnNext(integer -> updateDelayCountdown(integer))
                                .doOnComplete(() -> onDelayCountdownFinished())
                                .subscribe();
                    } else {
                        delayDisposable = RxCountDownUtil.countDown(delay / 1000)
                                .doOnNext(integer -> updateDelaySecondsCountdown(integer))
                                .doOnComplete(() -> onDelaySecondsFinished())
                                .subscribe();
                    }
                }
            } else {//正常抢单
                LogExtKt.log(TAG, "正常接单");
                btnConfirm.setText(ResUtils.getString(R.string.format_begin_order));
                btnConfirmSubscribe.setText(ResUtils.getString(R.string.format_begin_order));
                llGrabOrderLayout.setClickable(true);
                llGrabOrderLayoutSubscribe.setClickable(true);
                tvDelayInfo.setVisibility(View.GONE);
                tvDelayInfoSubscribe.setVisibility(View.GONE);
            }
            // Only the normal path starts the presenter's grab countdown; the silent path closes
            // through its own countdown.
            presenter.startGrabCountDown();
        }
        //设置全屏
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Each silent tick shows the remaining count on the auto button and may take a screenshot for
     * listed driver accounts.
     */
    private void updateRalriRoCountdown(Integer integer) throws Exception {
        btnConfirmAuto.setText(ResUtils.getFormattedString(R.string.auto_grab_close, integer));
        maybeTakeScreenshot();
    }

    /**
     * The route page opens only for a real-time order outside taxi operate mode. The page finishes
     * in every case.
     */
    private void onRalriRoFinished(NewGrabOrderEntity order) throws Exception {
        RxUtil.disposeQuietly(ralriRoDisposable);
        ralriRoDisposable = null;
        if (order != null && order.typeTime == 1 && !presenter.isTaxiOperateMode()) {//实时单  parseToOrder
            OrderBean data = order.parseToOrder(socketData);
            ARouter.getInstance().build("/order_group/route")
                    .withParcelable("order_data", data)
                    .navigation();
        }
        finish();
    }

    /**
     * Shows the remaining milliseconds as seconds with at most one decimal: 2500 shows as "2.5",
     * and 2000 shows as "2" because "#.#" drops a zero decimal.
     */
    private void updateDelayCountdown(Integer integer) throws Exception {
        //把毫秒整数显示为一位小数
        DecimalFormat df = new DecimalFormat("#.#");
        String value = df.format(integer / 1000f);
        tvDelayInfo.setText(ResUtils.getFormattedString(R.string.grab_delay, value));
        tvDelayInfoSubscribe.setText(ResUtils.getFormattedString(R.string.grab_delay, value));
    }

    /**
     * Clearing the field lets a later setupGrabView start a fresh delay countdown;
     * enableGrabButton then unlocks both grab buttons.
     */
    private void onDelayCountdownFinished() throws Exception {
        RxUtil.disposeQuietly(delayDisposable);
        delayDisposable = null;
        enableGrabButton();
    }

    /**
     * In whole-second mode the tick value is shown as is, without conversion.
     */
    private void updateDelaySecondsCountdown(Integer integer) throws Exception {
        tvDelayInfo.setText(ResUtils.getFormattedString(R.string.grab_delay, integer));
        tvDelayInfoSubscribe.setText(ResUtils.getFormattedString(R.string.grab_delay, integer));
    }

    private void onDelaySecondsFinished() throws Exception {
        RxUtil.disposeQuietly(delayDisposable);
        delayDisposable = null;
        enableGrabButton();
    }

    /**
     * 在地图上绘制起终点
     */
    private void drawRouteOnMap() {
        /**
         * 起点和终点的经纬度
         */
        LatLng startLatlng = new LatLng(socketData.getOrder().getOriginLat(), socketData.getOrder().getOriginLng());
        // The end marker and zoom always use the destination coordinates from the order, including
        // when the destination address is empty.
        LatLng endLatLng = new LatLng(socketData.getOrder().getDestLat(), socketData.getOrder().getDestLng());

        // 绘制起点与终点Marker
        MapUtils.addStartMarker(this, startLatlng, aMap);
        MapUtils.addEndMarker(this, endLatLng, aMap);

        // The four paddings are given in dp and converted to pixels for the current screen before
        // the camera is fitted to both points.
        MapUtils.zoomToSpan(aMap, startLatlng, endLatLng,
                AutoSizeUtils.dp2px(this, 40),
                AutoSizeUtils.dp2px(this, 40),
                AutoSizeUtils.dp2px(this, 150),
                AutoSizeUtils.dp2px(this, 150)
        );
    }

    /**
     * 当前账户在司机名单中且为实时单时截屏
     */
    private void maybeTakeScreenshot() {

        // Runs on every silent countdown tick and on every grab tap. A screenshot is saved only
        // when the stored driver list is non-empty, the account is non-empty, it appears in the
        // list, and the order is real-time.
        List<String> drivers = SP.getInstance().getList("SP_KEY_DRIVERS_PHONE", String.class);
        String currentUserAccount = BaseApp.getInstance().getAppComponent().getUserRepository().getAccount();
        if (null != drivers && !drivers.isEmpty() && !TextUtils.isEmpty(currentUserAccount)) {
            TLogExtKt.logInfo(TAG, "当前登录司机账户：" + currentUserAccount);
            //司机名单 且为实时单 截屏
            if (realTimeOrder && drivers.contains(currentUserAccount)) {
                ScreenShotUtil.INSTANCE.saveScreenShot(this);
            }
        }
    }

    /**
     * Does nothing if showCreatLoading has never run.
     */
    public void hideCreatLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Only logs the throwable's message; the page and views are left unchanged.
     */
    public void onCalculateRoutFail(Throwable throwable) {
        TLogExtKt.logInfo(TAG, throwable.getMessage());
    }

    /**
     * 路线计算完成后回调处理
     */
    public void onCalculateRoutSuccess(DriveRouteResult result,
                                       LatLonPoint mStartPoint,
                                       LatLonPoint mEndPoint,
                                       List<LatLonPoint> wayPointList) {
        // Collects the polyline points of every step of the first path, in order, into one list.
        // The result is expected to hold at least one path, since get(0) throws on an empty list.
        List<LatLng> aMapPOIS = new ArrayList<>();
        DrivePath drivePath = result.getPaths().get(0);
        List<DriveStep> driveSteps = drivePath.getSteps();
        for (DriveStep driveStep : driveSteps) {
            for (LatLonPoint latLonPoint : driveStep.getPolyline()) {
                aMapPOIS.add(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
            }
        }
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        // A fast second tap is still reported to the click tracker, but no action runs.
        if (AppExtKt.isFastDoubleClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        int id = v.getId();
        // 底部抢单按钮
        if (id == R.id.ll_graborder_layout || id == R.id.ll_graborder_layout_subscribe) {
            LogExtKt.log(TAG, TAG + ":抢单");
            maybeTakeScreenshot();
            rootView.setVisibility(View.GONE);
            presenter.cancelTimer();
            int lineType = socketData.getOrder().getExpandBizLine();
            int selectLineType = 0;
            if (socketData.getOrder().getAcceptBizLineList() != null && socketData.getOrder().getAcceptBizLineList().size() > 1) {
                //区分追加单
                selectLineType = 12;
            } else {
                selectLineType = lineType;
            }
            presenter.grabOrder(socketData, selectLineType);
        } else if (id == R.id.tv_unfocus || id == R.id.tv_unfocus_subscribe) { // 顶部忽略
            LogExtKt.log(TAG, TAG + ":忽略");
            // 埋点-点击忽略埋点
            if (socketData != null && socketData.getOrder() != null) {
                HashMap<String, Object> grabOrderQuitProperties = new HashMap<>();
                grabOrderQuitProperties.put("order_id", socketData.getOrder().getOrderUuid());
                SensorSDKUtils.INSTANCE.trackCustomEvent("B_GrabOrderQuit", grabOrderQuitProperties);
            }
            // The quit event is sent only when the order exists; the timer is cancelled before
            // finishing in any case.
            presenter.cancelTimer();
            finish();

        } else if (id == R.id.tv_real_time_accept_one_price || id == R.id.tv_real_time_accept_one_price_subscribe) {//一口价
            rootView.setVisibility(View.GONE);
            presenter.cancelTimer();
            presenter.grabOrder(socketData, 12);
        } else if (id == R.id.tv_real_time_accept_chart || id == R.id.tv_real_time_accept_chart_subscribe) {//打表接单
            rootView.setVisibility(View.GONE);
            presenter.cancelTimer();
            presenter.grabOrder(socketData, 1);
            // 关闭按钮
        } else if (id == R.id.iv_real_time_close || id == R.id.iv_subscribe_content_close) {
            // Closing finishes without cancelling the presenter timer.
            finish();
        }
        // Reached by every tap that passes the double-click check, including taps on ids not
        // handled above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    //忽略倒计时，未开启追加抢单时到0关闭界面
    public void onCountDown(long time) {
        // Both ignore labels show the remaining seconds. With add-on grab enabled, tick 5 reveals
        // the add-on row and close icons, wires their clicks, starts the add-on countdown and
        // redraws the route, and this method never finishes the page itself. With it disabled,
        // tick 0 closes the page.
        tvUnfocus.setText(getResources().getString(R.string.format_ignore_count, time));
        tvUnfocusSubscribe.setText(getResources().getString(R.string.format_ignore_count, time));
        TLogExtKt.logDebug(TAG, getResources().getString(R.string.format_ignore_count_log, time));
        if (addGrabEnabled) {//开启的话
            if (time == 5) {
                llAddGrab.setVisibility(View.VISIBLE);
                llAddGrabSubscribe.setVisibility(View.VISIBLE);
                ivRealTimeClose.setVisibility(View.VISIBLE);
                ivSubscribeContentClose.setVisibility(View.VISIBLE);
                bindAddGrabClicks();//追加抢单按钮的点击事件
                presenter.startAddGrabCountDown();
                drawRouteOnMap();
            }
        } else {
            if (time == 0) {//倒计时到0时候关闭界面
                finish();
            }
        }
    }

    //追加抢单倒计时
    public void onCountDownAddGrab(long time) {
        // The page closes when this countdown reaches 1, not 0.
        tvAcceptHeadPoint.setText(getResources().getString(R.string.format_add_grab_count, time));
        tvAcceptHeadPointSubscribe.setText(getResources().getString(R.string.format_add_grab_count, time));
        TLogExtKt.logDebug(TAG, "追加抢单-->司机未抢单-->time:" + time);
        if (time == 1) {//倒计时到1时关闭界面
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before injection so that a missing order can finish the page before
        // anything else is set up.
        readIntentExtras();//读取意图附加的数据
        if (socketData == null) {
            finish();
            return;
        }
        AndroidInjection.inject(this);
        boolean driver = false;
        boolean pass = false;
        if (socketData.getOrder().getAcceptBizLineList() != null && socketData.getOrder().getAcceptBizLineList().size() > 1) {
            for (int i = 0; i < socketData.getOrder().getAcceptBizLineList().size(); i++) {
                if (socketData.getOrder().getAcceptBizLineList().get(i).getExpandBizLine() == 1) {
                    driver = true;
                }
                if (socketData.getOrder().getAcceptBizLineList().get(i).getExpandBizLine() == 12) {
                    pass = true;
                }
            }
        }
        // Add-on grab needs this stored global switch, which defaults to false, as well as both
        // accepted lines.
        boolean addGrabSwitch = SP.getInstance().getBoolean("SP_KEY_GENERAL_CONFIG_ADD_GRAB_ENABLE", false);//总开关
        addGrabEnabled = addGrabSwitch && driver && pass;
        TLogExtKt.logInfo(TAG, "追加抢单开关-->" + addGrabEnabled);
        // A real-time order from source 7 skips the layout entirely: the presenter runs its own
        // countdown with mode 1 and a voice prompt plays. View fields, including mapView, stay
        // null, which the null check before mapView.onCreate relies on.
        if (1 == socketData.getOrder().getTypeTimeNew() && 7 == socketData.getOrder().getSource()) {
            presenter.startGrabOrderCountDown(this.socketData, 1);
            playVoice(TextUtils.isEmpty(socketData.getReport()) ? "有新的订单，请及时抢单" : socketData.getReport());
        } else {
            // The layout is inflated without a parent and kept in rootView, so the grab taps can
            // hide the whole page content at once.
            rootView = LayoutInflater.from(this).inflate(R.layout.activity_grab_order, null);
            setContentView(rootView);
            initView();
            if (ralriRo) {//静默抢单
                //静默抢单-传参1，带上缓存的订单信息
                setupGrabView(1, grabOrderEntity);
            } else {//非静默抢单
                //非静默抢单传参0
                setupGrabView(0, null);
            }
        }
        //状态栏设置
        StatusBarCompat.k(this.getWindow(), true);
        //注册EventBus
        EventBus.getDefault().register(this);
        presenter.reverseGeocodeCurrentLocation();
        //生命周期:加载/创建地图
        if (mapView != null) {
            // Map lifecycle calls are forwarded only when the layout, and with it the map view,
            // exists.
            mapView.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        // Clears the showing flag that showRiskStopDialog sets, including when the page closes
        // without its button being tapped.
        BaseApp.setShowing(false);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * Delivered on the main thread. Events without obj1 are ignored, and of the types only 2002, a
     * cancel push, is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveOrderDetailPush(OrderEvent orderEvent) {
        TLogExtKt.logInfo(TAG, "EventReceiveOrderDetailPush : " + "订单事件 : " + GsonUtils.toJson(orderEvent));
        if (orderEvent.obj1 == null) {
            return;
        }
        switch (orderEvent.type) {
            case 2002:
                handleCancelPush((SocketData) orderEvent.obj1);
                break;
        }
    }


    /**
     * Status 310 is used for a one-key order without a destination and 300 otherwise. The route
     * page opens only outside taxi operate mode, and the page finishes in every case.
     */
    public void onGetOnSuccess(NewGrabOrderEntity data) {
        if (!presenter.isTaxiOperateMode()) {
            OrderBean order = data.parseToOrder(socketData);
            if (order.isOnkeyOrderAndNoDest()) {//一键单且无目的地
                order.orderStatus = 310;
            } else {
                order.orderStatus = 300;
            }
            ARouter.getInstance().build("/order_group/route")
                    .withParcelable("order_data", order)
                    .navigation();
        }
        finish();
    }


    /**
     * The socketData parameter shadows the field; most of the real-time branch reads the
     * parameter, while the mode check and the route data use the field.
     */
    public void onGrabOrderSuccess(NewGrabOrderEntity orderEntity, String message, SocketData socketData) {
        // OrderEvent 6003 is posted first, before any branching, so its subscribers hear of every
        // success.
        EventBus.getDefault().post(new OrderEvent(6003));
        if (socketData != null && socketData.getOrder() != null) {
            //订单抢单成功后调用
            trackDriverReceiveOrder(orderEntity);
        }
        //预约
        if (orderEntity.typeTime == 2) {//预约抢单
            // An appointment with mode 1 and modeDesign 0 gets the 15-step charter dialog; any
            // other appointment gets the standard success dialog. The page closes from the
            // dialog's callbacks.
            if (socketData != null && socketData.getMode() == 1 && socketData.getModeDesign() == 0) {
                speakTips("抢单成功");
                new CharterReservationDialog.Builder(AppManager.getInstance().getCurrentActivity())
                        .setTitle(socketData.getTitle())
                        .setRightCountDown(false)
                        .setOrderDetailPush(socketData.getOrder())
                        .setCounter(15)
                        .setLeftBtnText(getString(R.string.dialog_get_it))
                        .setLeftClickCallback(this::finish)
                        .setCompleteListener(this::finish)
                        .show();
            } else {
                speakTips("抢单成功");
                showAppointSuccessDialog();
            }
        } else if (orderEntity.typeTime == 1) {//实时单
            this.orderUuid = socketData.getOrderUuid();
            speakTips("接单成功");
            EventBus.getDefault().post(new OrderEvent(6, socketData));
            // The one-price flag and fare are copied onto the order, with 0 and "0.00" when the
            // push carries no one-price, before any dialog or route page reads it.
            if (socketData.getOnePriceFlag()) {
                socketData.getOrder().setOnePriceFlag(1);
                socketData.getOrder().setOnePriceFare(socketData.getOnePriceFare());
            } else {
                socketData.getOrder().setOnePriceFlag(0);
                socketData.getOrder().setOnePriceFare("0.00");
            }
            // A relay order waits on a 15-step dialog that finishes the page. Otherwise, mode 1
            // hands the next step to presenter.departOrder and leaves the page open, while any
            // other mode opens the route page (outside taxi operate mode) and finishes.
            if (socketData.getIsAppointRelay() == 1) {//接力单展示content
                TLogExtKt.logInfo(TAG, "显示接力单弹框");
                new RealTimeOrderDialog.Builder(AppManager.getInstance().getCurrentActivity())
                        .setTitle(socketData.getTitle())
                        .setCounter(15)
                        .setContent(socketData.getContent())
                        .setOrderPushEntity(socketData.getOrder())
                        .setCounterCompleteListener(this::finish)
                        .setLeftClickCallBack(this::finish)
                        .setLeftBtnText(getString(R.string.dialog_get_it))
                        .build();
            } else {//非接力单
                TLogExtKt.logInfo(TAG, "显示非接力单弹框");
                if (this.socketData != null && this.socketData.getOrder() != null && this.socketData.getOrder().getMode() == 1) {
                    // mode为1时交由presenter处理后续流程
                    presenter.departOrder(orderEntity);
                } else {
                    if (!presenter.isTaxiOperateMode()) {
                        ARouter.getInstance().build("/order_group/route")
                                .withParcelable("order_data", orderEntity.parseToOrder(this.socketData))
                                .navigation();
                    }
                    finish();
                }
            }
        }
        // These two calls run after every success, whatever the order's typeTime.
        EventSendUtil.saveOnLine(getApplicationContext(), "service");
        //停止报单
        EventSendUtil.sendServiceStop();
    }

    /**
     * Handles the real-time part of a success the same way as onGrabOrderSuccess, but posts no
     * OrderEvent, sends no tracking, has no mode-1 branch and skips the closing two calls. Any
     * other result only logs the message and finishes.
     */
    public void onGrabOrderSuccessGaoDe(NewGrabOrderEntity orderEntity, String message, SocketData socketData) {
        if (orderEntity != null && orderEntity.typeTime == 1) {
            this.orderUuid = socketData.getOrderUuid();
            speakTips("接单成功");
            if (socketData.getOnePriceFlag()) {
                socketData.getOrder().setOnePriceFlag(1);
                socketData.getOrder().setOnePriceFare(socketData.getOnePriceFare());
            } else {
                socketData.getOrder().setOnePriceFlag(0);
                socketData.getOrder().setOnePriceFare("0.00");
            }
            if (socketData.getIsAppointRelay() == 1) {
                TLogExtKt.logInfo(TAG, "显示高德接力单弹框");
                new RealTimeOrderDialog.Builder(AppManager.getInstance().getCurrentActivity())
                        .setTitle(socketData.getTitle())
                        .setCounter(15)
                        .setContent(socketData.getContent())
                        .setOrderPushEntity(socketData.getOrder())
                        .setCounterCompleteListener(this::finish)
                        .setLeftClickCallBack(this::finish)
                        .setLeftBtnText(getString(R.string.dialog_get_it))
                        .build();
            } else {
                TLogExtKt.logInfo(TAG, "显示高德非接力单弹框");
                if (!presenter.isTaxiOperateMode()) {
                    ARouter.getInstance().build("/order_group/route")
                            .withParcelable("order_data", orderEntity.parseToOrder(this.socketData))
                            .navigation();
                }
                finish();
            }
        } else {
            TLogExtKt.logInfo(TAG, "onGrabOrderSuccessGaoDe() ——> message = " + message);
            finish();
        }
    }

    /**
     * Code 411506 shows the risk dialog whatever the order kind. Code 1009 on an appointment,
     * judged by the realTimeOrder field, posts a refresh event with 0 and finishes. Everything
     * else is split by the typeTimeNew argument: 2 goes to handleAppointFail, and any other value
     * toasts the message and finishes.
     */
    public void onGradOrderFail(int code, String message, int typeTimeNew) {
        TLogExtKt.logInfo(TAG, "onGradOrderFail, code: " + code + ", message: " + message + " , typeTimeNew: " + typeTimeNew);
        if (code == 411506) { // 强提示：今日无法继续接单(风控)
            showRiskStopDialog();
        } else if (code == 1009 && !realTimeOrder) { // 预约单：通知刷新后关闭界面
            EventBus.getDefault().post(new AppointOrderEvent(this.socketData, 0));
            finish();
        } else {
            if (typeTimeNew == 2) {//预约抢单失败---1003,1004
                handleAppointFail(code, message);
            } else {//实时抢单失败---其它状态
                ToastUtil.showShort(message);
                finish();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the map view only when it was found, matching the other lifecycle
        // forwards.
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存地图当前的状态
        if (mapView != null) {
            // Map state goes into the same bundle that onCreate later passes back to
            // mapView.onCreate.
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * 显示加载弹框
     */
    public void showCreatLoading() {
        // The dialog is created once; the isAdded check stops a second show while it is already
        // attached.
        if (null == loadingDialog) {
            loadingDialog = new LoadingContentDialog();
        }
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(getSupportFragmentManager(), TAG);
        }
    }

    /**
     * 格式化里程显示
     */
    public String formatMileage(double mileage) {
        // Values of 1 and above are rounded to one decimal and keep their unit; smaller values are
        // turned into whole metres. For example, 12.34 becomes 123.4, rounds to 123 and then 12.3,
        // giving "12.3", while 0.35 gives "350".
        if (mileage >= 1) {
            return new DecimalFormat(".0").format(Math.round(mileage * 10d) / 10d);
        }
        return new DecimalFormat("0").format(mileage * 1000);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
