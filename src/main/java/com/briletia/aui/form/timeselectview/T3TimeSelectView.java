/*
 * Shows a two-wheel hour/minute picker for the current day and reports the chosen time as "HH:mm"
 * text or as minutes since midnight. updateDayRange sets startCalendar and endCalendar, either
 * from now or from local midnight, to the last millisecond of the day. populateWheel then fills
 * the hour wheel with the hours in that range and the minute wheel with 5-minute steps, clipped at
 * the range ends. Changing a wheel records its index in selectedIndexes and refills the wheels
 * after it. setTimeMode, setSelectedMinutes and setLabels only store values, so they take effect
 * on the next applyDefaultTime call.
 */
package com.briletia.aui.form.timeselectview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briletia.aui.form.R;
import com.briletia.lib.view.wheel.hh.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import com.briletia.lib.view.wheel.adapter.ArrayWheelAdapter;

public class T3TimeSelectView extends FrameLayout {
    public static final String TAG = "T3TimeSelectView";

    /**
     * This is 86,400,000 ms. It is used both to cut the clock down to a UTC day boundary and to
     * step to the end of that day.
     */
    public static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000L;
    // now time
    public static final int MODE_NOW = 0;
    // one day start.
    public static final int MODE_DAY_START = 1;
    /**
     * initViews reads this during construction to size selectedIndexes and create the wheels.
     * Field initializers run before the constructor body, so the value there is 2. Index 0 is the
     * hour wheel and index 1 is the minute wheel.
     */
    public int wheelCount = 2;

    public List<WheelView> wheelViews;
    public List<String> hours;
    public List<String> minutes;

    public Calendar startCalendar;
    public Calendar endCalendar;

    /**
     * Holds the current position of each wheel and is written only by onWheelChanged.
     * getSelectTime and the minute branch of populateWheel treat these values as positions in
     * hours and minutes.
     */
    public int[] selectedIndexes;
    public int timeMode = MODE_DAY_START;
    /**
     * Holds minutes since midnight to preselect in applyDefaultTime. A value of -1 means no
     * preset, so each wheel starts on its first item.
     */
    public int selectedMinutes = -1;
    public String[] labels;

    private static final String HOUR_FREG = "%02d";

    public T3TimeSelectView(@NonNull Context context) {
        this(context, null);
    }

    public T3TimeSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public T3TimeSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Refills only the wheels after the one that moved, passing empty text so each lands on its
     * first item. Moving the hour wheel rebuilds the minute list for the new hour; moving the
     * minute wheel refills nothing.
     */
    private void onWheelChanged(int index, WheelView wheel, int oldValue, int newValue) {
        selectedIndexes[index] = newValue;
        for (int i = index + 1; i < wheelCount; i++) {
            populateWheel(i, "");
        }
    }

    private void setWheelCenterLine(int res) {
        for (WheelView wheelView : wheelViews) {
            wheelView.setWheelForeground(res);
        }
    }

    /**
     * Recomputes the range before filling the wheels. For example, 615 becomes "10" and "15",
     * which are then looked up in the rebuilt hour and minute lists.
     */
    public void applyDefaultTime() {
        updateDayRange();
        String h = "";
        String m = "";
        if (selectedMinutes != -1) {
            int hour = selectedMinutes / 60;
            int minute = selectedMinutes % 60;
            h += String.format(Locale.CHINA, HOUR_FREG, hour);
            m += String.format(Locale.CHINA, HOUR_FREG, minute);
        }
        populateWheel(0, h);
        populateWheel(1, m);
    }

    /**
     * Date Range
     */
    public final void updateDayRange() {
        long s = System.currentTimeMillis();
        // Drops sub-second milliseconds, so a reading ending in 1234 ms becomes one ending in 1000
        // ms.
        s = (s / 1000 * 1000);
        long d;
        // d is the current UTC day boundary shifted back by the zone's current offset, DST
        // included. With a +8h offset, d lands on 00:00 local of the current UTC date.
        d = s / MILLIS_PER_DAY * MILLIS_PER_DAY - TimeZone.getDefault().getOffset(s);
        // The end is the last millisecond before d plus one day, that is 23:59:59.999 after d.
        long e = d + MILLIS_PER_DAY - 1L;
        if (timeMode == MODE_NOW) {
            startCalendar.setTimeInMillis(s);
            endCalendar.setTimeInMillis(e);
            // A start minute above 55 has no 5-minute slot left in its hour, so the start moves to
            // the next whole hour when one remains in the range.
            if (startCalendar.get(Calendar.MINUTE) > 55
                    && startCalendar.get(Calendar.HOUR_OF_DAY) < endCalendar.get(Calendar.HOUR_OF_DAY)) {
                startCalendar.add(Calendar.HOUR_OF_DAY, 1);
                startCalendar.set(Calendar.MINUTE, 0);
                startCalendar.set(Calendar.SECOND, 0);
            }
        } else if (MODE_DAY_START == timeMode) {
            // In this mode the hour wheel covers 00 to 23 and the last hour runs to minute 55.
            startCalendar.setTimeInMillis(d);
            endCalendar.setTimeInMillis(e);
        }
    }

    public final void initViews(Context context) {
        // The layout is inflated into this frame. The wheels go into ll_content if it exists;
        // otherwise they are only tracked in wheelViews.
        View view = View.inflate(context, R.layout.layout_aui_time_select_view, this);
        LinearLayout llContent = view.findViewById(R.id.ll_content);

        selectedIndexes = new int[wheelCount];
        for (int i = 0; i < selectedIndexes.length; i++) {
            selectedIndexes[i] = 0;
        }
        wheelViews = new ArrayList<>();
        hours = new ArrayList<>();
        minutes = new ArrayList<>();

        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();

        for (int i = 0; i < wheelCount; i++) {
            WheelView wv = new WheelView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            wv.setLayoutParams(params);

            if (llContent != null) {
                llContent.addView(wv);
            }
            // set change event.
            wheelViews.add(wv);
            // A copy is taken because the listener lambda cannot capture the changing loop
            // variable.
            int index = i;
            wv.addChangingListener((wheel, oldValue, newValue) -> onWheelChanged(index, wheel, oldValue, newValue));
        }
        setWheelCenterLine(R.drawable.shape_aui_tsv_transport_line);
    }

    /**
     * Negative input gives "00:00"; otherwise hours and minutes are padded to two digits each. For
     * example, 75 gives "01:15" and 605 gives "10:05". Hours of 100 or more are written in full.
     */
    public final String formatMinutes(int minute) {
        String d = "";
        if (minute < 0) {
            d = "00:00";
        } else {
            long hour = minute / 60;
            int minutes = minute % 60;
            String mx = "";
            mx += hour;
            if (hour < 10) {
                mx = "0" + hour;
            }
            d += mx;

            mx = "";
            mx += minutes;
            if (minutes < 10) {
                mx = "0" + minutes;
            }
            d += ":" + mx;
        }
        return d;
    }

    public T3TimeSelectView setSelectedMinutes(int selectedMinutes) {
        this.selectedMinutes = selectedMinutes;
        return this;
    }

    /**
     * Looks up the stored wheel positions in the current lists. For example, positions [2, 3] with
     * hours starting at "08" give "10:15".
     */
    public String getSelectTime() {
        String h = hours.get(selectedIndexes[0]);
        String m = minutes.get(selectedIndexes[1]);
        return h + ":" + m;
    }

    public int getSelectTimeMinutes() {
        String selectTime = getSelectTime();
        return parseTimeToMinutes(selectTime);
    }

    public T3TimeSelectView setLabels(String[] str) {
        this.labels = str;
        return this;
    }

    /**
     * An unknown mode is ignored, and the earlier mode is kept.
     */
    public T3TimeSelectView setTimeMode(int mode) {
        if (mode != MODE_DAY_START && mode != MODE_NOW) {
            return this;
        }
        this.timeMode = mode;
        return this;
    }

    public final void setWheelItems(int index, List<String> items) {
        WheelView wheelView = wheelViews.get(index);
        // If the current item is at or past the new last index, it is moved to that last index, or
        // to 0 for an empty list. Unlike setWheelItemsAndSelect, this method applies no label.
        if (wheelView.getCurrentItem() >= (items.size() - 1)) {
            wheelView.setCurrentItem(Math.max(items.size() - 1, 0));
        }
        String[] strings = items.toArray(new String[items.size()]);
        wheelView.setViewAdapter(new ArrayWheelAdapter<>(getContext(), strings));
    }

    public final void setWheelItemsAndSelect(int index, List<String> items, int selectIndex) {
        WheelView wheelView = wheelViews.get(index);
        String[] strings = items.toArray(new String[items.size()]);
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(getContext(), strings);
        applyLabel(adapter, labels, index);
        wheelView.setViewAdapter(adapter);
        wheelView.setCurrentItem(selectIndex);
    }

    /**
     * Accepts only five-character text containing a colon, and reads characters 0–1 as hours and
     * 3–4 as minutes. For example, "09:35" gives 575. Anything else gives 0, and non-digits in
     * those positions make Integer.parseInt throw NumberFormatException.
     */
    public final int parseTimeToMinutes(String time) {
        if (time != null && time.length() == 5 && time.contains(":")) {
            int hour = 0;
            int minutes = 0;
            hour = Integer.parseInt(time.substring(0, 2));
            minutes = Integer.parseInt(time.substring(3, 5));
            Log.d(TAG, "timeToMinuteCount: hour:" + hour + " minutes:" + minutes);
            return hour * 60 + minutes;
        }
        return 0;
    }

    /* 设置wheel标签 */
    public final void applyLabel(ArrayWheelAdapter<String> adapter, String[] labels, int index) {
        // Label i goes to wheel i. A missing array, an empty array or an index beyond its length
        // leaves the adapter unlabeled.
        if (labels == null || labels.length == 0 || index < 0 || index >= labels.length) {
            return;
        }
        adapter.setLabel(labels[index]);
    }

    public final void populateWheel(int index, String h) {
        if (index == 0) {
            // Hours
            hours.clear();
            int startHour = startCalendar.get(Calendar.HOUR_OF_DAY);
            int endHour = endCalendar.get(Calendar.HOUR_OF_DAY);
            // Both ends are inclusive. For example, a start at 14:20 gives "14" through "23".
            for (int hour = startHour; hour <= endHour; hour++) {
                hours.add("" + String.format(Locale.CHINA, HOUR_FREG, hour));
            }
            int selectedIndex = 0;
            if (!TextUtils.isEmpty(h)) {
                // indexOf returns -1 when the text is not in the list, and that value is passed on
                // as the selection.
                selectedIndex = hours.indexOf(h);
            }
            setWheelItemsAndSelect(0, hours, selectedIndex);
        } else if (index == 1) {
            // Minutes
            minutes.clear();
            // Selects the branch by the hour wheel's stored position, not by the hour value.
            int selectedHour = selectedIndexes[0];
            if (selectedHour == 0) {
                // The first item in hours; need to respect the starting time.
                int startMin = startCalendar.get(Calendar.MINUTE) / 5;
                if (startCalendar.get(Calendar.MINUTE) % 5 == 0) {
                    startMin = startCalendar.get(Calendar.MINUTE) / 5 - 1;
                }
                // With later hours available, the first hour runs to 55. When the range is a
                // single hour, the minutes stop at the end minute instead; a start such as 23:57
                // then yields an empty list.
                if (hours.size() > 1) {
                    for (int i = (startMin + 1); i < (60 / 5); i++) {
                        minutes.add("" + String.format(Locale.CHINA, HOUR_FREG, (i * 5)));
                    }
                } else {
                    int endMin = endCalendar.get(Calendar.MINUTE) / 5;
                    for (int i = (startMin + 1); i <= endMin; i++) {
                        minutes.add("" + String.format(Locale.CHINA, HOUR_FREG, (i * 5)));
                    }
                }
            } else if (selectedHour == hours.size() - 1) {
                // The last item in hours; need to respect the ending time.
                int endMin = endCalendar.get(Calendar.MINUTE) / 5;
                // With the end at minute 59, endMin is 11, giving 00 through 55.
                for (int i = 0; i <= endMin; i++) {
                    minutes.add("" + String.format(Locale.CHINA, HOUR_FREG, (i * 5)));
                }
            } else {
                // 00, 05, 10, ... 55
                for (int i = 0; i < (60 / 5); i++) {
                    minutes.add("" + String.format(Locale.CHINA, HOUR_FREG, (i * 5)));
                }
            }
            int selectedIndex = 0;
            if (!TextUtils.isEmpty(h)) {
                // Minutes are matched as two-digit text, so a preset that is not a multiple of 5
                // is not found.
                selectedIndex = minutes.indexOf(h);
            }
            setWheelItemsAndSelect(1, minutes, selectedIndex);
        }
    }
}
