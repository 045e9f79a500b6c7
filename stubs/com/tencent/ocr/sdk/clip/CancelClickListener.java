// Stand-in for the Tencent Cloud OCR SDK's clip-screen cancel button listener (local AAR, not served):
// tells the callback the crop was cancelled and closes the screen.
package com.tencent.ocr.sdk.clip;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final ClipImageActivity activity;

    public CancelClickListener(ClipImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClipImageActivity.notifyCancel(activity);
        activity.finish();
    }
}
