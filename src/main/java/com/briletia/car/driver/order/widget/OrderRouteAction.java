/*
 * Declares two actions: switching to another navigation and setting the route title.
 */
package com.briletia.car.driver.order.widget;

public interface OrderRouteAction {
    /**
     * 使用其它导航
     */
    void useExtNavi();
    /**
     * 设置title
     */
    void setRouteTitle(CharSequence routeTitle);
}
