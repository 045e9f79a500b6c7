/*
 * Holds the current order as shared data: ids, type, status codes, driver status, city, relay
 * flag, totals and the last destination change (its source, point and time). Status queries
 * compare orderStatus with the TLSBOrderStatus constants. available() decides whether the data is
 * usable, copy merges another order into this one, clear and reset restore the defaults, and clone
 * returns a shallow copy.
 */
package com.tencent.map.lssupport.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class TLSBOrder implements Serializable, Cloneable {

    private static final long serialVersionUID = 6079407792937295925L;
    private int totalTime;
    private int totalDistance;
    /**
     * "-1" is the empty-order value: clear() restores it, and available() rejects it only when
     * driverStatus is 2.
     */
    private String orderId = "-1";//别改默认值-1
    private String subOrderId = "";
    private int orderType;
    private int orderStatus;
    private int driverStatus;
    private String cityCode;
    private boolean isRelay;
    private TLSLatlng destChangedLatLng;
    private long destChangedTime;
    private TLSAccount destChangedSource;

    public String getCityCode() {
        return cityCode;
    }

    public int getDriverStatus() {
        return driverStatus;
    }

    /**
     * Returns the same field as getDriverStatus.
     */
    public int getDrvierStatus() {
        return driverStatus;
    }

    public TLSLatlng getDestChangedLatLng() {
        return destChangedLatLng;
    }

    public TLSAccount getDestChangedSource() {
        return destChangedSource;
    }

    public long getDestChangedTime() {
        return destChangedTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public int getTotalDistance() {
        return this.totalDistance;
    }

    public int getTotalTime() {
        return totalTime;
    }

    /**
     * True for both None (0) and Init (1), so a freshly cleared order already counts as being in
     * the init status.
     */
    public boolean isInitStatus() {
        if (orderStatus == TLSBOrderStatus.TLSDOrderStatusNone || orderStatus == TLSBOrderStatus.TLSDOrderStatusInit) {
            return true;
        }
        return false;
    }

    public boolean isPickUpStatus() {
        if (orderStatus == TLSBOrderStatus.TLSDOrderStatusPickUp) {
            return true;
        }

        return false;
    }

    public boolean isTripStatus() {
        if (orderStatus == TLSBOrderStatus.TLSDOrderStatusTrip) {
            return true;
        }
        return false;
    }

    public boolean isRelay() {
        return isRelay;
    }

    /**
     * Overwrites each field from bOrder, except subOrderId, which is kept when bOrder's value is
     * null or empty. For example, "a" stays "a" when the other order has "". The TLSLatlng
     * reference is shared, not copied. A null bOrder throws NullPointerException.
     */
    public void copy(TLSBOrder bOrder) {
        setOrderId(bOrder.orderId);
        setOrderType(bOrder.orderType);
        setOrderStatus(bOrder.orderStatus);
        if (!TextUtils.isEmpty(bOrder.subOrderId))
            setSubOrderId(bOrder.subOrderId);
        setDriverStatus(bOrder.driverStatus);
        setRelay(bOrder.isRelay);
        setCityCode(bOrder.cityCode);
        setTotalTime(bOrder.totalTime);
        setTotalDistance(bOrder.totalDistance);
        setDestChangedLatLng(bOrder.destChangedSource, bOrder.destChangedLatLng, bOrder.destChangedTime);
    }

    //公共数据是否可用
    public boolean available() {
        // TextUtils.isEmpty is true for null or "". With driverStatus 0, the default id "-1"
        // passes, so a cleared order reports true. With driverStatus 2 the same id fails, and ""
        // fails in every case.
        boolean availiable = TextUtils.isEmpty(orderId) == false;
        //司机状态为2时，orderId 还不能是默认值-1
        if (driverStatus == 2)
            availiable = availiable && !"-1".equals(orderId);
        return availiable;
    }

    //初始化订单状态(行程结束后清空数据)
    public void reset() {
        // Has the same effect as clear().
        clear();
    }

    /**
     * After this call the order is in the None status with type Normal, the id is "-1" and
     * driverStatus is 0.
     */
    public void clear() {
        totalTime = 0;
        totalDistance = 0;
        orderId = "-1";
        subOrderId = "";
        orderType = TLSBOrderType.TLSDOrderTypeNormal;
        orderStatus = TLSBOrderStatus.TLSDOrderStatusNone;
        driverStatus = 0;
        cityCode = "";
        isRelay = false;
        destChangedSource = null;
        destChangedTime = 0;
        destChangedLatLng = null;
    }

    /******************set操作***************************/

    public void setDriverStatus(int drvierStatus) {
        this.driverStatus = drvierStatus;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setRelay(boolean relay) {
        isRelay = relay;
    }

    public void setSubOrderId(String subOrderId) {
        this.subOrderId = subOrderId;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Source, point and time are always written together, so they describe one destination change.
     * copy passes through here, and clear nulls the source and point and zeroes the time.
     */
    public void setDestChangedLatLng(TLSAccount source, TLSLatlng latLng, long time) {
        this.destChangedSource = source;
        this.destChangedLatLng = latLng;
        this.destChangedTime = time;
    }

    @Override
    public String toString() {
        return "TLSBOrder{" +
                "totalTime=" + totalTime +
                ", totalDistance=" + totalDistance +
                ", orderId='" + orderId + '\'' +
                ", subOrderId='" + subOrderId + '\'' +
                ", orderType=" + orderType +
                ", orderStatus=" + orderStatus +
                ", driverStatus=" + driverStatus +
                ", cityCode='" + cityCode + '\'' +
                ", isRelay=" + isRelay +
                ", destChangedLatLng=" + destChangedLatLng +
                ", destChangedTime=" + destChangedTime +
                ", destChangedSource=" + destChangedSource +
                '}';
    }

    /**
     * Object.clone copies the fields shallowly, so the destination-change point is shared with the
     * original. If the call throws, a fresh order is filled in through copy instead.
     */
    @Override
    public TLSBOrder clone() {
        try {
            return (TLSBOrder) super.clone();
        } catch (Exception e) {
            TLSBOrder bOrder = new TLSBOrder();
            bOrder.copy(this);
            return bOrder;
        }
    }
}
