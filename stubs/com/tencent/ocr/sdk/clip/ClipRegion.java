// Stand-in for the Tencent Cloud OCR SDK's ClipRegion (local AAR, not served): the crop rectangle of
// the clip screen. cropRect is in image coordinates, drawRect the same rectangle on screen.
package com.tencent.ocr.sdk.clip;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class ClipRegion {

    public enum Mode {
        None, Move
    }

    public final ClipImageView view;
    public Matrix matrix;
    public RectF cropRect;
    public RectF imageRect;
    public Rect drawRect;
    public boolean keepAspectRatio;
    public float aspectRatio;
    public boolean drag;
    public Mode mode = Mode.None;

    public final Paint outsidePaint = new Paint();
    public final Paint outlinePaint = new Paint();
    public final Paint handlePaint = new Paint();
    public float outlineWidth;
    public float handleRadius;
    public int handleColor = Color.WHITE;

    public ClipRegion(ClipImageView view) {
        this.view = view;
    }

    /** Maps cropRect to screen coordinates. */
    public Rect computeLayout() {
        RectF r = new RectF(cropRect);
        matrix.mapRect(r);
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }

    /** Moves the crop by a screen distance, kept inside the image. */
    public void moveBy(float dx, float dy) {
        float[] d = {dx, dy};
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        inverse.mapVectors(d);
        cropRect.offset(d[0], d[1]);
        cropRect.offset(Math.max(0, imageRect.left - cropRect.left), Math.max(0, imageRect.top - cropRect.top));
        cropRect.offset(Math.min(0, imageRect.right - cropRect.right), Math.min(0, imageRect.bottom - cropRect.bottom));
        drawRect = computeLayout();
    }
}
