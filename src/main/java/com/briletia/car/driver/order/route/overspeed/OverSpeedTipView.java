package com.briletia.car.driver.order.route.overspeed;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The current speed on the navigation overlay, in red while the car is over the limit.
 */
public class OverSpeedTipView extends AppCompatTextView {

    public OverSpeedTipView(Context context) {
        this(context, null);
    }

    public OverSpeedTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void updateSpeed(float speed, boolean overSpeed) {
        setText(String.valueOf(Math.round(speed)));
        setTextColor(overSpeed ? Color.RED : Color.BLACK);
    }
}
