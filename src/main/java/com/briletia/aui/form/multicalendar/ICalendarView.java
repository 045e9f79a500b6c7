/*
 * Declares OnCalendarTimeListener, the callback for a day entity being selected or deselected.
 */
package com.briletia.aui.form.multicalendar;

public class ICalendarView {
    public interface OnCalendarTimeListener {
        void onTimeSelected(MultiDayTimeEntity timeEntity);

        void onTimeDeselected(MultiDayTimeEntity timeEntity);
    }
}
