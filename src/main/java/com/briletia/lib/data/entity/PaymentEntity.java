/*
 * Getter and setter holder for a delivery-confirmation response: order, passenger, driver and
 * route identifiers, amounts, a remaining count, the prepaid result and reason, and whether
 * another prepaid request is allowed. @Keep marks the class to be retained by code shrinking in
 * release builds.
 */
package com.briletia.lib.data.entity;

import androidx.annotation.Keep;

/**
 * @Description 确认送达返回信息实体类
 */
@Keep
public class PaymentEntity {

    /**
     * prepaidResult : 空，或者不存在是等待斜杠支付且处于未完成的状态，真-支付成功，假-支付失败
     * canPrepaid  是否允许斜杠发起下一个斜杠申请(1: 允许，0: 不允许)
     */

    private String orderAmount;
    private String orderUuid;
    private String passengerUuid;
    /**
     * The setters do no checks, so surplusCount and canPrepaid accept any int, and each reads 0
     * until set.
     */
    private int surplusCount;
    private String driverUuid;
    private String routeNo;
    /**
     * Held as a double while orderAmount is a String, so the two cannot be compared without
     * parsing.
     */
    private double prepaidAmount;
    /**
     * A primitive boolean, so it reads false when never set. The empty or absent state described
     * above cannot be told apart from false here.
     */
    private boolean prepaidResult;
    private String reason;
    private int canPrepaid;

    public int getCanPrepaid() {
        return canPrepaid;
    }

    public String getDriverUuid() {
        return driverUuid;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public String getPassengerUuid() {
        return passengerUuid;
    }

    public double getPrepaidAmount() {
        return prepaidAmount;
    }

    public String getReason() {
        return reason;
    }

    public String getRouteNo() {
        return routeNo;
    }

    public int getSurplusCount() {
        return surplusCount;
    }

    public boolean isPrepaidResult() {
        return prepaidResult;
    }

    public void setCanPrepaid(int canPrepaid) {
        this.canPrepaid = canPrepaid;
    }

    public void setDriverUuid(String driverUuid) {
        this.driverUuid = driverUuid;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public void setPassengerUuid(String passengerUuid) {
        this.passengerUuid = passengerUuid;
    }

    public void setPrepaidAmount(double prepaidAmount) {
        this.prepaidAmount = prepaidAmount;
    }

    public void setPrepaidResult(boolean prepaidResult) {
        this.prepaidResult = prepaidResult;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRouteNo(String routeNo) {
        this.routeNo = routeNo;
    }

    public void setSurplusCount(int surplusCount) {
        this.surplusCount = surplusCount;
    }
}
