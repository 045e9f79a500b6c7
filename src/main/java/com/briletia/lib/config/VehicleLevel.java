package com.briletia.lib.config;

/**
 * Vehicle Level
 *
 */

public class VehicleLevel {
    /* 经济型 */
    public static final int ECONOMICS = 1;
    /* 舒适型 */
    public static final int COMFORT = 2;
    /* 商务型 */
    public static final int ADMINISTRATION = 3;
    /* 高级商务 */
    public static final int BUSINESS = 4;
    /* 轻奢型 */
    public static final int HONORABLE = 5;
}
