package com.briletia.car.driver.navi.view;

/**
 * A navigation control that switches its look between day and night.
 */
public interface DayNightView {

    void processNightMode(boolean nightMode);
}
