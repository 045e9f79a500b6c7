/*
 * Shows a bottom sheet telling the driver that an order was matched just before going offline,
 * with fare, trip and pickup distance, addresses, tags and optional cancel and confirm buttons.
 * The builder copies its options into the fragment's fields and adds it to the activity's fragment
 * manager. onViewCreated then binds the views and, when an order is present, fills them in
 * updateViews and wires listeners in initListener; otherwise it dismisses at once. Pickup distance
 * arrives later from an asynchronous location request. A nonzero countdown starts an RxJava timer
 * whose ticks relabel one button and whose completion calls the timeout listener and dismisses;
 * the subscription is disposed in onDestroy.
 */
package com.briletia.car.driver.order.dialog;

import android.app.Dialog;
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.common.EmptyUtils;
import app.common.RxTimerUtil;
import app.common.TextSpanUtils;
import app.tracking.EventTracker;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.melberen.common.utils.ScreenUtils2;
import com.briletia.car.driver.mapbiz.T3LocationManager;
import com.briletia.car.driver.orderlib.R;
import com.briletia.driver.map.bean.T3Location;
import com.briletia.lib.data.entity.OrderDetailEntity;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;

import map.navi2.GeoUtils;

/**
 * 下线前匹配到订单时的提示弹窗
 */
public class OfflineOrderDialogFragment extends BottomSheetDialogFragment {
    public static final String TAG = "<ORDER>OfflineOrderDialogFragment";
    public TextView orderTypeView;
    public TextView priceView;
    public TextView distanceView;
    public TextView tripDistanceView;
    public TextView titleView;
    public TextView originAddressView;
    public TextView destAddressView;
    public View destDotView;
    public TextView cancelButton;
    public TextView confirmButton;
    public TextView orderTitleView;
    public TextView priceTitleView;
    /**
     * Required for display: when null, initView dismisses without filling views, wiring buttons or
     * starting the timer.
     */
    public OrderDetailEntity orderDetail;
    public OfflineCancelListener cancelListener;
    public OfflineConfirmListener confirmListener;
    /**
     * Button labels; an empty or null label hides that button in updateViews, and the label is
     * also the base for the countdown suffix.
     */
    public String cancelText;
    public String confirmText;
    /**
     * When true, onStart clears the window dim and applies setupBottomSheet; the builder starts it
     * as true.
     */
    public boolean dimBackground;
    /**
     * 是否在确认按钮上显示倒计时
     */
    public boolean countdownOnConfirm;
    /**
     * 倒计时长度，0 表示不倒计时
     */
    public int countdown;
    /**
     * Non-null only after a nonzero countdown has subscribed in initListener.
     */
    public Disposable countdownDisposable;
    public TimeoutListener timeoutListener;
    public CountdownListener countdownListener;

    public View rootView;

    @Override
    public boolean isCancelable() {
        return super.isCancelable();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        // Back presses and outside touches are ignored; the sheet closes through the button
        // listeners, the countdown, or an absent order.
        dialog.setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dialog_offline_order, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops further ticks so onCountdownTick and onCountdownFinished no longer run
        // against a destroyed fragment.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    /**
     * This and the other annotated lifecycle overrides forward to FragmentTrackHelper after the
     * superclass call for analytics page tracking.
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
        Dialog d = getDialog();
        if (d != null) {
            // Applied whatever dimBackground is, since the dialog exists by onStart.
            d.setCancelable(false);
        }

        // The setup is posted so it runs after the view is measured and the peek height matches
        // the content.
        if (dimBackground) {
            if (d != null) {
                Window window = d.getWindow();
                window.setDimAmount(0f);
            }
            View view = getView();
            // Remove the colored background from behind the BottomSheet
            view.post(() -> {
                setupBottomSheet(view);
            });
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Sets the peek height to the content height and makes the sheet's parent transparent.
     *
     * @param view container's view
     */
    public static void setupBottomSheet(@NonNull View view) {
        // The parent must use CoordinatorLayout.LayoutParams holding a BottomSheetBehavior, or the
        // casts throw; peek height is set to the content's measured height.
        View parent = (View) view.getParent();
        CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) (parent.getLayoutParams());
        BottomSheetBehavior<View> behavior = (BottomSheetBehavior<View>) params.getBehavior();
        behavior.setPeekHeight(view.getMeasuredHeight());
        parent.setBackgroundColor(Color.TRANSPARENT);
    }

    public void initView() {
        orderTypeView = rootView.findViewById(R.id.tv_order_type);
        priceView = rootView.findViewById(R.id.tv_price);
        distanceView = rootView.findViewById(R.id.tv_distance);
        tripDistanceView = rootView.findViewById(R.id.tv_distance_trip);
        titleView = rootView.findViewById(R.id.tv_title);
        originAddressView = rootView.findViewById(R.id.tv_address_origin);
        destAddressView = rootView.findViewById(R.id.tv_address_dest);
        destDotView = rootView.findViewById(R.id.v_dot_address_dest);
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        orderTitleView = rootView.findViewById(R.id.tv_order_title);
        priceTitleView = rootView.findViewById(R.id.tv_price_title);
        // dismiss is called from inside onViewCreated, so the buttons get no handlers and no
        // countdown starts.
        if (orderDetail == null) {
            dismiss();
        } else {
            updateViews();
            initListener();
        }
    }

    public final void initListener() {
        // Cancel does not dismiss; the listener receives this fragment and decides. A fast
        // repeated tap only records the analytics click.
        cancelButton.setOnClickListener(v -> {
            if (AppExtKt.isFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (cancelListener != null) {
                cancelListener.onCancel(this);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Confirm works like cancel: the listener gets the fragment and this handler does not
        // dismiss.
        confirmButton.setOnClickListener(v -> {
            if (AppExtKt.isFastClick(v)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (confirmListener != null) {
                confirmListener.onConfirm(this);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Only a nonzero countdown subscribes: each emitted value goes to onCountdownTick and
        // completion goes to onCountdownFinished. Because this runs inside initListener, the timer
        // starts only when orderDetail was set.
        if (countdown != 0) {
            countdownDisposable = RxTimerUtil.intervalObservable(countdown)
                    .doOnNext(this::onCountdownTick)
                    .doOnComplete(this::onCountdownFinished)
                    .subscribe();
        }
    }

    /**
     * The timeout listener runs before dismissal; dismissAllowingStateLoss avoids an exception
     * when the timer ends after the activity has saved state.
     */
    private void onCountdownFinished() throws Exception {
        if (timeoutListener != null) {
            timeoutListener.onTimeout();
        }
        dismissAllowingStateLoss();
    }

    /**
     * countdownOnConfirm chooses which button shows the value: confirmText "OK" with sec 5 becomes
     * "OK(5)", while an empty confirmText writes "". On the cancel side an empty or null
     * cancelText is written back as it is. The null checks cover ticks that come before the views
     * are bound.
     */
    private void onCountdownTick(Integer sec) throws Exception {
        if (countdownOnConfirm) {
            if (confirmButton != null) {
                confirmButton.setText(TextUtils.isEmpty(confirmText) ? "" : confirmText + "(" + sec + ")");
            }
        } else {
            if (cancelButton != null) {
                cancelButton.setText(TextUtils.isEmpty(cancelText) ? cancelText : cancelText + "(" + sec + ")");
            }
        }
        if (countdownListener != null) {
            countdownListener.onCountdown(sec);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Needs orderDetail non-null and the views bound, which initView ensures before calling it.
     */
    public final void updateViews() {
        titleView.setText("下线前平台已为您匹配到订单");
        // A fare of 0 or more is shown with two decimals, rounded half up: 36 becomes "36.00",
        // indexPoint is 2 and "36" is set to 28sp. Scale 2 always yields a decimal point, so
        // indexPoint is at least 1. A negative fare hides the price.
        if (orderDetail.driverPlanFare >= 0) {
            BigDecimal planFeeBigDecimal = new BigDecimal(orderDetail.driverPlanFare);
            String priceText =
                    planFeeBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            priceView.setText(priceText);
            int indexPoint = priceText.indexOf(".");
            TextSpanUtils.setTextSize(priceView, 0, indexPoint, ScreenUtils2.spToPxWithContext(getContext(), 28f));
        } else {
            priceView.setVisibility(View.GONE);
        }

        // A positive planned trip is printed to one decimal: 12.34 gives "全程 12.3" followed by the
        // km string; 0 or less hides the line.
        if (orderDetail.planTrip > 0) {
            tripDistanceView.setText("全程 " + String.format("%.1f", orderDetail.planTrip) + getContext().getString(R.string.distance_km));
        } else {
            tripDistanceView.setVisibility(View.GONE);
        }
        // 计算司机与始发点的距离
        distanceView.setVisibility(View.GONE);
        // Distance stays hidden until onLocationUpdated gets a fix through this callback.
        T3LocationManager.INSTANCE.requestLocation(this::onLocationUpdated);

        // 业务线 8、9 显示接送机标签
        if ((orderDetail.expandBizLine == 8
                || orderDetail.expandBizLine == 9)) {
            // This tag takes precedence over the typeTime tag below, and the tracking event is
            // logged every time updateViews runs for such an order.
            EventTracker.INSTANCE.trackEvent("B_109901700000101");

            orderTypeView.setText("接送机");
            orderTypeView.setVisibility(View.VISIBLE);
        } else {
            // typeTime 2 shows the tag_appintment label; any other value hides the tag.
            if (orderDetail.typeTime == 2) {
                orderTypeView.setText(R.string.tag_appintment);
                orderTypeView.setVisibility(View.VISIBLE);
            } else {
                orderTypeView.setVisibility(View.GONE);
            }
        }

        originAddressView.setText(orderDetail.originAddress);
        // An empty destination hides both its text and its dot marker.
        if (TextUtils.isEmpty(orderDetail.destAddress)) {
            destAddressView.setVisibility(View.GONE);
            destDotView.setVisibility(View.GONE);
        } else {
            destAddressView.setText(orderDetail.destAddress);
        }
        // A button with no text is hidden, yet a countdown still ticks and can still time out.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        } else {
            confirmButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        if (EmptyUtils.isEmptyString(orderDetail.orderTitle)) {
            orderTitleView.setVisibility(View.GONE);
        } else {
            orderTitleView.setVisibility(View.VISIBLE);
            orderTitleView.setText(orderDetail.orderTitle);
        }
        // fareMethod 3 selects the one_price_flag label; every other value selects
        // appintment_price_flag.
        priceTitleView.setText(getString(orderDetail.fareMethod == 3
                ? R.string.one_price_flag
                : R.string.appintment_price_flag));
    }

    private void onLocationUpdated(T3Location location) {
        // Skips a null fix and a fragment that is no longer added, where getContext() would be
        // null.
        if (location == null || !isAdded()) {
            return;
        }
        // 计算司机与始发点的距离
        float distance = GeoUtils.calculateDistance(location.getLongitude(),
                location.getLatitude(),
                orderDetail.originLng,
                orderDetail.originLat) / 1000;
        // The GeoUtils result, taking longitude before latitude for both points, is divided by
        // 1000 and printed to one decimal with the km label.
        distanceView.setVisibility(View.VISIBLE);
        distanceView.setText("距您 " + String.format("%.1f", distance) + getContext().getString(R.string.distance_km));
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
    }

    public void setCountdownOnConfirm(boolean countdownOnConfirm) {
        this.countdownOnConfirm = countdownOnConfirm;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setOrderDetail(OrderDetailEntity orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setCancelListener(OfflineCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(OfflineConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setTimeoutListener(TimeoutListener timeoutListener) {
        this.timeoutListener = timeoutListener;
    }

    /**
     * Sets the same field as setTimeoutListener; the builder calls this one.
     */
    public void setTimeoutListenerAlt(TimeoutListener timeoutListener) {
        this.timeoutListener = timeoutListener;
    }

    public void setCountdownListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    /**
     * Sets the same field as setCountdownListener.
     */
    public void setOnCountdownListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    /**
     * dimBackground starts true and the rest start at Java defaults, so countdown stays 0, meaning
     * no timer, unless countdown() is called.
     */
    public static class OfflineOrderDialogBuilder {
        public OrderDetailEntity orderDetail;
        public int countdown;
        public String cancelText;
        public String confirmText;
        public boolean countdownOnConfirm;
        public boolean dimBackground = true;
        public TimeoutListener timeoutListener;
        public CountdownListener countdownListener;
        public OfflineCancelListener cancelListener;
        public OfflineConfirmListener confirmListener;
        public FragmentActivity activity;

        public OfflineOrderDialogBuilder(FragmentActivity activity) {
            this.activity = activity;
        }

        /**
         * Every option is copied into the fragment before the add commits, so onViewCreated and
         * onStart see them. The transaction tag equals TAG, and commitAllowingStateLoss tolerates
         * saved state but the addition may be lost on restore.
         */
        public OfflineOrderDialogFragment create() {
            OfflineOrderDialogFragment fragment = new OfflineOrderDialogFragment();

            fragment.setCancelListener(cancelListener);
            fragment.setConfirmListener(confirmListener);
            fragment.setTimeoutListenerAlt(timeoutListener);
            fragment.setCountdownListener(countdownListener);
            fragment.setCountdownOnConfirm(countdownOnConfirm);

            fragment.setCancelText(cancelText);
            fragment.setConfirmText(confirmText);
            fragment.setCountdown(countdown);
            fragment.setDimBackground(dimBackground);
            fragment.setOrderDetail(orderDetail);

            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(fragment, "<ORDER>OfflineOrderDialogFragment");
            transaction.commitAllowingStateLoss();
            return fragment;
        }

        public OfflineOrderDialogBuilder countdown(int value) {
            countdown = value;
            return this;
        }

        public OfflineOrderDialogBuilder cancelText(String value) {
            cancelText = value;
            return this;
        }

        public OfflineOrderDialogBuilder cancelListener(OfflineCancelListener value) {
            cancelListener = value;
            return this;
        }

        public OfflineOrderDialogBuilder timeoutListener(TimeoutListener value) {
            timeoutListener = value;
            return this;
        }

        public OfflineOrderDialogBuilder countdownListener(CountdownListener value) {
            countdownListener = value;
            return this;
        }

        public OfflineOrderDialogBuilder orderDetail(OrderDetailEntity value) {
            orderDetail = value;
            return this;
        }

        public OfflineOrderDialogBuilder confirmText(String value) {
            confirmText = value;
            return this;
        }

        public OfflineOrderDialogBuilder confirmListener(OfflineConfirmListener value) {
            confirmListener = value;
            return this;
        }

        public OfflineOrderDialogBuilder countdownOnConfirm(boolean value) {
            countdownOnConfirm = value;
            return this;
        }

        public OfflineOrderDialogBuilder dimBackground(boolean value) {
            dimBackground = value;
            return this;
        }
    }

    /**
     * Cancel and confirm callbacks receive the dialog so the caller can dismiss it or leave it
     * open.
     */
    public interface OfflineCancelListener {
        void onCancel(DialogFragment fragment);
    }

    public interface OfflineConfirmListener {
        void onConfirm(DialogFragment fragment);
    }

    /**
     * Called when the countdown completes, just before the dialog dismisses itself.
     */
    public interface TimeoutListener {
        void onTimeout();
    }

    /**
     * Receives each value the countdown emits, after the button label has been updated.
     */
    public interface CountdownListener {
        void onCountdown(int seconds);
    }
}
