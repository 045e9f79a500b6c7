/*
 * Shows a bottom sheet warning the driver that an order is a cash-collection order before it is
 * grabbed, with a single confirm button. The builder creates the fragment, hands it the confirm
 * listener and adds it to the activity's fragment manager, which brings the dialog up. Back
 * presses and outside touches are disabled when the dialog is created and again in onStart.
 * onStart also clears the window dim and, once the view is measured, sizes the sheet to its
 * content over a transparent parent. Confirm notifies the listener and then dismisses.
 */
package com.briletia.car.driver.order.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.orderlib.R;

/**
 * 抢单前收银台注意事项弹窗
 */
public class GrabOrderDialogFragment extends BottomSheetDialogFragment {
    /**
     * Same string as the tag create() passes to the transaction, so findFragmentByTag(TAG) finds
     * the shown instance.
     */
    public static final String TAG = "<ORDER>GrabOrderDialogFragment";
    public ConfirmListener confirmListener;
    public boolean dimBackground;
    public TextView confirmButton;
    public TextView cashierTitleView;
    public View rootView;

    @Override
    public boolean isCancelable() {
        return super.isCancelable();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // With both flags off the driver cannot leave by tapping outside or pressing back; only
        // the confirm button closes the sheet.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dialog_cashier, container, false);
        return rootView;
    }

    /**
     * This and the other annotated lifecycle overrides forward to FragmentTrackHelper after the
     * superclass call so the analytics SDK can record page visibility.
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
            // A dim amount of 0 leaves the screen behind the sheet unshaded.
            d.getWindow().setDimAmount(0f);
            d.setCancelable(false);
        }
        // getView() must be non-null here, which holds because onCreateView returns the inflated
        // layout; the setup is posted so it runs after this pass, when the view has a measured
        // height to use as peek height.
        View view = getView();
        // Remove the colored background from behind the BottomSheet
        view.post(() -> {
            setupBottomSheet(view);
        });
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
        // Precondition: the content's parent must use CoordinatorLayout.LayoutParams holding a
        // BottomSheetBehavior, as the bottom sheet container does; otherwise the casts or the
        // behavior call throw.
        View parent = (View) view.getParent();
        CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) (parent.getLayoutParams());
        BottomSheetBehavior<View> behavior = (BottomSheetBehavior<View>) params.getBehavior();
        // Peek height equal to the measured content height makes the collapsed sheet show the
        // whole content.
        behavior.setPeekHeight(view.getMeasuredHeight());
        parent.setBackgroundColor(Color.TRANSPARENT);
    }

    public void initView() {
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        cashierTitleView = rootView.findViewById(R.id.tv_cashier_title);
        confirmButton.setOnClickListener(this::onConfirmClick);
        SpannableString cashierSs = new SpannableString("该订单为收现订单，请注意如下事项");
        // Span 4 to 6, end exclusive, colors the fifth and sixth characters, 收现, with
        // color_ffb155.
        cashierSs.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ffb155)), 4, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cashierTitleView.setText(cashierSs);

    }

    @SensorsDataInstrumented
    private void onConfirmClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // The listener runs first, then the sheet dismisses; with no listener the click only
        // dismisses.
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public void setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Callback for the single confirm action; it takes no arguments and the fragment dismisses
     * itself right after.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Collects options and shows the dialog in one create() call.
     */
    public static class GrabOrderDialogBuilder {

        public ConfirmListener confirmListener;
        public boolean dimBackground;
        public FragmentActivity activity;

        public GrabOrderDialogBuilder(FragmentActivity activity) {
            this.activity = activity;
        }

        /**
         * The listener is set before the transaction commits, so it is in place when initView
         * wires the click. commitAllowingStateLoss lets this run after the activity saved its
         * state, though the addition may then be lost on restore.
         */
        public GrabOrderDialogFragment create() {
            GrabOrderDialogFragment fragment = new GrabOrderDialogFragment();
            fragment.setConfirmListener(confirmListener);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(fragment, "<ORDER>GrabOrderDialogFragment");
            transaction.commitAllowingStateLoss();
            return fragment;
        }

        public GrabOrderDialogBuilder dimBackground(boolean value) {
            this.dimBackground = value;
            return this;
        }

        public GrabOrderDialogBuilder confirmListener(ConfirmListener value) {
            this.confirmListener = value;
            return this;
        }
    }
}
