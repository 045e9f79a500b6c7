/*
 * Shows a warning bottom sheet built from a SocketData push: a title, content text, the order's
 * origin and destination, and one button that counts down for a fixed five seconds.
 * OrderWarningDialogBuilder takes the listener and the SocketData, then adds a new fragment to the
 * activity's fragment manager. onViewCreated calls initView, which looks up the views; with
 * SocketData present, fillContent fills them and initListener starts the countdown. Tapping the
 * button calls the listener and dismisses the sheet. If the countdown ends first, the sheet is
 * dismissed without calling the listener, and onDestroy disposes the timer.
 */
package com.briletia.car.driver.order.dialog;

import app.common.EmptyUtils;
import app.common.RxTimerUtil;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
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

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.socket.SocketData;

import io.reactivex.disposables.Disposable;

public class OrderWarningDialogFragment extends BottomSheetDialogFragment {
    /**
     * Fragment tag used by build(); it has the same value as GrabOrderDialogFragment2.TAG.
     */
    public static final String TAG = "<ORDER>GrabOrderDialogFragment";
    public View rootView;
    public TextView confirmButton;
    public TextView originAddressView;
    public TextView destAddressView;
    public OnConfirmListener listener;
    public SocketData socketData;
    public Disposable countdownDisposable;
    /**
     * Fixed countdown length; no setter or builder option changes it.
     */
    public final int countdownSeconds = 5;
    public TextView warningTitleView;
    public TextView warnContentView;

    /**
     * For example, a tick value of 3 shows "提醒乘客修改目的地(3s)" on the button.
     */
    private void showCountdown(Integer seconds) throws Exception {
        if (confirmButton != null) {
            confirmButton.setText("提醒乘客修改目的地(" + seconds + "s)");
        }
    }

    /**
     * Expiry only dismisses the sheet; the listener is not called. Allowing state loss avoids an
     * exception if the activity has already saved its state.
     */
    private void dismissOnTimeout() throws Exception {
        dismissAllowingStateLoss();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public final void initListener() {
        // Replaces the click handler set in initView. Both run the same fast-click check, listener
        // call and dismiss.
        confirmButton.setOnClickListener(view -> {
            if (AppExtKt.isFastClick(view)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // 订阅倒计时
        countdownDisposable = RxTimerUtil.intervalObservable(countdownSeconds)
                .doOnNext(this::showCountdown)
                .doOnComplete(this::dismissOnTimeout)
                .subscribe();
    }

    /**
     * Views are looked up before the null check; when socketData is missing, the dialog is
     * dismissed with only onCloseClick attached and no countdown started.
     */
    public void initView() {
        warningTitleView = rootView.findViewById(R.id.tv_order_waring_title);
        warnContentView = rootView.findViewById(R.id.tv_order_warn_content);
        originAddressView = rootView.findViewById(R.id.tv_order_origin_address);
        destAddressView = rootView.findViewById(R.id.tv_order_dest_address);
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this::onCloseClick);
        if (socketData == null) {
            dismiss();
        } else {
            fillContent();
            initListener();
        }
    }

    @Override
    public boolean isCancelable() {
        return super.isCancelable();
    }

    public void setSocketData(SocketData socketData) {
        this.socketData = socketData;
    }

    /**
     * Requires socketData to be non-null, which initView ensures. A null title or content leaves
     * the layout's text in place, and an address is set only when the order exists and the string
     * is non-empty.
     */
    public final void fillContent() {
        if (socketData.title != null) {
            warningTitleView.setText(socketData.title);
        }
        if (socketData.content != null) {
            warnContentView.setText(socketData.content);
        }
        if (socketData.order != null && EmptyUtils.isNotEmptyString(socketData.order.originAddress)) {
            originAddressView.setText(socketData.order.originAddress);
        }

        if (socketData.order != null && EmptyUtils.isNotEmptyString(socketData.order.destAddress)) {
            destAddressView.setText(socketData.order.destAddress);
        }
    }

    /**
     * Back-press and outside-tap cancellation are off, so only the button, the timeout or code
     * closes it.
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
        rootView = inflater.inflate(R.layout.fragment_dialog_order_warning, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 销毁时取消倒计时
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }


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
            window.setDimAmount(0.7f);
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

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Holds the listener and socket data until build() applies them; neither is required here, but
     * a null socketData makes the dialog dismiss itself once its view is created.
     */
    public static class OrderWarningDialogBuilder {
        public FragmentActivity activity;
        public OnConfirmListener listener;
        public SocketData socketData;

        public OrderWarningDialogBuilder(FragmentActivity activity) {
            this.activity = activity;
        }

        /**
         * Setters are applied before the transaction commits, because the view and initView run
         * only afterwards. The fragment is returned before its views exist.
         */
        public OrderWarningDialogFragment build() {
            OrderWarningDialogFragment dialog = new OrderWarningDialogFragment();
            dialog.setListener(this.listener);
            dialog.setSocketData(this.socketData);
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(dialog, TAG);
            ft.commitAllowingStateLoss();
            return dialog;
        }

        public OrderWarningDialogBuilder setListener(OnConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public OrderWarningDialogBuilder setSocketData(SocketData socketData) {
            this.socketData = socketData;
            return this;
        }
    }
}
