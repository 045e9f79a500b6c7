package com.briletia.driver.map.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.briletia.car.driver.navi.view.DayNightView;

/**
 * A container in the navigation page (the bottom safety area) that passes the day/night switch on
 * to the children that have a day and a night look.
 */
public class DayNightFrameLayout extends FrameLayout implements DayNightView {
    public boolean nightMode;

    public DayNightFrameLayout(Context context) {
        super(context);
    }

    public DayNightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DayNightFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNightMode(boolean nightMode) {
        processNightMode(nightMode);
    }

    public void applyNightMode(boolean nightMode) {
        processNightMode(nightMode);
    }

    @Override
    public void processNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof DayNightView) {
                ((DayNightView) child).processNightMode(nightMode);
            }
        }
    }
}
