/*
 * Dialog that announces a newly pushed order, showing the passenger name, the origin address and a
 * countdown on the confirm button. newInstance puts the timeout, texts and carpool flag into the
 * arguments. initView finds the views, attaches the click listener, and reads the arguments back
 * in initData, which starts an Rx interval when the timeout is positive. Each emitted value is
 * shown in the button label. When the countdown ends, the dialog closes and the timeout listener
 * fires; a confirm click instead closes it and fires the confirm listener. Listeners are set
 * through chained setters, and the countdown subscription is disposed in onDestroy.
 */
package com.briletia.car.driver.order.route.more;

import app.common.RxTimerUtil;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.common.dialog.BaseBindingDialogFragment;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

import order.binding.DailogRouteNewPushOrderBinding;

public class PushOrderDialog extends BaseBindingDialogFragment<DailogRouteNewPushOrderBinding> {

    /**
     * Read from the arguments in initData. It selects which of the two fixed title and body texts
     * is shown.
     */
    public boolean isCarpoolOrder = false;
    public TextView countdownText;
    public View confirmLayout;
    public TextView passengerNameText;
    public TextView originAddressText;
    public TextView titleText;
    public TextView contentText;
    public ConfirmListener confirmListener;
    /**
     * Each listener is optional and is null-checked before use.
     */
    public TimeoutListener timeoutListener;
    public DismissListener dismissListener;



    /**
     * Countdown subscription. It stays null when the timeout is zero or negative, which onDestroy
     * allows for.
     */
    public Disposable countdownDisposable;

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface TimeoutListener {
        void onTimeout();
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Convenience overload that always builds a non-carpool dialog.
     */
    public static PushOrderDialog newInstance(int timeout,  String name,String addr) {
        return newInstance(timeout,name, addr, false);
    }

    /**
     * isQuickIn is stored under "isCarpoolOrder". Every key here must match the ones initData
     * reads.
     */
    public static PushOrderDialog newInstance(int timeout, String name,String addr , boolean isQuickIn) {
        PushOrderDialog dialog = new PushOrderDialog();
        Bundle args = new Bundle();
        args.putInt("counter", timeout);
        args.putString("passengerName",name);
        args.putString("originAddress",addr);
        args.putBoolean("isCarpoolOrder",isQuickIn);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dailog_route_new_push_order;
    }

    @Override
    public void initView() {
        confirmLayout = rootView.findViewById(R.id.ll_confirm);
        countdownText = rootView.findViewById(R.id.tv_confirm);
        passengerNameText = rootView.findViewById(R.id.tv_passenger_replay);
        originAddressText = rootView.findViewById(R.id.tv_origin_replay);
        titleText = rootView.findViewById(R.id.tv_title);
        contentText = rootView.findViewById(R.id.tv_content);
        initListener();
        initData();
    }


    public final void initData() {
        int counter = getArguments().getInt("counter");
        String name = getArguments().getString("passengerName");
        String addr = getArguments().getString("originAddress");
        isCarpoolOrder = getArguments().getBoolean("isCarpoolOrder");
        // A timeout of zero or less starts no countdown, so the dialog stays until confirmed or
        // dismissed and the timeout listener never fires.
        if (counter > 0) {
            // All work happens in doOnNext and doOnComplete, so subscribe() is called without a
            // consumer.
            countdownDisposable = RxTimerUtil.intervalObservable(counter)
                    .doOnNext(this::updateCountdown)
                    .doOnComplete(this::onCountdownFinished)
                    .subscribe();
        }

        passengerNameText.setText(name);
        originAddressText.setText(addr);
        if(isCarpoolOrder){
            titleText.setText("收到拼车单");
            contentText.setText("已通知乘客提前到达候车点，请按规划路线按顺序接乘");
        }else{
            titleText.setText("收到接力单");
            contentText.setText("已通知乘客耐心等待，当前行程结束后自动转入接乘导航");

        }
    }

    @Override
    public float getDimAmount() {
        return 0;
    }

    public final void initListener() {
        confirmLayout.setOnClickListener(this::onClick);
    }

    /**
     * The label shows the emitted value followed by "s"; for example, 5 gives the text ending in
     * "(5s)".
     */
    private void updateCountdown(Integer seconds) throws Exception {
        countdownText.setText("知道了(" + seconds + "s)");
    }

    private void onCountdownFinished() throws Exception {
        // Dismissing with state loss allowed lets the timer close the dialog even after the host
        // has saved its state. The listener is notified after the dismiss call.
        dismissAllowingStateLoss();
        if (timeoutListener != null) {
            timeoutListener.onTimeout();
        }
    }

    @Override
    public DailogRouteNewPushOrderBinding createBinding(@NonNull View view) {
        return DailogRouteNewPushOrderBinding.bind(view);
    }


    @SensorsDataInstrumented
    public final void onClick(View view) {
        // A fast repeat click is tracked and then ignored.
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int id = view.getId();
        if (id == R.id.ll_confirm) {
            dismissAllowingStateLoss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops further ticks, so the timeout listener cannot fire after the dialog is
        // destroyed.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public void onDismiss(@NonNull @NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    // Setter methods for listeners
    public PushOrderDialog setConfirmListener(ConfirmListener listener) {
        // Each setter returns this, so the setters can be chained after newInstance.
        this.confirmListener = listener;
        return this;
    }

    public PushOrderDialog setTimeoutListener(TimeoutListener listener) {
        this.timeoutListener = listener;
        return this;
    }

    public PushOrderDialog setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
        return this;
    }
}
