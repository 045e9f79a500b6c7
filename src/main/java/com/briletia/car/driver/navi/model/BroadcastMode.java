/*
 * Source-retained annotation holding int constants for three broadcast modes and a string key
 * constant for the chosen mode.
 */
package com.briletia.car.driver.navi.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BroadcastMode {

    String KEY_BROADCAST_MODE = "key_broadcast_mode";
    /**
     * 极简版播报
     */
    int SIMPLE = 1;

    /**
     * 详细版播报
     */
    int DETAIL = 2;
    /**
     * 静音
     */
    int MUTE = 3;

}
