/*
 * Draws a camera-capture overlay: a dark fill around a centred, dashed rectangle with an ID-card
 * aspect ratio, plus an optional hint bitmap chosen by capture type. The outer FrameLayout
 * computes the mask size once from the real screen size. It holds that size, the capture origin
 * and the capture type in fields that its inner MaskLayerView reads and rewrites while drawing.
 * The two mode methods recolour the paints, toggle the hint icon and invalidate, which switches
 * between the live-preview look and the captured-picture look. getMaskRectArea reports the
 * rectangle, but its origin is only filled in by onDraw, so callers get zeros for x and y until
 * the first draw.
 */
package com.briletia.camera.take;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.briletia.camera.R;
import com.briletia.camera.utils.ScreenUtils;

public class MaskLayerLandPreView extends FrameLayout {
    //证件照片显示占整屏幕高度的比率
    private final static double DEFAULT_SCALE_HEIGHT=0.75;
    //身份证长宽比率
    private final static double ID_WH_SCALE=1.5852;
    //默认遮罩边框颜色
    private final static String MASKLINE_COLOR_DEFAULT="#FF8533";
    //默认遮罩外填充颜色
    private final static String MASKRECT_COLOR_DEFAULT="#CC050608";
    //预览图片线框颜色
    private final static String PREPIC_MASKLINE_COLOR="#00FF8533";
    //预览图片填充颜色
    private final static String PREPIC_MASKRECT_COLOR="#CC000000";
    //设备屏幕高度
    private int screenHeight;
    //设备屏幕宽度
    private int screenWidth;
    //拍摄区域左边界
    private int captureRectX;
    //拍摄区域上边界
    private int captureRectY;
    //遮罩层高度
    private int maskHeight;
    //遮罩层宽度
    private int maskWidth;
    /**
     * This is the single child, added full-size in the constructor; every style change goes
     * through it and ends with invalidate so the new colours appear.
     */
    private MaskLayerView maskLayerView;
    //文字显示的颜色
    private static final String MASKTEXT_COLOR="#999999";


    /**
     * 拍照类型识别
     */
    private int mT3CameraCaptureType =0;

    public MaskLayerLandPreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context is cast to Activity, so this view can only be inflated with an Activity
        // context; width is index 0 and height is index 1 of the returned size.
        this.screenWidth= ScreenUtils.getRealScreenSize((Activity) context)[0];
        this.screenHeight=ScreenUtils.getRealScreenSize((Activity) context)[1];
        // Height is set first, as 75% of the screen height, and width is derived from the card
        // ratio. For example, a 2340x1080 landscape screen gives maskHeight = 810 and maskWidth =
        // (int)(810*1.5852) = 1284; onDraw may later swap the two for portrait.
        this.maskHeight=(int)(screenHeight*DEFAULT_SCALE_HEIGHT);
        this.maskWidth=(int) (maskHeight * ID_WH_SCALE);
        maskLayerView = new MaskLayerView(context,attrs);
        // -1, -1 is MATCH_PARENT on both axes, so the drawing view covers the whole layout and its
        // coordinates line up with the screen-based values used in onDraw.
        addView(maskLayerView,-1,-1);
    }
    /**
     * 获取拍摄区域
     */
    public int[] getMaskRectArea(){
        // Returns x, y, width and height; x and y stay 0 until onDraw has run, and width and
        // height reflect any portrait swap that onDraw made.
        return new int[]{this.captureRectX,this.captureRectY,maskWidth,maskHeight};
    }
    /**
     * 拍摄证件照片类型
     */
    public void setCameraCaptureType(int cameraCaptureType) {
        // This only stores the type and does not request a redraw, so the new icon appears on the
        // next draw, such as the one either mode method triggers.
        mT3CameraCaptureType = cameraCaptureType;
    }

    /**
     * 设置预览拍摄照片模式的遮罩层
     */
    public void setPreviewPictureMode(){
        // In picture mode the frame colour has zero alpha, so the dashed outline disappears; the
        // fill becomes translucent black and no hint icon is drawn.
        maskLayerView.setRectStyle(PREPIC_MASKRECT_COLOR);
        maskLayerView.setHideIconVisibilty(false);
        maskLayerView.setLinePaintStyle(PREPIC_MASKLINE_COLOR);
        maskLayerView.invalidate();
    }

    /**
     * 设置预览视频拍摄的遮罩层
     */

    public void setPreviewSurfaceViewMode(){
        // Live-preview mode restores the constructor's default colours and turns hint icons back
        // on.
        maskLayerView.setRectStyle(MASKRECT_COLOR_DEFAULT);
        maskLayerView.setHideIconVisibilty(true);
        maskLayerView.setLinePaintStyle(MASKLINE_COLOR_DEFAULT);
        maskLayerView.invalidate();
    }

    /**
     * 遮罩层View
     */
    public class MaskLayerView extends View{
        private  final static float HEADER_SCREEN_WIDTHSCALE = 0.5381f;
        private  final static float HEADER_SCREEN_HIGHTSCALE = 0.3333f;
        private  final static float CAR_SCREEN_WIDTHSCALE = 0.6816f;
        private  final static float CAR_SCREEN_HIGHTSCALE = 0.9111f;
        private  final static float NATIONALEMBLEM_SCREEN_WIDTHSCALE = 0.4305f;
        private  final static float NATIONALEMBLEM_SCREEN_HIGHTSCALE = 0.2667f;

        private Paint linePaint;
        private Paint rectPaint;
        private Paint bottomTextPaint;
        private Context mContext;
        /**
         * Despite its name, true means the hint icon is drawn; it starts true, and
         * setHideIconVisibilty stores its argument unchanged.
         */
        private boolean isHideIcon=true;

        public MaskLayerView(Context context, @Nullable AttributeSet attrs){
            super(context, attrs);
            mContext = context;
            init(attrs);
        }
        private void init(AttributeSet attrs) {
            //初始化识别框画笔
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setColor(Color.TRANSPARENT);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(5);
            linePaint.setDither(true);
            // Dashes and gaps are each 10 pixels long, which gives the dotted capture frame.
            linePaint.setPathEffect(new DashPathEffect(new float[] {5 * 2,5 * 2}, 0));
            // This replaces the transparent colour set above, so the frame starts in the default
            // line colour.
            linePaint.setColor(Color.parseColor(MASKLINE_COLOR_DEFAULT));
            //初始化遮罩层画笔
            rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            rectPaint.setColor(Color.parseColor(MASKRECT_COLOR_DEFAULT));
            rectPaint.setStyle(Paint.Style.FILL);
            //初始化提示文字画笔
            bottomTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bottomTextPaint.setColor(Color.parseColor(MASKTEXT_COLOR));
            bottomTextPaint.setStyle(Paint.Style.FILL);
            bottomTextPaint.setTextAlign(Paint.Align.CENTER);
            bottomTextPaint.setTextSize(mContext.getResources().getDimension(R.dimen.sp_14));
        }
        @Override
        public void onDraw(Canvas canvas) {

            // Drawing is skipped when both mask sides are zero, or when either mask side equals
            // the matching screen side; in those cases the view stays blank.
            if((maskHeight != 0 || maskWidth != 0) && (maskHeight != screenHeight && maskWidth != screenWidth)){
                //识别区域始终在竖屏情况下设置，用来避免横竖屏切换导致识别区域混乱
                if((screenHeight > screenWidth && maskHeight < maskWidth)
                        || (screenHeight < screenWidth && maskHeight > maskWidth)){
                    // The swap makes the longer mask side follow the longer screen side; it
                    // changes the fields themselves, so later calls to getMaskRectArea see the
                    // swapped size.
                    int temp = maskHeight;
                    maskHeight = maskWidth;
                    maskWidth = temp;
                }
                // The frame is centred; with the 2340x1080 example, captureRectX = (2340-1284)/2 =
                // 528 and captureRectY = (1080-810)/2 = 135. Math.abs keeps the offset
                // non-negative if the mask is larger than the screen on an axis.
                captureRectX = Math.abs((screenWidth - maskWidth) / 2);
                captureRectY=Math.abs((screenHeight-maskHeight)/2);
                //绘制遮罩层
                canvas.drawRect(0,0,screenWidth,captureRectY,rectPaint);
                canvas.drawRect(screenWidth - captureRectX, captureRectY, screenWidth, screenHeight - captureRectY, rectPaint);
                canvas.drawRect(0,captureRectY,captureRectX,captureRectY+maskHeight,rectPaint);
                canvas.drawRect(0,captureRectY + maskHeight,screenWidth,screenHeight,rectPaint);
                //绘制识别框
                canvas.drawRect(captureRectX,captureRectY,captureRectX + maskWidth,maskHeight + captureRectY,linePaint);
                // Each icon helper restores this saved state and then saves again, so a helper
                // leaves the canvas save count as it found it.
                canvas.save();
                //是否隐藏证件照角标
                 // 拍摄证件照图标显示判断，车牌号等不用证件照角标
                if (isHideIcon) {
                    // Only types 0, 1, 2, 4, 8, 9, 10 and 21 have an icon; any other type draws
                    // none.
                    switch (mT3CameraCaptureType) {
                        case 0://默认-身份证-头像面
                            onDrawIdCardHeadIcon(canvas);
                            break;
                        case 1://身份证-国徽面
                            onDrawNationalEmblemIcon(canvas);
                            break;
                        case 2://身份证-头像面
                            onDrawDriverIdIcon(canvas);
                            break;
                        case 8://理赔-车辆完整
                            onDrawCarIcon(canvas);
                            break;
                        case 9://理赔-驾驶证
                            onDrawDriverIdcardIcon(canvas);
                            break;
                        case 10://服务照片
                            onDrawDriverPhotoIcon(canvas);
                            break;
                        case 4://理赔-行驶证
                            onDrawDriveringLicesIcon(canvas);
                            break;

                        case 21: //理赔-车牌号
                            onDrawCarPlate(canvas);
                            break;
                    }
                }
                super.onDraw(canvas);
            }
        }

        /**
         * 设置是否显示证件照角标
         * @param showIcon
         */
        public void setHideIconVisibilty(boolean showIcon){
            // This only stores the flag; the caller must invalidate afterwards, as both mode
            // methods do.
            isHideIcon = showIcon;
        }
        /**
         * 设置遮罩层线框颜色
         * @param lineColor
         */
        public void setLinePaintStyle(String lineColor){
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // pass colour strings in the same form as the constants above.
            linePaint.setColor(Color.parseColor(lineColor));
        }
        /**
         * 设置遮罩层填充颜色
         * @param fillColor
         */
        public void setRectStyle(String fillColor){
            rectPaint.setColor(Color.parseColor(fillColor));
        }

        /**
         * 理赔多证件照拍摄-头像面提示图标(车牌号 21-不使用头像面角标)
         * @param canvas
         */
        private void onDrawIdCardHeadIcon(Canvas canvas){
            Paint imgPaint = new Paint();
            // The icon is drawn at its natural pixel size, 30dp in from the frame's right edge and
            // 70dp below the frame's top.
            Bitmap imgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_camera_people);
            //横屏 边距30dp
            float padding = ScreenUtils.getScreenDensity(mContext) * 30;
            canvas.drawBitmap(imgBitmap,screenWidth-captureRectX-imgBitmap.getWidth()-padding,captureRectY+ScreenUtils.getScreenDensity(mContext)*70,imgPaint);
            canvas.restore();
            canvas.save();
        }
        /**
         * 理赔多证件照拍摄-国徽面提示图标
         * @param canvas
         */
        private void onDrawNationalEmblemIcon(Canvas canvas){
            Paint imgPaint = new Paint();
            Bitmap imgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_camera_nationalemblem);
            //横屏 边距30dp
            float padding = ScreenUtils.getScreenDensity(mContext) * 30;
            // The icon is drawn unscaled, 30dp in from the frame's left edge and 20dp below its
            // top.
            canvas.drawBitmap(imgBitmap,captureRectX+padding,captureRectY+ScreenUtils.getScreenDensity(mContext)*20,imgPaint);
            canvas.restore();
            canvas.save();
        }
        /**
         * 理赔多证件照拍摄-车辆完整提示图标
         * @param canvas
         */
        private void onDrawCarIcon(Canvas canvas){
            Bitmap srcBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_car);
            float defaultWPadding = 15;
            float defaultHPadding = 10;
            float maxHeight = maskHeight - ScreenUtils.getScreenDensity(mContext) * defaultHPadding * 2;
            float srcWidth = srcBitmap.getWidth();
            float srcHeight = srcBitmap.getHeight();
            // The bitmap is fitted inside the frame minus 10dp top and bottom and 15dp left and
            // right, and the smaller factor is taken so the aspect ratio is kept. For example,
            // density 3, a 1284x810 frame and a 600x400 bitmap give 750/400 = 1.875 and 1194/600 =
            // 1.99, so the scale is 1.875.
            float widthScale = maxHeight/srcHeight;
            float maxWidth = maskWidth - ScreenUtils.getScreenDensity(mContext) * defaultWPadding * 2;
            float heightScale = maxWidth / srcWidth;
            float scale = Math.min(widthScale, heightScale);
            //计算出适配屏幕之后的缩放比例，同时判断缩放以宽为基准还是高为基准
            float left = captureRectX + (maskWidth - srcWidth * scale) / 2;
            float top = captureRectY + (maskHeight  - srcHeight * scale) / 2;
            Matrix matrix = new Matrix();
            // Scaling is applied before translation, so left and top act in screen pixels rather
            // than in scaled units.
            matrix.postScale(scale, scale);
            matrix.postTranslate(left, top);
            Paint imgPaint = new Paint();
            canvas.drawBitmap(srcBitmap,matrix,imgPaint);
            canvas.restore();
            canvas.save();
        }
        /**
         *理赔多证件照拍摄-驾驶证提示图标
         * @param canvas
         */
        private void onDrawDriverIdcardIcon(Canvas canvas){
            Bitmap srcbitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_idcard);
            int padding=30;
            float maxHeight=maskHeight-ScreenUtils.getScreenDensity(mContext)*padding;
            // Only the height is fitted: the icon's height becomes the frame height minus 30dp.
            // Starting 30dp below the frame top, its bottom lands exactly on the frame's bottom
            // edge; it is centred horizontally, and its width is not limited to the frame.
            float widthScale = maxHeight/srcbitmap.getHeight();
            float left =  captureRectX + (maskWidth - srcbitmap.getWidth()*widthScale)/2;
            float top = captureRectY+ScreenUtils.getScreenDensity(mContext)*padding;
            Matrix matrix = new Matrix();
            matrix.postScale(widthScale,widthScale);
            matrix.postTranslate(left,top);
            Paint imgPaint = new Paint();
            canvas.drawBitmap(srcbitmap,matrix,imgPaint);
            canvas.restore();
            canvas.save();
        }
        /**
         * 理赔多证件照拍摄-行驶证提示图标
         * @param canvas
         */
        private void onDrawDriveringLicesIcon(Canvas canvas){
            Bitmap srcbitmap = BitmapFactory.decodeResource(getResources(),R.drawable.icon_square);
            // The icon goes in the frame's bottom-left corner, unscaled, 20dp in from the left
            // edge and 10dp above the bottom edge.
            canvas.drawBitmap(srcbitmap, captureRectX + ScreenUtils.getScreenDensity(mContext) * 20,screenHeight-captureRectY-srcbitmap.getHeight()-ScreenUtils.getScreenDensity(mContext)*10,new Paint());
            canvas.restore();
            canvas.save();
        }
        /**
         * 理赔多证件照拍摄-车牌号矩形提示图标
         * @param canvas
         */
        private void onDrawCarPlate(Canvas canvas){
            Bitmap srcBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.icon_car_plate);
            float srcWidth = srcBitmap.getWidth();
            float srcHeight = srcBitmap.getHeight();
            float defaultWidth = 229;//目标宽
            float defaultHeight = 54;//目标高
            // The bitmap is fitted into a 229x54dp box, keeping its aspect ratio by taking the
            // smaller factor; at density 3 the box is 687x162 pixels.
            float maxHeight = defaultHeight * ScreenUtils.getScreenDensity(mContext) ;
            float widthScale = maxHeight/srcHeight;
            float maxWidth = defaultWidth * ScreenUtils.getScreenDensity(mContext);
            float heightScale = maxWidth / srcWidth;
            float scale = widthScale > heightScale?heightScale:widthScale;
            float left = captureRectX + (maskWidth - srcWidth * scale) / 2;
            //将图片放置在身份证底部，默认为身份证高度 166/214
            float top = captureRectY + (maskHeight  - srcHeight * scale) * 166/214;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postTranslate(left, top);
            Paint imgPaint = new Paint();
            canvas.drawBitmap(srcBitmap,matrix,imgPaint);
            canvas.restore();
            canvas.save();
        }
        /**
         * 理赔多证件照拍摄-服务照片头像图标
         * @param canvas
         */
        private void onDrawDriverPhotoIcon(Canvas canvas){
            Bitmap srcbitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_photo);
            int padding=30;
            float maxHeight=maskHeight-ScreenUtils.getScreenDensity(mContext)*padding;
            // Placement matches the driver-card icon: scaled to the frame height minus 30dp,
            // centred horizontally, with its bottom flush with the frame's bottom edge.
            float widthScale = maxHeight/srcbitmap.getHeight();
            float left =  captureRectX + (maskWidth - srcbitmap.getWidth()*widthScale)/2;
            float top = captureRectY+ScreenUtils.getScreenDensity(mContext)*padding;
            Matrix matrix = new Matrix();
            matrix.postScale(widthScale,widthScale);
            matrix.postTranslate(left,top);
            Paint imgPaint = new Paint();
            canvas.drawBitmap(srcbitmap,matrix,imgPaint);
            canvas.restore();
            canvas.save();
        }
        /**
         * 服务照片正面半身照提示图标
         * @param canvas
         */
        private void onDrawDriverIdIcon(Canvas canvas){
            Bitmap srcBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.icon_square);
            // The icon goes in the frame's bottom-right corner, unscaled, 10dp in from the right
            // and bottom edges; it uses the same drawable as the type 4 icon.
            canvas.drawBitmap(srcBitmap, screenWidth - captureRectX - srcBitmap.getWidth() - ScreenUtils.getScreenDensity(mContext) * 10, screenHeight - captureRectY - srcBitmap.getHeight() - ScreenUtils.getScreenDensity(mContext) * 10,new Paint());
            canvas.restore();
            canvas.save();
        }
    }
}
