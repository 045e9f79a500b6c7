/*
 * Shows a safety bottom sheet for one route plan, whose id travels in the arguments bundle from
 * newInstance and is read in initData. One tap handler serves all three views: the help area opens
 * a warning dialog whose help button has the presenter send an alarm for the route plan, the
 * police area offers a single choice that dials 110, and the close view dismisses.
 * showReportSuccess and dismissDialog let callers close the sheet, the first after a success
 * toast.
 */
package com.briletia.car.driver.order.route.more;

import app.common.IntentUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.orderlib.R;
import com.briletia.lib.common.dialog.BaseBindingBottomSheetDialog;
import com.briletia.lib.common.dialog.CounterBaseDialog;
import com.briletia.lib.common.dialog.TwoChoiceBottomDialog;

import order.binding.SafeCenterDialogBinding;
import toast.ToastUtils;

public class SafeCenterDialog extends BaseBindingBottomSheetDialog<SafeCenterPresenter, SafeCenterDialogBinding> {

    public View innerAreaView;

    public View policeAreaView;

    public ImageView closeView;

    public String routePlanId;

    /**
     * Create through this method: initData reads the arguments without a null check, so a dialog
     * built with the plain constructor fails when its view is set up.
     */
    public static SafeCenterDialog newInstance(String routePlanId) {
        SafeCenterDialog dialog = new SafeCenterDialog();
        Bundle args = new Bundle();
        args.putString("routePlanId", routePlanId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dailog_safe_center_ui;
    }

    public final void initData() {
        // Runs after initListener, but taps are handled only after initView returns, so
        // routePlanId is set before reportSafetyIssue can read it.
        routePlanId = getArguments().getString("routePlanId");
    }

    public final void initListener() {
        innerAreaView.setOnClickListener(v -> onClick(v));
        policeAreaView.setOnClickListener(v -> onClick(v));
        closeView.setOnClickListener(v -> onClick(v));
    }

    @SensorsDataInstrumented
    public final void onClick(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        // The help area asks for confirmation first instead of raising the alarm directly.
        if (id == R.id.key_safe_center_inner_area) {
            showUrgentHelpDialog();

        } else if (id == R.id.key_safe_center_110_area) {
            showCallPoliceDialog();
        } else if (id == R.id.rl_close_dialog) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void initView() {
        innerAreaView = rootView.findViewById(R.id.key_safe_center_inner_area);
        policeAreaView = rootView.findViewById(R.id.key_safe_center_110_area);
        closeView = rootView.findViewById(R.id.rl_close_dialog);
        initListener();
        initData();
    }

    @Override
    public SafeCenterDialogBinding createBinding(@NonNull View view) {
        return SafeCenterDialogBinding.bind(view);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void showUrgentHelpDialog() {
        // The content warns against using the help line without an emergency. The cancel slot is
        // labelled 立即求助 (seek help now) and the confirm slot 取消 (cancel), so reportSafetyIssue is
        // wired to the cancel listener; moving it to the confirm listener would raise the alarm
        // from the cancel label.
        new CounterBaseDialog.Builder(getActivity())
                .setTitle(getString(R.string.title_urgent_plea_for_help_dialog))
                .setContent("无紧急情况，请不要占用求助线路资源！")
                .setDelayedDim(true)
                .setContentGravity(3)
                .setContentTextColor(R.color.color_A5A7AD)
                .setConfirmText("取消")
                .setCancelText("立即求助")
                .setCancelListener(this::reportSafetyIssue)
                .setContentNotBold(true)
                .build();
    }

    private void reportSafetyIssue() {
        // Sends the alarm with the id from the arguments; the sheet stays open until a caller
        // closes it.
        getPresenter().sendAlarm(routePlanId);
    }

    public void dismissDialog() {
        dismiss();
    }

    public final void showCallPoliceDialog() {
        // Offers one choice button labelled 呼叫110 (call 110) on a transparent background.
        new TwoChoiceBottomDialog.Builder(getActivity())
                .setChoiceListener(this::call110)
                .setChoiceText("呼叫110")
                .setBackgroundRes(android.R.color.transparent)
                .setButtonBackgroundRes(R.drawable.shape_bottom_choice)
                .show();
    }

    private void call110() {
        // Starts the dial through IntentUtil and closes the sheet right away.
        IntentUtil.dialPhone(getActivity(), "110");
        dismiss();
    }

    /**
     * Shows the success toast first, then closes the sheet.
     */
    public void showReportSuccess() {
        ToastUtils.showShort(R.string.safe_center_have_report_success);
        dismiss();
    }


}
