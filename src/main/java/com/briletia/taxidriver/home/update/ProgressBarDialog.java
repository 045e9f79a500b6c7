/*
 * A dialog that cannot be dismissed and shows a circular progress view at 80 percent of screen
 * width. Callers push values through updateProgress.
 */
package com.briletia.taxidriver.home.update;

import android.content.Context;

import com.briletia.lib.common.dialog.ExSweetAlertDialog;
import com.briletia.taxidriver.home.R;
import com.white.progressview.CircleProgressView;

public class ProgressBarDialog extends ExSweetAlertDialog {

    private CircleProgressView progressView;
    
    public ProgressBarDialog(Context context) {
        super(context, R.layout.dialog_progress_bar);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        showCancelButton(false);
        // For example, a 1080 px wide screen gives 864; the cast truncates any fraction.
        setDialogWidth((int) (ScreenUtils.getScreenWidth(context) * 0.8));
        // Looked up once, after the custom layout has been given to the superclass.
        progressView = (CircleProgressView) findViewById(R.id.circle_progress_normal);
    }
    
    public void updateProgress(Integer progress) {
        progressView.setProgress(progress);
    }
}
