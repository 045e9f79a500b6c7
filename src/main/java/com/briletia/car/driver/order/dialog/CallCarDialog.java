/*
 * Shows a call-car prompt with one confirm button, speaks a fixed voice line when its view is
 * created and dismisses itself after a five-step countdown or when the button is tapped. The view
 * is inflated in onCreateView, which binds the button, wires the click listener and then starts
 * the voice and countdown, so the button exists before any tick writes to it. Each countdown value
 * rewrites the button label, and completion dismisses the dialog. onStart resizes the window, and
 * onDestroyView disposes the countdown subscription.
 */
package com.briletia.car.driver.order.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.utils.AppExtKt;
import com.briletia.base.BaseDialogFragment;
import com.briletia.base.service.IBDTTSService;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.utils.ResUtils;
import com.briletia.lib.utils.RxCountDownUtil;
import com.briletia.lib.utils.RxUtil;
import com.briletia.lib.utils.TLogExtKt;

import io.reactivex.disposables.Disposable;

/**
 * Call-car prompt that announces itself by voice and closes after a countdown.
 */
public class CallCarDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = "CallCarDialog";
    /**
     * Passed to the countdown in startCountdown and fixes how long the dialog stays open when
     * nobody taps it.
     */
    public static final int COUNTDOWN_SECONDS = 5;

    private AppCompatButton confirmButton;
    /**
     * Holds the countdown subscription so onDestroyView can stop it after the view is gone.
     */
    private Disposable countDownDisposable;

    public static CallCarDialog newInstance() {
        return createDialog();
    }

    private void bindViews(View rootView) {
        confirmButton = rootView.findViewById(R.id.bt_call_car_confirm);
    }

    /**
     * Declared to throw Exception so it fits as an RxJava Consumer in doOnNext; the null check
     * skips ticks that arrive before bindViews has set the button.
     */
    private void updateCountdownText(Integer secondsLeft) throws Exception {
        if (confirmButton != null) {
            confirmButton.setText(ResUtils.getFormattedString(R.string.dialog_call_car_confirm, secondsLeft));
        }
    }

    /**
     * Runs as the RxJava Action in doOnComplete; it uses the state-loss-tolerant dismiss because
     * completion can fire after the host has saved its state.
     */
    private void dismissDialog() throws Exception {
        dismissAllowingStateLoss();
    }

    public static class Builder {
        private FragmentActivity activity;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        /**
         * Creates a fresh dialog on each call and adds it through the overridden show, so two
         * calls show two dialogs.
         */
        public CallCarDialog showDialog() {
            TLogExtKt.log(CallCarDialog.TAG, "show call car dialog");
            CallCarDialog fragment = CallCarDialog.newInstance();
            fragment.show(activity.getSupportFragmentManager(), CallCarDialog.TAG);
            return fragment;
        }
    }

    private static CallCarDialog createDialog() {
        return new CallCarDialog();
    }

    /**
     * Speaks first and then subscribes, so the voice line starts together with the visible
     * countdown.
     */
    private void startCountdown() {
        ARouter.getInstance().navigation(IBDTTSService.class).speak(ResUtils.getString(R.string.dialog_call_car_voice));
        // Each emitted value goes to updateCountdownText, and the end of the stream dismisses the
        // dialog.
        countDownDisposable = RxCountDownUtil.countDown(COUNTDOWN_SECONDS)
                .doOnNext(seconds -> updateCountdownText(seconds))
                .doOnComplete(() -> dismissDialog())
                .subscribe();
    }

    private void setupListeners() {
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onConfigurationUpdated() {
        Dialog dialog = getDialog();
        if (null != dialog) {
            dialog.setCancelable(true);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is 83% of the screen width, truncated, for example 1080 px gives 896 px, and
            // the height stays at the window's current attribute value.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.83), dialog.getWindow().getAttributes().height);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When no dialog exists the fragment stops acting as a dialog, so DialogFragment does not
        // try to place the view into one.
        if (getDialog() == null)
            setShowsDialog(false);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View view) {
        // A tap judged a fast double click is only recorded for analytics and otherwise ignored.
        if (AppExtKt.isFastDoubleClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int id = view.getId();
        if (id == R.id.bt_call_car_confirm) {
            dismissAllowingStateLoss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_call_car, container, false);
        bindViews(view);
        setupListeners();
        // Runs after bindViews and setupListeners, so the first tick already finds the button;
        // recreating the view restarts the voice and the countdown.
        startCountdown();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here stops further ticks and the completion dismiss from touching a destroyed
        // view.
        RxUtil.dispose(countDownDisposable);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window sizing waits until onStart because the dialog window is ready to configure by
        // then.
        onConfigurationUpdated();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment with commitAllowingStateLoss rather than DialogFragment's default
        // commit, so showing after the host saved its state does not throw, at the cost of that
        // state possibly being lost.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
