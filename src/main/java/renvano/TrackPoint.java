/*
 * Holds one fix of a replayed track as filled by RenvaNoRequest.parseResponse: a LatLng, a locate
 * timestamp, and doubles for height, direction, accuracy and speed. The fields are public and the
 * setters only assign, so nothing is checked, and the doubles are NaN when the reply leaves them
 * out.
 */
package renvano;

import com.amap.api.maps.model.LatLng;

/**
 * 轨迹点信息实体类
 */
public final class TrackPoint {
    /**
     * 点坐标
     */
    public LatLng location;
    /**
     * 定位时间的时间戳
     */
    public long locateTime;
    /**
     * 高度
     */
    public double height;
    /**
     * 方向
     */
    public double direction;
    /**
     * 定位精度
     */
    public double accuracy;
    /**
     * 速度
     */
    public double speed;

    public final void setHeight(double height) {
        this.height = height;
    }

    public final void setLocateTime(long locateTime) {
        this.locateTime = locateTime;
    }

    public final void setLocation(LatLng location) {
        this.location = location;
    }

    public final void setDirection(double direction) {
        this.direction = direction;
    }

    public final void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public final void setSpeed(double speed) {
        this.speed = speed;
    }


}
