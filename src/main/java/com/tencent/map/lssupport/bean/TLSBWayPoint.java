/*
 * One stop on a route, tied to a passenger order by its id and typed as pick-up or drop-off, with
 * its index on the route and the remaining distance and time to reach it. copyData() refreshes a
 * stop in place from newer data without touching its position or type.
 */
package com.tencent.map.lssupport.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 路线上的途经点
 */
public class TLSBWayPoint implements Serializable {
    private static final long serialVersionUID = -4961259640777881538L;

    /**
     * 对应的乘客订单id
     */
    private String passengerOrderId;
    /**
     * 点的位置
     */
    private TLSLatlng position = new TLSLatlng();
    /**
     * 点的类型
     */
    private int wayPointType = 1;
    /**
     * 点在路线上的索引
     */
    private int pointIndex;
    /**
     * 距离点的长度
     */
    private int remainingDistance;
    /**
     * 距离点的时间
     */
    private int remainingTime;


    /**
     * Takes the index, remaining distance and remaining time as they are, but keeps the current
     * passenger order id when the given one is null or empty. position and wayPointType are not
     * copied. The argument must not be null.
     */
    public void copyData(TLSBWayPoint tlsbWayPoint) {
        this.pointIndex = tlsbWayPoint.pointIndex;
        this.remainingDistance = tlsbWayPoint.remainingDistance;
        this.remainingTime = tlsbWayPoint.remainingTime;
        if (!TextUtils.isEmpty(tlsbWayPoint.passengerOrderId)) {
            this.passengerOrderId = tlsbWayPoint.passengerOrderId;
        }
    }

    public String getPassengerOrderId() {
        return passengerOrderId;
    }

    public int getPointIndex() {
        return pointIndex;
    }

    /**
     * 点的位置
     */
    public TLSLatlng getPosition() {
        return position;
    }

    public int getRemainingDistance() {
        return remainingDistance;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    /**
     * 获取途径点的类型
     * @return 1接 2送
     */
    public int getWayPointType() {
        // Starts at 1 until set; TLSDFetchedData matches 1 for the get-in stop and 2 for the
        // get-off stop.
        return wayPointType;
    }

    public void setPassengerOrderId(String passengerOrderId) {
        this.passengerOrderId = passengerOrderId;
    }

    public void setPointIndex(int pointIndex) {
        this.pointIndex = pointIndex;
    }

    public void setPosition(TLSLatlng position) {
        this.position = position;
    }

    public void setRemainingDistance(int remainingDistance) {
        this.remainingDistance = remainingDistance;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setWayPointType(int wayPointType) {
        this.wayPointType = wayPointType;
    }

    @Override
    public String toString() {
        return "TLSBWayPoint{" +
                "passengerOrderId='" + passengerOrderId + '\'' +
                ", position=" + position +
                ", wayPointType=" + wayPointType +
                ", pointIndex=" + pointIndex +
                ", remainingDistance=" + remainingDistance +
                ", remainingTime=" + remainingTime +
                '}';
    }
}
