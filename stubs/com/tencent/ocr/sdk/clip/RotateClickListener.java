// Stand-in for the Tencent Cloud OCR SDK's clip-screen rotate button listener (local AAR, not served):
// turns the image a quarter turn clockwise and starts a fresh default crop region.
package com.tencent.ocr.sdk.clip;

import android.view.View;

public class RotateClickListener implements View.OnClickListener {
    public final ClipImageActivity activity;

    public RotateClickListener(ClipImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.sourceImage == null || activity.clipView == null || activity.closing) {
            return;
        }
        activity.rotation = (activity.rotation + 90) % 360;
        activity.sourceImage = new ClipBitmapHolder(activity.sourceImage.bitmap, activity.rotation);
        activity.clipView.regions.clear();
        activity.selectedRegion = null;
        activity.clipView.setImage(activity.sourceImage, true);
        activity.postAddRegion();
    }
}
