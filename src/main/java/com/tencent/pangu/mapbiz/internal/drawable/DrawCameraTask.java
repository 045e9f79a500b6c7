/*
 * Draws map camera bubbles into bitmaps and returns them as ABGR byte buffers inside a
 * MapResourceContentDescriptor. drawCamera picks one of two paths. If any camera has type 9 or 10,
 * it renders an inflated speed-test layout. Otherwise it paints circle icons, plus an optional
 * distance pill, straight onto a Canvas. Both paths first fill the static mIconNames/mIconCount
 * slots through getCameraIconByType and return a three-item list of bitmap, width and height. All
 * working state (the Paint, the inflated views, ctx) is static and shared across calls, so init
 * must run before any draw and each draw resets the icon slots first.
 */
package com.tencent.pangu.mapbiz.internal.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.navix.publish.R;
import com.tencent.pangu.mapbiz.api.resource.CameraDrawDescriptor;
import com.tencent.pangu.mapbiz.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.mapbiz.internal.util.DimensionUtil;
import com.tencent.pangu.mapbiz.internal.util.MBBitmapUtil;
import com.tencent.pangu.mapbiz.internal.util.MBLogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Every member is static; callers use the class directly. The synchronized methods lock on the
 * class, which keeps the synchronized draw paths from interleaving their use of the shared fields.
 */
public class DrawCameraTask {

    private static final String TAG = "[DrawCameraTask]";
    private static final int MAX_ICON_COUNT_FOR_NORMAL = 3;
    private static final int MAX_ICON_COUNT_FOR_SPEED_TEST = 2;
    private static final float LETTER_SPACING = 0.2f;
    /**
     * Slots filled by getCameraIconByType. On the normal path they hold icon file names. On the
     * speed-test path slot 0 holds the limit speed as text and slot 1 holds the start or end
     * label. The array length of 3 is the upper bound for both paths.
     */
    private static final String[] mIconNames = new String[MAX_ICON_COUNT_FOR_NORMAL];
    /**
     * Count of filled slots in mIconNames; it doubles as the index of the next write.
     */
    private static int mIconCount;
    /**
     * Distance or snap text shown in the white pill on the normal path. When it is empty,
     * drawCameraTextBackground draws nothing.
     */
    private static String mDistanceText = "";
    /**
     * A single Paint shared by all drawing. drawRouteCameraForNormalType resets it, and the
     * helpers then change its color, shadow and text size in place, so helper call order affects
     * what the next one inherits.
     */
    private static final Paint paint = new Paint();

    /**
     * Wrapped context used to inflate the speed-test layout. It is built once, using the density
     * of the descriptor in effect at that moment, and reused for as long as the referent stays
     * alive.
     */
    private static WeakReference<Context> sLocalizedContext;
    /**
     * These views come from the one cached inflation of the speed-test layout. Every draw rewrites
     * their text, colors, backgrounds and padding, because values from the previous draw remain
     * otherwise.
     */
    private static TextView mSpotCameraTitle;
    private static TextView mSpeedText;
    private static TextView mSpeedPointText;
    private static ViewGroup mSpotCameraSpeedTest;

    /**
     * Set by init and used for resource and icon lookups. It is null until init runs, and
     * drawCamera dereferences it.
     */
    public static Context ctx;

    /**
     * These sizes are public and non-final, so any change made by a caller affects every later
     * measure and draw. The size values are fed to DimensionUtil.dp2px or sp2px with the
     * descriptor density before use.
     */
    public static int COLOR_CAMERA_WHITE = Color.WHITE;
    public static int SIZE_CAMERA_CIRCLE_RADIUS = 17 * 2;
    public static int SIZE_CAMERA_TEXT = 21 * 2;
    public static int SIZE_CAMERA_TEXT_LEFT_PADDING = 10 * 2;
    public static int SIZE_CAMERA_TEXT_TOP_PADDING = 10 * 2;
    public static int SIZE_CAMERA_CIRCLE_BIG = 21 * 2;
    public static int SIZE_CAMERA_CIRCLE_TAIL_OFFSET = 4 * 2;
    public static int SIZE_CAMERA_BACKGROUND_PADDING_FOR_SHADOW = 6 * 2;

    /**
     * Stores the application context of the given context. This call must precede any draw method,
     * because they all read ctx.
     */
    public static synchronized void init(Context context) {
        ctx = context.getApplicationContext();
    }
    /**
     * 获取电子眼图片
     *
     * @param descriptor 电子眼绘制描述
     * @return 图片内容，绘制失败时为null
     */
    public static synchronized MapResourceContentDescriptor drawCamera(CameraDrawDescriptor descriptor) {
        // A null descriptor or an empty camera list returns null without touching the shared
        // state.
        if (descriptor == null) {
            return null;
        }
        if (descriptor.cameras.isEmpty()) {
            return null;
        }
        MBLogUtil.d(TAG + "DrawCamera " + descriptor.toString() + " " + descriptor.getMapScreenDensity());
        ArrayList<Object> result;
        // isSpotSpeedCamera returns true when any camera in the list is type 9 or 10, not only the
        // first one.
        if (!isSpotSpeedCamera(descriptor.cameras)) {
            result = drawRouteCameraForNormalType(descriptor);
        } else {
            result = drawRouteCameraForSpeedTestType(descriptor);
        }
        // Both paths return [bitmap, width, height]. Any other shape, or null from a failed path,
        // makes the whole call return null.
        if (result == null || result.size() != 3) {
            return null;
        }
        Bitmap bitmap = (Bitmap) result.get(0);
        int width = (int) result.get(1);
        int height = (int) result.get(2);
        float density = descriptor.getMapScreenDensity();
        MBLogUtil.d(TAG + "drawCamera width:" + width + ",height:" + height + ",density:" + density + " " + ctx.getResources().getDisplayMetrics());
        int[] pixels;
        // One int per pixel, row by row; getPixels below uses width as the stride. For example, a
        // 120×84 bitmap gives 10080 ints.
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // After getPixels has copied the pixels, the bitmap is recycled, so the pixels array is
        // the only image data that remains.
        bitmap.recycle();
        // Swaps the channel order of each packed pixel in place before the array is turned into
        // bytes.
        MBBitmapUtil.convertArgbToABGR(pixels);
        MapResourceContentDescriptor resultDescriptor = new MapResourceContentDescriptor();
        // Width and height are narrowed to short for the descriptor; the buffer itself still holds
        // width*height pixels.
        resultDescriptor.setWidth((short) width);
        resultDescriptor.setHeight((short) height);
        resultDescriptor.setBuffer(MBBitmapUtil.convertToByteArray(pixels));
        resultDescriptor.setScale(density);
        return resultDescriptor;
    }

    /**
     * 绘制圆角矩形背景和其中的文字
     *
     * @param canvas     画布
     * @param paint      画笔
     * @param left       左边坐标
     * @param top        顶边坐标
     * @param width      矩形宽度
     * @param height     矩形高度
     * @param density    地图图片生产缩放系数
     * @param text       文本内容
     * @param leftAlgin  文字是否居左对齐
     */
    public static void drawCameraTextBackground(Canvas canvas, Paint paint, float left, float top, float width, float height,
                                                float density, String text, boolean leftAlgin) {
        // An empty text skips both the white background and the text. With no distance or snap
        // text, only the icons show.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The corner radius is the converted SIZE_CAMERA_CIRCLE_BIG. The normal path passes a
        // height of twice that same value, so the pill's ends become half-circles that match the
        // icon circles.
        int cor = DimensionUtil.dp2px(SIZE_CAMERA_CIRCLE_BIG, density);
        float right = left + width;
        RectF r = new RectF(left, top, right, top + height);
        paint.setColor(COLOR_CAMERA_WHITE);
        // The shadow values (radius 12, y-offset 4) are raw pixels and are not scaled by density.
        // The shadow is cleared right after the rectangle so the text is drawn without it.
        paint.setShadowLayer(6 * 2, 0, 2 * 2, Color.parseColor("#40232b3a"));
        canvas.drawRoundRect(r, cor, cor, paint);
        paint.clearShadowLayer();
        // Clears any shader left on the shared paint so the text is a solid color.
        paint.setShader(null);
        paint.setTextSize(DimensionUtil.sp2px(SIZE_CAMERA_TEXT, density));
        paint.setColor(Color.parseColor("#333333"));
        // 绘制文本 判断文本要居左还是居右对齐
        float textLeft = leftAlgin ? left + DimensionUtil.dp2px(SIZE_CAMERA_TEXT_LEFT_PADDING, density) :
                right - DimensionUtil.dp2px(SIZE_CAMERA_TEXT_LEFT_PADDING, density) - paint.measureText(text);
        // When left-aligned, the text starts one text-padding in from the left edge. Otherwise it
        // ends one text-padding before the right edge: with right=300, a padding of 20 and a text
        // width of 80, textLeft is 200. textTop sits one top-padding below the rectangle top.
        float textTop = top + DimensionUtil.dp2px(SIZE_CAMERA_TEXT_TOP_PADDING, density);
        DrawUtil.canvasDrawText(paint, canvas, textLeft, textTop, text, null);
    }

    /**
     * 以指定点为中心绘制一个圆形icon
     *
     * @param canvas  画布
     * @param paint   画笔
     * @param centerX 中心点X坐标
     * @param centerY 中心点Y坐标
     * @param density 地图图片生产缩放系数
     * @param dayOrNight 是否白天模式
     * @param iconName   图标名称
     */
    public static void drawCircleCamera(Canvas canvas, Paint paint, float centerX, float centerY, float density, boolean dayOrNight,
                                        String iconName) {
        // Removes any shadow left on the shared paint by drawCameraTextBackground, so the icons
        // have no shadow.
        paint.clearShadowLayer();
        int cor = DimensionUtil.dp2px(SIZE_CAMERA_CIRCLE_BIG, density);
        // dayOrNight true selects the day background, false the night background.
        int bgIconId = dayOrNight ? R.drawable.ic_bg_round : R.drawable.ic_bg_round_night;
        //draw bg
        Bitmap bgIcon = DrawUtil.getIcon(bgIconId, ctx, density);
        if (bgIcon != null) {
            // The background and the icon are both placed with their top-left corner cor left of
            // and above the center. They look centered only when each is 2*cor across.
            canvas.drawBitmap(bgIcon, centerX - cor, centerY - cor, paint);
        }
        //draw icon
        Bitmap resultIcon = DrawUtil.getIcon(iconName, ctx, density);
        if (resultIcon != null) {
            canvas.drawBitmap(resultIcon, centerX - cor, centerY - cor, paint);
        }
    }

    /**
     * 绘制带尾巴背景的圆形icon
     *
     * @param canvas  画布
     * @param paint   画笔
     * @param centerX 左边X坐标
     * @param centerY 顶边Y坐标
     * @param density 地图图片生产缩放系数
     * @param dayOrNight 是否白天模式
     * @param iconName   图标名称
     * @param direction  气泡方向
     */
    public static void drawCircleCameraTail(Canvas canvas, Paint paint, float centerX, float centerY, float density, boolean dayOrNight,
                                            String iconName, int direction) {
        // Clears any shadow left on the shared paint by an earlier text background.
        paint.clearShadowLayer();

        Bitmap resultIcon = DrawUtil.getIcon(iconName, ctx, density);
        // When the icon cannot be loaded, neither the icon nor the tailed background is drawn.
        if (resultIcon == null) {
            return;
        }

        int bgIconId;
        float left;
        // Directions 0 and 2 use the left-top tail background at the given x. Other directions use
        // the right-top tail background, moved left by the converted
        // SIZE_CAMERA_CIRCLE_TAIL_OFFSET so the tail sticks out on the left.
        if (direction == 0 || direction == 2) {
            bgIconId = dayOrNight ? R.drawable.ic_bg_round_left_top : R.drawable.ic_bg_round_left_top_night;
            left = centerX;
        } else {
            bgIconId = dayOrNight ? R.drawable.ic_bg_round_right_top : R.drawable.ic_bg_round_right_top_night;
            left = centerX - DimensionUtil.dp2px(SIZE_CAMERA_CIRCLE_TAIL_OFFSET, density);
        }
        Bitmap bgIcon = DrawUtil.getIcon(bgIconId, ctx, density);
        // The icon is drawn only together with its background. If the background is missing, this
        // slot stays empty. Both bitmaps take (centerX, centerY) as their top-left corner, not
        // their center.
        if (bgIcon != null) {
            //draw bg
            canvas.drawBitmap(bgIcon, left, centerY, paint);
            //draw normal icon same as drawCircleCamera
            canvas.drawBitmap(resultIcon, centerX, centerY, paint);
        }
    }

    /**
     * 计算普通圆形电子眼高度
     *
     * @param density 地图图片生产缩放系数
     * @return 高度
     */
    public static int measureCircleCameraHeight(float density) {
        // Twice the converted SIZE_CAMERA_CIRCLE_BIG, which is one circle diameter. The callers
        // use this as the bitmap height.
        return DimensionUtil.sp2px(SIZE_CAMERA_CIRCLE_BIG, density) * 2;
    }

    /**
     * 计算普通圆形电子眼宽度
     *
     * @param iconCount icon个数
     * @param density   地图图片生产缩放系数
     * @return 宽度
     */
    public static int measureCircleCameraWidth(int iconCount, float density) {
        // Each icon slot is 2*sp2px(SIZE_CAMERA_CIRCLE_RADIUS + 8) wide. With the default fields,
        // 34+8=42, the same number as SIZE_CAMERA_CIRCLE_BIG, so a slot is as wide as the circle
        // height. With two icons the width is four times the converted 42.
        return DimensionUtil.sp2px(SIZE_CAMERA_CIRCLE_RADIUS + 8, density) * 2 * iconCount;
    }

    /**
     * 绘制普通类型电子眼
     *
     * @param descriptor 电子眼绘制描述
     * @return 绘制内容
     */
    public static synchronized ArrayList<Object> drawRouteCameraForNormalType(CameraDrawDescriptor descriptor) {
        // The normal path handles null and empty input itself, because it is public and may be
        // called without drawCamera.
        if (descriptor == null || descriptor.cameras.isEmpty()) {
            return null;
        }
        // Clears the icon slots and distance text left over from the previous draw.
        resetIconParam();
        String unit = "";
        // A remain_distance of zero or less leaves the text empty, unless snap_text supplies one
        // below.
        if (descriptor.remain_distance > 0) {
            if ("en".equals(descriptor.getLanguage())) {
                unit = "m";
            } else {
                unit = "米";
            }
            // %3d pads to at least three characters, so 50 gives " 50m" in English and 1200 gives
            // "1200米".
            mDistanceText = String.format(Locale.US, "%3d" + unit, descriptor.remain_distance);
        }
        // A non-empty snap_text replaces the distance text. It is cut to its first 4 characters,
        // so a 6-character snap text keeps 4.
        if (!TextUtils.isEmpty(descriptor.snap_text)) {
            mDistanceText = descriptor.snap_text;
            int len = mDistanceText.length();
            if (len > 4) {
                mDistanceText = mDistanceText.substring(0, 4);
            }
        }
        // The camera count is capped at MAX_ICON_COUNT_FOR_NORMAL (3).
        int cameraNum = Math.min(descriptor.cameras.size(), MAX_ICON_COUNT_FOR_NORMAL);
        for (int i = 0; i < cameraNum; i++) {
            // Each call walks the whole camera list until mIconCount reaches cameraNum, so the
            // first call fills the slots and later calls stop at once.
            getCameraIconByType(descriptor.cameras, descriptor.isDayMode(), cameraNum, descriptor.getLanguage());
        }

        // 去重复
        ArrayList<String> uniqueIcons = new ArrayList<>();

        // Duplicates are removed in first-seen order, and every old slot is blanked. For example,
        // [a, b, a] becomes [a, b] with mIconCount 2, and slot 2 is left as "".
        for (int i = 0; i < mIconCount; i++) {
            if (!uniqueIcons.contains(mIconNames[i])) {
                uniqueIcons.add(mIconNames[i]);
            }
            mIconNames[i] = "";
        }
        mIconCount = uniqueIcons.size();
        for (int i = 0; i < mIconCount; i++) {
            mIconNames[i] = uniqueIcons.get(i);
        }
        // Starts from a fresh paint, so settings from an earlier draw or a speed-test run do not
        // carry over.
        paint.reset();
        paint.setSubpixelText(true);
        paint.setAntiAlias(true);
        paint.setTypeface(DrawUtil.createTypeFace(descriptor.getFontName()));

        // 方向为4时只绘制圆形icon，不带距离文字
        if (descriptor.getBubbleDirection() == 4) {
            int height = measureCircleCameraHeight(descriptor.getMapScreenDensity());
            int width = measureCircleCameraWidth(mIconCount, descriptor.getMapScreenDensity());
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // start is half a slot width, so the centers fall at start, 3*start, 5*start. For a
            // 2-icon width W, that is W/4 and 3W/4.
            float start = width * 1.0f / mIconCount / 2F;
            for (int i = 0; i < mIconCount; i++) {
                drawCircleCamera(canvas, paint, start + start * 2 * i, height / 2F, descriptor.getMapScreenDensity(),
                        descriptor.isDayMode(), mIconNames[i]);
            }

            ArrayList<Object> ret = new ArrayList<>();
            ret.add(result);
            ret.add(width);
            ret.add(height);

            return ret;
        }

        // Margin reserved on every side for the pill's shadow. It is added to both the bitmap
        // width and the bitmap height.
        float padding = DimensionUtil.dp2px(SIZE_CAMERA_BACKGROUND_PADDING_FOR_SHADOW, descriptor.getMapScreenDensity());

        // The height is one circle diameter plus the shadow margin above and below. The padding is
        // truncated to int first.
        int actualHeight = measureCircleCameraHeight(descriptor.getMapScreenDensity()) + (int) padding * 2;
        float textSize = DimensionUtil.sp2px(SIZE_CAMERA_TEXT, descriptor.getMapScreenDensity());

        paint.setTextSize(textSize);

        // The width is the icon slots, plus text padding on both sides of the text, plus the
        // measured text width, plus the shadow margins. The text size must be set before
        // measureText runs.
        float actualWidth = measureCircleCameraWidth(mIconCount, descriptor.getMapScreenDensity())
                + DimensionUtil.dp2px(SIZE_CAMERA_TEXT_LEFT_PADDING * 2, descriptor.getMapScreenDensity())
                + paint.measureText(mDistanceText) + padding * 2;
        // Truncated, so the bitmap can be up to one pixel narrower than the computed float width.
        int bitmapWidth = (int) actualWidth;

        Bitmap result = Bitmap.createBitmap(bitmapWidth, actualHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The converted circle radius. Twice this value is both the height of the pill and the
        // step from one icon to the next.
        float centerX = DimensionUtil.dp2px(SIZE_CAMERA_CIRCLE_BIG, descriptor.getMapScreenDensity());
        // Directions 0 and 2 put the text on the left and the icons on the right. Every other
        // direction puts the icons first.
        boolean leftAlign = (descriptor.getBubbleDirection() == 0 ||
                descriptor.getBubbleDirection() == 2);
        paint.setTextSize(textSize);

        //绘制白色背景和距离
        drawCameraTextBackground(canvas, paint, padding, padding, bitmapWidth - padding * 2, centerX * 2, descriptor.getMapScreenDensity(), mDistanceText, leftAlign);

        // 循环添加图片
        float offsetX;
        //朝左的话,右边是点
        if (leftAlign) {
            // The icons are packed against the right shadow margin. For example, with width 400,
            // padding 12, radius 42 and 2 icons, the first icon starts at 400-12-168=220.
            offsetX = bitmapWidth - padding - centerX * mIconCount * 2;
        } else {
            //点在左边
            offsetX = padding;
        }
        for (int i = 0; i < mIconCount; i++) {
            // The icon at the outer end gets the tailed background: the first icon when the icons
            // are on the left, the last one when they are on the right. Both tail and plain icons
            // end up with their top-left at (offsetX, padding).
            if (!leftAlign && i == 0) {
                //带尖尾巴的背景和icon
                drawCircleCameraTail(canvas, paint, offsetX, padding, descriptor.getMapScreenDensity(),
                        descriptor.isDayMode(), mIconNames[i], descriptor.getBubbleDirection());
            } else if (leftAlign && i == mIconCount - 1) {
                //带尖尾巴的背景和icon
                drawCircleCameraTail(canvas, paint, offsetX, padding, descriptor.getMapScreenDensity(),
                        descriptor.isDayMode(), mIconNames[i], descriptor.getBubbleDirection());
            } else {
                //正常背景icon
                drawCircleCamera(canvas, paint, offsetX + centerX, padding + centerX, descriptor.getMapScreenDensity(),
                        descriptor.isDayMode(), mIconNames[i]);
            }
            // Each icon occupies one diameter, so the next icon starts exactly where this one
            // ends.
            offsetX += (centerX * 2);
        }

        ArrayList<Object> ret = new ArrayList<>();
        ret.add(result);
        ret.add(bitmapWidth);
        ret.add(actualHeight);

        return ret;
    }

    /**
     * 绘制测速类型电子眼
     * 使用专用布局整体绘制
     *
     * @param descriptor 电子眼绘制描述
     * @return 绘制内容
     */
    public static synchronized ArrayList<Object> drawRouteCameraForSpeedTestType(CameraDrawDescriptor descriptor) {
        // Returns null for null or empty input without resetting the shared slots.
        if (descriptor == null || descriptor.cameras.isEmpty()) {
            return null;
        }

        // The speed-test path reads its texts from the same static slots as the normal path, so
        // they must be cleared first.
        resetIconParam();
        // At most two slots are used. A type 9 or 10 camera fills both at once: the speed in slot
        // 0 and the label in slot 1.
        int num = Math.min(descriptor.cameras.size(), MAX_ICON_COUNT_FOR_SPEED_TEST);
        for (int i = 0; i < num; i++) {
            getCameraIconByType(descriptor.cameras, descriptor.isDayMode(), num, descriptor.getLanguage());
        }

        // The wrapper is rebuilt only when it was never made or has been collected. Density
        // changes between calls do not rebuild it.
        if (sLocalizedContext == null || sLocalizedContext.get() == null) {
            sLocalizedContext = new WeakReference<>(
                    LocalizedContextWrapper.wrap(ctx, DimensionUtil.getDensityDpi(descriptor.getMapScreenDensity())));
        }
        Context localContext = sLocalizedContext.get();
        if (localContext == null) {
            MBLogUtil.e(TAG + " local context is null");
            return null;
        }
        // The layout is inflated only once. The views found here are kept in static fields and
        // reused by later draws.
        if (mSpotCameraSpeedTest == null) {
            LayoutInflater layoutinflater = LayoutInflater.from(localContext);
            mSpotCameraSpeedTest = (ViewGroup) layoutinflater.inflate(R.layout.mapbiz_camera_inter_spot_speed_view, null);
            mSpotCameraTitle = mSpotCameraSpeedTest.findViewById(R.id.id_inter_spot_speed_title_text);
            mSpeedText = mSpotCameraSpeedTest.findViewById(R.id.id_inter_spot_speed_text_0);
            mSpeedPointText = mSpotCameraSpeedTest.findViewById(R.id.id_inter_spot_speed_text_1);
        }
        float density = descriptor.getMapScreenDensity();
        // Sets the bubble background, the container padding and the speed circle, all of which
        // depend on direction, day mode and density.
        refreshSpotCameraBg(localContext, descriptor.getBubbleDirection(), descriptor.isDayMode(), density);
        // This must run after the slots are filled, because it shows mIconNames[0] and [1].
        refreshSpotSpeedCameraText(localContext, descriptor.isDayMode(), descriptor.getLanguage());

        // Renders the view hierarchy into a bitmap through MBBitmapUtil; a null result means
        // nothing could be drawn.
        Bitmap result = MBBitmapUtil.getViewDrawingCache(mSpotCameraSpeedTest);
        if (result == null) {
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();

        ArrayList<Object> ret = new ArrayList<>();
        ret.add(result);
        ret.add(width);
        ret.add(height);

        return ret;
    }

    /**
     * Clears all three slots (not only the used ones), the count and the distance text, so each
     * draw starts empty.
     */
    private static void resetIconParam() {
        for (int i = 0, length = mIconNames.length; i < length; i++) {
            mIconNames[i] = null;
        }
        mIconCount = 0;
        mDistanceText = "";
    }

    /**
     * 是否测速类电子眼，其余电子眼用普通电子眼展示逻辑
     *
     * @param cameras 电子眼列表
     * @return boolean
     */
    private static synchronized boolean isSpotSpeedCamera(ArrayList<CameraDrawDescriptor.Camera> cameras) {
        // A null or empty list counts as a normal camera.
        if (cameras == null || cameras.isEmpty()) {
            return false;
        }
        for (CameraDrawDescriptor.Camera camera : cameras) {
            if (camera.type == 9 || camera.type == 10) {
                return true;
            }
        }
        return false;

    }

    /**
     * Only directions 0 and 1 change the padding. Any other direction keeps whatever padding the
     * cached view had from before.
     */
    private static void refreshIconContainerForSpotSpeedCamera(int direction, float density) {
        View layoutView = mSpotCameraSpeedTest.findViewById(R.id.id_inter_spot_speed_camera_layout);
        if (layoutView == null) {
            return;
        }
        // The three converted sizes are 14, 16 and 17 dp. paddingBottom combines the side margin
        // with the tail (16+17), and paddingTop combines the vertical space with the tail (14+17).
        int paddingSpaceHeight = DimensionUtil.dp2px(14.0F, density);
        int sinceLeft = DimensionUtil.dp2px(16.0F, density);
        int tailHeight = DimensionUtil.dp2px(17.0F, density);
        int paddingBottom = sinceLeft + tailHeight;
        int paddingTop = paddingSpaceHeight + tailHeight;
        // Direction 0 passes the tail-extended value as the right padding and paddingTop as the
        // bottom padding, and shifts the title off the tail side. Direction 1 mirrors these left
        // and right.
        if (direction == 0) {
            layoutView.setPadding(sinceLeft, paddingSpaceHeight, paddingBottom, paddingTop);
            mSpotCameraTitle.setPadding(0, 0, tailHeight, 0);
        } else if (direction == 1) {
            layoutView.setPadding(paddingBottom, paddingSpaceHeight, sinceLeft, paddingTop);
            mSpotCameraTitle.setPadding(tailHeight, 0, 0, 0);
        }
    }

    /**
     * 刷新测速电子眼的背景
     *
     * @param context   上下文
     * @param direction 气泡方向
     * @param dayOrNight 是否白天模式
     * @param density    地图图片生产缩放系数
     */
    private static void refreshSpotCameraBg(Context context, int direction, boolean dayOrNight, float density) {
        // Directions 0 and 1 choose the left-top or right-top bubble for day or night mode.
        int bgIconId = 0;
        if (direction == 0) {
            bgIconId = dayOrNight ? R.drawable.ic_speedtest_bg_day_left_top : R.drawable.ic_speedtest_bg_night_left_top;
        } else if (direction == 1) {
            bgIconId = dayOrNight ? R.drawable.ic_speedtest_bg_day_right_top : R.drawable.ic_speedtest_bg_night_right_top;
        }
        //draw bg
        mSpotCameraSpeedTest.setBackground(DimensionUtil.getDensityDrawableIfNeed(context, density, bgIconId));
        // 边距重设置
        refreshIconContainerForSpotSpeedCamera(direction, density);
        // 设置限速数字的圆形背景
        refreshSpotCameraIconView(context, dayOrNight, density);
    }

    /**
     * 设置限速数字的圆形背景
     *
     * @param dayOrNight 是否白天模式
     * @param density    地图图片生产缩放系数
     */
    private static void refreshSpotCameraIconView(Context context, boolean dayOrNight, float density) {
        // The circle behind the speed number follows day or night mode. It is scaled for the
        // density by DimensionUtil.
        int bgIconId = dayOrNight ? R.drawable.ic_speedtest_circle_day : R.drawable.ic_speedtest_circle_night;
        mSpeedText.setBackground(DimensionUtil.getDensityDrawableIfNeed(context, density, bgIconId));
    }

    /**
     * 刷新测速电子眼的标题和限速文字
     *
     * @param dayOrNight 是否白天模式
     * @param language   语言
     */
    private static void refreshSpotSpeedCameraText(Context context, boolean dayOrNight, String language) {
        int titleTextColor;
        int speedTextColor;
        int textPointColor;
        // Colors are read from the wrapped context's resources, so they follow the context built
        // in drawRouteCameraForSpeedTestType.
        Resources resources = context.getResources();
        if (dayOrNight) {
            titleTextColor = resources.getColor(R.color.mapbiz_camera_inter_spot_camera_title_day);
            speedTextColor = resources.getColor(R.color.mapbiz_camera_inter_spot_text_color);
            textPointColor = resources.getColor(R.color.mapbiz_camera_inter_spot_text_point_color);
        } else {
            titleTextColor = resources.getColor(R.color.mapbiz_camera_inter_spot_camera_title_night);
            speedTextColor = resources.getColor(R.color.mapbiz_camera_inter_spot_text_color_night);
            textPointColor = resources.getColor(R.color.mapbiz_camera_inter_spot_text_point_color_night);
        }
        SpannableString title;
        // In Traditional Chinese and in the default case, the title gets letter spacing of 0.2
        // times the title text size, so a 30px font gets 6px. English gets no added spacing.
        if ("zh-tw".equals(language)) {
            title = DrawUtil.applyLetterSpacing(context.getString(R.string.pangu_mapbiz_spot_speed_title_zh_tw), mSpotCameraTitle.getTextSize() * LETTER_SPACING);
        } else if ("en".equals(language)) {
            title = new SpannableString(context.getString(R.string.pangu_mapbiz_spot_speed_title_en));
        } else {
            title = DrawUtil.applyLetterSpacing(context.getString(R.string.pangu_mapbiz_spot_speed_title), mSpotCameraTitle.getTextSize() * LETTER_SPACING);
        }

        mSpotCameraTitle.setTextColor(titleTextColor);
        mSpeedText.setTextColor(speedTextColor);
        mSpeedPointText.setTextColor(textPointColor);

        mSpotCameraTitle.setText(title);
        // Slot 0 holds the limit speed and slot 1 the start or end label, both written by
        // getCameraIconByType for type 9 or 10.
        mSpeedText.setText(mIconNames[0]);
        mSpeedPointText.setText(mIconNames[1]);
    }

    /**
     * 根据电子眼类型填充ICON名称
     */
    public static void getCameraIconByType(ArrayList<CameraDrawDescriptor.Camera> cameras, boolean dayOrNight, int maxIconCount, String language) {
        // Walks the whole list on every call and appends names after mIconCount. Results depend on
        // the slots having been reset by resetIconParam first.
        for (CameraDrawDescriptor.Camera data : cameras) {
            // Stops as soon as the cap is reached, so cameras beyond it are ignored.
            if (mIconCount >= maxIconCount) {
                break;
            }

            // Each case appends one icon file name, except types 9 and 10, which append two
            // entries.
            switch (data.type) {
                case 9:
                    // This local is the same array as the static field. It is declared in the
                    // switch block, so case 10 reuses it.
                    String[] mIconNames = DrawCameraTask.mIconNames;
                    int tempIndex = mIconCount;
                    DrawCameraTask.mIconCount++;
                    // The speed is written as plain digits, such as "60", rather than as an icon
                    // name. The label then goes in the next slot.
                    mIconNames[tempIndex] = String.valueOf(data.limit_speed);
                    if ("zh-tw".equals(language)) {
                        // Start label for type 9, chosen by language; any language other than
                        // "zh-tw" or "en" gets the default string.
                        mIconNames[DrawCameraTask.mIconCount++] = ctx.getString(R.string.pangu_mapbiz_start_point_zh_tw);
                    } else if ("en".equals(language)) {
                        mIconNames[DrawCameraTask.mIconCount++] = ctx.getString(R.string.pangu_mapbiz_start_point_en);
                    } else {
                        mIconNames[DrawCameraTask.mIconCount++] = ctx.getString(R.string.pangu_mapbiz_start_point);
                    }
                    break;
                case 10:
                    mIconNames = DrawCameraTask.mIconNames;
                    tempIndex = mIconCount;
                    DrawCameraTask.mIconCount++;
                    mIconNames[tempIndex] = String.valueOf(data.limit_speed);
                    if ("zh-tw".equals(language)) {
                        // End label for type 10, with the same language choice as the start label.
                        mIconNames[DrawCameraTask.mIconCount++] = ctx.getString(R.string.pangu_mapbiz_end_point_zh_tw);
                    } else if ("en".equals(language)) {
                        mIconNames[DrawCameraTask.mIconCount++] = ctx.getString(R.string.pangu_mapbiz_end_point_en);
                    } else {
                        mIconNames[DrawCameraTask.mIconCount++] = ctx.getString(R.string.pangu_mapbiz_end_point);
                    }
                    break;
                case 4:
                    String iconName;
                    iconName = "ic_speed_mobilezone";
                    iconName = formatIconName(iconName, dayOrNight, false, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;
                case 5:
                    iconName = "ic_monitor_bus";
                    iconName = formatIconName(iconName, dayOrNight, false, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;
                case 16:
                    iconName = "ic_monitor_HOV";
                    iconName = formatIconName(iconName, dayOrNight, false, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;
                case 17:
                    iconName = "ic_monitor_lalian";
                    iconName = formatIconName(iconName, dayOrNight, false, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;

                case 21:
                    iconName = "ic_monitor_tailnumber";
                    // The third argument true adds the language suffix for "zh-tw" or "en". The
                    // cases passing false use one image for every language.
                    iconName = formatIconName(iconName, dayOrNight, true, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;

                case 23:
                    iconName = "ic_monitor_Illegalblow";
                    iconName = formatIconName(iconName, dayOrNight, false, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;

                case 24:
                    iconName = "ic_monitor_busstation";
                    iconName = formatIconName(iconName, dayOrNight, false, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;
                case 7:
                    iconName = "ic_monitor_emergency_lane";
                    iconName = formatIconName(iconName, dayOrNight, true, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;
                case 8:
                    iconName = "ic_monitor_nomotor";
                    iconName = formatIconName(iconName, dayOrNight, false, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;

                case 30:
                    iconName = "ic_monitor_forbiddenture";
                    iconName = formatIconName(iconName, dayOrNight, false, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;

                case 31:
                    iconName = "ic_monitor_forbiddeline";
                    iconName = formatIconName(iconName, dayOrNight, true, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;

                case 34:
                    iconName = "ic_speed_alterable";
                    iconName = formatIconName(iconName, dayOrNight, true, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;

                case 45:
                    iconName = "ic_monitor_annualInpection";
                    iconName = formatIconName(iconName, dayOrNight, true, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;

                case 33:
                    iconName = "ic_monitor_lowestspeed";
                    iconName = formatIconName(iconName, dayOrNight, true, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;
                case 37:
                    iconName = "ic_monitor_laneoccupy";
                    iconName = formatIconName(iconName, dayOrNight, true, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;

                case 48:
                    iconName = "ic_monitor_entrance";
                    iconName = formatIconName(iconName, dayOrNight, false, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;
                case 38:
                    iconName = "ic_monitor_crossing";
                    iconName = formatIconName(iconName, dayOrNight, true, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;
                case 49:
                    iconName = "ic_monitor_forbiddenUturn";
                    iconName = formatIconName(iconName, dayOrNight, false, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;

                case 50:
                    iconName = "ic_monitor_etc";
                    iconName = formatIconName(iconName, dayOrNight, false, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;

                case 36:
                    iconName = "ic_speed_vehiceltype";
                    iconName = formatIconName(iconName, dayOrNight, true, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;

                case 41:
                    iconName = "ic_monitor_lifebelt";
                    iconName = formatIconName(iconName, dayOrNight, false, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;
                case 35:
                    iconName = "ic_speed_lane";
                    iconName = formatIconName(iconName, dayOrNight, true, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;
                case 32:
                    iconName = "ic_monitor_forbiddenparking";
                    iconName = formatIconName(iconName, dayOrNight, false, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;

                case 3:
                    iconName = "ic_speed_%d";
                    // For type 3 the limit speed goes into the name, so 60 gives "ic_speed_60",
                    // then "ic_speed_60.png" by day or "ic_speed_60_night.png" at night.
                    iconName = String.format(Locale.US, iconName, data.limit_speed);
                    iconName = formatIconName(iconName, dayOrNight, false, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;

                case 43:
                    iconName = "ic_monitor_limitline";
                    iconName = formatIconName(iconName, dayOrNight, false, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;

                case 44:
                    iconName = "ic_monitor_pedestrianfirst";
                    iconName = formatIconName(iconName, dayOrNight, false, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;

                case 40:
                    iconName = "ic_monitor_forbiddenlight";
                    iconName = formatIconName(iconName, dayOrNight, false, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;

                case 46:
                    iconName = "ic_monitor_vehicelexhaust";
                    iconName = formatIconName(iconName, dayOrNight, false, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;
                case 39:
                    iconName = "ic_monitor_forbiddensign";
                    iconName = formatIconName(iconName, dayOrNight, false, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;

                case 42:
                    iconName = "ic_monitor_forbiddencall";
                    iconName = formatIconName(iconName, dayOrNight, false, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;
                // Any type not listed here falls back to the guide-lane icon, so every camera gets
                // a name.
                default:
                    iconName = "ic_monitor_guidelane";
                    iconName = formatIconName(iconName, dayOrNight, false, language);
                    DrawCameraTask.mIconNames[DrawCameraTask.mIconCount++] = iconName;
                    break;
            }
        }
    }

    /**
     * Builds the drawable file name from a base name. For example, "ic_monitor_tailnumber" at
     * night in English becomes "ic_monitor_tailnumber_night_en.png", and by day in any other
     * language it becomes "ic_monitor_tailnumber.png".
     */
    private static String formatIconName(String iconName, boolean dayOrNight, boolean supportLanguage, String language) {
        StringBuilder builder = new StringBuilder(iconName);
        // The night suffix always comes before the language suffix.
        if (!dayOrNight) {
            builder.append("_").append("night");
        }
        // The language suffix is added only when the caller supports it and the language is
        // exactly "zh-tw" or "en".
        if (supportLanguage) {
            if ("zh-tw".equals(language) || "en".equals(language)) {
                builder.append("_").append(language);
            }
        }
        // Every name ends in ".png", which is the form DrawUtil.getIcon receives from the drawing
        // helpers.
        builder.append(".png");
        return builder.toString();
    }
}
