// Stand-in for the Tencent Cloud OCR SDK's ClipBitmapHolder (local AAR, not served): a bitmap and its
// rotation in degrees; width/height are those of the rotated image.
package com.tencent.ocr.sdk.clip;

import android.graphics.Bitmap;

public class ClipBitmapHolder {
    public Bitmap bitmap;
    public int rotation;

    public ClipBitmapHolder(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation % 360;
    }

    public int width() {
        if (bitmap == null) {
            return 0;
        }
        return rotation / 90 % 2 == 0 ? bitmap.getWidth() : bitmap.getHeight();
    }

    public int height() {
        if (bitmap == null) {
            return 0;
        }
        return rotation / 90 % 2 == 0 ? bitmap.getHeight() : bitmap.getWidth();
    }
}
