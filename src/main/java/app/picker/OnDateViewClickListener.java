package app.picker;

import android.view.View;

import java.util.Date;

/**
 * 1. [点击事件]
 */
public interface OnDateViewClickListener {
    /**
     * 1. [点击日期回调]
     *
     * @param date - [date]
     * @param v    - [view]
     */
    void onDateClick(Date date, View v);
}
