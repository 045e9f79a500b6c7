/*
 * Draws a landscape camera overlay: a dark fill around a centred dashed rectangle sized from the
 * real screen, plus an optional guide icon chosen by capture type. The constructor computes the
 * mask size once from the screen size. The inner MaskLayerView reads those fields in onDraw and
 * may swap them, and onDraw is the only place that sets the rectangle origin (captureRectX/Y).
 * Until the first draw, getMaskRectArea therefore returns a zero origin. The two preview-mode
 * setters change paint colours and icon visibility, then invalidate to trigger a redraw.
 */
package com.briletia.camera.updatedriverregist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.briletia.camera.R;
import com.briletia.camera.utils.ScreenUtils;

public class DriverMaskLayerLandPreView extends FrameLayout {
    private static final String PREPIC_MASKRECT_COLOR = "#CC000000";
    /**
     * The 00 alpha byte in this ARGB string makes the dashed outline fully transparent in
     * picture-preview mode.
     */
    private static final String PREPIC_MASKLINE_COLOR = "#00FF8533";

    private static final String MASKRECT_COLOR_DEFAULT = "#CC050608";
    private static final String MASKLINE_COLOR_DEFAULT = "#FF8533";
    private static final String MASKTEXT_COLOR = "#999999";
    /**
     * Mask width is the mask height multiplied by this ratio.
     */
    private static final double ID_WH_SCALE = 1.5852;
    private static final double DEFAULT_SCALE_HEIGHT = 0.75; //默认比例高

    /**
     * Selects the icon drawn in onDraw: 0, 1, 2 and 4 each draw one icon, and any other value
     * draws none.
     */
    private int mT3CameraCaptureType = 0;
    private int captureRectX;
    private int captureRectY;
    private int screenWidth;
    private int screenHeight;
    private int maskHeight;
    private int maskWidth;
    private MaskLayerView maskLayerView;


    public DriverMaskLayerLandPreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        screenWidth = ScreenUtils.getRealScreenSize((Activity) context)[0];
        screenHeight = ScreenUtils.getRealScreenSize((Activity) context)[1];
        /*****************计算蒙层大小****************/
        maskHeight = (int) (screenHeight * DEFAULT_SCALE_HEIGHT); //蒙层高是屏幕高的0.75
        // Example: on a 2340x1080 screen, maskHeight = (int)(1080*0.75) = 810 and maskWidth =
        // (int)(810*1.5852) = 1284.
        maskWidth = (int) (maskHeight * ID_WH_SCALE);   //蒙层宽是高的1.5852
        // The overlay child gets the same attributes and fills this layout, so its canvas origin
        // matches the screen origin used in the maths.
        maskLayerView = new MaskLayerView(context, attrs);
        addView(maskLayerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public class MaskLayerView extends View {

        private static final float HEADER_SCREEN_WIDTHSCALE = 0.5381F;
        private static final float NATIONALEMBLEM_SCREEN_WIDTHSCALE = 0.4305F;
        private static final float CAR_SCREEN_WIDTHSCALE = 0.6816F;
        private static final float HEADER_SCREEN_HIGHTSCALE = 0.3333F;
        private static final float NATIONALEMBLEM_SCREEN_HIGHTSCALE = 0.2667F;
        private static final float CAR_SCREEN_HIGHTSCALE = 0.9111F;
        private Paint linePaint, rectPaint, bottomTextPaint;
        /**
         * Despite the name, true means the capture-type icon is drawn; picture-preview mode sets
         * it to false.
         */
        private boolean isHideIcon = true;
        private Context mContext;

        public MaskLayerView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            this.mContext = context;
            init(attrs);
        }

        private void init(AttributeSet attrs) {
            //蒙层边框画笔
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setColor(Color.TRANSPARENT);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(5);
            linePaint.setDither(true);
            //蒙层虚线
            linePaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
            // This colour replaces the transparent colour set above, so the default outline is
            // visible.
            linePaint.setColor(Color.parseColor(MASKLINE_COLOR_DEFAULT));

            rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            //蒙层外颜色
            rectPaint.setColor(Color.parseColor(MASKRECT_COLOR_DEFAULT));
            rectPaint.setStyle(Paint.Style.FILL);

            bottomTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bottomTextPaint.setColor(Color.parseColor(MASKTEXT_COLOR));
            bottomTextPaint.setStyle(Paint.Style.FILL);
            bottomTextPaint.setTextAlign(Paint.Align.CENTER);
            bottomTextPaint.setTextSize(mContext.getResources().getDimension(R.dimen.sp_14));
        }

        /**
         * Places the bitmap in the bottom-right corner inside the mask, inset 10 dp from the
         * mask's right and bottom edges (screenWidth - captureRectX is the mask's right edge). The
         * bitmap is decoded again on every draw.
         */
        private void onDrawDriverIdIcon(Canvas canvas) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.driver_icon_square);
            canvas.drawBitmap(bitmap,
                    screenWidth - captureRectX - bitmap.getWidth() - ScreenUtils.getScreenDensity(mContext) * 10,
                    screenHeight - captureRectY - bitmap.getHeight() - ScreenUtils.getScreenDensity(mContext) * 10,
                    new Paint());
            // Pops the state saved in onDraw and pushes a fresh one. Each icon helper does the
            // same, so the canvas state stack depth stays the same.
            canvas.restore();
            canvas.save();
        }

        /**
         * Bottom-left corner inside the mask, 20 dp from its left edge and 10 dp above its bottom
         * edge.
         */
        private void onDrawDriveringLicesIcon(Canvas canvas) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.driver_icon_square);
            canvas.drawBitmap(bitmap,
                    captureRectX + ScreenUtils.getScreenDensity(mContext) * 20,
                    screenHeight - captureRectY - bitmap.getHeight() - ScreenUtils.getScreenDensity(mContext) * 10,
                    new Paint());
            canvas.restore();
            canvas.save();
        }


        /**
         * Right side inside the mask, 30 dp in from its right edge and 70 dp below its top edge.
         */
        private void onDrawIdCardHeadIcon(Canvas canvas) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.driver_icon_camera_people);
            canvas.drawBitmap(bitmap,
                    screenWidth - captureRectX - bitmap.getWidth() - ScreenUtils.getScreenDensity(mContext) * 30,
                    captureRectY + ScreenUtils.getScreenDensity(mContext) * 70,
                    new Paint());
            canvas.restore();
            canvas.save();
        }

        /**
         * Top-left corner inside the mask, inset 30 dp horizontally and 20 dp vertically.
         */
        private void onDrawNationalEmblemIcon(Canvas canvas) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.driver_icon_camera_nationalemblem);
            canvas.drawBitmap(bitmap,
                    captureRectX + ScreenUtils.getScreenDensity(mContext) * 30,
                    captureRectY + ScreenUtils.getScreenDensity(mContext) * 20,
                    new Paint());
            canvas.restore();
            canvas.save();
        }

        @Override
        public void onDraw(Canvas canvas) {
            // Draws nothing when the mask size is unset, or when the mask fills the screen in
            // either dimension.
            if ((maskHeight == 0 && maskWidth == 0 ) ||
                    maskHeight == screenHeight || maskWidth == screenWidth){
                return;
            }
            // Swaps the mask dimensions so the mask's long side follows the screen's long side.
            // The swap writes the outer fields, so it persists across later draws and
            // getMaskRectArea.
            if ((screenHeight > screenWidth && maskHeight < maskWidth)
                    ||
                    (screenHeight < screenWidth && maskHeight > maskWidth)) {
                int x = maskHeight;
                maskHeight = maskWidth;
                maskWidth = x;
            }
            /********计算蒙层四角位置数据******************/
            captureRectX = Math.abs((screenWidth - maskWidth) / 2);
            captureRectY = Math.abs((screenHeight - maskHeight) / 2);
            //蒙层剩余部分
            canvas.drawRect(0, 0, screenWidth, captureRectY, rectPaint);
            canvas.drawRect(screenWidth - captureRectX, captureRectY, screenWidth, screenHeight-captureRectY, rectPaint);
            canvas.drawRect(0, captureRectY, captureRectX, captureRectY + maskHeight, rectPaint);
            canvas.drawRect(0, captureRectY + maskHeight, screenWidth, screenHeight, rectPaint);
            // The dashed outline is drawn on the mask boundary, on top of the fills.
            canvas.drawRect(captureRectX, captureRectY, captureRectX + maskWidth, captureRectY + maskHeight, linePaint);
            // Saved so that each icon helper's restore has a state to pop.
            canvas.save();
            //根据拍摄身份证的类型不同展示图标不同
            if (isHideIcon) {
                switch (mT3CameraCaptureType) {
                    case 0:
                        onDrawIdCardHeadIcon(canvas);
                        break;
                    case 1:
                        onDrawNationalEmblemIcon(canvas);
                        break;
                    case 2:
                        onDrawDriverIdIcon(canvas);
                        break;
                    case 4:
                        onDrawDriveringLicesIcon(canvas);
                        break;
                    default:
                        break;
                }
            }
            super.onDraw(canvas);
        }

        public void setHideIconVisibilty(boolean b) {
            isHideIcon = b;
        }

        public void setLinePaintStyle(String color) {
            linePaint.setColor(Color.parseColor(color));
        }

        public void setRectStyle(String color) {
            rectPaint.setColor(Color.parseColor(color));
        }
    }


    /**
     * Returns {x, y, width, height} of the mask. x and y are zero until onDraw has run, and width
     * and height reflect any orientation swap.
     */
    public int[] getMaskRectArea() {
        return new int[]{captureRectX, captureRectY, maskWidth, maskHeight};
    }

    public void setCameraCaptureType(int captureType) {
        mT3CameraCaptureType = captureType;
    }

    /**
     * Picture-preview mode: darker surround, transparent outline and no icon.
     */
    public void setPreviewPictureMode() {
        maskLayerView.setRectStyle(PREPIC_MASKRECT_COLOR);
        maskLayerView.setHideIconVisibilty(false);
        maskLayerView.setLinePaintStyle(PREPIC_MASKLINE_COLOR);
        maskLayerView.invalidate();
    }

    /**
     * Restores the default colours and icon display used while the live camera preview is shown.
     */
    public void setPreviewSurfaceViewMode() {
        maskLayerView.setRectStyle(MASKRECT_COLOR_DEFAULT);
        maskLayerView.setHideIconVisibilty(true);
        maskLayerView.setLinePaintStyle(MASKLINE_COLOR_DEFAULT);
        maskLayerView.invalidate();
    }

}
