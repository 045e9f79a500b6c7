/*
 * Contract for a map service with a single initialisation step.
 */
package com.briletia.car.driver.order.route;

public interface ISCTXMapService {
    void init();
}
