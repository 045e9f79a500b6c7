/*
 * Draws the battery bar as a filled rounded rectangle whose width is the charge percentage of the
 * view width. Size changes, setProgress and setNightMode all end in refresh, which picks the
 * colour and moves the rectangle's right edge. onDraw then paints it if the rectangle is
 * non-empty.
 */
package com.briletia.driver.map.navi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import map.navi2.DensityUtil;

import com.briletia.driver.maplib.R;

/**
 * 电池状态进度显示
 */
public class StatusBarBatteryProgressView extends View {
    public Paint paint = null;
    /**
     * -1 means unset. refresh turns it into 0, and setProgress always applies its first value.
     */
    public int progress = -1;
    public boolean charging = false;
    public int cornerRadius = 0;//矩形圆角半径
    public int viewWidth = 0;
    public int viewHeight = 0;
    public RectF progressRect = null;
    public boolean nightMode = false;

    public StatusBarBatteryProgressView(Context context) {
        this(context, null);
    }

    public StatusBarBatteryProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarBatteryProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    /**
     * Charging takes priority, then low charge, then day or night. For example, 15% while charging
     * uses the charging colour, 15% not charging uses the low colour, and 60% uses the normal day
     * or night colour.
     */
    public final int resolveColor(int progress, boolean isCharging, boolean isNightMode) {
        int color;
        if (isCharging) {//充电中颜色
            color = getResources().getColor(R.color.color_battery_charging);
        } else {
            if (progress <= 20) {//电量不高于20%显示低电量颜色
                color = getResources().getColor(R.color.color_battery_low);
            } else {//根据日夜间模式选择颜色
                if (isNightMode) {
                    color = getResources().getColor(R.color.color_battery_normal_night);
                } else {
                    color = getResources().getColor(R.color.color_battery_normal_day);
                }
            }
        }
        return color;
    }

    public void updateRect() {
        if (progressRect == null) {
            // initPaint already allocates the rectangle, so the set branch normally runs. The full
            // size is set here, and refresh then trims the right edge.
            progressRect = new RectF(0, 0, viewWidth, viewHeight);
        } else {
            progressRect.set(0, 0, viewWidth, viewHeight);
        }
        refresh(nightMode);
    }

    public final void initPaint(Context ctx) {
        progressRect = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        cornerRadius = DensityUtil.dp2px(ctx, 2.0F);
    }

    public void setNightMode(boolean isNightMode) {
        this.nightMode = isNightMode;
        refresh(isNightMode);
    }

    public final void refresh(boolean isNightMode) {
        if (progress == -1) {
            // Turns the unset marker into 0 so that the colour choice and the width calculation
            // get a valid percentage.
            progress = 0;
        }
        paint.setColor(resolveColor(progress, charging, isNightMode));
        if (progressRect != null) {
            // Dividing by a float keeps fractions. For example, width 30 at 55% gives 30 * 55 /
            // 100f = 16.5.
            progressRect.right = viewWidth * progress / 100f;
            invalidate();
        }
        invalidate();
    }

    public void setProgress(int percent, boolean isCharging, boolean forceRefresh) {
        // Clamps to 0–100, so 120 draws a full bar and -5 draws an empty one.
        if (percent > 100) {
            percent = 100;
        } else if (percent < 0) {
            percent = 0;
        }

        // Redraws only on the first value, when forced, or when the level or charging state
        // changes.
        if (progress == -1 || forceRefresh || progress != percent || charging != isCharging) {
            this.progress = percent;
            charging = isCharging;
            refresh(nightMode);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing at 0% or before layout has given the view a height.
        if (progressRect != null && progressRect.right != 0 && progressRect.bottom != 0) {
            canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The right edge depends on the width, so the rectangle is rebuilt for each new size.
        updateRect();
    }

}
