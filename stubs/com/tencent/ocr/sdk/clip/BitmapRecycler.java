// Stand-in for the Tencent Cloud OCR SDK's BitmapRecycler (local AAR, not served): frees a bitmap the
// clip view no longer shows.
package com.tencent.ocr.sdk.clip;

import android.graphics.Bitmap;

public class BitmapRecycler {
    public final ClipImageActivity activity;

    public BitmapRecycler(ClipImageActivity activity) {
        this.activity = activity;
    }

    public void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
