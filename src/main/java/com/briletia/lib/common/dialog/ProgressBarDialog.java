/*
 * Shows a dialog that cannot be cancelled, built from a layout holding a circular progress view
 * and sized to most of the screen width; callers update the shown progress through either of two
 * equivalent methods.
 */
package com.briletia.lib.common.dialog;

import android.content.Context;

import com.t3.car.driver.base.lib.R;
import com.briletia.lib.notch.utils.ScreenUtil;
import com.white.progressview.CircleProgressView;

public class ProgressBarDialog extends ExSweetAlertDialog {

    private CircleProgressView progressView;

    public ProgressBarDialog(Context context) {
        super(context, R.layout.dialog_progress_bar);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        showCancelButton(false);
        // The cast truncates, so a 1080-pixel-wide screen gives 864.
        setDialogWidth((int)(ScreenUtil.getScreenWidth(context) * 0.8));  //宽度为屏幕宽度的0.8倍
        // This lookup works only after the superclass constructor has applied the layout.
        progressView = (CircleProgressView) findViewById(R.id.circle_progress_normal);
    }

    public void setProgress(Integer progress) {
        progressView.setProgress(progress);
    }

    /**
     * Same effect as setProgress.
     */
    public void updateProgress(Integer progress) {
        setProgress(progress);
    }

}
