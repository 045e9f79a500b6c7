/*
 * Carries the appeal application number obtained from the driver appeal flow, so subscribers can
 * use it.
 */
package com.briletia.lib.data.event;

/**
 * describe:
 * 司机申诉流程回调获取申诉申请单号
 */
public class DriverApplyEvent {
    private String appealApplyNo;//司机申诉申请单号

    public DriverApplyEvent(String appealApplyNo) {
        this.appealApplyNo = appealApplyNo;
    }

    public String getAppealApplyNo() {
        return appealApplyNo;
    }

    public void setAppealApplyNo(String appealApplyNo) {
        this.appealApplyNo = appealApplyNo;
    }
}
