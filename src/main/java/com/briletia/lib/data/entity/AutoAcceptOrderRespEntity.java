package com.briletia.lib.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The city's auto-accept (grab) order rules: the default switch and conditions, the distance and
 * mileage choices, the cancel limit of a day, and whether the driver may change them
 * (driverModifyFlag 0: no).
 */
public class AutoAcceptOrderRespEntity implements Serializable {
    private int defaultAutoFlag;
    private int driverModifyFlag;
    private int maxCancelOrder;
    private int currDayCancelOrder;
    private String acceptDistanceNew;
    private int orderMileage;
    private int ralriRoCondition;
    private List<String> acceptDistanceListNew;
    private List<String> orderMileageListNew;
    private List<EstimateMileageRatios> ratioList;

    public int getDefaultAutoFlag() {
        return defaultAutoFlag;
    }

    public void setDefaultAutoFlag(int defaultAutoFlag) {
        this.defaultAutoFlag = defaultAutoFlag;
    }

    public int getDriverModifyFlag() {
        return driverModifyFlag;
    }

    public void setDriverModifyFlag(int driverModifyFlag) {
        this.driverModifyFlag = driverModifyFlag;
    }

    public int getMaxCancelOrder() {
        return maxCancelOrder;
    }

    public void setMaxCancelOrder(int maxCancelOrder) {
        this.maxCancelOrder = maxCancelOrder;
    }

    public int getCurrDayCancelOrder() {
        return currDayCancelOrder;
    }

    public void setCurrDayCancelOrder(int currDayCancelOrder) {
        this.currDayCancelOrder = currDayCancelOrder;
    }

    public String getAcceptDistanceNew() {
        return acceptDistanceNew;
    }

    public void setAcceptDistanceNew(String acceptDistanceNew) {
        this.acceptDistanceNew = acceptDistanceNew;
    }

    public int getOrderMileage() {
        return orderMileage;
    }

    public void setOrderMileage(int orderMileage) {
        this.orderMileage = orderMileage;
    }

    public int getRalriRoCondition() {
        return ralriRoCondition;
    }

    public void setRalriRoCondition(int ralriRoCondition) {
        this.ralriRoCondition = ralriRoCondition;
    }

    public List<String> getAcceptDistanceListNew() {
        return acceptDistanceListNew;
    }

    public void setAcceptDistanceListNew(List<String> acceptDistanceListNew) {
        this.acceptDistanceListNew = acceptDistanceListNew;
    }

    public List<String> getOrderMileageListNew() {
        return orderMileageListNew;
    }

    public void setOrderMileageListNew(List<String> orderMileageListNew) {
        this.orderMileageListNew = orderMileageListNew;
    }

    public List<EstimateMileageRatios> getRatioList() {
        return ratioList;
    }

    public void setRatioList(List<EstimateMileageRatios> ratioList) {
        this.ratioList = ratioList;
    }
}
