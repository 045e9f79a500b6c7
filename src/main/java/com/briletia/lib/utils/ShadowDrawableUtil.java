/*
 * Draws a view background made of a filled rectangle or circle with a blurred drop shadow, and
 * offers static helpers that install it on a view. Each helper fills a Builder, builds the
 * drawable, switches the view to a software layer and sets the drawable as the background. The
 * drawable copies the Builder's values into fields. When the view sizes it, setBounds shrinks the
 * shape by the shadow radius and shifts it against the offset. draw then paints the shadow and the
 * fill into that shrunken rectangle. All geometry is in pixels; only the preset helpers convert dp
 * values first.
 */
package com.briletia.lib.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.briletia.lib.base.app.BaseApp;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * The shadow comes from a Paint shadow layer, so it has to fit inside the bounds the view gives
 * the drawable; setBounds reserves that room around the shape.
 */
public class ShadowDrawableUtil extends Drawable {
    /**
     * draw only checks for SHAPE_RECTANGLE, so SHAPE_CIRCLE and any other value are drawn as a
     * circle.
     */
    public static final int SHAPE_RECTANGLE = 1;
    public static final int SHAPE_CIRCLE = 2;

    /**
     * Read on every draw: one entry gives a solid fill, two or more give a left-to-right gradient.
     */
    private int[] gradientColors;
    private int shape;
    private int cornerRadius;

    /**
     * Pixel values used twice: as the blur and offset of the shadow layer, and as the inset and
     * shift applied in setBounds.
     */
    private int shadowRadius;
    private int offsetX;
    private int offsetY;

    private Paint fillPaint;
    private Paint shadowPaint;
    /**
     * The inset shape rectangle, created only in setBounds, so draw relies on setBounds having run
     * first.
     */
    private RectF bounds;

    /**
     * Converts through AutoSizeUtils with the application context, so BaseApp must already be
     * initialised.
     */
    private static int dpToPx(int dp) {
        return AutoSizeUtils.dp2px(BaseApp.getInstance().getApplicationContext(), dp);
    }

    /**
     * 为 View 应用默认阴影样式
     *
     * @param view 目标视图
     */
    public static void applyDefaultShadow(View view) {
        // Sizes here are given in dp and converted; the shape stays the Builder default, a rounded
        // rectangle.
        applyShadowWithBackground(view, Color.parseColor("#FFFFFF"), dpToPx(4),
                Color.parseColor("#14383E4F"), dpToPx(6), 0, dpToPx(2));
    }

    /**
     * 为 View 应用指定形状的默认阴影
     *
     * @param view  目标视图
     * @param shape 形状类型（矩形=SHAPE_RECTANGLE，圆形=SHAPE_CIRCLE）
     */
    public static void applyShapeShadow(View view, int shape) {
        // Same sizes as the default preset, but with a caller-chosen shape; cornerRadius only
        // matters for SHAPE_RECTANGLE.
        ShadowDrawableUtil.applyShapeShadowWithBackground(view, shape, Color.parseColor("#FFFFFF"), dpToPx(4),
                Color.parseColor("#14000000"), dpToPx(6), 0, dpToPx(2));
    }

    /**
     * 为 View 应用自定义阴影样式（无背景色）
     *
     * @param view         目标视图
     * @param shapeRadius  形状圆角半径
     * @param shadowRadius 阴影模糊半径
     * @param shadowColor  阴影颜色（ARGB 格式）
     * @param offsetX      阴影水平偏移
     * @param offsetY      阴影垂直偏移
     */
    public static void applyShadow(View view, int shapeRadius, int shadowColor,
                                   int shadowRadius, int offsetX, int offsetY) {
        // No background colour is set, so the fill keeps the Builder default of transparent and
        // only the shadow shows.
        ShadowDrawableUtil drawable = new Builder()
                .setShapeRadius(shapeRadius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setOffsetX(offsetX)
                .setOffsetY(offsetY)
                .build();
        // The shadow layer on these shapes is drawn through software rendering, so the view's
        // layer type is switched before the background is set.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }

    /**
     * 为 View 应用阴影样式（带背景色）
     *
     * @param view         目标视图
     * @param bgColor      背景颜色（ARGB 格式）
     * @param shapeRadius  形状圆角半径
     * @param shadowColor  阴影颜色（ARGB 格式）
     * @param shadowRadius 阴影模糊半径
     * @param offsetX      阴影水平偏移
     * @param offsetY      阴影垂直偏移
     */
    public static void applyShadowWithBackground(View view, int bgColor, int shapeRadius,
                                                 int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        // Every dimension passed here is used as pixels unchanged; callers holding dp values must
        // convert them, as the presets do.
        ShadowDrawableUtil drawable = new Builder()
                .setBgColor(bgColor)
                .setShapeRadius(shapeRadius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setOffsetX(offsetX)
                .setOffsetY(offsetY)
                .build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }


    /**
     * 为 View 应用指定形状和背景色的阴影样式
     *
     * @param view         目标视图
     * @param shape        形状类型（矩形/圆形）
     * @param bgColor      背景颜色（ARGB 格式）
     * @param shapeRadius  形状圆角半径
     * @param shadowColor  阴影颜色（ARGB 格式）
     * @param shadowRadius 阴影模糊半径
     * @param offsetX      阴影水平偏移
     * @param offsetY      阴影垂直偏移
     */
    public static void applyShapeShadowWithBackground(View view, int shape, int bgColor, int shapeRadius,
                                                      int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        ShadowDrawableUtil drawable = new Builder()
                .setShape(shape)
                .setBgColor(bgColor)
                .setShapeRadius(shapeRadius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setOffsetX(offsetX)
                .setOffsetY(offsetY)
                .build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }

    /**
     * 直接设置阴影 Drawable 到 View
     *
     * @param view     目标视图
     * @param drawable 阴影 Drawable
     */
    public static void setShadowBackground(View view, Drawable drawable) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }

    /**
     * 为 View 应用带渐变背景色的阴影样式
     *
     * @param view         目标视图
     * @param bgColor      渐变背景颜色数组（ARGB 格式）
     * @param shapeRadius  形状圆角半径
     * @param shadowColor  阴影颜色（ARGB 格式）
     * @param shadowRadius 阴影模糊半径
     * @param offsetX      阴影水平偏移
     * @param offsetY      阴影垂直偏移
     */
    public static void applyGradientShadow(View view, int[] bgColor, int shapeRadius,
                                           int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        // The Builder and the drawable keep the caller's array itself, so later edits to it show
        // up on the next draw. A one-element array gives a solid fill.
        ShadowDrawableUtil drawable = new Builder()
                .setBgColors(bgColor)
                .setShapeRadius(shapeRadius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setOffsetX(offsetX)
                .setOffsetY(offsetY)
                .build();
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }

    /**
     * 浅色控件的阴影效果与背景
     *
     * @param view 目标视图
     */
    public static void applyLightShadow(View view) {
        applyShadowWithBackground(view, Color.parseColor("#FFFFFF"), dpToPx(4),
                Color.parseColor("#14000000"), dpToPx(4), 0, dpToPx(2));
    }

    /**
     * 控件的阴影效果与背景（支持自定义颜色字符串）
     *
     * @param view         目标视图
     * @param bgColor      背景颜色（如 "#FFFFFF"）
     * @param shapeRadius  形状圆角半径（dp）
     * @param shadowColor  阴影颜色（如 "#14000000"）
     * @param shadowRadius 阴影模糊半径（dp）
     * @param offsetX      阴影水平偏移（dp）
     * @param offSetY      阴影垂直偏移（dp）
     */
    public static void applyShadowWithColorStrings(View view, String bgColor, int shapeRadius,
                                                   String shadowColor, int shadowRadius,
                                                   int offsetX, int offSetY) {
        // Unlike the other helpers, all four dimensions are taken as dp and converted here.
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        applyShadowWithBackground(view,
                Color.parseColor(bgColor),
                dpToPx(shapeRadius),
                Color.parseColor(shadowColor),
                dpToPx(shadowRadius),
                dpToPx(offsetX),
                dpToPx(offSetY));
    }

    /**
     * 深色控件的阴影效果与背景
     *
     * @param view 目标视图
     */
    public static void applyDarkShadow(View view) {
        applyShadowWithBackground(view, Color.parseColor("#000000"), dpToPx(2),
                Color.parseColor("#D9000000"), dpToPx(2), 0, dpToPx(2));
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // A null array leaves fillPaint with its default settings.
        if (gradientColors != null) {
            if (gradientColors.length == 1) {
                fillPaint.setColor(gradientColors[0]);
            } else {
                // A new gradient is built on each draw from the current bounds. Both end points
                // share one y value, so colours change only horizontally. With null positions the
                // colours are spaced evenly. An empty array also reaches this branch, and
                // LinearGradient requires at least two colours.
                fillPaint.setShader(new LinearGradient(
                        bounds.left, bounds.height() / 2,
                        bounds.right, bounds.height() / 2,
                        gradientColors, null,
                        Shader.TileMode.CLAMP
                ));
            }
        }

        // The shadow pass comes first so the fill drawn second covers the inside of the shape,
        // leaving the shadow visible only around it.
        if (shape == SHAPE_RECTANGLE) {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, shadowPaint);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
        } else {
            // The circle is centred in the inset rectangle and uses half its shorter side. For
            // example, 64 by 24 gives radius 12.
            canvas.drawCircle(
                    bounds.centerX(),
                    bounds.centerY(),
                    Math.min(bounds.width(), bounds.height()) / 2,
                    shadowPaint
            );
            canvas.drawCircle(
                    bounds.centerX(),
                    bounds.centerY(),
                    Math.min(bounds.width(), bounds.height()) / 2,
                    fillPaint
            );
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the shadow paint takes the alpha; the fill keeps its own colour alpha.
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Example: bounds 0,0,100,60 with shadowRadius 18 and offset 0,2 give 18,16,82,40. The
        // shadow drawn 2 px lower, plus its 18 px blur, then reaches the full 0..100 by 0..60
        // area.
        bounds = new RectF(
                left + shadowRadius - offsetX,
                top + shadowRadius - offsetY,
                right - shadowRadius - offsetX,
                bottom - shadowRadius - offsetY
        );
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // Like setAlpha, this affects only the shadow paint, not the fill.
        this.shadowPaint.setColorFilter(colorFilter);
    }

    private ShadowDrawableUtil(int shape, int[] bgColor, int shapeRadius,
                               int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        this.shape = shape;
        this.gradientColors = bgColor;
        this.cornerRadius = shapeRadius;

        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;

        // The shadow paint's own colour is transparent, so drawing the shape with it leaves only
        // the blurred shadow layer in shadowColor, drawn with a DST_ATOP transfer mode.
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));


        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }

    /**
     * Defaults are raw pixels, not dp: a rounded rectangle with radius 12, shadow radius 18, no
     * offset and a transparent fill.
     */
    public static class Builder {
        private int shape;
        private int[] bgColors;
        private int shapeRadius;

        private int shadowRadius;
        private int shadowColor;
        private int offsetX, offsetY;

        public Builder() {
            offsetX = 0;
            offsetY = 0;
            shape = ShadowDrawableUtil.SHAPE_RECTANGLE;
            shapeRadius = 12;
            shadowColor = Color.parseColor("#4d000000");
            shadowRadius = 18;
            // Each Builder gets its own one-element array, so setBgColor on one builder cannot
            // change another's colours.
            bgColors = new int[1];
            bgColors[0] = Color.TRANSPARENT;
        }

        public ShadowDrawableUtil build() {
            return new ShadowDrawableUtil(shape, bgColors, shapeRadius, shadowColor, shadowRadius, offsetX, offsetY);
        }

        public Builder setBgColor(int bgColor) {
            // Writes element 0 of whatever array is current. If setBgColors ran first, this
            // overwrites the first entry of the caller's array and keeps the rest.
            this.bgColors[0] = bgColor;
            return this;
        }

        public Builder setBgColors(int[] bgColor) {
            this.bgColors = bgColor;
            return this;
        }

        public Builder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public Builder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public Builder setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder setShape(int shape) {
            this.shape = shape;
            return this;
        }

        public Builder setShapeRadius(int shapeRadius) {
            this.shapeRadius = shapeRadius;
            return this;
        }
    }
}
