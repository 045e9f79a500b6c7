/*
 * A text view showing the current time. register subscribes this view to the shared
 * TimeBroadcastReceiver instance, applies a bold 14dp style, creates the formatter and shows the
 * time at once. Each time-change callback reformats the time. register must come before updateTime
 * or unregister, because it sets both timeFormat and timeReceiver.
 */
package com.briletia.car.driver.navi.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.briletia.car.driver.maplib.R;
import com.briletia.car.driver.navi.utils.TimeBroadcastReceiver;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class StatusBarTimeItemView extends AppCompatTextView implements TimeBroadcastReceiver.OnTimeChangeCallBack {

    private TimeBroadcastReceiver timeReceiver = null;
    private SimpleDateFormat timeFormat;

    public StatusBarTimeItemView(Context context) {
        this(context, null);
    }

    public StatusBarTimeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarTimeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void register() {
        timeReceiver = TimeBroadcastReceiver.getInstance();
        timeReceiver.register(getContext(), this);

        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The pattern gives 24-hour hours and minutes, for example 09:05 or 21:40.
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        updateTime();
    }

    public void unregister() {
        timeReceiver.unregister(getContext(), this);
    }

    public void updateTime() {
        // The current time in milliseconds is passed as a Number, which DateFormat.format accepts
        // as a timestamp.
        setText(timeFormat.format(System.currentTimeMillis()));
    }

    public void processNightMode(boolean nightMode) {
        Log.d("wsd", "timeitemview:"+nightMode);
        // Only the text colour changes between the day and night resources.
        setTextColor(getResources().getColor(nightMode?R.color.color_time_night:R.color.color_time_day));
    }

    @Override
    public void onTimeChanged() {
        updateTime();
    }
}
