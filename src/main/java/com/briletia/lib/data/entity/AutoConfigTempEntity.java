package com.briletia.lib.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 自动抢单设置（本地缓存）：是否开启、是否可开启、接驾距离、送乘里程、条件与计乘比
 */
public class AutoConfigTempEntity implements Serializable {
    /**
     * 1 开启自动抢单
     */
    private int autoFlag;
    /**
     * 1 可以开启自动抢单
     */
    private int canAutoFlag;
    private String acceptDistance;
    private int orderMileage;
    /**
     * 1 任意条件满足即可，否则需同时满足
     */
    private int ralriRoCondition;
    private List<EstimateMileageRatios> ratioList;

    public int getAutoFlag() {
        return autoFlag;
    }

    public void setAutoFlag(int autoFlag) {
        this.autoFlag = autoFlag;
    }

    public int getCanAutoFlag() {
        return canAutoFlag;
    }

    public void setCanAutoFlag(int canAutoFlag) {
        this.canAutoFlag = canAutoFlag;
    }

    public String getAcceptDistance() {
        return acceptDistance;
    }

    public void setAcceptDistance(String acceptDistance) {
        this.acceptDistance = acceptDistance;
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

    public List<EstimateMileageRatios> getRatioList() {
        return ratioList;
    }

    public void setRatioList(List<EstimateMileageRatios> ratioList) {
        this.ratioList = ratioList;
    }
}
