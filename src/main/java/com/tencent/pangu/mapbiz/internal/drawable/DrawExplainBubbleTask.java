/*
 * Draws an explanation bubble into a bitmap and turns it into a raw pixel buffer for the map
 * engine. drawBubble checks its input and the static context stored by init, then calls draw. It
 * copies the pixels out, recycles the bitmap, reorders each pixel's channels with
 * convertArgbToABGR and packs them into a descriptor with the size and density. draw builds a
 * Paint, gets density-scaled sizes from SizeHelper and colors from ColorHelper, and loads an icon
 * for some scene types. It measures the bubble first, then paints the background, the first line
 * (icon, then text) and the optional second line. drawBubble returns null until init has been
 * called.
 */
package com.tencent.pangu.mapbiz.internal.drawable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.tencent.navix.publish.R;
import com.tencent.pangu.mapbiz.api.resource.BubbleDrawDescriptor;
import com.tencent.pangu.mapbiz.api.resource.ExplainBubbleDrawDescriptor;
import com.tencent.pangu.mapbiz.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.mapbiz.internal.util.DimensionUtil;
import com.tencent.pangu.mapbiz.internal.util.MBBitmapUtil;
import com.tencent.pangu.mapbiz.internal.util.MBLogUtil;

public class DrawExplainBubbleTask {

    private static final String TAG = "[DrawExplainBubbleTask]";

    /**
     * 特定场景需要显示图标
     */
    private static final int[] showIconTypes = {203, 204, 205, 206, 207, 224, 225, 226, 269, 270};

    /**
     * Linear scan of showIconTypes. A type found there gets an icon drawn before the first line
     * and is also treated as red by ColorHelper.
     */
    private static boolean isShowIconSceneType(int type) {
        for (int singleShowIconType : showIconTypes) {
            if (type == singleShowIconType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shared by every draw call and set only by init. init stores the application context, so no
     * shorter-lived context is held. It is read by ColorHelper and by icon loading.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context ctx;

    /**
     * Synchronized together with drawBubble, so a later drawBubble call sees the stored context.
     */
    public synchronized static void init(Context appCtx) {
        ctx = appCtx.getApplicationContext();
    }

    /**
     * Returns null when the descriptor is null, is not an ExplainBubbleDrawDescriptor, init was
     * never called, or draw produced no bitmap.
     */
    public synchronized static MapResourceContentDescriptor drawBubble(BubbleDrawDescriptor bubbleDrawDescriptor) {
        if (bubbleDrawDescriptor == null) {
            return null;
        }
        if (!(bubbleDrawDescriptor instanceof ExplainBubbleDrawDescriptor)) {
            return null;
        }
        if (ctx == null) {
            return null;
        }
        Bitmap bitmap = draw((ExplainBubbleDrawDescriptor) bubbleDrawDescriptor);
        if (bitmap == null) {
            MBLogUtil.d(TAG + "bitmap is null");
            return null;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // One int per pixel, read row by row with stride equal to the width, so the array holds
        // exactly width times height entries.
        int pixels[] = new int[bitmapWidth * bitmapHeight];
        bitmap.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
        // The bitmap is not used again once its pixels are copied, so it is recycled before the
        // conversion work.
        bitmap.recycle();
        // Reorders the channels of each packed pixel in place, before the ints are turned into the
        // byte buffer.
        MBBitmapUtil.convertArgbToABGR(pixels);
        MapResourceContentDescriptor mapResourceContentDescriptor = new MapResourceContentDescriptor();
        // Width and height are stored as shorts.
        mapResourceContentDescriptor.setWidth((short) bitmapWidth);
        mapResourceContentDescriptor.setHeight((short) bitmapHeight);
        mapResourceContentDescriptor.setBuffer(MBBitmapUtil.convertToByteArray(pixels));
        // Carries the descriptor's screen density so the engine knows the scale the pixels were
        // drawn at.
        mapResourceContentDescriptor.setScale(bubbleDrawDescriptor.getMapScreenDensity());
        return mapResourceContentDescriptor;
    }

    /**
     * Returns null for empty content, or when the scene needs an icon that cannot be made.
     * Otherwise returns an ARGB_8888 bitmap sized by calcBitmapSize.
     */
    public static Bitmap draw(ExplainBubbleDrawDescriptor descriptor) {
        if (descriptor.content.isEmpty()) {
            MBLogUtil.d(TAG + "draw: content is null string");
            return null;
        }
        Paint paint = new Paint();
        paint.setSubpixelText(true);
        paint.setAntiAlias(true);
        paint.setTypeface(DrawUtil.createTypeFace(descriptor.getFontName()));
        SizeHelper sizeHelper = SizeHelper.calcSize(descriptor.getMapScreenDensity());
        Bitmap iconBitmap = null;
        // A missing icon aborts the whole bubble for icon scenes instead of drawing text alone.
        if (isShowIconSceneType(descriptor.scene_type)) {
            iconBitmap = createIconBitmap(descriptor);
            if (iconBitmap == null) {
                MBLogUtil.e(TAG + "draw: not draw, for content:" + descriptor.content + ",icon:" + descriptor.getIcon());
                return null;
            }
        }
        // Measured before the bitmap exists, and with the icon included, so the first line's width
        // and height already account for it.
        int[] bitmapSize = calcBitmapSize(paint, sizeHelper, descriptor, iconBitmap);
        Bitmap bitmap = Bitmap.createBitmap(bitmapSize[0], bitmapSize[1], Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The last argument is 0 when second_content has zero or one entry and 1 otherwise. For
        // example, three entries give 1, which makes ColorHelper load the vertical-line color
        // instead of the gray label color.
        ColorHelper colorHelper = new ColorHelper(ctx, descriptor.isDayMode(), descriptor.scene_type, descriptor.second_content.size() <= 1 ? 0 : 1);
        // Order matters: the background is painted first so the text sits on top. The second line
        // is then placed from the origin the first line returns.
        drawBackground(descriptor, paint, sizeHelper, bitmapSize[0], bitmapSize[1], canvas, colorHelper);
        float firstTopLeftPoint[] = drawFirstText(descriptor, paint, sizeHelper, canvas, colorHelper, iconBitmap);
        drawSecondLine(descriptor, paint, sizeHelper, canvas, colorHelper, firstTopLeftPoint);
        // The icon's pixels are already on the canvas, so its bitmap can be freed here.
        if (iconBitmap != null) {
            iconBitmap.recycle();
        }
        return bitmap;
    }

    /**
     * Only checks that the icon string is non-empty. The drawable itself is chosen by scene type,
     * day mode and language, not by the string.
     */
    private static Bitmap createIconBitmap(ExplainBubbleDrawDescriptor descriptor) {
        if (descriptor.getIcon().isEmpty()) {
            MBLogUtil.e(TAG + "createIconBitmap fail, icon is null string");
            return null;
        }
        int iconDrawableId = getLimitIconDrawableId(descriptor);
        if (iconDrawableId == -1) {
            return null;
        }
        return DrawUtil.getIcon(iconDrawableId, ctx, descriptor.getMapScreenDensity());
    }

    /**
     * Types 269 and 270 always use the default icon. Any other type picks one of four limit icons
     * by day or night and by whether the language is exactly "en". Any other language, null
     * included, gets the zh variant.
     */
    private static int getLimitIconDrawableId(ExplainBubbleDrawDescriptor descriptor) {
        switch (descriptor.scene_type) {
            case 269:
            case 270:
                return R.drawable.ic_default;
            default:
                if (descriptor.isDayMode() && "en".equals(descriptor.getLanguage())) {
                    return R.drawable.ic_limit_day_en;
                } else if (descriptor.isDayMode() && !"en".equals(descriptor.getLanguage())) {
                    return R.drawable.ic_limit_day_zh;
                } else if (!descriptor.isDayMode() && "en".equals(descriptor.getLanguage())) {
                    return R.drawable.ic_limit_night_en;
                } else if (!descriptor.isDayMode() && !"en".equals(descriptor.getLanguage())) {
                    return R.drawable.ic_limit_night_zh;
                } else {
                    MBLogUtil.e(TAG + "getIconDrawableId, error day mode or Language, mode:" + descriptor.isDayMode() + " lan:" + descriptor.getLanguage());
                    return -1;
                }
        }
    }

    private static float[] drawFirstText(ExplainBubbleDrawDescriptor descriptor,
                                         Paint paint, SizeHelper sizeHelper, Canvas canvas,
                                         ColorHelper colorHelper, Bitmap iconBitmap) {
        // The paint is left at the first font size on return, which drawSecondLine relies on when
        // it computes the second line's y.
        paint.setTextSize(sizeHelper.first_font_size);
        paint.setColor(colorHelper.color_font_first);
        // 文字起始点左上角的点
        float firstTopLeftPoint[] = new float[2];
        // Direction codes move the text origin past the anchor offsets. Code 0 uses the paddings
        // only, 1 adds left_offset to x, 2 adds bottom_offset to y, and 3 adds left_offset to both
        // x and y. Any other code leaves the origin at (0, 0).
        if (0 == descriptor.getBubbleDirection()) {
            firstTopLeftPoint[0] = sizeHelper.padding_left_right_font_rectangle;
            firstTopLeftPoint[1] = sizeHelper.padding_top_bottom_font_rectangle;
        } else if (1 == descriptor.getBubbleDirection()) {
            firstTopLeftPoint[0] = sizeHelper.left_offset + sizeHelper.padding_left_right_font_rectangle;
            firstTopLeftPoint[1] = sizeHelper.padding_top_bottom_font_rectangle;
        } else if (2 == descriptor.getBubbleDirection()) {
            firstTopLeftPoint[0] = sizeHelper.padding_left_right_font_rectangle;
            firstTopLeftPoint[1] = sizeHelper.padding_top_bottom_font_rectangle + sizeHelper.bottom_offset;
        } else if (3 == descriptor.getBubbleDirection()) {
            firstTopLeftPoint[0] = sizeHelper.left_offset + sizeHelper.padding_left_right_font_rectangle;
            firstTopLeftPoint[1] = sizeHelper.left_offset + sizeHelper.padding_top_bottom_font_rectangle;
        }
        // 如果需要画图标，那么文字之前先画图标
        float textX = firstTopLeftPoint[0];
        if (iconBitmap != null) {
            // The icon is drawn 2 pixels below the text top. The text then starts at the icon's
            // right edge plus paddingIconText. A negative return keeps the text at the origin.
            float canDrawTextX = drawLimitIconBitmap(iconBitmap, firstTopLeftPoint[0], firstTopLeftPoint[1] + 2f, sizeHelper.paddingIconText, paint, canvas);
            if (canDrawTextX >= 0) {
                textX = canDrawTextX;
            }
        }
        DrawUtil.canvasDrawText(paint, canvas,
                textX,
                firstTopLeftPoint[1],
                descriptor.content,
                paint.getFontMetrics());
        // Returns the origin before the icon shift, so the second line lines up with the icon's
        // left edge, not with the first line's text.
        return firstTopLeftPoint;
    }

    /**
     * 绘制图标
     *
     * @param bitmap       要绘制的图标bitmap
     * @param left         左上角点x坐标
     * @param top          左上角点y坐标
     * @param paddingRight 右边的padding
     * @param paint
     * @param canvas
     * @return 图标绘制完成之后，可以给文字绘制的区域，左上角x坐标。如果小于0，那么说明是绘制失败了
     */
    private static float drawLimitIconBitmap(Bitmap bitmap, float left, float top, float paddingRight, Paint paint, Canvas canvas) {
        // Returns -1 when the bitmap is null so the caller can tell the icon was not drawn.
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, left, top, paint);
            return left + bitmap.getWidth() + paddingRight;
        } else {
            MBLogUtil.e(TAG + "drawLimitIcon bitmap null");
            return -1;
        }
    }

    private static void drawSecondLine(ExplainBubbleDrawDescriptor descriptor,
                                       Paint paint, SizeHelper sizeHelper, Canvas canvas,
                                       ColorHelper colorHelper, float firstTopLeftPoint[]) {
        float canDrawTextX = firstTopLeftPoint[0];
        // getFontHeight here still measures the first font size, because the size changes only on
        // the next line. The second line starts one first-line height plus
        // first_second_font_padding below the first line's top.
        float canDrawTextY = firstTopLeftPoint[1] + DrawUtil.getFontHeight(paint.getFontMetrics()) + sizeHelper.first_second_font_padding;
        paint.setTextSize(sizeHelper.second_font_size);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // With a single entry, a rounded gray rectangle is drawn first. It is padded on every
        // side, and the text is then inset by the same paddings so it sits centred in the
        // rectangle.
        if (descriptor.second_content.size() == 1) { // 只绘制单行浅灰色背景
            paint.setColor(colorHelper.color_second_gray);
            String oneContent = descriptor.second_content.get(0);
            float contentWidth = paint.measureText(oneContent);
            canvas.drawRoundRect(
                    new RectF(canDrawTextX, canDrawTextY, canDrawTextX + contentWidth + sizeHelper.second_gray_rectangle_padding_left_right * 2,
                            canDrawTextY + DrawUtil.getFontHeight(fontMetrics) + sizeHelper.second_gray_rectangle_padding_top_bottom * 2),
                    sizeHelper.corner_radius_gray_label_rectangle,
                    sizeHelper.corner_radius_gray_label_rectangle,
                    paint);
            canDrawTextX += sizeHelper.second_gray_rectangle_padding_left_right;
            canDrawTextY += sizeHelper.second_gray_rectangle_padding_top_bottom;
            paint.setColor(colorHelper.color_font_second);
            DrawUtil.canvasDrawText(paint, canvas, canDrawTextX, canDrawTextY, oneContent,
                    fontMetrics);
        } else if (descriptor.second_content.size() > 1) { // 间隔竖线
            paint.setColor(colorHelper.color_font_second);
            for (int i = 0; i < descriptor.second_content.size(); i++) {
                String content = descriptor.second_content.get(i);
                DrawUtil.canvasDrawText(paint, canvas, canDrawTextX, canDrawTextY, content,
                        fontMetrics);
                if (i != descriptor.second_content.size() - 1) { // 最后一个不需要分割线
                    canDrawTextX += paint.measureText(content) + sizeHelper.second_vertical_line_padding_left_right;
                    // Stroke width 1 matches the 1 pixel added for each line here and in
                    // calcBitmapSize. Without it the drawn line width would not match the reserved
                    // space.
                    paint.setStrokeWidth(1f);
                    paint.setColor(colorHelper.color_vertical_line);
                    canvas.drawLine(canDrawTextX, canDrawTextY, canDrawTextX,
                            canDrawTextY + DrawUtil.getFontHeight(fontMetrics), paint);
                    // Restores the text color after the line so the next entry is drawn in the
                    // second-line font color.
                    paint.setColor(colorHelper.color_font_second);
                    canDrawTextX += sizeHelper.second_vertical_line_padding_left_right + 1/*竖线宽度1*/;
                }
            }
        }
    }

    private static void drawBackground(ExplainBubbleDrawDescriptor bubbleDescriptor, Paint paint,
                                       SizeHelper sizeHelper, int width, int height, Canvas canvas,
                                       ColorHelper colorHelper) {
        // The bubble direction decides where the anchor is drawn. The background color is passed
        // for the fill and for both other color arguments, with a stroke width of 0.
        DrawUtil.drawNormalRoundBackground(bubbleDescriptor.getBubbleDirection(),
                canvas,
                paint,
                width,
                height,
                sizeHelper.corner_radius,
                sizeHelper.left_offset,
                sizeHelper.bottom_offset,
                sizeHelper.corner_radius,
                colorHelper.color_background,
                sizeHelper.shadowRadius,
                colorHelper.shadowColor,
                sizeHelper.anchorShadowOffsetX,
                sizeHelper.anchorShadowOffsetY,
                colorHelper.color_background,
                0f,
                colorHelper.color_background);
    }

    /**
     * Width is the wider of the first line (icon included) and the second line, plus left_offset
     * and two horizontal paddings. Height is the taller of first-line text and icon, plus
     * bottom_offset, two vertical paddings and any second-line extras. Both offsets are reserved
     * for every direction.
     */
    private static int[] calcBitmapSize(Paint paint, SizeHelper sizeHelper,
                                        ExplainBubbleDrawDescriptor descriptor, Bitmap iconBitmap) {
        paint.setTextSize(sizeHelper.first_font_size);
        float firstLength = paint.measureText(descriptor.content);
        float firstHeight = DrawUtil.getFontHeight(paint.getFontMetrics());
        paint.setTextSize(sizeHelper.second_font_size);
        int secondLength = 0;
        for (String secondContent : descriptor.second_content) {
            // The second line's width is the sum of all entries measured at the second font size,
            // before separators or label padding are added.
            secondLength += paint.measureText(secondContent);
        }
        if (iconBitmap != null) {
            firstHeight = Math.max(iconBitmap.getHeight(), firstHeight);
            firstLength += iconBitmap.getWidth() + sizeHelper.paddingIconText;
        }
        float bitmapHeight = firstHeight + sizeHelper.bottom_offset + sizeHelper.padding_top_bottom_font_rectangle * 2;
        if (descriptor.second_content.size() > 1) { // 多行第二行宽度有分割线
            // n entries have n - 1 gaps, each 1 pixel of line plus padding on both sides, matching
            // how drawSecondLine advances x.
            secondLength += (descriptor.second_content.size() - 1) * (1/*竖线宽度1*/ + sizeHelper.second_vertical_line_padding_left_right * 2);
        } else if (descriptor.second_content.size() == 1) { // 单行浅灰色
            // The gray label padding is added to both width and height, once for each side.
            secondLength += sizeHelper.second_gray_rectangle_padding_left_right * 2;
            bitmapHeight += sizeHelper.second_gray_rectangle_padding_top_bottom * 2;
        }
        if (!descriptor.second_content.isEmpty()) {
            // Measured at the second font size set above, which matches the height drawSecondLine
            // uses for the second row.
            bitmapHeight += DrawUtil.getFontHeight(paint.getFontMetrics())
                    // 首行文字和次行文字之间的padding
                    + sizeHelper.first_second_font_padding;
        }
        // Fractional widths and heights are truncated to whole pixels when cast to int.
        int bitmapWidth = (int) (Math.max(firstLength, secondLength) + sizeHelper.left_offset + sizeHelper.padding_left_right_font_rectangle * 2);
        return new int[]{bitmapWidth, (int) bitmapHeight};
    }

    /**
     * 尺寸计算类相关属性
     */
    public static class SizeHelper {
        /**
         * Raw sizes are sp for fonts and dp for everything else. The constructor converts them to
         * pixels for one density, and each draw builds a fresh instance.
         */
        private final static int raw_first_font_size = 28;
        private final static int raw_second_font_size = 24;
        /**
         * 第二行文字中，文案采用白色字体间隔竖线，竖线前后左右的padding
         */
        private final static int raw_second_vertical_line_padding_left_right = 8;
        /**
         * 圆角半径为12 可以参考
         */
        private final static int raw_corner_radius = 12;
        /**
         * 浅灰色Rect的圆角半径
         */
        private final static int raw_corner_radius_gray_label_rectangle = 6;
        /**
         * 矩形气泡文字区域 左右 padding
         */
        private final static int raw_padding_left_right_font_rectangle = 16;
        /**
         * 矩形气泡文字区域 上下 padding
         */
        private final static int raw_padding_top_bottom_font_rectangle = 16;
        /**
         * 浅灰色矩形区域，距离上下左右的 padding
         */
        private final static int raw_second_gray_rectangle_padding_top_bottom = 6;
        private final static int raw_second_gray_rectangle_padding_left_right = 6;

        /**
         * 小三角相关偏移
         */
        private final static int raw_left_offset = 17;
        private final static int raw_bottom_offset = 17;

        /**
         * 矩形气泡文字第一行第二行中间的padding 6
         */
        private final static int raw_first_second_font_padding = 6;

        /**
         * 阴影相关参数
         */
        private final static float raw_shadowRadius = 6F;
        private final static float rawAnchorShadowOffsetX = 0F;
        private final static float rawAnchorShadowOffsetY = 3F;

        private final float first_font_size;
        private final float second_font_size;
        private final float second_vertical_line_padding_left_right;
        private final float corner_radius;
        private final float corner_radius_gray_label_rectangle;
        private final float padding_left_right_font_rectangle;
        private final float padding_top_bottom_font_rectangle;
        private final float second_gray_rectangle_padding_top_bottom;
        private final float second_gray_rectangle_padding_left_right;

        private final float left_offset;
        private final float bottom_offset;

        private final float first_second_font_padding;


        private final float shadowRadius;
        private final float anchorShadowOffsetX;
        private final float anchorShadowOffsetY;

        private final float paddingIconText;

        /**
         * Fonts go through sp2px and all other sizes through dp2px. The shadow's x offset stays 0
         * unscaled, and the icon-to-text gap reuses the vertical-line padding.
         */
        private SizeHelper(float density) {
            this.first_font_size = DimensionUtil.sp2px(raw_first_font_size, density);
            this.second_font_size = DimensionUtil.sp2px(raw_second_font_size, density);
            this.second_vertical_line_padding_left_right = DimensionUtil.dp2px(raw_second_vertical_line_padding_left_right, density);
            this.corner_radius = DimensionUtil.dp2px(raw_corner_radius, density);
            this.corner_radius_gray_label_rectangle = DimensionUtil.dp2px(raw_corner_radius_gray_label_rectangle, density);
            this.padding_left_right_font_rectangle = DimensionUtil.dp2px(raw_padding_left_right_font_rectangle, density);
            this.padding_top_bottom_font_rectangle = DimensionUtil.dp2px(raw_padding_top_bottom_font_rectangle, density);
            this.second_gray_rectangle_padding_top_bottom = DimensionUtil.dp2px(raw_second_gray_rectangle_padding_top_bottom, density);
            this.second_gray_rectangle_padding_left_right = DimensionUtil.dp2px(raw_second_gray_rectangle_padding_left_right, density);
            this.left_offset = DimensionUtil.dp2px(raw_left_offset, density);
            this.bottom_offset = DimensionUtil.dp2px(raw_bottom_offset, density);
            this.first_second_font_padding = DimensionUtil.dp2px(raw_first_second_font_padding, density);
            this.shadowRadius = DimensionUtil.dp2px(raw_shadowRadius, density);
            this.anchorShadowOffsetX = rawAnchorShadowOffsetX;
            this.anchorShadowOffsetY = DimensionUtil.dp2px(rawAnchorShadowOffsetY, density);
            this.paddingIconText = this.second_vertical_line_padding_left_right;
        }

        public static SizeHelper calcSize(float density) {
            return new SizeHelper(density);
        }

    }

    public static class ColorHelper {

        /**
         * Defaults apply wherever the constructor does not overwrite a field. For example, the
         * first-line color stays black for scene types that are neither red, yellow nor green.
         */
        public int color_background = Color.rgb(255, 255, 255);

        public int color_font_first = Color.BLACK;
        public int color_font_second;

        public int shadowColor = 0;

        // 单行情况下才有：第二行字体浅灰色占位Rect
        public int color_second_gray = Color.rgb(235, 237, 241);

        // 多行情况下才有：第二行字体白色间隔竖线
        public int color_vertical_line = Color.rgb(0xca, 0xca, 0xca);

        public ColorHelper(Context context, boolean isDayMode, int scene_type, int lineNum) {
            // The shadow color comes from the same resource in both day and night mode.
            shadowColor = context.getResources().getColor(R.color.mapbiz_bubble_shadow);
            // Red covers the listed types and every icon scene type. Because it is tested first,
            // red wins over the yellow and green checks.
            boolean isColorRed = scene_type == 220
                    || scene_type == 227
                    || scene_type == 228
                    || scene_type == 248
                    || scene_type == 249
                    || scene_type == 250
                    || isShowIconSceneType(scene_type);
            // Day and night branches mirror each other and differ only in which color resources
            // they read.
            if (isDayMode) {
                color_background = context.getResources().getColor(R.color.mapbiz_explain_day_bg);
                if (isColorRed) {
                    color_font_first = context.getResources().getColor(R.color.mapbiz_explain_day_text_red_color);
                } else if (scene_type == 221) {
                    color_font_first = context.getResources().getColor(R.color.mapbiz_explain_day_text_yellow_color);
                } else if (scene_type == 222
                        || scene_type == 247) {
                    color_font_first = context.getResources().getColor(R.color.mapbiz_explain_day_text_green_color);
                }
                // The second-line font color is the same in both branches. lineNum only decides
                // whether the gray label color or the vertical line color is loaded, leaving the
                // other at its default.
                if (lineNum == 0) {
                    color_font_second = context.getResources().getColor(R.color.mapbiz_explain_day_text_black_color);
                    color_second_gray = context.getResources().getColor(R.color.mapbiz_explain_day_gray_rect);
                } else {
                    color_font_second = context.getResources().getColor(R.color.mapbiz_explain_day_text_black_color);
                    color_vertical_line = context.getResources().getColor(R.color.mapbiz_explain_day_vertical_line);
                }
            } else {
                color_background = context.getResources().getColor(R.color.mapbiz_explain_night_bg);
                if (isColorRed) {
                    color_font_first = context.getResources().getColor(R.color.mapbiz_explain_night_text_red_color);
                } else if (scene_type == 221) {
                    color_font_first = context.getResources().getColor(R.color.mapbiz_explain_night_text_yellow_color);
                } else if (scene_type == 222
                        || scene_type == 247) {
                    color_font_first = context.getResources().getColor(R.color.mapbiz_explain_night_text_green_color);
                }
                if (lineNum == 0) {
                    color_font_second = context.getResources().getColor(R.color.mapbiz_explain_night_text_white_color);
                    color_second_gray = context.getResources().getColor(R.color.mapbiz_explain_night_gray_rect);
                } else {
                    color_font_second = context.getResources().getColor(R.color.mapbiz_explain_night_text_white_color);
                    color_vertical_line = context.getResources().getColor(R.color.mapbiz_explain_night_vertical_rect);
                }
            }
        }
    }
}
