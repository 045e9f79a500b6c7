/*
 * A plain refresh icon button with no checked state. It only swaps its icon and background between
 * a day set and a night set, starting in day mode.
 */
package com.briletia.car.driver.navi.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.briletia.car.driver.maplib.R;

public class RecalcButtonView extends AppCompatImageView implements DayNightView {

    private Drawable dayBackground;
    private Drawable dayIcon;
    private Drawable nightBackground;
    private Drawable nightIcon;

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
     * Every constructor runs this. A failure is printed and swallowed, which can leave fields null
     * for processNightMode.
     */
    private void loadDrawables() {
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

    @Override
    public void processNightMode(boolean nightMode) {
        // Unlike the toggle buttons, this always applies the theme, because no bitmap mode exists
        // here.
        setImageDrawable(nightMode?nightIcon:dayIcon);
        setBackground(nightMode?nightBackground:dayBackground);
    }
}
