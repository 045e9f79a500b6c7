// Stand-in for the Tencent Cloud OCR SDK's clip-screen confirm button listener (local AAR, not served):
// crops the selection.
package com.tencent.ocr.sdk.clip;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
    public final ClipImageActivity activity;

    public ConfirmClickListener(ClipImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClipImageActivity.confirmCrop(activity);
    }
}
