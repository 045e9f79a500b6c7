/*
 * Int codes 1 to 5 for the driver's trip type, with a check that picks out the two rental kinds.
 */
package com.briletia.lib.config;

/**
 * 司机行程类型（区别C端支付）
 */
public class TypeTripNew {

    /**
     * 用车
     */
    public static final int USE_CAR = 1;
    /**
     * 日租
     */
    public static final int DAILY_RENT = 2;
    /**
     * 半日租
     */
    public static final int HALF_DAY_RENT = 3;  // 半日租
    /**
     * 送机
     */
    public static final int AIRPORT_DROP_OFF = 4;
    /**
     * 接机
     */
    public static final int AIRPORT_PICKUP = 5;

    public static boolean isRent(int tripType) {
        // This matches only 2 and 3, so passing a TimeType value such as its half-day rent 4
        // returns false.
        return tripType == DAILY_RENT || tripType == HALF_DAY_RENT;
    }
}
