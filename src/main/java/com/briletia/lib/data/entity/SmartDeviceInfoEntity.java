/*
 * Holds one device work order: the store, the appointment window, order state and type codes, a
 * pay amount and several URLs. Most are private fields with a getter and setter, while
 * isNeedReturn is a public field with no accessor that defaults to false. Nothing here computes or
 * checks a value, so fields read 0, 0.0 or null until set.
 */
package com.briletia.lib.data.entity;

public class SmartDeviceInfoEntity {

    private int storesId;
    private String storesName;
    private String storesAddress;
    /**
     * appointmentTime is stored apart from appointmentStartTime and appointmentEndTime, and none
     * is derived from the others, so updating the window means setting each one the caller uses.
     */
    private String appointmentTime;
    private String appointmentStartTime;
    private String appointmentEndTime;
    /**
     * State and type are raw int codes with no constants in this class.
     */
    private int workOrderState;
    private int workOrderType;
    private String appointmentUrl;
    private String payUrl;
    private String recordUrl;
    /**
     * Stored as a double with no rounding, so summing amounts such as 0.1 and 0.2 gives
     * 0.30000000000000004; format the value before display.
     */
    private double payAmount;
    /***
     * 订单编号
     */
    private String uuid;

    /**
     * agreementUrl is held like the other URLs, with no format check.
     */
    private String agreementUrl;


    /***
     * 是否需要归还
     */
    public boolean isNeedReturn;

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getAppointmentEndTime() {
        return appointmentEndTime;
    }

    public String getAppointmentStartTime() {
        return appointmentStartTime;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public String getAppointmentUrl() {
        return appointmentUrl;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getRecordUrl() {
        return recordUrl;
    }

    public String getStoresAddress() {
        return storesAddress;
    }

    public int getStoresId() {
        return storesId;
    }

    public String getStoresName() {
        return storesName;
    }

    public String getUuid() {
        return uuid;
    }

    public int getWorkOrderState() {
        return workOrderState;
    }

    public int getWorkOrderType() {
        return workOrderType;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public void setAppointmentEndTime(String appointmentEndTime) {
        this.appointmentEndTime = appointmentEndTime;
    }

    public void setAppointmentStartTime(String appointmentStartTime) {
        this.appointmentStartTime = appointmentStartTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public void setAppointmentUrl(String appointmentUrl) {
        this.appointmentUrl = appointmentUrl;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setRecordUrl(String recordUrl) {
        this.recordUrl = recordUrl;
    }

    public void setStoresAddress(String storesAddress) {
        this.storesAddress = storesAddress;
    }

    public void setStoresId(int storesId) {
        this.storesId = storesId;
    }

    public void setStoresName(String storesName) {
        this.storesName = storesName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWorkOrderState(int workOrderState) {
        this.workOrderState = workOrderState;
    }

    public void setWorkOrderType(int workOrderType) {
        this.workOrderType = workOrderType;
    }
}
