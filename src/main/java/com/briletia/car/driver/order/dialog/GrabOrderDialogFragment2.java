/*
 * Shows an incoming order offer as a bottom sheet with its fare, distances, type label, addresses
 * and two action buttons, plus an optional countdown that picks one of the two actions
 * automatically. GrabOrderDialogBuilder collects settings, typically derived from a SocketData
 * push by withSocketData. build() copies them into a new fragment and adds it to the activity's
 * fragment manager. When the view exists, onViewCreated calls initView, which looks up the views;
 * if an order is set, bindOrderData fills them and initListener wires the buttons and starts the
 * countdown. recommendAllowed links the two paths: it decides which button shows the countdown and
 * which listener fires at expiry. Button taps pass acknowledged=true and expiry passes false;
 * onDestroy disposes the timer.
 */
package com.briletia.car.driver.order.dialog;

import app.common.EmptyUtils;
import app.common.RxTimerUtil;
import app.common.DateUtils2;
import app.common.TextSpanUtils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import map.navi2.GeoUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.ApplicationKt;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.melberen.common.utils.ScreenUtils2;
import app.tracking.EventTracker;
import com.briletia.car.driver.mapbiz.T3LocationManager;
import com.briletia.car.driver.orderlib.R;
import com.briletia.driver.map.bean.T3Location;
import com.briletia.lib.data.push.OrderDetailPushEntity;
import com.briletia.lib.socket.SocketData;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class GrabOrderDialogFragment2 extends BottomSheetDialogFragment {
    /**
     * Tag under which build() adds the fragment to the fragment manager.
     */
    public static final String TAG = "<ORDER>GrabOrderDialogFragment";

    /**
     * Must be set through setOrder before the view is created; if it is null, initView dismisses
     * the dialog without binding anything.
     */
    public OrderDetailPushEntity order;
    public View rootView;
    public TextView typeView;
    public TextView priceView;
    public TextView distanceView;
    public TextView tripDistanceView;
    public TextView timeView;
    public TextView originView;
    public TextView destView;
    public View destDotView;
    public TextView cancelButton;
    public TextView confirmButton;
    public TextView titleView;
    public TextView priceTitleView;
    public TextView priceExtraView;
    public TextView remarkView;

    /**
     * When true, the countdown runs on the confirm button and expiry confirms; when false, it runs
     * on the cancel button and expiry cancels. bindOrderData also uses it to show the "推荐接单" label
     * on assigned orders.
     */
    public boolean recommendAllowed;
    public boolean acknowledged;
    /**
     * Zero means initListener subscribes no countdown at all.
     */
    public int countdownSeconds;

    public String cancelText;
    public String confirmText;

    /**
     * Held only so onDestroy can stop the timer.
     */
    public Disposable countdownDisposable;
    public OnConfirmListener confirmListener;
    public OnCancelListener cancelListener;
    public OnCountdownFinishListener countdownFinishListener;
    public OnDismissCallback dismissCallback;

    /**
     * Called for each value emitted by the interval observable. For example, a value of 7 with
     * confirmText "X" gives "7s后X" on the confirm button when recommendAllowed is true; otherwise
     * the cancel button gets the same pattern with cancelText.
     */
    private void showCountdownText(Integer seconds) throws Exception {
        if (recommendAllowed) {
            if (confirmButton != null) {
                confirmButton.setText(seconds + "s后" + confirmText);
            }
        } else {
            if (cancelButton != null) {
                cancelButton.setText(seconds + "s后" + cancelText);
            }
        }
    }

    /**
     * Runs when the interval observable completes. It fires the same listener that the countdown
     * button would, but with false to mark it as automatic, then the finish listener. It uses
     * dismissAllowingStateLoss because completion can arrive after the activity has saved its
     * state, where plain dismiss() would throw.
     */
    private void onCountdownFinished() throws Exception {
        if (recommendAllowed) {
            if (confirmListener != null) {
                confirmListener.onConfirm(false);
            }
        } else {
            if (cancelListener != null) {
                cancelListener.onCancel(false);
            }
        }
        if (countdownFinishListener != null) {
            countdownFinishListener.onCountdownFinished();
        }
        dismissAllowingStateLoss();
    }

    public interface OnCountdownFinishListener {
        void onCountdownFinished();
    }

    /**
     * The argument is true when the driver tapped the button and false when the countdown expired.
     */
    public interface OnCancelListener {
        void onCancel(boolean acknowledged);
    }

    public interface OnConfirmListener {
        void onConfirm(boolean acknowledged);
    }

    /**
     * Called from onDismiss on every dismissal path: button tap, countdown expiry, or the
     * null-order dismiss in initView.
     */
    public interface OnDismissCallback {
        void onDismissed(GrabOrderDialogFragment2 fragment);
    }

    /**
     * Needs initView to have assigned both buttons first. A tap that AppExtKt.isFastClick rejects
     * is still reported to analytics but does nothing else. An accepted tap notifies the listener
     * before dismiss(), and dismiss() in turn reaches onDismiss and dismissCallback.
     */
    public final void initListener() {
        cancelButton.setOnClickListener(view -> {
            if (AppExtKt.isFastClick(view)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (cancelListener != null) {
                cancelListener.onCancel(true);
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        confirmButton.setOnClickListener(view -> {
            if (AppExtKt.isFastClick(view)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (confirmListener != null) {
                confirmListener.onConfirm(true);
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // 订阅倒计时
        if (countdownSeconds != 0) {
            // The chain has no cancellation of its own beyond countdownDisposable, so the ticks
            // and the completion action keep running until onDestroy disposes it.
            countdownDisposable = RxTimerUtil.intervalObservable(countdownSeconds)
                    .doOnNext(this::showCountdownText)
                    .doOnComplete(this::onCountdownFinished)
                    .subscribe();
        }
    }

    /**
     * Called from onViewCreated, so rootView is already inflated. All views are looked up before
     * the order check, so the fields are filled even when the dialog is about to be dismissed.
     */
    public void initView() {
        typeView = rootView.findViewById(R.id.tv_order_type);
        priceView = rootView.findViewById(R.id.tv_price);
        distanceView = rootView.findViewById(R.id.tv_distance);
        tripDistanceView = rootView.findViewById(R.id.tv_distance_trip);
        timeView = rootView.findViewById(R.id.tv_time);
        originView = rootView.findViewById(R.id.tv_address_origin);
        destView = rootView.findViewById(R.id.tv_address_dest);
        destDotView = rootView.findViewById(R.id.v_dot_address_dest);
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        titleView = rootView.findViewById(R.id.tv_order_title);
        remarkView = rootView.findViewById(R.id.tv_order_remark);
        priceTitleView = rootView.findViewById(R.id.tv_price_title);
        priceExtraView = rootView.findViewById(R.id.tv_price_extra);
        if (order == null) {
            dismiss();
        } else {
            bindOrderData();
            initListener();
        }
    }

    @Override
    public boolean isCancelable() {
        return super.isCancelable();
    }

    public void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    public void setCountdownSeconds(int countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setCancelListener(@Nullable OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(@Nullable OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Turns off back-press and outside-tap cancellation, so the sheet closes only through a
     * button, the countdown or code.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_dialog_grab_order, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Disposing here stops the timer from updating a destroyed view or firing listeners and
        // dismissAllowingStateLoss after the fragment is gone.
        super.onDestroy();
        // 销毁时取消倒计时
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    public void setCountdownFinishListener(@Nullable OnCountdownFinishListener countdownFinishHandler) {
        this.countdownFinishListener = countdownFinishHandler;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissCallback != null) {
            dismissCallback.onDismissed(this);
        }
    }

    /**
     * Forwards the lifecycle event to the Sensors Analytics fragment tracker; the same applies to
     * onPause, onResume, onViewCreated and setUserVisibleHint below.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogExtKt.log(getClass().getName(), "onStart");
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setDimAmount(0.0f);
            dialog.setCancelable(false);
        }
        View view = getView();
        view.post(() -> bindPeekHeight(view));
    }

    // Sets the bottom sheet's peek height to the content height and clears the sheet background.
    public static void bindPeekHeight(@NonNull View view) {
        View parent = (View) view.getParent();
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        BottomSheetBehavior behavior = (BottomSheetBehavior) layoutParams.getBehavior();
        behavior.setPeekHeight(view.getMeasuredHeight());
        parent.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Does the same as setCountdownFinishListener; this is the one build() calls.
     */
    public void setCountdownFinishHandler(@Nullable OnCountdownFinishListener countdownFinishHandler) {
        this.countdownFinishListener = countdownFinishHandler;
    }

    public void setDismissCallback(@Nullable OnDismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * Location callback for appointment orders. The isAdded check drops results that arrive after
     * the fragment has left its activity. The GeoUtils result is divided by 1000 to show
     * kilometres; note that it takes longitude before latitude. For example, 2360 becomes 2.36 and
     * is shown as "距您 2.4公里".
     */
    private void updateDistance(T3Location location) {
        if (location == null || !isAdded()) return;
        double orderDepartLongitude = location.getLongitude();
        double orderDepartLatitude = location.getLatitude();
        float pickupDistance = GeoUtils.calculateDistance(
                orderDepartLongitude,
                orderDepartLatitude,
                order.originLng,
                order.originLat) / 1000f;
        distanceView.setVisibility(View.VISIBLE);
        distanceView.setText(String.format("距您 %.1f公里", pickupDistance));
    }

    /**
     * Settings are held here until build() copies them into the fragment.
     */
    public static class GrabOrderDialogBuilder {
        public FragmentActivity activity;
        public boolean acknowledged;

        public String cancelText;
        public String confirmText;
        public int countdownSeconds;
        public boolean recommendAllowed;

        public OrderDetailPushEntity order;
        public OnCancelListener cancelListener;
        public OnConfirmListener confirmListener;
        public OnCountdownFinishListener countdownFinishListener;
        public OnDismissCallback dismissCallback;

        public GrabOrderDialogBuilder(FragmentActivity activity) {
            this.activity = activity;
        }

        /**
         * The fragment's view is created only after the transaction runs, so every setter is
         * applied before commit. commitAllowingStateLoss lets the dialog be shown even after the
         * activity has saved its state. The returned fragment has no views yet.
         */
        public GrabOrderDialogFragment2 build() {
            GrabOrderDialogFragment2 dialog = new GrabOrderDialogFragment2();
            dialog.setCancelListener(cancelListener);
            dialog.setConfirmListener(confirmListener);
            dialog.setCountdownFinishHandler(countdownFinishListener);
            dialog.setDismissCallback(dismissCallback);
            dialog.setRecommendAllowed(recommendAllowed);
            dialog.setCancelText(cancelText);
            dialog.setConfirmText(confirmText);
            dialog.setCountdownSeconds(countdownSeconds);
            dialog.setOrder(order);
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(dialog, TAG);
            ft.commitAllowingStateLoss();
            return dialog;
        }

        public GrabOrderDialogBuilder setAcknowledged(boolean acknowledged) {
            this.acknowledged = acknowledged;
            return this;
        }

        public GrabOrderDialogBuilder setCancelListener(@Nullable OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public GrabOrderDialogBuilder setConfirmListener(@Nullable OnConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public GrabOrderDialogBuilder setCountdownFinishListener(
                OnCountdownFinishListener countdownFinishListener) {
            this.countdownFinishListener = countdownFinishListener;
            return this;
        }

        public GrabOrderDialogBuilder setDismissCallback(@Nullable OnDismissCallback dismissCallback) {
            this.dismissCallback = dismissCallback;
            return this;
        }

        /**
         * Requires data.order to be non-null. A serviceFlowType of 2 gives a 15 s countdown with
         * the ignore and grab labels. Otherwise the countdown is 10 s: a typeTimeNew of 2 gives
         * ignore and reserve-pickup labels; any other value gives refuse or ignore, depending on
         * isAssignOrder, and realtime-grab or grab, depending on isDefaultGrab. For example, an
         * assigned, default-grab, non-appointment order gets 10 s with refuse and realtime-grab
         * labels, and the countdown auto-confirms.
         */
        public GrabOrderDialogBuilder withSocketData(SocketData data) {
            this.order = data.order;
            if (data.order.serviceFlowType == 2) {
                countdownSeconds = 15;
                cancelText = ApplicationKt.getAppContext().getString(R.string.order_setting_type_ignore);
                confirmText = ApplicationKt.getAppContext().getString(R.string.order_setting_type_grab);
            } else {
                countdownSeconds = 10;
                if (data.order.typeTimeNew == 2) {
                    cancelText = ApplicationKt.getAppContext().getString(R.string.order_setting_type_ignore);
                    confirmText = ApplicationKt.getAppContext().getString(R.string.order_reserve_pickup);
                } else {
                    cancelText = ApplicationKt.getAppContext().getString(
                            data.order.isAssignOrder()
                                    ? R.string.order_setting_type_refuse
                                    : R.string.order_setting_type_ignore);
                    confirmText = ApplicationKt.getAppContext().getString(
                            data.isDefaultGrab()
                                    ? R.string.order_realtime_grab
                                    : R.string.order_setting_type_grab);
                }
            }
            recommendAllowed = data.isDefaultGrab();
            return this;
        }
    }

    public void setConfirmText(String confirmText) {this.confirmText = confirmText;}

    public void setRecommendAllowed(boolean recommendAllowed) {this.recommendAllowed = recommendAllowed;}
    public void setOrder(OrderDetailPushEntity order) {this.order = order;}

    /**
     * Needs initView to have assigned every view, and it runs only when order is non-null.
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public final void bindOrderData() {

        // A negative planFare hides the price. Otherwise it is rounded half-up to two decimals,
        // and the digits before the point are enlarged to 28sp. For example, 23.456 becomes
        // "23.46" and the first two characters are enlarged. With scale 2, the string always
        // contains a point.
        if (order.planFare >= 0) {
            String fare = new BigDecimal(order.planFare)
                    .setScale(2, RoundingMode.HALF_UP)
                    .toString();
            priceView.setText(fare);
            final int index = fare.indexOf(".");
            TextSpanUtils.setTextSize(priceView, 0, index,
                    ScreenUtils2.spToPxWithContext(getContext(), 28F));
        } else {
            priceView.setVisibility(View.GONE);
        }

        // The distance view starts hidden, and one branch sets it. A relay appointment with a
        // non-zero distDistance shows the distance from the previous order's destination. Other
        // appointment orders fill it later through updateDistance after a location request. All
        // remaining orders show the pushed pickupDistance.
        distanceView.setVisibility(View.GONE);
        if (order.isRelayAppointOrder == 1 && order.distDistance != 0) {
            distanceView.setVisibility(View.VISIBLE);
            distanceView.setText(String.format("距前一单终点 %.1f公里", order.distDistance));
        }
        // 如果是预约单显示距离上车点距离
        else if (order.isAppointOrder()) {
            T3LocationManager.INSTANCE.requestLocation(this::updateDistance);
        } else {
            distanceView.setVisibility(View.VISIBLE);
            distanceView.setText(String.format("距您 %.1f公里", order.pickupDistance));
        }

        // A zero or negative planTrip hides the trip distance.
        if (order.planTrip > 0) {
            tripDistanceView.setText(String.format("全程 %.1f 公里", order.planTrip));
        } else {
            tripDistanceView.setVisibility(View.GONE);
        }

        // Type label precedence: a non-empty orderLabel wins, then airport orders (which also log
        // a tracking event), then appointments, assigned orders and real-time orders. Anything
        // else hides both the type and the time views. Only the appointment branch shows the time
        // view.
        if (!TextUtils.isEmpty(order.orderLabel)) {
            typeView.setText(order.orderLabel);
            typeView.setVisibility(View.VISIBLE);
        } else if (order.isAirportOrder()) {
            EventTracker.Companion.trackEvent("B_109901700000101");
            typeView.setText("接送机");
            typeView.setVisibility(View.VISIBLE);
        } else if (order.isAppointOrder()) { // 预约单显示用车时间
            timeView.setVisibility(View.VISIBLE);
            // The pickup time in friendly form is followed by "用车". Relay appointments replace the
            // appointment tag with their own text.
            String driveTime = DateUtils2.friendlyTime(order.departTime) + " 用车";
            timeView.setText(driveTime);
            String orderTag = getString(R.string.tag_appintment);
            if (order.isRelayAppointOrder == 1) { // 顺路预约单单独区分
                orderTag = "顺路预约单";
            }
            typeView.setText(orderTag);
        } else if (order.isAssignOrder()) {
            if (recommendAllowed) {
                typeView.setText("推荐接单");
            } else {
                typeView.setVisibility(View.GONE);
            }
            timeView.setVisibility(View.GONE);
        } else if (order.isRealTimeOrder()) {
            typeView.setText("实时单");
            timeView.setVisibility(View.GONE);
        } else {
            timeView.setVisibility(View.GONE);
            typeView.setVisibility(View.GONE);
        }
        originView.setText(order.originAddress);
        // Without a destination, the address and its dot marker are both hidden.
        if (TextUtils.isEmpty(order.destAddress)) {
            destView.setVisibility(View.GONE);
            destDotView.setVisibility(View.GONE);
        } else {
            destView.setText(order.destAddress);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        // An empty cancelText hides the cancel button.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        if (EmptyUtils.isEmptyString(order.orderTitle)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(order.orderTitle);
        }
        // An onePriceFlag of 0 selects the appointment price caption; any other value selects the
        // one-price caption.
        priceTitleView.setText(getString(order.onePriceFlag == 0
                ? R.string.appintment_price_flag
                : R.string.one_price_flag));
        // The extra-fee notice and the remark are only ever made visible here, never hidden, so
        // when they are empty their layout default applies.
        if (!TextUtils.isEmpty(order.addFeeNotice)) {
            priceExtraView.setVisibility(View.VISIBLE);
            priceExtraView.setText(order.addFeeNotice);
        }
        if (!TextUtils.isEmpty(order.remark)) {
            remarkView.setVisibility(View.VISIBLE);
            remarkView.setText(order.remark);
        }
    }

    /**
     * Returns null when no order has been set.
     */
    public String getOrderUuid() {
        return order != null ? order.orderUuid : null;
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
