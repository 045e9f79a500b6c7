package app.picker;

import java.util.Date;

/**
 * 1. [日期选择回调事件]
 */
public interface OnDateSelectedListener {
    /**
     * 1. [date 的 回调]
     *
     * @param date [date]
     */
    void onDateSelected(Date date);
}
