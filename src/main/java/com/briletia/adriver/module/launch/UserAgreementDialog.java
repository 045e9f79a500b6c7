/*
 * Full-screen privacy consent dialog that the back key and outside taps cannot cancel. Agreeing
 * runs the privacy-dependent startup work and dismisses the dialog, which fires the dismiss
 * callback the caller set. Refusing only calls the AgreementListener and leaves the dialog open.
 * The three links open agreement pages in WebCommonActivity on top of it.
 */
package com.briletia.adriver.module.launch;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.t3.adriver.R;
import com.briletia.adriver.module.web.common.WebCommonActivity;
import com.briletia.adriver.startup.StartUpManager;
import com.briletia.lib.base.SafeDialog;

import ui.StatusBarUtil;

import api.ApiUrls;

public class UserAgreementDialog extends SafeDialog {

    /**
     * Receives the refusal; while it is null, refusing does nothing.
     */
    public AgreementListener agreementListener;

    public UserAgreementDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_user_agreement);
        applyWindowStyle(activity);
        // With both turned off, within this class only the agree button closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.un_agree).setOnClickListener(this::onUnAgreeClicked);
        findViewById(R.id.agree).setOnClickListener(this::onAgreeClicked);
        findViewById(R.id.user_privacy).setOnClickListener(this::onPrivacyClicked);
        findViewById(R.id.user_service_agreement).setOnClickListener(this::onServiceAgreementClicked);
        findViewById(R.id.user_audio_info_agreement).setOnClickListener(this::onAudioAgreementClicked);
    }

    @SensorsDataInstrumented
    private void onUnAgreeClicked(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (agreementListener != null) {
            // The dialog is not dismissed here, so it stays up behind whatever the listener shows.
            agreementListener.onUnAgree(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAgreeClicked(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // OAID setup and the privacy startup tasks are called before dismiss, so they have run by
        // the time the dismiss callback checks the grant.
        AppExtKt.initOaId();
        StartUpManager.INSTANCE.runPrivacyTasks();

        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onPrivacyClicked(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        WebCommonActivity.start(getContext(), ApiUrls.getPrivacyAgreementUrl(), "隐私协议", 2);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onServiceAgreementClicked(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        WebCommonActivity.start(getContext(), ApiUrls.getUserServiceAgreementUrl(), "用户服务协议", 2);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAudioAgreementClicked(View v) {
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        WebCommonActivity.start(getContext(), ApiUrls.getTripRecordAgreementUrl(), "行程录音录像信息采集授权协议", 2);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void applyWindowStyle(Activity activity) {
        Window window = getWindow();
        // A transparent background and match-parent size let the layout fill the whole window
        // instead of the default framed dialog.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Colors the activity's status bar, then makes the dialog window's own bar transparent;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        StatusBarUtil.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.header_view_color));

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        View decorView = window.getDecorView();
        // Existing UI flags are kept, and layout-stable and layout-fullscreen are added so content
        // is laid out beneath the status bar.
        decorView.setSystemUiVisibility(
                decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public UserAgreementDialog setOnDismissCallback(DialogInterface.OnDismissListener listener) {
        // Returns this for chaining. A dialog holds a single dismiss listener, so a second call
        // replaces the first.
        setOnDismissListener(listener);
        return this;
    }

    public UserAgreementDialog setAgreementListener(AgreementListener agreementListener) {
        this.agreementListener = agreementListener;
        return this;
    }

    /**
     * Has a single method, so callers can pass a method reference, as LaunchActivity does.
     */
    public interface AgreementListener {
        void onUnAgree(DialogInterface dialog);
    }
}
