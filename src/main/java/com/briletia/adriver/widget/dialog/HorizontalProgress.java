package com.briletia.adriver.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The current value above the progress dialog's bar: shows the value and slides along the row to
 * the point the progress has reached (progress / max of the parent's width).
 */
public class HorizontalProgress extends AppCompatTextView {
    public int progress;
    public int max = 100;

    public HorizontalProgress(Context context) {
        super(context);
    }

    public HorizontalProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 当前数值（原样显示）
     */
    public void setCurrentValue(double value) {
        setText(String.valueOf(value));
        updatePosition();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        updatePosition();
    }

    public void setMax(int max) {
        this.max = max;
        updatePosition();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updatePosition();
    }

    private void updatePosition() {
        View parent = getParent() instanceof View ? (View) getParent() : null;
        if (parent == null || max <= 0) {
            return;
        }
        float ratio = Math.max(0f, Math.min(1f, (float) progress / max));
        int room = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight() - getWidth();
        setTranslationX(room > 0 ? room * ratio : 0f);
    }
}
