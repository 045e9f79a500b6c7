/*
 * A serializable cell of the multi-day calendar: a day's start timestamp with its day, month and
 * weekday numbers, a selected flag and an optional minute offset within the day. The no-argument
 * form, with timestamp zero and minuteCount -1, is what the calendar uses for blank padding cells.
 */
package com.briletia.aui.form.multicalendar;

import java.io.Serializable;

public class MultiDayTimeEntity implements Serializable {

    /**
     * 星期(1,7)
     */
    protected int dayOfWeek;
    /**
     * 天(1,31)
     */
    protected int day;
    /**
     * 月(01,12)
     */
    protected int month;
    /**
     * 开始时间的时间戳
     */
    public long dayTimestamp;
    /**
     * 选中时间的分钟数，默认为-1
     */
    public int minuteCount;
    /**
     * 设置是否被选中
     */
    public boolean isSelect;

    public MultiDayTimeEntity() {
        this.minuteCount = -1;
    }

    public MultiDayTimeEntity(long dayTimestamp, int day, int minuteCount, int month) {
        this.dayTimestamp = dayTimestamp;//时间戳
        this.day = day;
        this.minuteCount = minuteCount;
        this.month = month;
    }

    public long getSelectTimestamp(){
        if (minuteCount>0){
            // A positive minute count is added as milliseconds, so 90 minutes gives dayTimestamp +
            // 5,400,000; zero and the -1 default both return the day start.
            return dayTimestamp+(minuteCount*60*1000);
        }else {
            return dayTimestamp;
        }

    }

    @Override
    public String toString() {
        return "MultiDayTimeEntity{" +
                "dayTimestamp=" + dayTimestamp +
                ", day=" + day +
                ", minuteCount=" + minuteCount +
                ", month='" + month + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
