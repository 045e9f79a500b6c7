/*
 * Provides a TextView button that switches its background, text colour and top icon between a day
 * set and a night set. initAttributes reads these sets from XML and applies the day look, and
 * applyTheme or applyNightMode picks one set later. onDraw shifts the canvas down so the icon and
 * text sit vertically centred in the space between the paddings.
 */
package com.briletia.car.driver.navi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.briletia.car.driver.maplib.R;

/**
 * 通用按钮视图
 */
@SuppressLint("AppCompatCustomView")
public class CommonButtonView extends TextView {
    private int dayTextColor;

    private int nightTextColor;

    private Drawable dayDrawable;

    private Drawable nightDrawable;

    private Drawable nightBackground;

    private Drawable dayBackground;

    private Drawable currentDrawable;

    /**
     * When false, onDraw centres the icon alone and ignores the text height.
     */
    private boolean hasText;

    /**
     * -1 means not yet measured; getTextHeight fills it on first use.
     */
    private int textHeight = -1;

    public CommonButtonView(Context context) {
        this(context, null);
    }

    public CommonButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CommonButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttributes(context, attrs);
    }

    /**
     * 初始化属性
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        try {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonButtonView);

            dayDrawable = a.getDrawable(R.styleable.CommonButtonView_dayDrawable);

            nightDrawable = a.getDrawable(R.styleable.CommonButtonView_nightDrawable);

            dayBackground = a.getDrawable(R.styleable.CommonButtonView_dayBackground);

            nightBackground = a.getDrawable(R.styleable.CommonButtonView_nightBackground);

            // With no attribute given, both colours default to values with zero alpha.
            dayTextColor = a.getColor(R.styleable.CommonButtonView_dayTextColor, Color.TRANSPARENT);

            nightTextColor = a.getColor(R.styleable.CommonButtonView_nightTextColor, 0x00FFFFFF);

            hasText = a.getBoolean(R.styleable.CommonButtonView_hasText, true);

            setGravity(Gravity.CENTER_HORIZONTAL);

            // Applies the day look once every attribute is read, before the TypedArray is
            // recycled.
            applyTheme(false);

            a.recycle();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取文本高度
     */
    private int getTextHeight() {
        // The text is measured once and cached, so later calls return the first value even if the
        // text has changed since.
        if (textHeight == -1) {
            Rect rect = new Rect();

            getPaint().getTextBounds(getText().toString(), 0, getText().toString().length(), rect);

            textHeight = rect.height();
        }

        return textHeight;
    }

    /**
     * 应用主题
     */
    public void applyTheme(boolean isDark) {
        setBackground(isDark ? nightBackground : dayBackground);

        setTextColor(isDark ? nightTextColor : dayTextColor);

        // The icon changes only when both icons are set; otherwise any icon already in place is
        // kept.
        if (dayDrawable != null && nightDrawable != null) {
            currentDrawable = isDark ? nightDrawable : dayDrawable;

            currentDrawable.setBounds(0, 0, currentDrawable.getMinimumWidth(), currentDrawable.getMinimumHeight());

            setCompoundDrawables(null, currentDrawable, null, null);
        }
    }

    /**
     * 设置图标
     */
    public void setDrawables(Drawable day, Drawable night, boolean isDark) {
        dayDrawable = day;
        nightDrawable = night;

        currentDrawable = isDark ? nightDrawable : dayDrawable;

        // Assumes the drawable chosen for isDark is not null, since its bounds are set without a
        // check.
        currentDrawable.setBounds(0, 0, currentDrawable.getMinimumWidth(), currentDrawable.getMinimumHeight());

        setCompoundDrawables(null, currentDrawable, null, null);
    }

    /**
     * Same as setDrawables: the day and night icons, showing the one for the given mode.
     */
    public void setIcon(Drawable day, Drawable night, boolean isDark) {
        setDrawables(day, night, isDark);
    }

    /**
     * Same as applyTheme.
     */
    public void applyNightMode(boolean isDark) {
        applyTheme(isDark);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float offsetHeight;

        int offsetTop = getCompoundDrawablePadding();

        // Uses the icon's bounds set in applyTheme or setDrawables, or 0 when no icon has been
        // chosen.
        float height = currentDrawable != null ? currentDrawable.getBounds().height() : 0;

        if (hasText) {
            // Example: view height 120, paddings 10 and 10, icon 48, drawable padding 4 and text
            // 20 give a content height of 72 and free space of 28. The canvas then moves down 28 /
            // 3 ≈ 9.3.
            float totalHeight = height + offsetTop + getTextHeight();

            offsetHeight = getHeight() - getPaddingBottom() - getPaddingTop() - totalHeight;

            canvas.translate(0, offsetHeight / 3);
        } else {
            // With no text, only the icon height counts and the space is halved. Example: 120 − 20
            // − 48 = 52, so the canvas moves down 26 and the icon is centred.
            offsetHeight = getHeight() - getPaddingBottom() - getPaddingTop() - height;

            canvas.translate(0, offsetHeight / 2);
        }

        super.onDraw(canvas);
    }
}
