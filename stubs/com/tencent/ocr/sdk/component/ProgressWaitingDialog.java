// Stand-in for the Tencent Cloud OCR SDK's ProgressWaitingDialog (local AAR, not served): the wait
// dialog with a progress bar (0..100) that grows by progressStep on each retry.
package com.tencent.ocr.sdk.component;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

public class ProgressWaitingDialog extends Dialog {

    public int progress;
    public int progressStep = 10;
    public ProgressBar progressBar;

    public ProgressWaitingDialog(Activity activity) {
        super(activity);
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        setContentView(progressBar);
    }

    /** The bar is split into one step per retry. */
    public void updateMaxRetryTimes(int maxRetryTimes) {
        progressStep = maxRetryTimes > 0 ? Math.max(1, 100 / maxRetryTimes) : 100;
    }
}
