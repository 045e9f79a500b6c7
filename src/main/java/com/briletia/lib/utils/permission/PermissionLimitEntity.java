/*
 * Plain holder for four ints, day, click, bootDay and bootTimes, filled either through setters
 * after the no-arg constructor, which leaves all four at zero, or through the all-fields
 * constructor.
 */
package com.briletia.lib.utils.permission;

public class PermissionLimitEntity {
    private int day;
    /**
     * 用户点击次次数
     */
    private int click;
    private int bootDay;
    private int bootTimes;

    public PermissionLimitEntity() {
    }

    public int getBootDay() {
        return bootDay;
    }

    public int getBootTimes() {
        return bootTimes;
    }

    public int getClick() {
        return click;
    }

    public int getDay() {
        return day;
    }

    public void setBootDay(int bootDay) {
        this.bootDay = bootDay;
    }

    public void setBootTimes(int bootTimes) {
        this.bootTimes = bootTimes;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Arguments go in the order day, click, bootDay, bootTimes; all are ints, so swapped arguments
     * still compile.
     */
    public PermissionLimitEntity(int day, int click, int bootDay, int bootTimes) {
        this.day = day;
        this.click = click;
        this.bootDay = bootDay;
        this.bootTimes = bootTimes;
    }
}
