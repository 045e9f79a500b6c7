package com.briletia.lib.data.entity;

import java.io.Serializable;

/**
 * 计乘比区间：送乘里程在 [startMileage, endMileage) 内时，送乘占比（百分比）需不低于 ratio
 */
public class EstimateMileageRatios implements Serializable {
    private float startMileage;
    private float endMileage;
    private float ratio;

    public float getStartMileage() {
        return startMileage;
    }

    public void setStartMileage(float startMileage) {
        this.startMileage = startMileage;
    }

    public float getEndMileage() {
        return endMileage;
    }

    public void setEndMileage(float endMileage) {
        this.endMileage = endMileage;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
