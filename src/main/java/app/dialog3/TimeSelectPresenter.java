/*
 * Builds a two-column picker of days and service time slots on top of TimeSelectDialog and turns
 * the confirmed pick into a date-and-slot string plus the slot's type. The constructor rounds the
 * current time into calendar and calls init, which creates the dialog, drops today's slots whose
 * end hour has passed, moves to tomorrow when none are left, and fills column 0 with seven days
 * and column 1 with slots. Choosing a day reloads the slot column: day index 0 uses the filtered
 * mMaintainShopTime, any other day uses the full ShopTime list. showDialog displays the dialog,
 * and confirm answers through buildResult.
 */
package app.dialog3;

import android.content.Context;

import com.briletia.lib.data.entity.MaintainShopTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeSelectPresenter {
    public Context context;
    public TimeSelectDialog dialog;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH点mm分ss秒 EEE");
    public final SimpleDateFormat qipudateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public long time;
    public Calendar calendar;

    /**
     * Last wheel index for the day and slot columns, written by the dialog's change callback and
     * read by updateColumn.
     */
    public int[] indexInt;
    public ArrayList<String> dayitems;
    public ArrayList<String> dayValueItems;
    public ArrayList<String> timeitems;
    public ArrayList<String> timeValueItems;

    /**
     * Today's slots with ended ones removed, or all slots again when none were left.
     */
    public List<MaintainShopTime> mMaintainShopTime;
    /**
     * Full slot list from the caller, held by reference; init, updateColumn and buildResult all
     * read it.
     */
    public final List<MaintainShopTime> ShopTime;

    public int today;

    /**
     * Day of month shown first in the day column; mounth and year are written with each day, and
     * updateColumn may move them on at a month end.
     */
    public int startDay;
    public int year;
    public int mounth;

    /**
     * Lets the month rollover in updateColumn happen only once, as nothing sets it back to true.
     */
    public boolean isFirst = true;
    public final String title;

    public ResultCallback callback;

    public interface ResultCallback {
        /**
         * 订单修改时间回调
         */
        void onResult(String[] str);
    }

    public TimeSelectPresenter(Context context, List<MaintainShopTime> maintainShopTime, String title, ResultCallback callback) {

        indexInt = new int[2];
        dayitems = new ArrayList<>();
        dayValueItems = new ArrayList<>();
        timeitems = new ArrayList<>();
        timeValueItems = new ArrayList<>();
        mMaintainShopTime = new ArrayList<>();
        this.context = context;
        this.ShopTime = maintainShopTime;
        this.callback = callback;
        this.title = title;
        time = System.currentTimeMillis();
        // Only the date, month, year and hour of this rounded time are read later, in init.
        time = roundToFiveMinutes(time);
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        init();
    }

    /**
     * Takes the text before the first colon as the hour, so 09:30 gives 9; a non-numeric hour
     * throws NumberFormatException.
     */
    public static int parseHour(String timeStr) {
        String[] parts = timeStr.split(":");
        return Integer.parseInt(parts[0]);
    }

    public final void updateColumn(int column) {
        if (column == 0) {
            dayitems.clear();
            dayValueItems.clear();
            // monst counts up from startDay - 1, so the first in-month pass yields startDay.
            int monst = startDay - 1;
            int day = 0;
            // 从起始日起共列出 7 天，跨月时切换到下个月
            for (int ai = startDay - 1; ai < startDay + 6; ai++) {
                // Worked example: with startDay = 30 in a 31-day month, ai runs from 29 to 35. That gives
                // days 30 and 31, then days 1 to 5 of the next month.
                if (ai < getDaysInMonth()) {
                    monst++;
                    day = monst;
                } else {
                    day = ai - getDaysInMonth() + 1;
                    if (isFirst) {
                        isFirst = false;
                        if (mounth == 12) {
                            mounth = 1;
                            year = year + 1;
                        } else {
                            mounth++;
                        }
                    }
                }

                // The display item is MM-dd; the value item adds the year and a dash in front,
                // giving yyyy-MM-dd.
                StringBuilder value = new StringBuilder();

                if (mounth < 10) {
                    value.append(0);
                    value.append(mounth);
                } else {
                    value.append(mounth);
                }

                if (day < 10) {
                    value.append("-");
                    value.append(0);
                    value.append(day);
                } else {
                    value.append("-");
                    value.append(day);
                }
                dayitems.add(value.toString());
                value.insert(0, "-");
                value.insert(0, year);
                dayValueItems.add(value.toString());
            }
            // Keeps the day the user had picked, 0 right after init.
            int newposition = Math.max(indexInt[0], 0);
            dialog.setColumnItemsAndSelect(0, dayitems, newposition);
        } else if (column == 1) {
            timeitems.clear();
            timeValueItems.clear();
            int newposition = 0;

            // Only the first listed day uses the filtered slots and always starts at slot 0; other
            // days list all slots and keep the previous slot index.
            if (indexInt[0] == 0) {
                for (int j = 0; j < mMaintainShopTime.size(); j++) {
                    StringBuilder value = new StringBuilder();
                    value.append(mMaintainShopTime.get(j).beginTime);
                    value.append("-");
                    value.append(mMaintainShopTime.get(j).endTime);
                    timeitems.add(value.toString());
                    timeValueItems.add(value.toString());
                }
            } else {
                newposition = Math.max(indexInt[1], 0);
                for (int j = 0; j < ShopTime.size(); j++) {
                    StringBuilder value = new StringBuilder();
                    value.append(ShopTime.get(j).beginTime);
                    value.append("-");
                    value.append(ShopTime.get(j).endTime);
                    timeitems.add(value.toString());
                    timeValueItems.add(value.toString());
                }
            }
            dialog.setColumnItemsAndSelect(1, timeitems, newposition);
        }
    }

    /**
     * Length of the month held in calendar, not of the mounth field, so every caller gets the
     * month of the rounded start time. February needs the leap-year check, taken from a second
     * calendar type filled with the same year, month and day.
     */
    public final int getDaysInMonth() {
        com.haibin.calendarview.Calendar mSelectedCalendar = new com.haibin.calendarview.Calendar();
        mSelectedCalendar.setYear(calendar.get(Calendar.YEAR));
        mSelectedCalendar.setMonth(calendar.get(Calendar.MONTH) + 1);
        mSelectedCalendar.setDay(calendar.get(Calendar.DATE));


        int months = calendar.get(Calendar.MONTH) + 1;
        switch (months) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                if (mSelectedCalendar.isLeapYear()) {
                    return 29;
                } else {
                    return 28;
                }
        }
    }

    public final void init() {
        // Two equal-width columns: day and slot.
        TimeSelectDialog.ColumnConfig columns = new TimeSelectDialog.ColumnConfig.Builder(2,title)
                .setWeights(new int[]{1, 1})
                .build();

        TimeSelectDialog.SelectListener listener = new TimeSelectDialog.SelectListener() {
            @Override
            public void onConfirm(int[] indexes) {
                if (callback != null) {
                    callback.onResult(buildResult(indexes));
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onWheelChanged(int column, int index, TimeSelectDialog dialog) {
                // Stores the new index, then reloads every column after the changed one; a day
                // change reloads the slots, and a slot change reloads nothing.
                indexInt[column] = index;
                int columnData = column + 1;
                while (columnData < 2) {
                    updateColumn(columnData);
                    columnData++;
                }
            }
        };

        dialog = new TimeSelectDialog(context, columns, listener);
        // Resets both picks so each column starts at its first item.
        for (int column = 0; column < indexInt.length; column++) {
            indexInt[column] = 0;
        }
        dayitems = new ArrayList<>();
        timeitems = new ArrayList<>();
        today = calendar.get(Calendar.DATE);

        startDay = today;
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        mounth = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        // Starts from all slots; the loop below removes those already over today.
        mMaintainShopTime.addAll(ShopTime);

        // 去掉今天已经结束的时段
        for (int j = 0; j < ShopTime.size(); j++) {
            MaintainShopTime shopTime = ShopTime.get(j);
            parseHour(shopTime.beginTime);
            int endHour = parseHour(shopTime.endTime);
            // A slot counts as over when its end hour is at or before the current hour: at 14:xx a
            // slot ending at 14:30 is dropped and one ending at 15:00 is kept.
            if (endHour - currentHour <= 0) {
                mMaintainShopTime.remove(shopTime);
            }
        }

        // 今天没有可选时段时从明天开始
        if (mMaintainShopTime.size() < 1) {
            // Tomorrow has no passed slots, so every slot is restored. startDay moves on one day, rolling
            // the month and year at the end of the month.
            mMaintainShopTime.addAll(ShopTime);
            if (today < getDaysInMonth()) {
                startDay = startDay + 1;
            } else {
                startDay = 1;
                if (mounth == 12) {
                    mounth = 1;
                    year = year + 1;
                } else {
                    mounth++;
                }
            }
        }

        // With indexInt[0] still 0, the slot column shows the filtered list, or the full list
        // after the move to tomorrow.
        updateColumn(0);
        updateColumn(1);
    }

    /**
     * Below minute 56 the time is returned as is; from 56 on it sets 55:00.000 and adds five
     * minutes, landing on the next full hour, so 10:57:12 becomes 11:00:00.
     */
    public final long roundToFiveMinutes(long timeInMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        int minutes = cal.get(Calendar.MINUTE);
        // 56 分及以后进到下一个整点
        if (minutes >= 56) {
            cal.set(Calendar.MINUTE, 55);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            return cal.getTimeInMillis() + 5 * 60 * 1000L;
        }
        return cal.getTimeInMillis();
    }

    public void showDialog() {
        dialog.show();
    }

    /**
     * Joins the chosen yyyy-MM-dd, a space and the slot text, and pairs it with the timeType of a
     * ShopTime entry whose begin and end both appear in that text. No match gives an empty string;
     * with several matches the last one wins. Both indexes must be inside the current lists.
     */
    public final String[] buildResult(int[] indexes) {
        StringBuilder builder = new StringBuilder();
        builder.append(dayValueItems.get(indexes[0]));
        builder.append(" ");
        builder.append(timeValueItems.get(indexes[1]));

        String ifHidePrice = "";

        for (MaintainShopTime shopTime : ShopTime) {
            if (timeValueItems.get(indexes[1]).contains(shopTime.beginTime) && timeValueItems.get(indexes[1]).contains(shopTime.endTime)) {
                ifHidePrice = shopTime.timeType;
            }
        }

        return new String[]{builder.toString(), ifHidePrice};
    }
}
