/*
 * Int codes 1 to 5 for the booking time type. Unlike TypeTripNew, daily rent here is 3, not 2.
 */
package com.briletia.lib.config;

public interface TimeType {
    /**
     * 实时
     */
    int REALTIME = 1;
    /**
     * 预约
     */
    int APPOINTMENT = 2;
    /**
     * 日租
     */
    int DAILY_RENT = 3;
    /**
     * 半日租
     */
    int HALF_DAY_RENT = 4;
    /**
     * 机场接送
     */
    int AIRPORT_DROP_OFF = 5;
}
