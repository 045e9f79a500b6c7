package com.briletia.car.driver.navi.view;

import app.ui.NightModeAware;

/**
 * A navigation control that switches its look between day and night. It is a NightModeAware, so
 * the navigation views that switch NightModeAware children reach it too.
 */
public interface DayNightView extends NightModeAware {

    void processNightMode(boolean nightMode);
}
