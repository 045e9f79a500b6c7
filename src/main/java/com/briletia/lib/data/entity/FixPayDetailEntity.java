/*
 * Holds one payment record for a repair as private fields behind plain getters and setters, with
 * no logic of its own. Every value is a String except payTime, which is an int.
 */
package com.briletia.lib.data.entity;

public class FixPayDetailEntity {
    private String payDate;
    private String payChannel;
    private String payChannelName;
    private String payAmount;
    private String thirdNumber;

    /**
     * An int that stays 0 when never set; no unit is defined here.
     */
    private int payTime;

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getPayChannelName() {
        return payChannelName;
    }

    public void setPayChannelName(String payChannelName) {
        this.payChannelName = payChannelName;
    }

    /**
     * Returned as the stored text; no parsing or formatting happens here.
     */
    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getThirdNumber() {
        return thirdNumber;
    }

    public void setThirdNumber(String thirdNumber) {
        this.thirdNumber = thirdNumber;
    }
    public int getPayTime() {
        return payTime;
    }

    public void setPayTime(int payTime) {
        this.payTime = payTime;
    }
}
