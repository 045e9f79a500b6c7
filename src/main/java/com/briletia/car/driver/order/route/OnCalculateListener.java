/*
 * Callbacks for the start, completion and failure of route calculation.
 */
package com.briletia.car.driver.order.route;

public interface OnCalculateListener {
    void onCalculateStart();

    void onRouteCalculated();

    void onCalculateError();

}
