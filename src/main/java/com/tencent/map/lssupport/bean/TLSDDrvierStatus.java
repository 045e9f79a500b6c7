package com.tencent.map.lssupport.bean;

/**
 * 司机状态
 */

public class TLSDDrvierStatus {
    /**
     * 未开始
     */
    public final static int TLSDDrvierStatusStopped = 0;
    /**
     * 空车
     */
    public final static int TLSDDrvierStatusListening = 1;
    /**
     * 服务中
     */
    public final static int TLSDDrvierStatusServing = 2;
}
