/*
 * Draws the battery fill as a rounded rectangle. Its width is the percent's share of the view
 * width, and its colour depends on charging, low level and night mode. setProgress clamps the
 * input and ignores repeated values. onSizeChanged rebuilds the bounds from the new size, and
 * processNightMode recolours the fill. Each of these paths ends in updateProgress, which sets the
 * colour and the right edge and then invalidates.
 */
package com.briletia.car.driver.navi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.navi.view.nightmode.NightMode;
import com.briletia.car.driver.maplib.R;
import com.briletia.car.driver.navi.utils.DensityUtil;

public class StatusBarBatteryProgressView extends View implements NightMode {

    private Paint paint = null;
    /**
     * -1 means no progress has been set yet. updateProgress turns it into 0.
     */
    private int percent = -1;
    private boolean charging = false;
    private int cornerRadius = 0;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private RectF bounds = null;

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
     * Charging wins first, then a level of 20 or less, then the day or night normal colour. For
     * example, 15% gives the low colour, but 15% while charging gives the charging colour.
     */
    private int resolveColor(int percent, boolean charging, boolean nightMode) {
        return charging ? getResources().getColor(R.color.color_battery_charging) :
                (percent <= 20 ? getResources().getColor(R.color.color_battery_low) :
                        (nightMode ? getResources().getColor(R.color.color_battery_normal_night) :
                                getResources().getColor(R.color.color_battery_normal_day)));
    }

    private void initPaint(Context context) {
        bounds = new RectF();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // The corner radius is 2dp, converted to pixels once.
        cornerRadius = DensityUtil.dp2px(context, 2.0F);
    }

    private void updateProgress(boolean nightMode) {
        // A size or theme change before any setProgress therefore draws an empty bar.
        if (percent == -1) percent = 0;
        paint.setColor(resolveColor(percent, charging, nightMode));
        if (bounds != null) {
            // For example, a 40px width at 55% gives 40 * 55 = 2200, and 2200 / 100f = 22.0 for
            // the right edge.
            bounds.right = viewWidth * percent / 100f;

            invalidate();
        }
        invalidate();
    }

    public void updateBounds() {
        if (bounds == null) {
            bounds = new RectF(0, 0, viewWidth, viewHeight);
        } else {
            bounds.set(0, 0, viewWidth, viewHeight);
        }

        updateProgress(nightMode);
    }

    /**
     * Clamps to the range 0 to 100, so 120 becomes 100 and -5 becomes 0. It redraws only on the
     * first call, when forced, or when the level or the charging flag changed.
     */
    public void setProgress(int percent, boolean charging, boolean force) {
        if (percent > 100) {
            percent = 100;
        } else if ( percent < 0 ) {
            percent = 0;
        }

        if (this.percent == -1 || force || this.percent != percent || this.charging != charging) {
            this.percent = percent;
            this.charging = charging;
            updateProgress(nightMode);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn at 0% or before layout, when the width or height is zero.
        if (bounds == null || (bounds.right == 0f || bounds.bottom == 0f)) return;

        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Bounds are sized from these values, so the fill scales with the view.
        viewWidth = w;
        viewHeight = h;
        updateBounds();
    }

    @Override
    public void processNightMode(boolean nightMode) {
        // The flag is stored so that later size and progress updates keep the current theme.
        this.nightMode = nightMode;
        updateProgress(nightMode);
    }
}
