/*
 * Renders a route traffic bubble (a rounded box with one or two text lines) into an ARGB bitmap,
 * then turns it into a pixel buffer for the map engine. init stores the application context in the
 * shared static ctx, and drawBubble returns null until that has happened. drawBubble checks its
 * input, then calls draw. draw sizes the bitmap with calcBitmapSize, paints the background, the
 * first line and the optional second line in that order, and all of them share one Paint.
 * drawBubble then copies the pixels out, recycles the bitmap, reorders the channels to ABGR and
 * wraps the buffer with its size and scale.
 */
package com.tencent.pangu.mapbiz.internal.drawable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.tencent.navix.publish.R;
import com.tencent.pangu.mapbiz.api.resource.BubbleDrawDescriptor;
import com.tencent.pangu.mapbiz.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.mapbiz.api.resource.TrafficBubbleDrawDescriptor;
import com.tencent.pangu.mapbiz.internal.util.DimensionUtil;
import com.tencent.pangu.mapbiz.internal.util.MBBitmapUtil;
import com.tencent.pangu.mapbiz.internal.util.MBLogUtil;

/**
 * Holds only static state and helpers, so every call goes through the shared ctx and the class
 * lock taken by drawBubble and init.
 */
public class DrawRouteTrafficBubbleTask {
    private static final String TAG = "[DrawRouteTrafficBubbleTask]";

    /**
     * Set only by init, and always to the application context. ColorHelper reads its colors
     * through it, so drawBubble returns null while it is still null.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context ctx;

    /**
     * Returns {width, height} in pixels. Height adds up the first-line font height, bottom_offset,
     * twice the first-line padding, the optional second-line block and twice shadowRadius. Width
     * is left_offset plus twice the side padding plus the wider text line plus twice shadowRadius.
     * Both offsets are always added, whatever the bubble direction. For example, with left_offset
     * 17, side padding 16, shadowRadius 6 and a widest line of 100 px, the width is 17 + 32 + 100
     * + 12 = 161. The Paint is left at the second font size when a second line exists.
     */
    private static int[] calcBitmapSize(Paint paint, SizeHelper sizeHelper, TrafficBubbleDrawDescriptor descriptor) {
        int bitmapWidth;
        int bitmapHeight;
        paint.setTextSize(sizeHelper.first_font_size);
        float firstTextWidth = paint.measureText(descriptor.getTextContent());
        float secondTextWidth = 0;
        float secondLineHeight = 0;
        {
            // Measured before the second-line branch changes the text size, so this is the height
            // at the first font size.
            float boxHeight = DrawUtil.getFontHeight(paint.getFontMetrics());
            if (!TextUtils.isEmpty(descriptor.light_text)) {
                paint.setTextSize(sizeHelper.second_font_size);
                secondTextWidth = paint.measureText(descriptor.light_text);
                // extra type 27: the second line starts with a traffic light icon
                if (descriptor.extra_type == 27) {
                    // Adds the icon width and its gap here, so that the max below compares the
                    // full drawn width of the second line and drawSecondLine's shift of the text
                    // stays inside the bitmap.
                    secondTextWidth += sizeHelper.light_background_width + sizeHelper.left_right_icon_padding;
                }
                // The second line's block is its font height, padding above and below, and the gap
                // between the two lines. It stays 0 when light_text is empty.
                float secondRectangleHeight = sizeHelper.second_rectangle_padding_top_bottom * 2;
                secondLineHeight = DrawUtil.getFontHeight(paint.getFontMetrics()) + secondRectangleHeight
                        + sizeHelper.first_second_font_padding;
            }

            float offset = sizeHelper.bottom_offset;
            float rectangleHeight = sizeHelper.padding_top_bottom_font_rectangle * 2;
            float textHeightSum = boxHeight + offset + rectangleHeight + secondLineHeight;
            // The cast truncates the fractional part, so the bitmap can be up to one pixel smaller
            // than the float sum.
            bitmapHeight = (int) (textHeightSum + sizeHelper.shadowRadius * 2);
        }
        float textLen = Math.max(firstTextWidth, secondTextWidth);
        float leftOffset = sizeHelper.left_offset;
        float paddings = sizeHelper.padding_left_right_font_rectangle * 2;
        bitmapWidth = (int) (leftOffset + paddings + textLen + sizeHelper.shadowRadius * 2);
        int[] bitmapRet = new int[]{bitmapWidth, bitmapHeight};
        return bitmapRet;
    }

    /**
     * Draws the first line and returns its origin {x, y}, which drawSecondLine builds on. When a
     * second line exists, only the top half of the background is used for vertical centring. For
     * example, a background height of 80 and a text height of 30 give (40 - 30) / 2 = 5.
     */
    private static float[] drawFirstText(TrafficBubbleDrawDescriptor descriptor, Paint paint,
                                         SizeHelper sizeHelper,
                                         Canvas canvas, ColorHelper colorHelper, RectF backgroundRect) {
        // The text size is reset here because calcBitmapSize may have left the Paint at the second
        // font size.
        paint.setTextSize(sizeHelper.first_font_size);
        Paint.FontMetrics fontMetrics = null;
        float firstTextPosX = sizeHelper.shadowRadius;
        float firstTextPosY = sizeHelper.shadowRadius;
        paint.setColor(colorHelper.color_font_first);

        // 计算区域
        float boxWidth = backgroundRect.width();
        float boxHeight = backgroundRect.height();
        boolean contentOnlyFirstLine = false;
        if (TextUtils.isEmpty(descriptor.light_text)) {
            contentOnlyFirstLine = true;
        }
        if (!contentOnlyFirstLine) {
            boxHeight = backgroundRect.height() / 2;
        }

        {
            fontMetrics = paint.getFontMetrics();
            float textLen = paint.measureText(descriptor.getTextContent());
            // ceil rounds the text height up, so the centring offset errs toward the top.
            int textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
            float tmpTextPosX = sizeHelper.padding_left_right_font_rectangle;
            float tmpTextPosY = (boxHeight - textHeight) / 2;

            // Direction 0 adds only the padding. Direction 1 also shifts x by left_offset,
            // direction 2 shifts y by bottom_offset, and direction 3 shifts both x and y by
            // left_offset. Any other value skips the padding, leaving the position at shadowRadius
            // on both axes.
            if (descriptor.getBubbleDirection() == 0) {
                firstTextPosX += tmpTextPosX;
                firstTextPosY += tmpTextPosY;
            } else if (1 == descriptor.getBubbleDirection()) {
                tmpTextPosX = sizeHelper.left_offset + tmpTextPosX;
                firstTextPosX += tmpTextPosX;
                firstTextPosY += tmpTextPosY;
            } else if (2 == descriptor.getBubbleDirection()) {
                tmpTextPosY = tmpTextPosY + sizeHelper.bottom_offset;
                firstTextPosX += tmpTextPosX;
                firstTextPosY += tmpTextPosY;
            } else if (3 == descriptor.getBubbleDirection()) {
                tmpTextPosX = sizeHelper.left_offset + tmpTextPosX;
                tmpTextPosY = tmpTextPosY + sizeHelper.left_offset;
                firstTextPosX += tmpTextPosX;
                firstTextPosY += tmpTextPosY;
            }
        }
        DrawUtil.canvasDrawText(paint, canvas, firstTextPosX, firstTextPosY, descriptor.getTextContent(), fontMetrics);
        return new float[]{firstTextPosX, firstTextPosY};
    }

    private static void drawSecondLine(TrafficBubbleDrawDescriptor descriptor, Paint paint,
                                       SizeHelper sizeHelper,
                                       Canvas canvas, ColorHelper colorHelper, float firstLineXY[], RectF backgroundRect) {
        if (TextUtils.isEmpty(descriptor.light_text)) {
            return;
        }
        Paint.FontMetrics fontMetrics = null;
        float secondTextPosX = firstLineXY[0];
        float secondTextPosY = firstLineXY[1];
        // This must stay before setTextSize below. Moving it after would measure with the second
        // font and shift the whole second line.
        secondTextPosY += DrawUtil.getFontHeight(paint.getFontMetrics());
        secondTextPosY += sizeHelper.first_second_font_padding;

        {// 画底色
            paint.setTextSize(sizeHelper.second_font_size);
            fontMetrics = paint.getFontMetrics();
            float fontHeight = DrawUtil.getFontHeight(fontMetrics);
            String secondLineText = descriptor.light_text;

            paint.setColor(colorHelper.color_second_background);
            // The second-line panel spans the lower half of the background, from its vertical
            // midpoint down, inset by second_bg_margin on the left, right and bottom.
            RectF oval = new RectF(backgroundRect.left + sizeHelper.second_bg_margin,
                    backgroundRect.top + backgroundRect.height() / 2,
                    backgroundRect.right - sizeHelper.second_bg_margin,
                    backgroundRect.bottom - sizeHelper.second_bg_margin);

            DrawUtil.drawRoundRect(canvas, paint, oval, 0, 0, sizeHelper.corner_radius_rectangle, sizeHelper.corner_radius_rectangle);
            if (descriptor.extra_type == 27) {
                // Centres the icon within the panel's height, measured from the second line's
                // starting y rather than from the panel's top.
                float tmpY = (oval.height() - sizeHelper.light_background_height) / 2 + secondTextPosY;
                DrawUtil.drawSemicircleRect(canvas, paint, colorHelper.color_light_background,
                        secondTextPosX, tmpY, sizeHelper.light_background_width, sizeHelper.light_background_height);

                paint.setColor(colorHelper.color_light_red);
                // The three light centres sit 2·light_radius + light_light_margin apart, at margin
                // + r, margin + 3r + m and margin + 5r + 2m. With the raw values 4.32, 4.32 and
                // 1.73 these are 8.64, 19.01 and 29.38. The green light's right edge is then
                // 33.70, leaving 4.32 to the 38-wide icon background.
                canvas.drawCircle(secondTextPosX + sizeHelper.light_margin_left_right + sizeHelper.light_radius,
                        tmpY + sizeHelper.light_background_height / 2, sizeHelper.light_radius, paint);

                paint.setColor(colorHelper.color_light_yellow);
                canvas.drawCircle(secondTextPosX + sizeHelper.light_margin_left_right + sizeHelper.light_radius*3 + sizeHelper.light_light_margin,
                        tmpY + sizeHelper.light_background_height / 2, sizeHelper.light_radius, paint);

                paint.setColor(colorHelper.color_light_green);
                canvas.drawCircle(secondTextPosX + sizeHelper.light_margin_left_right + sizeHelper.light_radius*5 + sizeHelper.light_light_margin*2,
                        tmpY + sizeHelper.light_background_height / 2, sizeHelper.light_radius, paint);
                // Shifts the text right by the same icon width and gap that calcBitmapSize added
                // to the measured width.
                secondTextPosX = secondTextPosX + sizeHelper.light_background_width + sizeHelper.left_right_icon_padding;
            }
            // Centres the second line vertically within the panel's height, using the second
            // font's height.
            secondTextPosY = secondTextPosY + (oval.height() - fontHeight) / 2;
            paint.setColor(colorHelper.color_font_second);
        }
        DrawUtil.canvasDrawText(paint, canvas, secondTextPosX, secondTextPosY, descriptor.light_text, fontMetrics);
    }

    /**
     * Chooses the colors and gap for the two halves of the background, paints it through DrawUtil
     * and returns the rectangle of the bubble body that the text steps position against. A second
     * color and a gap of second_bg_margin are used only when a second line exists and the
     * direction is 0 or 1. Otherwise both halves get color_background and the gap stays 0.
     */
    private static RectF drawBackground(TrafficBubbleDrawDescriptor descriptor, Paint paint, SizeHelper sizeHelper,
                                        int bitmapWidth, int bitmapHeight, Canvas canvas, ColorHelper colorHelper) {
        int backgroundColor = colorHelper.color_background;
        boolean contentOnlyFirstLine = false;
        if (TextUtils.isEmpty(descriptor.light_text)) {
            contentOnlyFirstLine = true;
        }

        // 背景底色
        float secondGap = 0;
        int background_second_color = backgroundColor;
        int background_first_color = backgroundColor;
        if (!contentOnlyFirstLine) {
            if (descriptor.getBubbleDirection() == 0) {
                background_second_color = colorHelper.color_second_background;
                background_first_color = colorHelper.color_background;
                secondGap = sizeHelper.second_bg_margin;
            }else if (1 == descriptor.getBubbleDirection()) {
                background_second_color = colorHelper.color_second_background;
                background_first_color = colorHelper.color_background;
                secondGap = sizeHelper.second_bg_margin;
            } else if (2 == descriptor.getBubbleDirection()) {
                background_second_color = backgroundColor;
                background_first_color = colorHelper.color_background;
            } else if (3 == descriptor.getBubbleDirection()) {
                background_second_color = backgroundColor;
                background_first_color = colorHelper.color_background;
            }
        }

        RectF backgroundRect = DrawUtil.drawNormalRoundBackground(descriptor.getBubbleDirection(),
                canvas,
                paint,
                bitmapWidth,
                bitmapHeight,
                sizeHelper.background_corner_radius,
                sizeHelper.left_offset,
                sizeHelper.bottom_offset,
                sizeHelper.anchor_offset,
                colorHelper.color_background,
                sizeHelper.shadowRadius,
                colorHelper.shadowColor,
                sizeHelper.anchorShadowOffsetX,
                sizeHelper.anchorShadowOffsetY,
                background_second_color,
                secondGap,
                background_first_color);
        return backgroundRect;
    }

    /**
     * Builds the bitmap for one descriptor. Sizing must come first because the bitmap is created
     * from it. The background must come before the text so the text is drawn on top, and the first
     * line must come before the second because the second uses the first's origin and Paint state.
     */
    public static Bitmap draw(final TrafficBubbleDrawDescriptor descriptor) {
        MBLogUtil.i(TAG + "draw descriptor:" + descriptor.toString());
        Paint paint = new Paint();
        paint.setSubpixelText(true); //抗锯齿
        paint.setAntiAlias(true);
        // The same Paint and typeface are used for measuring and for drawing, so the measured
        // widths match the drawn text.
        paint.setTypeface(DrawUtil.createTypeFace(descriptor.getFontName()));

        SizeHelper sizeHelper = new SizeHelper(descriptor.getMapScreenDensity());
        sizeHelper.reset(descriptor.getMapScreenDensity());

        int bitmapWidth;
        int bitmapHeight;
        {
            int bitmapSize[] = calcBitmapSize(paint, sizeHelper, descriptor);
            bitmapWidth = bitmapSize[0];
            bitmapHeight = bitmapSize[1];
        }

        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        // Sets the bitmap density to 160 dpi times the screen density; a density of 2 gives 320.
        bitmap.setDensity((int) ((160 * descriptor.getMapScreenDensity())));
        Canvas canvas = new Canvas(bitmap);
        // Needs ctx to be non-null, which drawBubble checks before calling draw.
        ColorHelper colorHelper = new ColorHelper(ctx, descriptor.isDayMode());

        // 画背景
        RectF backgroundRect = drawBackground(descriptor, paint, sizeHelper, bitmapWidth, bitmapHeight, canvas, colorHelper);

        float retXY[] = drawFirstText(descriptor, paint, sizeHelper, canvas, colorHelper, backgroundRect);
        drawSecondLine(descriptor, paint, sizeHelper, canvas, colorHelper, retXY, backgroundRect);
        return bitmap;
    }

    /**
     * Converts the raw sizes into pixels for one screen density. Font sizes go through sp2px and
     * the rest through dp2px. The results are kept in the instance fields read by the drawing
     * steps.
     */
    public static class SizeHelper {
        private float first_font_size;    // 一级文字大小
        private float second_font_size;    // 二级文字大小
        private float background_corner_radius;  // 圆角背景框的圆角半径
        private float corner_radius_rectangle;  // 小流量二级字体背景圆角半径
        private float second_rectangle_padding_top_bottom;
        private float padding_left_right_font_rectangle;
        private float padding_top_bottom_font_rectangle;
        private float second_rectangle_padding_left_right;
        private float left_right_icon_padding;
        private float left_offset;              //距离左边的距离
        private float bottom_offset;            // 底部距离
        private float first_second_font_padding; // 一级二级行字体距离
        private float anchor_offset;            // 气泡尖角距离
        private float shadowRadius;             // 气泡阴影大小
        private float anchorShadowOffsetX;       // 气泡尖角阴影坐标
        private float anchorShadowOffsetY;       // 气泡尖角阴影坐标
        private float second_bg_margin;     // 二级字体背景margin

        private float light_background_width;
        private float light_background_height;
        private float light_radius;
        private float light_margin_left_right;
        private float light_light_margin;
        private static final float raw_first_font_size = 28;    // 一级文字大小
        private static final float raw_second_font_size = 24;    // 二级文字大小
        private static final float raw_background_corner_radius = 12;  // 圆角背景框的圆角半径
        private static final float raw_corner_radius_rectangle = 12;  // 小流量二级字体背景圆角半径
        private static final float raw_second_rectangle_padding_top_bottom = 10;
        private static final float raw_padding_left_right_font_rectangle = 16;
        private static final float raw_padding_top_bottom_font_rectangle = 10;
        private static final float raw_second_rectangle_padding_left_right = 16;
        private static final float raw_left_right_icon_padding = 16;
        private static final float raw_left_offset = 17;              //距离左边的距离
        private static final float raw_bottom_offset = 17;            // 底部距离
        private static final float raw_first_second_font_padding = 10; // 一级二级行字体距离
        private static final float raw_anchor_offset = 17;            // 气泡尖角距离
        private static final float raw_shadowRadius = 6;             // 气泡阴影大小
        private static final float rawAnchorShadowOffsetX = 0;       // 气泡尖角阴影坐标
        private static final float rawAnchorShadowOffsetY = 3;       // 气泡尖角阴影坐标
        private static final float raw_second_bg_margin = 1;     // 二级字体背景margin
        private static final float raw_light_background_width = 38;
        private static final float raw_light_background_height = 17.27f;
        private static final float raw_light_radius = 4.32f;
        private static final float raw_light_margin_left_right = 4.32f;
        private static final float raw_light_light_margin = 1.73f;

        /**
         * Recomputes every pixel size from the raw constants, so the same instance can be reused
         * for another density.
         */
        public void reset(float density) {
            first_font_size = DimensionUtil.sp2px(raw_first_font_size, density);
            second_font_size = DimensionUtil.sp2px(raw_second_font_size, density);
            background_corner_radius = DimensionUtil.dp2px(raw_background_corner_radius, density);
            corner_radius_rectangle = DimensionUtil.dp2px(raw_corner_radius_rectangle, density);
            second_rectangle_padding_top_bottom = DimensionUtil.dp2px(raw_second_rectangle_padding_top_bottom, density);
            padding_left_right_font_rectangle = DimensionUtil.dp2px(raw_padding_left_right_font_rectangle, density);
            padding_top_bottom_font_rectangle = DimensionUtil.dp2px(raw_padding_top_bottom_font_rectangle, density);
            second_rectangle_padding_left_right = DimensionUtil.dp2px(raw_second_rectangle_padding_left_right, density);
            left_right_icon_padding = DimensionUtil.dp2px(raw_left_right_icon_padding, density);

            left_offset = DimensionUtil.dp2px(raw_left_offset, density);
            bottom_offset = DimensionUtil.dp2px(raw_bottom_offset, density);
            first_second_font_padding = DimensionUtil.dp2px(raw_first_second_font_padding, density);
            anchor_offset = DimensionUtil.dp2px(raw_anchor_offset, density);

            shadowRadius = DimensionUtil.dp2px(raw_shadowRadius, density);
            // Copied without density conversion, unlike the Y offset.
            anchorShadowOffsetX = rawAnchorShadowOffsetX;
            anchorShadowOffsetY = DimensionUtil.dp2px(rawAnchorShadowOffsetY, density);

            second_bg_margin = DimensionUtil.dp2px(raw_second_bg_margin, density);
            light_background_width = DimensionUtil.dp2px(raw_light_background_width, density);
            light_background_height = DimensionUtil.dp2px(raw_light_background_height, density);
            light_radius = DimensionUtil.dp2px(raw_light_radius, density);
            light_margin_left_right = DimensionUtil.dp2px(raw_light_margin_left_right, density);
            light_light_margin = DimensionUtil.dp2px(raw_light_light_margin, density);
        }

        private SizeHelper(float density) {
            reset(density);
        }
    }

    //从资源文件拿色值
    public static class ColorHelper{
        /**
         * Colors resolved once per draw from the resources held by ctx. Each field except
         * shadowColor has a day variant and a night variant.
         */
        public int color_background;
        public int color_font_first;
        public int color_font_second;
        public int color_second_background;
        public int color_light_background;
        public int color_light_red;
        public int color_light_yellow;
        public int color_light_green;
        public int shadowColor;

        /**
         * Picks the day or night resource set by isDay. shadowColor comes from a single resource
         * used in both modes.
         */
        public ColorHelper(Context ctx, boolean isDay) {
            shadowColor = ctx.getResources().getColor(R.color.mapbiz_bubble_shadow);
            if (isDay) {
                color_background = ctx.getResources().getColor(R.color.mapbiz_traffic_bubble_day_bg_color);
                color_font_first = ctx.getResources().getColor(R.color.mapbiz_traffic_bubble_day_text_first_color);
                color_font_second = ctx.getResources().getColor(R.color.mapbiz_traffic_bubble_day_text_second_color);
                color_second_background = ctx.getResources().getColor(R.color.mapbiz_traffic_bubble_day_second_bg_color);

                color_light_background = ctx.getResources().getColor(R.color.mapbiz_traffic_bubble_day_light_bg_color);
                color_light_red = ctx.getResources().getColor(R.color.mapbiz_traffic_bubble_day_light_red_color);
                color_light_yellow = ctx.getResources().getColor(R.color.mapbiz_traffic_bubble_day_light_yellow_color);
                color_light_green = ctx.getResources().getColor(R.color.mapbiz_traffic_bubble_day_light_green_color);
            } else {
                color_background = ctx.getResources().getColor(R.color.mapbiz_traffic_bubble_night_bg_color);
                color_font_first = ctx.getResources().getColor(R.color.mapbiz_traffic_bubble_night_text_first_color);
                color_font_second = ctx.getResources().getColor(R.color.mapbiz_traffic_bubble_night_text_second_color);
                color_second_background = ctx.getResources().getColor(R.color.mapbiz_traffic_bubble_night_second_bg_color);

                color_light_background = ctx.getResources().getColor(R.color.mapbiz_traffic_bubble_night_light_bg_color);
                color_light_red = ctx.getResources().getColor(R.color.mapbiz_traffic_bubble_night_light_red_color);
                color_light_yellow = ctx.getResources().getColor(R.color.mapbiz_traffic_bubble_night_light_yellow_color);
                color_light_green = ctx.getResources().getColor(R.color.mapbiz_traffic_bubble_night_light_green_color);
            }
        }
    }



    /**
     * Returns null if the descriptor is null, is not a TrafficBubbleDrawDescriptor, init has not
     * run, or no bitmap was produced. Being synchronized, it runs one drawing at a time and cannot
     * overlap init.
     */
    public synchronized static MapResourceContentDescriptor drawBubble(final BubbleDrawDescriptor bubbleDrawDescriptor) {
        if (bubbleDrawDescriptor == null) {
            return null;
        }
        if (!(bubbleDrawDescriptor instanceof TrafficBubbleDrawDescriptor)) {
            MBLogUtil.w(TAG + "!(bubbleDrawDescriptor instanceof TrafficBubbleDrawDescriptor)");
            return null;
        }
        if (ctx == null) {
            return null;
        }


        Bitmap bitmap = draw((TrafficBubbleDrawDescriptor) bubbleDrawDescriptor);
        if (bitmap == null) {
            MBLogUtil.d(TAG+"bitmap is null");
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Takes one int per pixel, row by row, with the stride equal to the width.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The pixels have already been copied into the array, so the bitmap is released here and
        // not read again.
        bitmap.recycle();


        // Reorders the channels of each pixel in the array in place before it is serialized.
        MBBitmapUtil.convertArgbToABGR(pixels);
        MapResourceContentDescriptor headDescriptor =
                new MapResourceContentDescriptor();
        // Width and height are narrowed to short, so any dimension above 32767 would not keep its
        // value.
        headDescriptor.setWidth((short) width);
        headDescriptor.setHeight((short) (height));
        headDescriptor.setBuffer(MBBitmapUtil.convertToByteArray(pixels));

        // The scale is the screen density the bitmap was sized for.
        headDescriptor.setScale(bubbleDrawDescriptor.getMapScreenDensity());
        return headDescriptor;
    }

    /**
     * Stores the application context rather than the given one, so the static field holds the
     * app-wide context. It shares the class lock with drawBubble.
     */
    public synchronized static void init(Context context) {
        ctx = context.getApplicationContext();
    }
}
