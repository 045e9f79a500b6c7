/*
 * Renders map bubble images as raw pixel buffers. drawBubble picks a drawer by bubble type; route
 * name, route label, companion and turn arrow bubbles are painted directly onto a Canvas, while
 * destination name and ETA bubbles are inflated as a view and captured. Each drawer returns a
 * three-item list of bitmap, width and height, which drawBubble turns into a byte buffer in ABGR
 * order. All drawers read resources and assets through the static ctx, so init must run before any
 * drawing. Every public method is static synchronized, so calls are serialized on the class.
 */
package com.tencent.pangu.mapbiz.internal.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.navix.publish.R;
import com.tencent.pangu.mapbiz.api.resource.BubbleDrawDescriptor;
import com.tencent.pangu.mapbiz.api.resource.CompanionBubbleDrawDescriptor;
import com.tencent.pangu.mapbiz.api.resource.DestNameEtaDrawDescriptor;
import com.tencent.pangu.mapbiz.api.resource.MapResourceContentDescriptor;
import com.tencent.pangu.mapbiz.internal.util.DimensionUtil;
import com.tencent.pangu.mapbiz.internal.util.MBAssetUtil;
import com.tencent.pangu.mapbiz.internal.util.MBBitmapUtil;
import com.tencent.pangu.mapbiz.internal.util.MBLogUtil;
import com.tencent.pangu.mapbiz.internal.util.MBStringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

public class DrawBubbleTask {
    private static final String TAG = "[DrawBubbleTask]";
    /**
     * Icons decoded by getBitmap are treated as designed for density 2, so they are scaled by
     * screenDensity / 2.
     */
    private static final int DEFAULT_DESIGN_ICON_DENSITY = 2;
    /**
     * Shared by every drawer for resources, assets and inflation; stays null until init is called,
     * and drawing before that fails when resources are read.
     */
    public static Context ctx;
    // 路名气泡九宫图背景
    private static final NinePatchDrawable name_bubble_day_left_top = null;
    private static final NinePatchDrawable name_bubble_day_right_top = null;
    private static final NinePatchDrawable name_bubble_day_left_bottom = null;
    private static final NinePatchDrawable name_bubble_day_right_bottom = null;
    private static final NinePatchDrawable name_bubble_night_left_top = null;
    private static final NinePatchDrawable name_bubble_night_right_top = null;
    private static final NinePatchDrawable name_bubble_night_left_bottom = null;
    private static final NinePatchDrawable name_bubble_night_right_bottom = null;
    // 伴随路线气泡九宫图背景
    private static final NinePatchDrawable companion_bubble_day_better_left_top = null;
    private static final NinePatchDrawable companion_bubble_day_better_right_top = null;
    private static final NinePatchDrawable companion_bubble_day_better_left_bottom = null;
    private static final NinePatchDrawable companion_bubble_day_better_right_bottom = null;
    private static final NinePatchDrawable companion_bubble_night_better_left_top = null;
    private static final NinePatchDrawable companion_bubble_night_better_right_top = null;
    private static final NinePatchDrawable companion_bubble_night_better_left_bottom = null;
    private static final NinePatchDrawable companion_bubble_night_better_right_bottom = null;
    private static final NinePatchDrawable companion_bubble_night_normal_left_top = null;
    private static final NinePatchDrawable companion_bubble_night_normal_right_top = null;
    private static final NinePatchDrawable companion_bubble_night_normal_left_bottom = null;
    private static final NinePatchDrawable companion_bubble_night_normal_right_bottom = null;

    /**
     * Stores the context used by all later draw calls; a later call replaces it for every caller.
     */
    public static synchronized void init(Context ctx) {
        DrawBubbleTask.ctx = ctx;
    }

    /**
     * Dispatches on bubble type: 0 route name, 2 companion, 6 destination name with ETA, 7 route
     * label, 10 turn arrow; other types give null. Types 2 and 6 cast the descriptor, so it must
     * be the matching subclass. A drawer's list of bitmap, width and height is turned into a
     * MapResourceContentDescriptor; a null or differently sized list gives null.
     */
    public static synchronized MapResourceContentDescriptor drawBubble(BubbleDrawDescriptor descriptor) {
        if (descriptor == null) {
            return null;
        }
        ArrayList<Object> result = null;
        switch (descriptor.getBubbleType()) {
            case 0:
                result = drawRouteNameBubble(descriptor);
                break;
            case 2:
                result = drawRouteCompanionBubble((CompanionBubbleDrawDescriptor) descriptor);
                break;
            case 6:
                result = drawDestNameEtaBubble((DestNameEtaDrawDescriptor) descriptor);
                break;
            case 7:
                result = drawRouteLabelBubble(descriptor);
                break;
            case 10:
                result = drawTurnArrowBubble(descriptor);
                break;
            default:
                return null;
        }
        if (result != null && result.size() == 3) {
            Bitmap bitmap = (Bitmap) result.get(0);
            int width = (Integer) result.get(1);
            int height = (Integer) result.get(2);

            int[] pixels;
            // One int per pixel; for a 100x40 bubble this is 4000 entries, read row by row with
            // stride equal to width.
            pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // The pixels are copied out first, so the bitmap can be recycled before the buffer is
            // built.
            bitmap.recycle();
            // Android stores pixels as ARGB ints; the converter rewrites them in place to ABGR
            // before they are packed into bytes.
            MBBitmapUtil.convertArgbToABGR(pixels);
            MapResourceContentDescriptor resContent = new MapResourceContentDescriptor();
            // Width and height are narrowed to short, so dimensions above 32767 would not survive
            // the cast.
            resContent.setWidth((short) width);
            resContent.setHeight((short) height);
            resContent.setBuffer(MBBitmapUtil.convertToByteArray(pixels));
            // The scale lets the consumer know which screen density the pixel sizes were made for.
            resContent.setScale(descriptor.getMapScreenDensity());
            return resContent;
        }
        return null;
    }
    /**
     * Builds the destination bubble from the dest_name_eta_layout view rather than drawing by
     * hand: up to two stroked name lines and an ETA line with a colored background. The view is
     * rendered through MBBitmapUtil.getViewDrawingCache, and null is returned if that yields no
     * bitmap.
     */
    public static synchronized ArrayList<Object> drawDestNameEtaBubble(DestNameEtaDrawDescriptor destNameEtaDrawDescriptor){
        // 创建view
        LayoutInflater inflater = LayoutInflater.from(LocalizedContextWrapper.wrap(ctx, getDensityDpi(destNameEtaDrawDescriptor.getMapScreenDensity())));
        LinearLayout ll_container = (LinearLayout) inflater.inflate(R.layout.dest_name_eta_layout, null);
        StrokeTextView tv_dest_name = ll_container.findViewById(R.id.tv_dest_name);
        StrokeTextView tv_dest_name2 = ll_container.findViewById(R.id.tv_dest_name2);
        TextView tv_dest_eta = ll_container.findViewById(R.id.tv_dest_eta);

        // Both name lines use the main title size, color and stroke, so a wrapped name looks like
        // one block.
        tv_dest_name.setTextSize(DimensionUtil.sp2px(destNameEtaDrawDescriptor.getFontSizeForMainTitle(), destNameEtaDrawDescriptor.getMapScreenDensity()));
        tv_dest_name.setTextColor(destNameEtaDrawDescriptor.getFontColor());
        tv_dest_name.setStrokeWidthAndColor(destNameEtaDrawDescriptor.destNameStrokeWidth, destNameEtaDrawDescriptor.destNameStrokeColor);

        tv_dest_name2.setTextSize(DimensionUtil.sp2px(destNameEtaDrawDescriptor.getFontSizeForMainTitle(), destNameEtaDrawDescriptor.getMapScreenDensity()));
        tv_dest_name2.setTextColor(destNameEtaDrawDescriptor.getFontColor());
        tv_dest_name2.setStrokeWidthAndColor(destNameEtaDrawDescriptor.destNameStrokeWidth, destNameEtaDrawDescriptor.destNameStrokeColor);

        tv_dest_eta.setTextColor(destNameEtaDrawDescriptor.arriveTextColor);
        tv_dest_eta.setTextSize(DimensionUtil.sp2px(destNameEtaDrawDescriptor.getFontSizeForSubTitle(), destNameEtaDrawDescriptor.getMapScreenDensity()));
        ((GradientDrawable)tv_dest_eta.getBackground()).setColor(destNameEtaDrawDescriptor.arriveBackgroundColor);

        LinearLayout ll_dest_name = (LinearLayout) ll_container.findViewById(R.id.ll_dest_name);
        LinearLayout ll_dest_name2 = (LinearLayout) ll_container.findViewById(R.id.ll_dest_name2);
        LinearLayout ll_dest_eta = (LinearLayout)ll_container.findViewById(R.id.ll_dest_eta);
        //按气泡方向适配左右布局
        if(destNameEtaDrawDescriptor.getBubbleDirection() == 5){
            ll_dest_name.setGravity(Gravity.END);
            ll_dest_name2.setGravity(Gravity.END);
            ll_dest_eta.setGravity(Gravity.END);
        } else if (destNameEtaDrawDescriptor.getBubbleDirection() == 7) {
            ll_dest_name.setGravity(Gravity.START);
            ll_dest_name2.setGravity(Gravity.START);
            ll_dest_eta.setGravity(Gravity.START);
        } else {
            ll_dest_name.setGravity(Gravity.CENTER);
            ll_dest_name2.setGravity(Gravity.CENTER);
            ll_dest_eta.setGravity(Gravity.CENTER);
        }
        // 目的地名自动换行逻辑
        String[] destNames = processDestName(destNameEtaDrawDescriptor.getTextContent());
        if(destNames == null){
            // 均显示GONE
            tv_dest_name.setVisibility(View.GONE);
            tv_dest_name2.setVisibility(View.GONE);
        }else if(destNames.length == 1){
            tv_dest_name.setVisibility(View.VISIBLE);
            tv_dest_name2.setVisibility(View.GONE);
            tv_dest_name.setText(destNames[0]);
        }else{
            tv_dest_name.setVisibility(View.VISIBLE);
            tv_dest_name2.setVisibility(View.VISIBLE);
            tv_dest_name.setText(destNames[0]);
            tv_dest_name2.setText(destNames[1]);
        }

        // An empty or null arriveTime hides the ETA row, so the bubble shrinks to the name lines
        // only.
        tv_dest_eta.setVisibility( TextUtils.isEmpty(destNameEtaDrawDescriptor.arriveTime) ?  View.GONE : View.VISIBLE);
        tv_dest_eta.setText(destNameEtaDrawDescriptor.arriveTime);
        Bitmap bitmap = MBBitmapUtil.getViewDrawingCache(ll_container);
        if(bitmap == null){
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        ArrayList<Object> result = new ArrayList<>();
        result.add(bitmap);
        result.add(width);
        result.add(height);
        return result;
    }


    /**
     * Draws the companion route comparison bubble: an optional leading recommend icon, a first
     * line of time difference plus an optional recommend label, and a second line of distance
     * difference followed by either the fee difference with its icon or, failing that, the traffic
     * light difference with its icon. Sizes are measured first, then a bitmap of that size is
     * created, the nine-patch background is stretched over it and the content is drawn on top.
     */
    public static synchronized ArrayList<Object> drawRouteCompanionBubble(CompanionBubbleDrawDescriptor
                                                                      descriptor) {
        if (descriptor == null || !descriptor.isValid()) {
            return null;
        }

        NinePatchDrawable bgImg = null;
        Bitmap thirdSeparatorIcon = null;
        Bitmap secondSeparatorIcon = null;
        Bitmap firstSeparatorIcon = null;
        int leftPadding = 0;
        int rightPadding = 0;
        int topPadding = 0;
        int bottomPadding = 0;
        boolean is_recommended = descriptor.is_recommended;
        // In day mode the better backgrounds are used for every route; the recommend flag only
        // adds the leading icon.
        if (descriptor.isDayMode()) {
            switch (descriptor.getBubbleDirection()){
                case 0:
                    bgImg = getNinePatchDrawable(companion_bubble_day_better_left_top,R.drawable.companion_bubble_day_better_left_top);
                    break;
                case 1:
                    bgImg = getNinePatchDrawable(companion_bubble_day_better_right_top,R.drawable.companion_bubble_day_better_right_top);
                    break;
                case 2:
                    bgImg = getNinePatchDrawable(companion_bubble_day_better_left_bottom,R.drawable.companion_bubble_day_better_left_bottom);
                    break;
                case 3:
                    bgImg = getNinePatchDrawable(companion_bubble_day_better_right_bottom,R.drawable.companion_bubble_day_better_right_bottom);
                    break;
            }
            if(is_recommended){
                // thirdSeparatorIcon is the leading icon before the text, firstSeparatorIcon goes
                // beside the fee text and secondSeparatorIcon beside the traffic light text.
                thirdSeparatorIcon = getBitmap(R.drawable.ic_recommend, descriptor.getMapScreenDensity());
                secondSeparatorIcon = getBitmap(R.drawable.ic_traffic_light, descriptor.getMapScreenDensity());
                firstSeparatorIcon = getBitmap(R.drawable.ic_rmb, descriptor.getMapScreenDensity());
            }else{
                secondSeparatorIcon = getBitmap(R.drawable.ic_traffic_light, descriptor.getMapScreenDensity());
                firstSeparatorIcon = getBitmap(R.drawable.ic_rmb, descriptor.getMapScreenDensity());
            }
        } else {
            // In night mode only directions 0 to 3 load a background; any other direction leaves
            // bgImg null and the method returns null below.
            switch (descriptor.getBubbleDirection()){
                case 1:
                    if(is_recommended){
                        bgImg = getNinePatchDrawable(companion_bubble_night_better_right_top,R.drawable.companion_bubble_night_better_right_top);
                    }else{
                        bgImg = getNinePatchDrawable(companion_bubble_night_normal_right_top,R.drawable.companion_bubble_night_better_right_top);
                    }
                    break;
                case 3:
                    if(is_recommended){
                        bgImg = getNinePatchDrawable(companion_bubble_night_better_right_bottom,R.drawable.companion_bubble_night_better_right_bottom);
                    }else{
                        bgImg = getNinePatchDrawable(companion_bubble_night_normal_right_bottom,R.drawable.companion_bubble_night_better_right_bottom);
                    }
                    break;
                case 0:
                    if(is_recommended){
                        bgImg = getNinePatchDrawable(companion_bubble_night_better_left_top,R.drawable.companion_bubble_night_better_left_top);
                    }else{
                        bgImg = getNinePatchDrawable(companion_bubble_night_normal_left_top,R.drawable.companion_bubble_night_better_left_top);
                    }
                    break;
                case 2:
                    if(is_recommended){
                        bgImg = getNinePatchDrawable(companion_bubble_night_better_left_bottom,R.drawable.companion_bubble_night_better_left_bottom);
                    }else{
                        bgImg = getNinePatchDrawable(companion_bubble_night_normal_left_bottom,R.drawable.companion_bubble_night_better_left_bottom);
                    }
                    break;
            }
            if(is_recommended){
                thirdSeparatorIcon = getBitmap(R.drawable.ic_recommend, descriptor.getMapScreenDensity());
            }
            secondSeparatorIcon = getBitmap(R.drawable.ic_traffic_light, descriptor.getMapScreenDensity());
            firstSeparatorIcon = getBitmap(R.drawable.ic_rmb, descriptor.getMapScreenDensity());
        }
        if (bgImg == null) {
            MBLogUtil.e(TAG + "Failed to load bubble image");
            return null;
        }
        String firstTextContent = descriptor.time_diff;
        // The label is joined with a full-width bar, so a time_diff of "5min" and a label "fast"
        // become "5min｜fast".
        if(!TextUtils.isEmpty(descriptor.recommend_label)){
            firstTextContent += "｜" + descriptor.recommend_label;
        }
        String secondTextContent = descriptor.distance_diff;
        String thirdTextContent = descriptor.fee_diff;
        String forthTextContent = descriptor.light_diff;


        int firstSeparatorIconWidth = 0;
        int thirdSeparatorIconHeight = 0;

        // Direction 0 and 1 bubbles get 16 px of bottom padding, 2 and 3 get 12; top, left and
        // right are the same for all four.
        switch (descriptor.getBubbleDirection()){
            case 0:
            case 1:
                bottomPadding = 16;
                topPadding = 22;
                leftPadding = 20;
                rightPadding = 22;
                break;
            case 2:
            case 3:
                bottomPadding = 12;
                topPadding = 22;
                leftPadding = 20;
                rightPadding = 22;
                break;
        }

        // offset is the base gap in px; offset + 3 (8 px) separates icons from text, and offset
        // alone is the space between the two lines.
        int offset = 5;
        // 第二行存在时与第一行的间距
        int lineSpacing = 0;
        int firstTextContentSize = descriptor.getFontSizeForMainTitle();
        int secondTextContentSize = descriptor.getFontSizeForSubTitle();
        int fontColor = descriptor.getFontColor();
        Typeface typeface = DrawUtil.createTypeFace(descriptor.getFontName());

        int firstTextContentHeight = 0;
        int secondTextContentHeight = 0;
        int thirdTextContentHeight = 0;

        int firstTextContentWidth = 0;
        int secondTextContentWidth = 0;
        int thirdTextContentWidth = 0;
        int maxContentWidth = 0;
        int maxContentHeight = 0;

        Paint paint = new Paint();
        paint.reset();

        paint.setSubpixelText(true);
        paint.setAntiAlias(true);
        paint.setTypeface(typeface);
        paint.setTextSize(DimensionUtil.sp2px(firstTextContentSize, descriptor.getMapScreenDensity()));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fontColor);
        paint.setAlpha(0xFF);
        // The leading icon reserves its width plus 8 px; with a 40 px icon,
        // firstSeparatorIconWidth is 48.
        if(thirdSeparatorIcon != null){
            firstSeparatorIconWidth = thirdSeparatorIcon.getWidth() + offset + 3;
            thirdSeparatorIconHeight = thirdSeparatorIcon.getHeight();
        }
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        firstTextContentWidth = (int) paint.measureText(firstTextContent);
        firstTextContentHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);


        // The second line is measured at the subtitle size; when it exists lineSpacing becomes 5
        // px.
        if (secondTextContent.length() > 0) {
            paint.setTextSize(DimensionUtil.sp2px(secondTextContentSize, descriptor.getMapScreenDensity()));
            fontMetrics = paint.getFontMetrics();
            secondTextContentWidth = (int) paint.measureText(secondTextContent) ;
            secondTextContentHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
            lineSpacing = offset;
        }


        // Fee text takes priority over traffic light text; only one of them is measured, and the
        // same condition chooses which one is drawn later.
        if (!TextUtils.isEmpty(thirdTextContent) && firstSeparatorIcon != null) {
            paint.setTextSize(DimensionUtil.sp2px(secondTextContentSize, descriptor.getMapScreenDensity()));
            fontMetrics = paint.getFontMetrics();
            // The 8 px gap before the icon is only added when distance text precedes it on the
            // same line.
            int offsetW = secondTextContentWidth > 0 ? offset + 3 : 0;
            thirdTextContentWidth = offsetW + firstSeparatorIcon.getWidth() + (int) paint.measureText(thirdTextContent);
            thirdTextContentHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
            lineSpacing = offset;
        }
        else if(!TextUtils.isEmpty(forthTextContent) && secondSeparatorIcon != null){
            paint.setTextSize(DimensionUtil.sp2px(secondTextContentSize, descriptor.getMapScreenDensity()));
            fontMetrics = paint.getFontMetrics();
            int offsetW = secondTextContentWidth > 0 ? offset + 3 : 0;
            thirdTextContentWidth = (int) paint.measureText(forthTextContent) + (offsetW + secondSeparatorIcon.getWidth());
            thirdTextContentHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
            lineSpacing = offset;
        }

        maxContentWidth = firstSeparatorIconWidth + Math.max(firstTextContentWidth, secondTextContentWidth + thirdTextContentWidth);
        // Content height is the taller of the leading icon and the stacked lines, where the second
        // line is as tall as the larger of its two parts.
        maxContentHeight = Math.max(thirdSeparatorIconHeight, firstTextContentHeight + lineSpacing + Math.max(secondTextContentHeight,thirdTextContentHeight));

        int resultWidth = maxContentWidth + leftPadding + rightPadding;
        int resultHeight = maxContentHeight + topPadding + bottomPadding;


        Bitmap resultBitmap = Bitmap.createBitmap(resultWidth, resultHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);


        // The draw filter turns on bitmap filtering and anti-aliasing for everything drawn onto
        // this canvas, including the stretched background and icons.
        PaintFlagsDrawFilter myPainterFilter = new PaintFlagsDrawFilter(0,
                Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        canvas.setDrawFilter(myPainterFilter);
        // The nine-patch is stretched over the whole bitmap, so the padding values decide where
        // text sits inside the bubble shape.
        bgImg.setBounds(0, 0, resultWidth, resultHeight);
        bgImg.draw(canvas);

        int left = leftPadding;
        // The leading icon is centered vertically, and text then starts 8 px to its right.
        if(thirdSeparatorIcon != null){
            canvas.drawBitmap(thirdSeparatorIcon, left, (resultHeight - thirdSeparatorIcon.getHeight()) / 2.0f, paint);
            left += thirdSeparatorIcon.getWidth() + offset + 3;
        }
        // 绘制第一行文本
        paint.setTextSize(DimensionUtil.sp2px(firstTextContentSize, descriptor.getMapScreenDensity()));
        // Ascent is negative, so subtracting it places the baseline one full ascent below the top
        // padding, plus 1 px; fontMetrics here holds the metrics of whichever text size was
        // measured last.
        float top = topPadding - fontMetrics.ascent + 1.0f;
        canvas.drawText(firstTextContent, left, top, paint);

        if(secondTextContent.length() > 0){
            paint.setTextSize(DimensionUtil.sp2px(secondTextContentSize, descriptor.getMapScreenDensity()));
            Paint.FontMetrics lineMetrics = paint.getFontMetrics();
            // The second line's baseline sits one subtitle line height plus lineSpacing below the
            // first line's baseline.
            canvas.drawText(secondTextContent, left , lineMetrics.descent - lineMetrics.ascent + top + lineSpacing, paint);
        }

        if (!TextUtils.isEmpty(thirdTextContent) && firstSeparatorIcon != null) {
            paint.setTextSize(DimensionUtil.sp2px(secondTextContentSize, descriptor.getMapScreenDensity()));
            Paint.FontMetrics lineMetrics = paint.getFontMetrics();
            // The icon starts 8 px after the distance text, and its text starts 2 px after the
            // icon.
            int iconLeft = left + (int) paint.measureText(secondTextContent) + offset + 3;
            canvas.drawText(thirdTextContent, firstSeparatorIcon.getWidth() + iconLeft + 2, top + (lineMetrics.descent - lineMetrics.ascent) + lineSpacing, paint);
            // The icon's top is placed below the first line plus top padding and line spacing,
            // adjusted by half the gap between the font's top and ascent.
            canvas.drawBitmap(firstSeparatorIcon, iconLeft, firstTextContentHeight + topPadding + lineSpacing - (lineMetrics.ascent - lineMetrics.top) / 2.0f, paint);
        }
        else if(!TextUtils.isEmpty(forthTextContent) && secondSeparatorIcon != null){
            paint.setTextSize(DimensionUtil.sp2px(secondTextContentSize, descriptor.getMapScreenDensity()));
            Paint.FontMetrics lineMetrics = paint.getFontMetrics();
            int iconLeft = left + (int) paint.measureText(secondTextContent) + offset + 3;
            canvas.drawText(forthTextContent, secondSeparatorIcon.getWidth() + iconLeft + 2, top + (lineMetrics.descent - lineMetrics.ascent) + lineSpacing, paint);
            canvas.drawBitmap(secondSeparatorIcon, iconLeft, firstTextContentHeight + topPadding + lineSpacing - (lineMetrics.ascent - lineMetrics.top) / 2.0f, paint);
        }
        ArrayList<Object> result = new ArrayList<>();
        result.add(resultBitmap);
        result.add(resultWidth);
        result.add(resultHeight);

        return result;
    }

    /**
     * Draws a single line of text on the companion style background, choosing the day or night
     * better image by direction. Only directions 0 to 3 load a background; others return null.
     */
    public static synchronized ArrayList<Object> drawRouteLabelBubble(BubbleDrawDescriptor descriptor) {
        NinePatchDrawable bgImg = null;
        int leftPadding = 0;
        int rightPadding = 0;
        int topPadding = 0;
        int bottomPadding = 0;
        if (descriptor.isDayMode()) {
            switch (descriptor.getBubbleDirection()) {
                case 0:
                    bgImg = getNinePatchDrawable(companion_bubble_day_better_left_top,R.drawable.companion_bubble_day_better_left_top);
                    break;

                case 1:
                    bgImg = getNinePatchDrawable(companion_bubble_day_better_right_top,R.drawable.companion_bubble_day_better_right_top);
                    break;

                case 2:
                    bgImg = getNinePatchDrawable(companion_bubble_day_better_left_bottom,R.drawable.companion_bubble_day_better_left_bottom);
                    break;

                case 3:
                    bgImg = getNinePatchDrawable(companion_bubble_day_better_right_bottom,R.drawable.companion_bubble_day_better_right_bottom);
                    break;
            }
        } else {
            switch (descriptor.getBubbleDirection()) {
                case 0:
                    bgImg = getNinePatchDrawable(companion_bubble_night_better_left_top,R.drawable.companion_bubble_night_better_left_top);
                    break;

                case 1:
                    bgImg = getNinePatchDrawable(companion_bubble_night_better_right_top,R.drawable.companion_bubble_night_better_right_top);
                    break;

                case 2:
                    bgImg = getNinePatchDrawable(companion_bubble_night_better_left_bottom,R.drawable.companion_bubble_night_better_left_bottom);
                    break;

                case 3:
                    bgImg = getNinePatchDrawable(companion_bubble_night_better_right_bottom,R.drawable.companion_bubble_night_better_right_bottom);
                    break;
            }
        }


        // The same padding as the companion bubble: 16 px below for directions 0 and 1, 12 px for
        // 2 and 3.
        switch (descriptor.getBubbleDirection()){
            case 0:
            case 1:
                bottomPadding = 16;
                topPadding = 22;
                leftPadding = 20;
                rightPadding = 22;
                break;
            case 2:
            case 3:
                bottomPadding = 12;
                topPadding = 22;
                leftPadding = 20;
                rightPadding = 22;
                break;
        }

        if (bgImg == null) {
            MBLogUtil.e(TAG + "Failed to load bubble image");
            return null;
        }

        String textContent = descriptor.getTextContent();
        int textContentSize = descriptor.getFontSizeForMainTitle();
        int fontColor = descriptor.getFontColor();
        Typeface typeface = DrawUtil.createTypeFace(descriptor.getFontName());

        Paint paint = new Paint();
        paint.reset();
        paint.setSubpixelText(true);
        paint.setAntiAlias(true);
        paint.setTypeface(typeface);
        // The size here is the main title size multiplied directly by the map density, not passed
        // through DimensionUtil.sp2px as in the other drawers.
        paint.setTextSize(textContentSize * descriptor.getMapScreenDensity());
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fontColor);
        paint.setAlpha(0xFF);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        int textWidth = (int) paint.measureText(textContent);
        int textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        // Bitmap size is the measured text box plus padding; for 120 px of text at direction 0 the
        // width is 120 + 20 + 22 = 162.
        int resultWidth = textWidth + leftPadding + rightPadding;
        int resultHeight = textHeight + topPadding + bottomPadding;


        Bitmap resultBitmap = Bitmap.createBitmap(resultWidth, resultHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        PaintFlagsDrawFilter myPainterFilter = new PaintFlagsDrawFilter(0,
                Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        canvas.setDrawFilter(myPainterFilter);

        // 背景和文字
        bgImg.setBounds(0, 0, resultWidth, resultHeight);
        bgImg.draw(canvas);
        // The baseline sits one ascent below the top padding plus 1 px, so the glyphs start just
        // inside the padding.
        canvas.drawText(textContent, leftPadding, topPadding - fontMetrics.ascent
                + 1, paint);

        ArrayList<Object> result = new ArrayList<>();
        result.add(resultBitmap);
        result.add(resultWidth);
        result.add(resultHeight);

        return result;
    }

    /**
     * Draws a road name as one line of text on a name bubble background chosen by day or night
     * mode and direction 0 to 3. The padding is larger on the side of the bubble's tip; any other
     * direction leaves no background and returns null.
     */
    public static synchronized ArrayList<Object> drawRouteNameBubble(BubbleDrawDescriptor descriptor){
        NinePatchDrawable bgImg = null;
        // These defaults fit direction 0; the switch below moves the larger values to the tip side
        // for the other directions.
        int topPadding = 10;
        int leftPadding = 18;
        int bottomPadding = 22;
        int rightPadding = 30;
        if (descriptor.isDayMode()) {
            switch (descriptor.getBubbleDirection()) {
                case 0:
                    bgImg = getNinePatchDrawable(name_bubble_day_left_top, R.drawable.name_bubble_day_left_top);
                    break;
                case 2:
                    bgImg = getNinePatchDrawable(name_bubble_day_left_bottom, R.drawable.name_bubble_day_left_bottom);
                    break;
                case 1:
                    bgImg = getNinePatchDrawable(name_bubble_day_right_top, R.drawable.name_bubble_day_right_top);
                    break;
                case 3:
                    bgImg = getNinePatchDrawable(name_bubble_day_right_bottom, R.drawable.name_bubble_day_right_bottom);
                    break;
            }
        } else {
            switch (descriptor.getBubbleDirection()) {
                case 0:
                    bgImg = getNinePatchDrawable(name_bubble_night_left_top, R.drawable.name_bubble_night_left_top);
                    break;
                case 2:
                    bgImg = getNinePatchDrawable(name_bubble_night_left_bottom, R.drawable.name_bubble_night_left_bottom);
                    break;
                case 1:
                    bgImg = getNinePatchDrawable(name_bubble_night_right_top, R.drawable.name_bubble_night_right_top);
                    break;
                case 3:
                    bgImg = getNinePatchDrawable(name_bubble_night_right_bottom, R.drawable.name_bubble_night_right_bottom);
                    break;
            }
        }

        // 气泡尖角一侧留出更大的边距
        switch (descriptor.getBubbleDirection()){
            case 1:
                leftPadding = 30;
                rightPadding = 18;
                break;
            case 2:
                topPadding = 22;
                bottomPadding = 10;
                break;
            case 3:
                topPadding = 22;
                leftPadding = 30;
                bottomPadding = 10;
                rightPadding = 18;
                break;
        }

        if (bgImg == null) {
            MBLogUtil.e(TAG + "Failed to load bubble image");
            return null;
        }

        String textContent = descriptor.getTextContent();
        int textContentSize = descriptor.getFontSizeForMainTitle();
        int fontColor = descriptor.getFontColor();
        Typeface typeface = DrawUtil.createTypeFace(descriptor.getFontName());

        Paint paint = new Paint();
        paint.reset();
        paint.setSubpixelText(true);
        paint.setAntiAlias(true);
        paint.setTypeface(typeface);
        paint.setTextSize(DimensionUtil.sp2px(textContentSize, descriptor.getMapScreenDensity()));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fontColor);
        paint.setAlpha(0xFF);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        int textWidth = (int) paint.measureText(textContent);
        int textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        int resultWidth = textWidth + leftPadding + rightPadding;
        int resultHeight = textHeight + topPadding + bottomPadding;


        Bitmap resultBitmap = Bitmap.createBitmap(resultWidth, resultHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        PaintFlagsDrawFilter myPainterFilter = new PaintFlagsDrawFilter(0,
                Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        canvas.setDrawFilter(myPainterFilter);

        // 背景和文字
        bgImg.setBounds(0, 0, resultWidth, resultHeight);
        bgImg.draw(canvas);
        canvas.drawText(textContent, leftPadding, topPadding - fontMetrics.ascent
                + 1, paint);

        ArrayList<Object> result = new ArrayList<>();
        result.add(resultBitmap);
        result.add(resultWidth);
        result.add(resultHeight);

        return result;
    }

    /**
     * Overlays a turn arrow icon from the assets on a bubble background from the assets. Only
     * directions 0 and 1 have a background; others return null. The result is the size of the
     * scaled background, and both source bitmaps are recycled after drawing.
     */
    public static synchronized ArrayList<Object> drawTurnArrowBubble(BubbleDrawDescriptor descriptor) {
        Bitmap background = null;
        Bitmap turnArrow = null;
        float density = descriptor.getMapScreenDensity();
        int bubbleWidth = 0;
        int bubbleHeight = 0;
        // Offsets are in px scaled by density; at density 2 the arrow sits 24 px down and 40 px
        // in, while direction 0 uses 24 px on both axes.
        int bgYOffset = (int) (12 * density);
        int bgXOffset = (int) (20 * density);
        int turnArrowYoffset;
        int turnArrowXOffset;


        switch (descriptor.getBubbleDirection()) {
            case 0:
                // Backgrounds are scaled to 64 units times density wide; arrows are scaled to 32
                // units, so the arrow is half the bubble's width.
                background = getTurnArrowIcon("turn_bubble_bg_left_top.png", ctx, density, 64);
                bgXOffset = bgYOffset;
                break;
            case 1:
                background = getTurnArrowIcon("turn_bubble_bg_right_top.png", ctx, density, 64);
                break;
        }


        // The arrow file is named by optional type, so type 3 loads "navi_icon_3.png"; Locale.US
        // keeps the digits ASCII.
        String turnArrowFileName = String.format(Locale.US, "navi_icon_%d.png", descriptor.getOptionalType());
        turnArrow = getTurnArrowIcon(turnArrowFileName, ctx, density, 32);

        if (background == null || turnArrow == null) {
            MBLogUtil.e(TAG + "Failed to load bubble image");
            return null;
        }

        turnArrowYoffset = bgYOffset;
        turnArrowXOffset = bgXOffset;


        Paint paint = new Paint();
        bubbleWidth = background.getWidth();
        bubbleHeight = background.getHeight();
        Bitmap resultBitmap = Bitmap.createBitmap(bubbleWidth, bubbleHeight, Bitmap.Config.ARGB_8888);
        // The bitmap is marked with the map's dpi, matching the density set on the decoded icons.
        resultBitmap.setDensity(getDensityDpi(density));
        Canvas canvas = new Canvas(resultBitmap);

        PaintFlagsDrawFilter myPainterFilter = new PaintFlagsDrawFilter(0,
                Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        canvas.setDrawFilter(myPainterFilter);

        canvas.drawBitmap(background, 0.0f, 0.0f, paint);
        canvas.drawBitmap(turnArrow, turnArrowXOffset, turnArrowYoffset, paint);
        background.recycle();
        turnArrow.recycle();

        ArrayList<Object> result = new ArrayList<>();
        result.add(resultBitmap);
        result.add(bubbleWidth);
        result.add(bubbleHeight);

        return result;
    }

    /**
     * Decodes a drawable resource from ctx and scales it by density / 2; at density 3 an icon is
     * enlarged 1.5 times.
     */
    private static Bitmap getBitmap(int resId, float density) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), resId, opts);
        return MBBitmapUtil.scaleBitmap(bitmap, density / DEFAULT_DESIGN_ICON_DENSITY);
    }

    /**
     * Converts a density factor to dpi using Android's baseline of 160; 2.75 becomes 440 after
     * truncation.
     */
    private static int getDensityDpi(float density) {
        return (int) (density * 160);
    }

    /**
     * Returns the given drawable if it is not null, otherwise loads the resource by id and casts
     * it, so the id must point to a nine-patch image.
     */
    private static NinePatchDrawable getNinePatchDrawable(NinePatchDrawable drawable, int resId){
        if(drawable == null){
            Drawable tmpDrawable = ctx.getResources().getDrawable(resId);
            return (NinePatchDrawable) tmpDrawable;
        }
        return drawable;
    }

    /**
     * Decodes a PNG from the app assets and scales it so its width becomes density * size px
     * whatever the file's own width. Returns null for an empty path, null context, missing asset,
     * failed decode or out of memory.
     */
    private static Bitmap getTurnArrowIcon(String imgPath, Context ctx, float density, int size) {
        if (MBStringUtil.isEmpty(imgPath) || ctx == null) {
            return null;
        }
        String assetsName = imgPath;
        InputStream instream = MBAssetUtil.getAssetFile(assetsName, ctx);
        if (instream == null) {
            return null;
        }


        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // inPurgeable and inInputShareable are deprecated flags that newer Android versions
        // ignore; sampling stays at 1 so the full image is decoded before scaling.
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        opts.inSampleSize = 1;
        Bitmap cameraIcon = null;
        try {
            cameraIcon = BitmapFactory.decodeStream(instream, null, opts);
        } catch (OutOfMemoryError e) {
            MBLogUtil.e(TAG + "Failed to get camera icon" + e.getMessage());
            return null;
        } finally {
            try {
                instream.close();
            } catch (IOException ignored) {
            }
        }
        if (cameraIcon != null) {
            cameraIcon.setDensity(getDensityDpi(density));
        } else {
            return null;
        }
        // Example: a 96 px wide file at density 2 with size 64 gives factor 128 / 96, so the
        // result is 128 px wide.
        return MBBitmapUtil.scaleBitmap(cameraIcon, density * size / cameraIcon.getWidth());
    }

    // 字符码小于0xFF的字符宽度计1，其余字符宽度计2。
    // 总宽度不超过12时不换行；超过24时截取前24的宽度，第二行末尾加三个点；否则按宽度平分为两行。
    private static String[] processDestName(String name){
        // Returns null for a null or empty name, which the caller treats as hiding both name
        // lines.
        if(TextUtils.isEmpty(name)){
            return null;
        }
        int wordLength = 0;
        for (int i = 0; i < name.length(); i++) {
            if (name.charAt(i) < 0xFF) {
                wordLength++;
            } else {
                wordLength+=2;

            }
        }
        // Example: 14 ASCII characters give width 14, so the name is split; 6 CJK characters give
        // 12 and stay on one line.
        if(wordLength <= 12){
           return new String[]{name};
        }else {
            boolean flag = false;
            // When the width passes 24, the name is cut before the character that would reach 24,
            // and wordLength becomes the width kept.
            if(wordLength>24){
                int j = 0;
                for(int i=0; i<name.length(); i++){
                    int temp = j;
                    if (name.charAt(i) < 0xFF) {
                        j++;
                    } else {
                        j+=2;
                    }
                    // Example: 15 CJK characters give width 30; at the twelfth character j reaches
                    // 24, so 11 characters with width 22 are kept.
                    if(j>=24){
                        name = name.substring(0,i);
                        wordLength = temp;
                        break;
                    }
                }
                flag = true;
            }

            // Half the width rounded up is the target for the first line; for width 22 it is 11.
            int j =  (wordLength+1)/2;

            int n = 0;
            int splitIndex = 0;
            for(int i=0; i<name.length(); i++){
                if (name.charAt(i) < 0xFF) {
                    n++;
                } else {
                    n+=2;
                }
                // The split falls after the first character that reaches the target, so the first
                // line gets the extra unit for an odd width; 14 ASCII characters split into 7 and
                // 7.
                if(n >= j){
                    splitIndex = i + 1;
                    break;
                }
            }

            String[] npArr = {name.substring(0, splitIndex), name.substring(splitIndex)};
            // 如果大于24 则进行长度裁剪并在后面增加...
            if(flag){
                // Continuing the 15 CJK example, the first line gets 6 characters (width 12) and
                // the second gets 5 characters followed by "...".
                npArr[1] = npArr[1] + "...";
            }
            return npArr;
        }
    }

}
