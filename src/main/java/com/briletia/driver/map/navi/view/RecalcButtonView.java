/*
 * An image button with a fixed refresh icon and background, each loaded as a day and night pair.
 * It starts with the day pair, and processNightMode swaps both. It has no checked state.
 */
package com.briletia.driver.map.navi.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.briletia.driver.maplib.R;

import app.ui.NightModeAware;

/**
 * 重新规划路线按钮
 */

public class RecalcButtonView extends AppCompatImageView implements NightModeAware {

    public Drawable dayIcon;//刷新图标-白天样式

    public Drawable nightIcon;//刷新图标-黑夜样式

    public Drawable dayBackground;//背景-白天样式

    public Drawable nightBackground;//背景-黑夜样式

    public RecalcButtonView(Context context) {
        super(context);
        loadDrawables();
    }

    public RecalcButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDrawables();
    }

    public RecalcButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadDrawables();
    }

    /**
     * A resource failure is only logged, and fields after the failing call stay null.
     */
    public final void loadDrawables() {
        try {
            dayIcon = getResources().getDrawable(R.drawable.navi_icon_refresh_day);
            nightIcon = getResources().getDrawable(R.drawable.navi_icon_refresh_night);

            dayBackground = getResources().getDrawable(R.drawable.navi_icon_bg_day_selector);
            nightBackground = getResources().getDrawable(R.drawable.navi_icon_bg_night_selector);

            setImageDrawable(dayIcon);
            setBackground(dayBackground);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 日夜间模式切换
     */
    @Override
    public void processNightMode(boolean nightMode) {
        // Unlike the toggle buttons, this always swaps both drawables. A null field from a failed
        // load clears the image or the background.
        setImageDrawable(nightMode ? nightIcon : dayIcon);
        setBackground(nightMode ? nightBackground : dayBackground);
    }
}
