/*
 * Compound view that inflates view_alarm_parking into itself and offers setters for its logo image
 * and a formatted time text.
 */
package com.briletia.car.driver.order.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briletia.car.driver.orderlib.R;

public class AlarmParkingView extends LinearLayout {

    private ImageView peakingLogoView;
    private TextView peakingTimeView;

    public AlarmParkingView(@NonNull Context context) {
        this(context, null);
    }

    public AlarmParkingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlarmParkingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        // Passing this as root attaches the layout's children directly, so the findViewById calls
        // below find them.
        inflate(context, R.layout.view_alarm_parking, this);

        peakingLogoView = findViewById(R.id.iv_peaking_logo);
        peakingTimeView = findViewById(R.id.tv_peaking_time);
    }

    public void setPeakingLogo(@DrawableRes int drawable) {
        peakingLogoView.setImageResource(drawable);
    }

    public void setPeakingTime(int peakingTime) {
        // Integer division by 60 drops the remainder: 150 becomes 2 and 59 becomes 0 in the
        // formatted string.
        peakingTimeView.setText(getContext().getString(R.string.order_peaking_time_tips, peakingTime / 60));
    }
}
