package com.briletia.aui.form.multicalendar;

/**
 * Callbacks for taps and long presses on day cells.
 */
public class CalendarListeners {
    public interface OnCalendarTimeListener {
        /**
         * 点击事件
         *
         * @param data 选中item信息
         */
        void onDayClick(MultiDayTimeEntity data);

        /**
         * 长按事件
         *
         * @param data 长按的item信息
         */
        void onDayLongPress(MultiDayTimeEntity data);
    }
}
