package com.briletia.car.driver.order.route.overspeed;

import com.amap.api.navi.model.AMapNaviCameraInfo;

/**
 * Decides whether the car is too fast for the speed camera ahead. Inside a section-control
 * interval the interval's limit applies, otherwise the limit of the next camera; with neither
 * there is no limit.
 */
public class RouteOverSpeedHandler {

    /** Limit of the next camera in km/h, 0 for none. */
    public int cameraLimit;
    /** Limit of the section-control interval the car is in, in km/h, 0 for none. */
    public int intervalLimit;

    public void setCamera(AMapNaviCameraInfo camera) {
        cameraLimit = camera != null ? camera.getCameraSpeed() : 0;
    }

    /**
     * The interval ends when no start camera is given or no distance remains.
     */
    public void updateInterval(AMapNaviCameraInfo from, AMapNaviCameraInfo to, int remain) {
        if (from == null || remain <= 0) {
            intervalLimit = 0;
        } else {
            intervalLimit = from.getCameraSpeed();
        }
    }

    /**
     * @param speed the current speed in km/h
     */
    public boolean checkOverSpeed(float speed) {
        int limit = intervalLimit > 0 ? intervalLimit : cameraLimit;
        return limit > 0 && speed > limit;
    }
}
