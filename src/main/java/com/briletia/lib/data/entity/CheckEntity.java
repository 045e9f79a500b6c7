package com.briletia.lib.data.entity;

/**
 * 司机注册审核状态（按手机号查询）
 */
public class CheckEntity {

    /**
     * 审核通过（与 DallaZaStateEntity 的 auditStatus 1 同义）
     */
    public static final int AUDITSTATUS_APPROVED = 1;
    /**
     * driverNextStep：需先升级为新版司机，弹出升级提示
     */
    public static final int SHOW_DRIVER_UPDATE_DIALOG = 1;
    /**
     * driverNextStep：老出租车司机的注册流程未完成，继续注册（同 DallaZaStateEntity 的 next step 2）
     */
    public static final int OLD_TAXI_DRIVER_PROGRESS = 2;

    /**
     * -1 means not yet registered
     */
    public int auditStatus = -1;

    /**
     * 审核未通过的原因
     */
    public String auditReason;

    public int driverNextStep;
}
