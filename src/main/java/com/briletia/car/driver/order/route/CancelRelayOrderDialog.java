/*
 * Bottom-sheet dialog that shows a relay order's origin address and passenger name, and lets the
 * driver confirm a cancel, take the return action or close. The order arrives as a Parcelable
 * argument from newInstance and is read back in initView. Its routePlanId goes to the presenter
 * once the view exists. Both action buttons forward the order to a CancelListener. showCancelTip
 * runs a countdown on the cancel button and keeps its subscription in a field, so a new tip or a
 * dismiss can dispose it. Each click handler ignores fast repeat taps but still reports them to
 * the analytics helper.
 */
package com.briletia.car.driver.order.route;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.RxTimerUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.order.entity.RelayOrderCancelTipEntity;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.common.dialog.BaseBindingBottomSheetDialog;
import com.briletia.lib.data.entity.RelayOrderEntity;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

import order.binding.CancelRelayOrderDialogBinding;

/**
 * 取消接力订单弹窗
 */
public class CancelRelayOrderDialog extends BaseBindingBottomSheetDialog<CancelRelayOrderPresenter, CancelRelayOrderDialogBinding> {

    /**
     * Order read from the "orderBean" argument. It stays null if the argument holds none; then the
     * labels keep their layout text and no presenter request is made.
     */
    public RelayOrderEntity relayOrder;
    /**
     * Receives the confirm and return taps; while null, those taps do nothing beyond analytics.
     */
    public CancelListener callback;
    /**
     * Current countdown. It is disposed before a new one starts and again on dismiss, so no tick
     * writes to the button after either.
     */
    public Disposable countdownSubscription;

    /**
     * Outside listener, run from onDismiss after the dialog's own dismiss handling.
     */
    public DialogInterface.OnDismissListener mDismissListener;



    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        // A tap that isFastClick rejects returns early but is still tracked. Analytics sees every
        // tap, while the listener sees only accepted ones.
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (callback != null) callback.onConfirm(relayOrder);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onReturnClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (callback != null) callback.onReturn(relayOrder);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDismissClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // dismissAllowingStateLoss lets the close button work even after the fragment's state has
        // been saved, where a plain dismiss would throw.
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cancel_relay_order;
    }

    @Override
    public void initView() {
        // Expects the arguments written by newInstance; the key must match the one used there.
        relayOrder = getArguments().getParcelable("orderBean");
        if (relayOrder != null) {
            getBinding().tvOrderOriginAddr.setText(relayOrder.originAddress);
            getBinding().tvPassengerName.setText(relayOrder.actualShowName );
        }

        // Listeners are attached even when relayOrder is null, in which case the callback receives
        // null.
        getBinding().tvCancelOrder.setOnClickListener(v -> onConfirmClick(v));
        getBinding().tvCallPassenger.setOnClickListener(v -> onReturnClick(v));
        getBinding().ivClose.setOnClickListener(v -> onDismissClick(v));
    }

    /**
     * Storing the order in the arguments rather than a field lets the fragment manager restore it
     * when the dialog is recreated.
     */
    public static CancelRelayOrderDialog newInstance(RelayOrderEntity relayOrder) {
        CancelRelayOrderDialog dialog = new CancelRelayOrderDialog();
        Bundle args = new Bundle();
        args.putParcelable("orderBean", relayOrder);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Masks the third- and second-to-last characters, so "12345678" becomes "1234**78". Null,
     * empty, or input of four or fewer characters is returned unchanged.
     */
    public final String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() <= 4) {
            return phone;
        }
        return new StringBuilder(phone)
                .replace(phone.length() - 4, phone.length() - 2, "**")
                .toString();
    }

    /**
     * Restarts the cancel-button countdown from the entity's remaining time. With 30, the button
     * is enabled and reads 无责取消（30s）, and each value the timer emits then replaces the number.
     * Completion or error disables the button with the plain label. A null entity, a null time, or
     * a time of zero or less disables it at once.
     */
    public void showCancelTip(@Nullable RelayOrderCancelTipEntity entity) {
        // 如果有正在运行的倒计时, 先清理
        if (countdownSubscription != null && !countdownSubscription.isDisposed()) {
            countdownSubscription.dispose();
        }

        if (entity == null || entity.getRemainTime() == null || entity.getRemainTime() <= 0) {
            // 直接禁用按钮
            getBinding().tvCancelOrder.setEnabled(false);
            getBinding().tvCancelOrder.setText("无责取消");
            return;
        }

        // 启用按钮
        getBinding().tvCancelOrder.setEnabled(true);

        // 设置初始文本
        getBinding().tvCancelOrder.setText("无责取消（" + entity.getRemainTime() + "s）");

        // 开始倒计时
        countdownSubscription = RxTimerUtil.intervalObservable(entity.getRemainTime())
                .subscribe(
                        second -> updateCountdownText(second),
                        throwable -> onCountdownError(throwable),
                        () -> onCountdownComplete()
                );
    }

    /**
     * 倒计时时间到
     */
    private void onCountdownComplete() throws Exception {
        getBinding().tvCancelOrder.setEnabled(false);
        getBinding().tvCancelOrder.setText("无责取消");
    }

    /**
     * An error ends the countdown the same way completion does, so a failed timer never leaves the
     * button enabled.
     */
    private void onCountdownError(Throwable throwable) throws Exception {
        getBinding().tvCancelOrder.setEnabled(false);
        getBinding().tvCancelOrder.setText("无责取消");
    }

    /**
     * Shows the emitted value as it is, with no conversion.
     */
    private void updateCountdownText(Integer seconds) throws Exception {
        // 更新倒计时文本
        getBinding().tvCancelOrder.setText("无责取消（" + seconds + "s）");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (relayOrder != null) {
            // Runs after the base view setup. It is skipped when relayOrder is null, so
            // routePlanId is never read from a missing order.
            getPresenter().cancelRelayOrder(relayOrder.routePlanId);
        }
    }

    @Override
    public CancelRelayOrderDialogBinding createBinding(@NonNull View view) {
        return CancelRelayOrderDialogBinding.bind(view);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public CancelListener getCallback() {
        return callback;
    }

    public void setCallback(CancelListener callback) {
        this.callback = callback;
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        this.mDismissListener = listener;
    }

    @Override
    public void onDismiss(@NonNull @NotNull DialogInterface dialog) {
        // Base dismiss handling runs first, then the outside listener, and only then is the
        // countdown disposed.
        super.onDismiss(dialog);
        // 确保外部监听器被调用
        if (mDismissListener != null) {
            mDismissListener.onDismiss(dialog);
        }
        // 清理倒计时资源
        if (countdownSubscription != null && !countdownSubscription.isDisposed()) {
            countdownSubscription.dispose();
        }
    }

    /**
     * Callback for the two action buttons. Both methods receive the order as read from the
     * arguments, which may be null.
     */
    public interface CancelListener {
        void onConfirm(RelayOrderEntity relayOrder);

        void onReturn(RelayOrderEntity relayOrder);
    }
}
