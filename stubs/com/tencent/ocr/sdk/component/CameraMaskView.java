// Stand-in for the Tencent Cloud OCR SDK's CameraMaskView (local AAR, not served): the frame drawn over
// the camera preview in the OCR layouts. Here it draws the card frame and the tip text; the preview
// rect is the whole camera frame (upright when the view is portrait) and the detect rect its centre
// 80 %.
package com.tencent.ocr.sdk.component;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class CameraMaskView extends View {

    public int cardFrameColor = Color.WHITE;
    public String bottomTipsContent;
    public ValueAnimator scanAnimator;
    public boolean isScanning;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Camera.Size cameraSize;
    private String maskTips;
    private int maskTipsColor = Color.WHITE;
    private int maskViewType;
    private int cardShowType;
    private int detectState;
    private int titleSize;
    private boolean showIdcardLogo;

    public CameraMaskView(Context context) {
        super(context);
    }

    public CameraMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCurrentCamera(Camera.Size size) {
        cameraSize = size;
    }

    /** The part of the (upright) camera frame that is scanned; null until the camera size is known. */
    public Rect getPreViewRect() {
        if (cameraSize == null) {
            return null;
        }
        if (getHeight() > getWidth()) {
            return new Rect(0, 0, cameraSize.height, cameraSize.width);
        }
        return new Rect(0, 0, cameraSize.width, cameraSize.height);
    }

    /** Where the card is expected, in preview-rect coordinates. */
    public Rect getDetectRect() {
        Rect preview = getPreViewRect();
        return preview == null ? null : centre(preview.width(), preview.height());
    }

    /** The card frame on screen, in view coordinates. */
    public Rect getCenterMarkRect() {
        return centre(getWidth(), getHeight());
    }

    private static Rect centre(int width, int height) {
        int dx = width / 10;
        int dy = height / 10;
        return new Rect(dx, dy, width - dx, height - dy);
    }

    public void setMaskTips(String tips) {
        maskTips = tips;
        postInvalidate();
    }

    public void setMaskTipsLightColor(int color) {
        maskTipsColor = color;
        postInvalidate();
    }

    public void setMaskViewType(int type) {
        maskViewType = type;
    }

    public void setCardShowType(Activity activity, int type) {
        cardShowType = type;
    }

    public void setDetectState(int state) {
        detectState = state;
        postInvalidate();
    }

    public void setTitleSize(int size) {
        titleSize = size;
    }

    public void setIsShowIdcardLogo(boolean show) {
        showIdcardLogo = show;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect frame = getCenterMarkRect();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(cardFrameColor);
        canvas.drawRect(frame, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 16);
        if (!TextUtils.isEmpty(maskTips)) {
            paint.setColor(maskTipsColor);
            canvas.drawText(maskTips, frame.centerX(), frame.top - paint.getTextSize(), paint);
        }
        if (!TextUtils.isEmpty(bottomTipsContent)) {
            paint.setColor(Color.WHITE);
            canvas.drawText(bottomTipsContent, frame.centerX(), frame.bottom + 2 * paint.getTextSize(), paint);
        }
    }
}
