// Stand-in for the Tencent Cloud OCR SDK's ClipImageView (local AAR, not served): shows the image to
// crop (fitted, with its rotation) and the crop regions; a region can be dragged (no resizing here).
package com.tencent.ocr.sdk.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class ClipImageView extends View {

    public final ArrayList<ClipRegion> regions = new ArrayList<>();
    public ClipImageActivity infoListener;

    private ClipBitmapHolder image = new ClipBitmapHolder(null, 0);
    private BitmapRecycler recycler;
    private final Matrix fitMatrix = new Matrix();
    private float lastX;
    private float lastY;

    public ClipImageView(Context context) {
        super(context);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecycler(BitmapRecycler recycler) {
        this.recycler = recycler;
    }

    public void setImage(ClipBitmapHolder holder, boolean resetMatrix) {
        Bitmap old = image.bitmap;
        image = holder;
        if (old != null && old != holder.bitmap && recycler != null) {
            recycler.recycle(old);
        }
        if (resetMatrix) {
            updateFitMatrix();
        }
        invalidate();
    }

    /** Maps image coordinates (after rotation) to the view, without the rotation itself. */
    public Matrix getUnrotatedMatrix() {
        return new Matrix(fitMatrix);
    }

    private void updateFitMatrix() {
        fitMatrix.reset();
        int w = image.width();
        int h = image.height();
        if (w == 0 || h == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / w, (float) getHeight() / h);
        fitMatrix.setScale(scale, scale);
        fitMatrix.postTranslate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
        for (ClipRegion region : regions) {
            region.matrix = new Matrix(fitMatrix);
            region.drawRect = region.computeLayout();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateFitMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = image.bitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Matrix draw = new Matrix();
        draw.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        draw.postRotate(image.rotation);
        draw.postTranslate(image.width() / 2f, image.height() / 2f);
        draw.postConcat(fitMatrix);
        canvas.drawBitmap(bitmap, draw, null);
        for (ClipRegion region : regions) {
            Rect r = region.drawRect;
            if (r == null) {
                continue;
            }
            canvas.drawRect(0, 0, getWidth(), r.top, region.outsidePaint);
            canvas.drawRect(0, r.bottom, getWidth(), getHeight(), region.outsidePaint);
            canvas.drawRect(0, r.top, r.left, r.bottom, region.outsidePaint);
            canvas.drawRect(r.right, r.top, getWidth(), r.bottom, region.outsidePaint);
            region.outlinePaint.setStrokeWidth(region.outlineWidth);
            canvas.drawRect(r, region.outlinePaint);
            canvas.drawCircle(r.left, r.top, region.handleRadius, region.handlePaint);
            canvas.drawCircle(r.right, r.top, region.handleRadius, region.handlePaint);
            canvas.drawCircle(r.left, r.bottom, region.handleRadius, region.handlePaint);
            canvas.drawCircle(r.right, r.bottom, region.handleRadius, region.handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                for (ClipRegion region : regions) {
                    region.mode = region.drawRect != null
                            && region.drawRect.contains((int) lastX, (int) lastY)
                            ? ClipRegion.Mode.Move : ClipRegion.Mode.None;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                for (ClipRegion region : regions) {
                    if (region.mode == ClipRegion.Mode.Move) {
                        region.moveBy(event.getX() - lastX, event.getY() - lastY);
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                for (ClipRegion region : regions) {
                    region.mode = ClipRegion.Mode.None;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
