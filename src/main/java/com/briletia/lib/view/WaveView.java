package com.briletia.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水波纹扩散效果：从中心向外扩散的圆环，越大越淡，依附窗口期间持续刷新
 */
public class WaveView extends View {

    private static final int WAVE_COUNT = 3;
    private static final long WAVE_DURATION_MS = 2000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startTime;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FF8533"));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        if (maxRadius <= 0) {
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        // 三个圆环错开三分之一周期，半径随时间增大、透明度随半径减小
        for (int i = 0; i < WAVE_COUNT; i++) {
            float fraction = ((elapsed + i * WAVE_DURATION_MS / WAVE_COUNT) % WAVE_DURATION_MS) / (float) WAVE_DURATION_MS;
            paint.setAlpha((int) (255 * 0.4f * (1 - fraction)));
            canvas.drawCircle(cx, cy, maxRadius * fraction, paint);
        }
        if (isAttachedToWindow() && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
