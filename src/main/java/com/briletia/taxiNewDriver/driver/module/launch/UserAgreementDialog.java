/*
 * Shows a full-window dialog that can't be cancelled and that asks for acceptance of the
 * agreements. Three links open agreement pages in H5WebViewActivity, each with its own title.
 * Agree and disagree are forwarded to an OnCLickListener given through setClickListener. Every
 * handler first drops fast repeated clicks using isFastDoubleClick.
 */
package com.briletia.taxiNewDriver.driver.module.launch;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.t3.common.utils.AppExtKt;
import com.briletia.lib.api.ApiConfig;
import com.briletia.taxiNewDriver.R;
import com.briletia.taxiNewDriver.driver.module.web.common.H5WebViewActivity;

public class UserAgreementDialog extends Dialog {

    public final static String AGREE_AGREEMENT_KEY = "LaunchActivity#IS_AGREE_AGREEMENT";

    public UserAgreementDialog(Context context) {
        super(context);
        // The layout must be set before the findViewById calls below, or those lookups find no
        // views.
        setContentView(R.layout.dialog_user_agreement);
        initWindow();

        // Back press and outside taps can't close the dialog, so onAgreeClick's dismiss is its
        // only way out in this class.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.un_agree).setOnClickListener(this::onDisagreeClick);
        findViewById(R.id.agree).setOnClickListener(this::onAgreeClick);
        findViewById(R.id.user_privacy).setOnClickListener(this::onPrivacyClick);
        findViewById(R.id.user_service_agreement).setOnClickListener(this::onServiceAgreementClick);
        findViewById(R.id.audio_service_agreement).setOnClickListener(this::onAudioAgreementClick);

    }

    /**
     * Leaves the dialog showing; closing it is up to the listener's onDisagree.
     */
    private void onDisagreeClick(View v) {
        if (AppExtKt.isFastDoubleClick(v)) return;

        // Clicks made before setClickListener is called are silently ignored.
        if (listener != null) {
            listener.onDisagree();
        }
    }

    private void onAgreeClick(View v) {
        if (AppExtKt.isFastDoubleClick(v)) return;

        // onAgree runs before dismiss, so the listener still sees the dialog showing, and any
        // dismiss listener fires afterwards.
        if (listener != null) {
            listener.onAgree();
        }
        dismiss();
    }

    private void onPrivacyClick(View v) {
        if (AppExtKt.isFastDoubleClick(v)) return;

        H5WebViewActivity.startIntent(getContext(), ApiConfig.getRuleAgreementType1Url(), "《隐私政策》");
    }

    private void onServiceAgreementClick(View v) {
        if (AppExtKt.isFastDoubleClick(v)) return;

        H5WebViewActivity.startIntent(getContext(), ApiConfig.getRuleAgreementType2Url(), "《平台注册服务协议》");
    }

    private void onAudioAgreementClick(View v) {
        if (AppExtKt.isFastDoubleClick(v)) return;

        H5WebViewActivity.startIntent(getContext(), ApiConfig.getRuleAgreementType8Url(), "《行程录音录像信息采集授权协议》");
    }

    /**
     * Makes the window background transparent and sets the window size, then picks one set of
     * flags for API levels below 19 and another for 19 and up.
     */
    private void initWindow() {
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(-1, -1);
        if (Build.VERSION.SDK_INT < 19) {
            getWindow().setFlags(1024, 1024);
        } else {
            getWindow().setFlags(67108864, 67108864);
            getWindow().setFlags(134217728, 134217728);
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags = 65536;
    }

    /**
     * Returns this so it can be chained after the constructor, for example new
     * UserAgreementDialog(ctx).withOnDismissListener(l).show().
     */
    public UserAgreementDialog withOnDismissListener(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
        return this;
    }

    /**
     * Stays null until setClickListener is called; both button handlers check for that.
     */
    private OnCLickListener listener;

    public interface OnCLickListener {
        void onDisagree();
        void onAgree();
    }

    public void setClickListener(OnCLickListener listener) {
        this.listener = listener;
    }



}
