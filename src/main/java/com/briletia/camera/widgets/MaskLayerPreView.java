/*
 * Draws a camera capture guide over the preview. It darkens the area around a centered window,
 * outlines that window with a dashed border, shows a rotated prompt naming the document type, and
 * draws a guide image or box for that type inside the window. The outer FrameLayout measures the
 * screen and sizes the window once, at construction. It holds the state that the inner
 * MaskLayerView reads while drawing, and onDraw then derives the window offsets that
 * getMaskRectArea reports back. setCameraCaptureType picks the prompt and guide, and the two mode
 * methods switch paint colors and icon visibility before forcing a redraw.
 */
package com.briletia.camera.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.briletia.camera.R;
import com.briletia.camera.utils.BitmapTools;
import com.briletia.camera.utils.ScreenUtils;

/**
 * 预览界面模板
 */

public class MaskLayerPreView extends FrameLayout {

    /**
     * Real screen size in pixels as width and height, read once in the constructor; every mask and
     * icon position is derived from these two values.
     */
    private int screenWidth, screenHeight;
    /**
     * Mask window size and offsets: captureRectX is the vertical offset from the top and
     * captureRectY the horizontal offset from the left, and both stay 0 until the first onDraw
     * computes them.
     */
    private int maskWidth, maskHeight, captureRectX, captureRectY;
    private MaskLayerView maskLayerView;
    /**
     * Document type code: 10001 to 10005 each map to a prompt and a guide in onDraw, while any
     * other value shows the no-type prompt and no guide.
     */
    private int mT3CameraCaptureType = 10001;

    // 遮罩宽度相对屏幕宽度比例
    private static final double DEFAULT_SCALE_HEIGHT = 0.5947;
    // 身份证比例
    private static final double ID_WH_SCALE = 1.5851;
    // 纵向距离顶部选框距离
    private static final double SCALE_NATIOALEMBLEM_SCREN_HRO = 0.0778;
    // 横向距离顶部选框距离
    private static final double SCALE_HEADMARGRIGHT_SCREN_HRO = 0.0889;
    // 头像高宽度比例
    private static final double HEADHEIGHT_SCREN_VER_SCALE = 0.5381;
    // 国徽类型证件照起始点横向偏移屏幕宽度比例
    private static final double SCALE_DRAVERHEAD_SCREN_HRO = 0.1;
    // 行驶证起始点距离屏幕顶部偏移量样板
    private static final double SCALE_DRAVERINGHEAD_SCREN_VER = 0.0444;
    // 横向距离屏幕顶部X轴长度比例
    private static final double SCALE_DRAVERHEAD_SCREN_VER = 0.1435;
    // 人像起始点横向偏移屏幕宽度比例
    private static final double SCALE_DRAVERINGHEAD_SCREN_HOR = 0.0717;

    // 模板遮罩边框颜色
    private static final String MASKLINE_COLOR_DEFAULT = "#FF8533";
    // 模板遮罩背景颜色
    private static final String MASKRECT_COLOR_DEFAULT = "#66000000";
    // 拍照预览模板恢复默认遮罩边框颜色
    private static final String PREPIC_MASKLINE_COLOR = "#00FF8533";
    // 拍照预览模板恢复默认遮罩背景颜色
    private static final String PREPIC_MASKRECT_COLOR = "#CC000000";
    // 底边提示文字颜色
    private static final String MASKTEXT_COLOR = "#999999";

    /**
     * The context must be an Activity, since it is cast to one to read the screen size. Example: a
     * 1080-pixel-wide screen gives maskWidth (int)(0.5947 × 1080) = 642 and maskHeight (int)(642 ×
     * 1.5851) = 1017, a tall window with the ID-card ratio.
     */
    public MaskLayerPreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init variable
        screenWidth = ScreenUtils.getRealScreenSize((Activity) context)[0];
        screenHeight = ScreenUtils.getRealScreenSize((Activity) context)[1];
        maskWidth = (int) (0.5947 * screenWidth);
        maskHeight = (int) (maskWidth * ID_WH_SCALE);

        // init mask layer view
        maskLayerView = new MaskLayerView(context, attrs);
        // The child fills this layout so its canvas covers the whole area that the screen-based
        // mask coordinates assume.
        addView(maskLayerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Returns top offset, left offset, width and height of the window; the offsets are only set
     * after the mask has drawn once, and width and height reflect any swap onDraw made for
     * orientation.
     */
    public int[] getMaskRectArea() {
        return new int[]{captureRectX, captureRectY, maskWidth, maskHeight};
    }

    public void setCameraCaptureType(int type) {
        // Only stores the code, so the new prompt and guide appear on the next redraw, not
        // immediately.
        this.mT3CameraCaptureType = type;
    }

    /**
     * 更改为拍照预览模式
     */
    public void setPreviewPictureMode() {
        // Capture-preview look: the surround is darkened more (alpha 0xCC instead of 0x66), guide
        // icons are hidden, and the outline color has alpha 00 so the dashed border is not
        // visible.
        maskLayerView.setRectStyle(PREPIC_MASKRECT_COLOR);
        maskLayerView.setHideIconVisibilty(false);
        maskLayerView.setLinePaintStyle(PREPIC_MASKLINE_COLOR);
        // The setters only change paints and a flag, so invalidate is needed for the change to
        // show.
        maskLayerView.invalidate();

    }

    /**
     * 更改回拍摄模式下的预览
     */
    public void setPreviewSurfaceViewMode() {
        // Restores the same colors and icon flag the mask view starts with.
        maskLayerView.setRectStyle(MASKRECT_COLOR_DEFAULT);
        maskLayerView.setHideIconVisibilty(true);
        maskLayerView.setLinePaintStyle(MASKLINE_COLOR_DEFAULT);
        maskLayerView.invalidate();
    }

    /**
     * Inner class so it can read the outer view's screen and mask fields directly; its onDraw also
     * writes the window offsets and any swapped size back into them.
     */
    public class MaskLayerView extends View {

        private Paint linePaint, rectPaint, bottomTextPaint;
        private Context mContext;

        //人像宽高样板
        private static final float HEADER_SCREEN_WIDTHSCALE = 0.5381F;
        private static final float HEADER_SCREEN_HIGHTSCALE = 0.3333F;
        // 国徽样板
        private static final float NATIONALEMBLEM_SCREEN_WIDTHSCALE = 0.4305F;
        private static final float NATIONALEMBLEM_SCREEN_HIGHTSCALE = 0.2667F;
        // 车辆样板
        private static final float CAR_SCREEN_WIDTHSCALE = 0.6816F;
        private static final float CAR_SCREEN_HIGHTSCALE = 0.9111F;

        /**
         * Despite the name, true means the guide icons are drawn.
         */
        private boolean isHideIcon = true;

        public MaskLayerView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            mContext = context;
            init(attrs);
        }

        /**
         * The outline paint uses a 5-pixel stroke dashed 10 on and 10 off, and the prompt paint
         * centers text horizontally on the x coordinate it is drawn at.
         */
        private void init(AttributeSet attrs) {
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setColor(Color.TRANSPARENT);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(5);
            linePaint.setDither(true);
            linePaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
            linePaint.setColor(Color.parseColor(MASKLINE_COLOR_DEFAULT));

            rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            rectPaint.setColor(Color.parseColor(MASKRECT_COLOR_DEFAULT));
            rectPaint.setStyle(Paint.Style.FILL);

            bottomTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bottomTextPaint.setColor(Color.parseColor(MASKTEXT_COLOR));
            bottomTextPaint.setStyle(Paint.Style.FILL);
            bottomTextPaint.setTextAlign(Paint.Align.CENTER);
            bottomTextPaint.setTextSize(mContext.getResources().getDimension(R.dimen.sp_14));
        }

        /**
         * Prints the bounds in top, bottom, left, right order, not in parameter order.
         */
        private void log(String msg, int l, int t, int r, int b) {
            Log.e("CAMERA", String.format("%s    上：%d    下：%d    左：%d    右：%d", msg, t, b, l, r));
        }

        /**
         * Rotation pivots at (left, top), so after turning 90 degrees the bitmap extends down and
         * to the left on screen from that point. For a 1080 × 1920 screen (offsets 219 and 451,
         * mask 642 × 1017), left is 1080 − 219 − 104.5 = 756.5 and top is 451 + 44.7 = 495.7, just
         * inside the window's top-right corner.
         */
        private void onDrawCarIcon(Canvas canvas) {
            Bitmap mDrawableBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_camera_car);
            Bitmap resizeBitmap = BitmapTools.scaleMatrix(mDrawableBitmap,
                    (int) (maskHeight * CAR_SCREEN_HIGHTSCALE),
                    (int) (maskWidth * CAR_SCREEN_WIDTHSCALE));
            float left = (float) (screenWidth - captureRectY - maskHeight * 0.1028);
            float top = (float) (captureRectX + maskHeight * 0.044);

            canvas.rotate(90, left, top);
            canvas.drawBitmap(resizeBitmap, left, top, new Paint());
            // restore pops the state saved in onDraw just before the icon switch, undoing the
            // rotation; the save after it pushes a state again.
            canvas.restore();
            canvas.save();
        }

        /**
         * Draws a dashed box with linePaint instead of an image. Its corner sits 14.35% of the
         * mask width and 8.89% of its height in from the window's corner, and it is 43.05% by
         * 26.67% in size. For a 642 × 1017 window at offsets 219, 451 that spans about (311, 541)
         * to (588, 813).
         */
        private void onDrawDriverIdIcon(Canvas canvas) {
            float rectStartX, rectStartY, rectEndX, rectEndY;
            rectStartX = (float) (captureRectY + maskWidth * SCALE_DRAVERHEAD_SCREN_VER);
            rectStartY = (float) (captureRectX + maskHeight * SCALE_DRAVERHEAD_SCREN_HRO);
            rectEndX = (float) (rectStartX + maskWidth * 0.4305);
            rectEndY = (float) (rectStartY + maskHeight * 0.2667);

            canvas.drawRect(rectStartX, rectStartY,
                    rectEndX, rectEndY,
                    linePaint);
        }

        /**
         * Same box size as the driver card guide but set 7.17% of the width and 4.44% of the
         * height in, so for the example window it starts near (265, 496).
         */
        private void onDrawDriveringLicesIcon(Canvas canvas) {
            float rectStartX, rectStartY, rectEndX, rectEndY;
            rectStartX = (float) (captureRectY + maskWidth * SCALE_DRAVERINGHEAD_SCREN_HOR);
            rectStartY = (float) (captureRectX + maskHeight * SCALE_DRAVERINGHEAD_SCREN_VER);
            rectEndX = (float) (rectStartX + maskWidth * 0.4305);
            rectEndY = (float) (rectStartY + maskHeight * 0.2667);

            canvas.drawRect(rectStartX, rectStartY,
                    rectEndX, rectEndY,
                    linePaint);
        }

        /**
         * The position is anchored from the window's bottom-right corner using the decoded
         * resource's own width and height (half width integer-divided), while the bitmap drawn is
         * the resized one; it is then turned 90 degrees about that point.
         */
        private void onDrawIdCardHeadIcon(Canvas canvas) {
            Bitmap mDrawableBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_camera_people);
            Bitmap resizeBitmap = BitmapTools.scaleMatrix(mDrawableBitmap,
                    (int) (maskHeight * HEADER_SCREEN_HIGHTSCALE),
                    (int) (maskWidth * HEADER_SCREEN_WIDTHSCALE));
            float left = screenWidth - captureRectY - mDrawableBitmap.getWidth() / 2;
            float top = (float) (screenHeight - captureRectX - mDrawableBitmap.getHeight() - maskHeight * SCALE_HEADMARGRIGHT_SCREN_HRO);

            canvas.rotate(90, left, top);
            canvas.drawBitmap(resizeBitmap, left, top, new Paint());
            canvas.restore();
            canvas.save();
        }

        /**
         * Anchored 7.78% of the mask height in from the window's top-right corner on both axes,
         * about (782, 530) for the example window, then turned 90 degrees about that point like
         * the other images.
         */
        private void onDrawNationalEmblemIcon(Canvas canvas) {
            Bitmap mDrawableBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_camera_nationalemblem);
            Bitmap resizeBitmap = BitmapTools.scaleMatrix(mDrawableBitmap,
                    (int) (maskHeight * NATIONALEMBLEM_SCREEN_HIGHTSCALE),
                    (int) (maskWidth * NATIONALEMBLEM_SCREEN_WIDTHSCALE));
            float left = (float) (screenWidth - captureRectY - maskHeight * SCALE_NATIOALEMBLEM_SCREN_HRO);
            float top = (float) (captureRectX + maskHeight * SCALE_NATIOALEMBLEM_SCREN_HRO);

            canvas.rotate(90, left, top);
            canvas.drawBitmap(resizeBitmap, left, top, new Paint());
            canvas.restore();
            canvas.save();
        }

        @Override
        public void onDraw(Canvas canvas) {

            // Skips drawing when the mask has no size or spans the full screen in either
            // direction, since then there is no surround to darken.
            if (maskHeight == 0 && maskWidth == 0 || maskHeight == screenHeight || maskWidth == screenWidth) {
                return;
            }

            // 针对需要手动横置屏幕操作，此值矫正为适应操作角度
            if ((screenHeight > screenWidth && maskHeight < maskWidth)
                    || (screenHeight < screenWidth && maskHeight > maskWidth)) {
                // The swap is written back to the fields, so it runs once, and later draws and
                // getMaskRectArea see the swapped size.
                int tempHeight = maskHeight;
                maskHeight = maskWidth;
                maskWidth = tempHeight;
            }

            // Centers the window using integer division: a 1080 × 1920 screen with a 642 × 1017
            // mask gives captureRectX = (1920 − 1017) / 2 = 451 from the top and captureRectY =
            // (1080 − 642) / 2 = 219 from the left. The four dark rects then tile the surround,
            // with top and bottom spanning full width and left and right filling only between
            // them.
            captureRectX = Math.abs((screenHeight - maskHeight) / 2);
            captureRectY = Math.abs((screenWidth - maskWidth) / 2);

            // draw top rect
            canvas.drawRect(0, 0, screenWidth, captureRectX, rectPaint);

            // draw right rect
            canvas.drawRect(screenWidth - captureRectY, captureRectX,
                    screenWidth, screenHeight - captureRectX, rectPaint);

            // draw bottom rect
            canvas.drawRect(0, captureRectX + maskHeight,
                    screenWidth, screenHeight, rectPaint);

            // draw left rect
            canvas.drawRect(0, captureRectX,
                    captureRectY, captureRectX + maskHeight, rectPaint);

            // draw check rect
            canvas.drawRect(captureRectY, captureRectX,
                    captureRectY + maskWidth, captureRectX + maskHeight, linePaint);

            // Pairs with the restore after the prompt text so that rotation does not carry into
            // the icon drawing.
            canvas.save();

            // draw bottom prompt text
            String promptText;
            // Picks the prompt for the type code; the same codes choose the guide drawn below.
            switch (mT3CameraCaptureType) {
                case 10001:
                    promptText = mContext.getString(R.string.str_capture_idcard_front);
                    break;
                case 10002:
                    promptText = mContext.getString(R.string.str_capture_idcard_back);
                    break;
                case 10003:
                    promptText = mContext.getString(R.string.str_capture_drivercard);
                    break;
                case 10004:
                    promptText = mContext.getString(R.string.str_capture_driveringcard);
                    break;
                case 10005:
                    promptText = mContext.getString(R.string.str_capture_car);
                    break;
                default:
                    promptText = mContext.getString(R.string.str_capture_no_type);
                    break;
            }

            // Turns the canvas 90 degrees about the middle of the left margin band, so the
            // centered prompt reads vertically there; captureRectY / 2 is 109 in the example.
            canvas.rotate(90, captureRectY / 2, screenHeight / 2);
            canvas.drawText(promptText, captureRectY / 2, screenHeight / 2, bottomTextPaint);
            canvas.restore();

            // Gives the rotating icon methods a saved state to restore to.
            canvas.save();

            if (isHideIcon) {

                // draw icon
                switch (mT3CameraCaptureType) {
                    case 10001:
                        onDrawIdCardHeadIcon(canvas);
                        break;
                    case 10002:
                        onDrawNationalEmblemIcon(canvas);
                        break;
                    case 10003:
                        onDrawDriverIdIcon(canvas);
                        break;
                    case 10004:
                        onDrawDriveringLicesIcon(canvas);
                        break;
                    case 10005:
                        onDrawCarIcon(canvas);
                        break;
                }
            }
            super.onDraw(canvas);
        }

        public void setHideIconVisibilty(boolean isHideIcon) {
            this.isHideIcon = isHideIcon;
        }

        /**
         * Color.parseColor throws IllegalArgumentException for an unrecognized string, and the new
         * color shows only after the caller invalidates.
         */
        public void setLinePaintStyle(String color) {
            linePaint.setColor(Color.parseColor(color));
        }

        public void setRectStyle(String color) {
            rectPaint.setColor(Color.parseColor(color));
        }
    }
}
