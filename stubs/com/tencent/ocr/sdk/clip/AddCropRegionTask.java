// Stand-in for the Tencent Cloud OCR SDK's AddCropRegionTask (local AAR, not served): background task
// that adds the default crop region once the image is loaded.
package com.tencent.ocr.sdk.clip;

public class AddCropRegionTask implements Runnable {
    public final ClipImageActivity activity;

    public AddCropRegionTask(ClipImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.postAddRegion();
    }
}
