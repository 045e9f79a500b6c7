/*
 * Creates ready-made GradientDrawables for circles and rounded rectangles, each method setting
 * shape, fill, corners or size, and optionally a stroke on a new instance. Sizes, radii and stroke
 * widths are pixel values, as GradientDrawable takes them.
 */
package com.briletia.aui.lib.utils;

import android.graphics.drawable.GradientDrawable;

public class ShapeUtil {
    
    /**
     * 圆形
     * @param color 背景颜色值
     * @param diameter 直径
     * @param strokeWidth 边框宽度
     * @param strokeColor 边框颜色值
     */
    public static GradientDrawable createCircle(int color, int diameter, int strokeWidth,
                                                int strokeColor){
        
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // The diameter becomes the intrinsic width and height, so a view that wraps its content
        // shows the circle at this size; the other methods set no size and take the bounds they
        // are drawn into.
        drawable.setSize(diameter, diameter);
        drawable.setColor(color);
        drawable.setStroke(strokeWidth, strokeColor);
        
        return drawable;
        
    }
    
    /**
     * Same result as createRoundRectWithStroke, but without a border.
     */
    public static GradientDrawable createRoundRect(int color, int radius){
        GradientDrawable roundRect = new GradientDrawable();
        roundRect.setShape(GradientDrawable.RECTANGLE);
        roundRect.setColor(color);
        roundRect.setCornerRadius(radius);
        return roundRect;
    }
    
    /**
     * 圆角矩形
     * @param color 背景颜色值
     * @param radius 圆角半径
     * @param strokeWidth 边框宽度
     * @param strokeColor 边框颜色值
     */
    public static GradientDrawable createRoundRectWithStroke(int color, int radius,
                                                             int strokeWidth, int strokeColor){
    
        GradientDrawable roundRect = new GradientDrawable();
        roundRect.setShape(GradientDrawable.RECTANGLE);
        roundRect.setColor(color);
        roundRect.setCornerRadius(radius);
        roundRect.setStroke(strokeWidth, strokeColor);
        return roundRect;
        
    }
    
    public static GradientDrawable createRoundRectWithRadii(int color, float[] radii,
                                                             int strokeWidth, int strokeColor){
    
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(color);
        // Takes an x and a y radius per corner, starting at top-left and going clockwise, so the
        // array needs at least eight values; unlike a single radius it lets each corner be rounded
        // differently.
        background.setCornerRadii(radii);
        background.setStroke(strokeWidth, strokeColor);
        return background;
        
    }
    
}
