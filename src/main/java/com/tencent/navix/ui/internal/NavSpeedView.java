/*
 * Round speed badge drawn wholly on the canvas: a 64dp white circle with a gradient ring and the
 * current speed. Inside a speed-monitor zone it grows into a 160dp-tall pill that adds an average
 * speed and a remaining distance. Route updates arrive in onNavDataInfoUpdate and become
 * updateSpeed calls; updateSpeed stores the values and toggles the expanded state through
 * setAvgSpeedVisible, which requests a redraw. onDraw paints the shapes and hands text layout to
 * drawSpeeds, where the overSpeed flag picks blue or red styling. The view hides when navigation
 * stops and shows again on the next update.
 */
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.navix.api.model.NavDriveDataInfo;
import com.tencent.navix.api.model.NavNonMotorDataInfo;
import com.tencent.navix.api.model.NavRouteDataInfo;
import com.tencent.navix.api.model.NavSpeedMonitorZoneInfo;
import com.tencent.navix.core.util.DimenUtil;

import java.util.Locale;

public class NavSpeedView
        extends NavBaseView implements NavDataInfoListener<NavRouteDataInfo> {
    private static final int COLOR_ALERT_RED = 0xffff3333;
    private static final int COLOR_NORMAL_BLUE = 0xff1e50fd;
    /**
     * Static, so all instances share them; each constructor recomputes them from the same dp
     * values.
     */
    private static int expandedHeight;
    private static int collapsedHeight;
    private static int arcWidth;
    private static int centerRadius;
    /**
     * Both gradients are centred at (32dp, 32dp), the middle of the 64dp-wide badge; onDraw swaps
     * between them by overspeed state.
     */
    private static Shader normalShader;
    private static Shader overSpeedShader;
    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * Starts at -1 so the first setAvgSpeedVisible always pushes a height into the layout params.
     */
    private int lastViewHeight = -1;
    private Paint paint;
    private RectF arcRect;
    private RectF boundsRect;
    private Rect textBounds;
    /**
     * -1 means no value yet, and the getters below render it as "--".
     */
    private int currSpeed = -1;
    private int avgSpeed = -1;
    private int limitSpeed = -1;
    private float remainDistance = -1;
    private boolean overSpeed;
    private boolean avgSpeedVisible = false;

    public NavSpeedView(Context context) {
        this(context, null);
    }

    public NavSpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavSpeedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        expandedHeight = DimenUtil.dp2px(160.0F);
        collapsedHeight = DimenUtil.dp2px(64.0F);

        arcWidth = DimenUtil.dp2px(50.0F);
        centerRadius = DimenUtil.dp2px(32.0F);

        normalShader = new SweepGradient(centerRadius, centerRadius,
            new int[]{0xff269bfb, 0xff5363ff, 0xff269bfb}, null);
        overSpeedShader = new SweepGradient(centerRadius, centerRadius,
            new int[]{0xfff55a4f, 0xfff72d1f, 0xffff7667, 0xfff55a4f}, null);

        initPaint();
    }

    private void initPaint() {
        // The badge starts as a 64dp square. viewWidth never changes after this, so every
        // horizontal centre used later is 32dp.
        viewWidth = viewHeight = collapsedHeight;
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
    }

    /**
     * Reads the same flag as isAlarmActive; drawSpeeds uses this one only for the average-speed
     * colour.
     */
    private boolean isOverLimit() {
        return overSpeed;
    }

    private boolean isAlarmActive() {
        return overSpeed;
    }

    private String getAvgSpeed() {
        return avgSpeed == -1 ? "--" : "" + avgSpeed;
    }

    private String getCurrSpeed() {
        return currSpeed == -1 ? "--" : "" + currSpeed;
    }

    private String getRemainDistance() {
        // Formats to one decimal using the device locale, so the decimal separator follows the
        // locale.
        return remainDistance == -1 ? "--" : String.format(Locale.getDefault(), "%.1f", remainDistance);
    }

    /**
     * A -1 numeric argument keeps the stored value, but overSpeed is always overwritten.
     */
    public void updateSpeed(int currSpeed, int limitSpeed, int avgSpeed, float remainDistance, boolean overSpeed) {
        this.overSpeed = overSpeed;
        if (currSpeed != -1) {
            this.currSpeed = currSpeed;
        }
        if (avgSpeed != -1) {
            this.avgSpeed = avgSpeed;
        }
        if (remainDistance != -1) {
            // Divided by 1000 before storing: 12345 becomes 12.345 and is drawn as "12.3".
            this.remainDistance = remainDistance / 1000F;
        }
        if (limitSpeed != -1) {
            this.limitSpeed = limitSpeed;
        }
        // Decided from this call's arguments, not the stored fields. If either value is -1 here,
        // the badge collapses and setAvgSpeedVisible also clears both stored values.
        setAvgSpeedVisible(avgSpeed != -1 && remainDistance != -1);
    }

    public boolean isAvgSpeedVisible() {
        return avgSpeedVisible;
    }

    /**
     * 160dp when expanded, 64dp otherwise.
     */
    public int getCurrSpeedHeight() {
        return avgSpeedVisible ? expandedHeight : collapsedHeight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Created once; afterwards only the bottom is updated, because the width is fixed and only
        // the height switches between 64dp and 160dp.
        if (boundsRect == null) {
            boundsRect = new RectF(0, 0, viewWidth, viewHeight);
        } else {
            boundsRect.bottom = viewHeight;
        }

        if (arcRect == null) {
            arcRect = new RectF(0, 0, arcWidth, viewHeight);
            // Centres the pill horizontally: (64dp - 50dp) / 2 = 7dp left, 57dp right.
            arcRect.left = (collapsedHeight - arcRect.width()) / 2;
            arcRect.right = arcRect.left + arcWidth;
        } else {
            arcRect.bottom = viewHeight;
        }

        // Shadows the static field with the same 32dp value.
        int centerRadius = DimenUtil.dp2px(32.0F);

        paint.setShader(null);
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);

        // 25dp is half the 50dp pill width, so both ends of the pill are semicircles.
        int radius = DimenUtil.dp2px(25.0F);
        canvas.drawRoundRect(arcRect, radius, radius, paint);
        canvas.drawCircle(viewWidth * 0.5f, viewWidth * 0.5f, centerRadius, paint);

        float borderWidth = DimenUtil.dp2px(3.0F);

        Shader shader;
        if (!isAlarmActive()) {
            shader = normalShader;
        } else {
            shader = overSpeedShader;
        }

        paint.setShader(shader);
        paint.setStrokeWidth(borderWidth);
        paint.setStyle(Paint.Style.STROKE);

        // Ring radius is 32dp minus half the 3dp stroke, 30.5dp, so the stroke's outer edge meets
        // the 64dp bounds instead of being clipped.
        canvas.drawCircle(viewWidth * 0.5f, viewWidth * 0.5f, viewWidth * 0.5f - borderWidth * 0.5f, paint);

        drawSpeeds(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onViewBound() {
    }

    @Override
    public void onViewUnBound() {
    }

    @Override
    public void onNavDataInfoUpdate(NavRouteDataInfo routeDataInfo) {
        setVisibility(View.VISIBLE);
        // Other subtypes only make the view visible, and the stored values stay unchanged.
        if (routeDataInfo instanceof NavDriveDataInfo) {
            NavDriveDataInfo navDriveDataInfo = (NavDriveDataInfo) routeDataInfo;
            NavSpeedMonitorZoneInfo speedMonitorZoneInfo = navDriveDataInfo.getNavSpeedMonitorZoneInfo();
            // Outside a zone every zone value is -1, so the badge collapses to the current speed
            // only.
            if (speedMonitorZoneInfo != null && speedMonitorZoneInfo.isInMonitorZone()) {
                updateSpeed(
                        navDriveDataInfo.getSpeedKMH(),
                        speedMonitorZoneInfo.getLimitSpeed(),
                        speedMonitorZoneInfo.getAverageSpeed(),
                        speedMonitorZoneInfo.getDistanceToZoneEnd(),
                        navDriveDataInfo.isOverSpeed());
            } else {
                updateSpeed(navDriveDataInfo.getSpeedKMH(), -1, -1, -1, navDriveDataInfo.isOverSpeed());
            }
        } else if (routeDataInfo instanceof NavNonMotorDataInfo) {
            NavNonMotorDataInfo navNonMotorDataInfo = (NavNonMotorDataInfo) routeDataInfo;
            // Non-motor data never switches on the overspeed styling.
            updateSpeed(navNonMotorDataInfo.getSpeedKMH(), -1, -1, -1, false);
        }
    }

    @Override
    public void onNavigationStartReal() {
    }

    @Override
    public void onNavigationStopReal() {
        setVisibility(View.GONE);
    }

    public void setAvgSpeedVisible(boolean visible) {
        avgSpeedVisible = visible;

        if (avgSpeedVisible) {
            viewHeight = expandedHeight;
        } else {
            viewHeight = collapsedHeight;
            avgSpeed = -1;
            remainDistance = -1;
        }

        // Layout params change only when the height does, which avoids a relayout on every update;
        // invalidate below still redraws each time.
        if (lastViewHeight != viewHeight) {
            lastViewHeight = viewHeight;
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null) {
                lp.height = viewHeight;
                setLayoutParams(lp);
            }
        }
        invalidate();
    }

    private void drawSpeeds(Canvas canvas) {
        int w = viewWidth;

        String currSpeedText = getCurrSpeed();
        String avgSpeedText = getAvgSpeed();
        String remainDistance = getRemainDistance();

        if (textBounds == null) {
            textBounds = new Rect();
        }

        int currColor = COLOR_NORMAL_BLUE;
        if (isAlarmActive()) {
            currColor = COLOR_ALERT_RED;
        }

        paint.setShader(null);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(currColor);
        paint.setTextSize(DimenUtil.dp2px(28.0F));
        paint.getTextBounds(currSpeedText, 0, currSpeedText.length(), textBounds);

        // Centres the text by its measured width; for example, text 30dp wide in the 64dp view
        // starts at 17dp.
        int currDrawStartX = (w - (int) paint.measureText(currSpeedText)) / 2;
        // The "--" placeholder gets a fixed 38dp baseline because its glyph bounds are much
        // shorter than digits; digits sit at their own height plus 17dp.
        int currDrawStartY = currSpeedText.contains("--") ? DimenUtil.dp2px(38.0F) : textBounds.height() + DimenUtil.dp2px(17.0F);
        drawText(currSpeedText, currDrawStartX, currDrawStartY, paint, canvas);

        paint.setTextSize(DimenUtil.dp2px(10.0F));
        paint.getTextBounds("km/h", 0, "km/h".length(), textBounds);
        int kmDrawX = (w - textBounds.width()) / 2;
        // The unit label's baseline is 5dp plus its own height below the speed baseline.
        int kmDrawY = currDrawStartY + DimenUtil.dp2px(5.0F) + textBounds.height();
        drawText("km/h", kmDrawX, kmDrawY, paint, canvas);

        // The expanded rows stack downward, and each baseline is offset from the one above it,
        // with the same "--" fixed-offset rule.
        if (avgSpeedVisible) {
            // The average turns red under the same overSpeed flag that colours the current speed.
            int avgColor = isOverLimit() ? COLOR_ALERT_RED : 0xff333333;
            paint.setColor(avgColor);
            paint.setTextSize(DimenUtil.dp2px(26.0F));
            paint.getTextBounds(avgSpeedText, 0, avgSpeedText.length(), textBounds);

            int avgDrawStartX = (w - textBounds.width()) / 2;
            int avgDrawStartY = kmDrawY + (avgSpeedText.contains("--") ? DimenUtil.dp2px(41.0F) : textBounds.height() + DimenUtil.dp2px(20.0F));
            drawText(avgSpeedText, avgDrawStartX, avgDrawStartY, paint, canvas);

            paint.setTextSize(DimenUtil.dp2px(9.0F));
            paint.getTextBounds("平均车速", 0, "平均车速".length(), textBounds);
            int avgSpeedLabelDrawX = (w - textBounds.width()) / 2;
            int avgSpeedLabelDrawY = avgDrawStartY + DimenUtil.dp2px(5.0F) + textBounds.height();
            drawText("平均车速", avgSpeedLabelDrawX, avgSpeedLabelDrawY, paint, canvas);

            paint.setColor(0xff333333);
            paint.setTextSize(DimenUtil.dp2px(20.0F));
            paint.getTextBounds(remainDistance, 0, remainDistance.length(), textBounds);

            int remainDrawStartX = (w - textBounds.width()) / 2;
            // Placeholder distance uses a fixed 25dp step; a real number uses its height plus
            // 10dp.
            int remainDrawStartY = avgSpeedLabelDrawY + (remainDistance.contains("--") ? DimenUtil.dp2px(25.0F) : textBounds.height() + DimenUtil.dp2px(10.0F));
            drawText(remainDistance, remainDrawStartX, remainDrawStartY, paint, canvas);

            paint.setTextSize(DimenUtil.dp2px(9.0F));
            paint.getTextBounds("剩余公里", 0, "剩余公里".length(), textBounds);
            int remainLabelDrawX = (w - textBounds.width()) / 2;
            int remainLabelDrawY = remainDrawStartY + DimenUtil.dp2px(4.0F) + textBounds.height();
            drawText("剩余公里", remainLabelDrawX, remainLabelDrawY, paint, canvas);
        }
    }

    private void drawText(String text, int x, int y, Paint paint, Canvas canvas) {
        canvas.drawText(text, x, y, paint);
    }
}
