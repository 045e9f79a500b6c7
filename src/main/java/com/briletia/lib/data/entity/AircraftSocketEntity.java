/*
 * Serializable data holder for a flight status message, with no behaviour. The time fields are
 * boxed Long and stay null when absent, while status and receiveDevice are int and default to 0.
 */
package com.briletia.lib.data.entity;

import java.io.Serializable;

public class AircraftSocketEntity implements Serializable {
    //航班uuid
    public String routePlanUuid;
    //司机uuid
    public String driverUuid;
    //航班状态(0:准点,需发送航班状态变更消息;1:延误)
    public int status;
    //计划起飞时间
    public Long planDepartTime;
    //预计起飞时间
    public Long estimatedDepartTime;
    //实际起飞时间
    public Long actualDepartTime;
    //计划到达时间
    public Long planArrivalTime;
    //预计到达时间
    public Long estimatedArrivalTime;
    //实际到达时间
    public Long actualArrivalTime;
    //出发城市code
    public String deptCityCode;
    //目的城市code
    public String destCityCode;
    //航班号
    public String trafficNumber;
    //交通工具名称
    public String trafficName;
    //发送设备:0-全部,11-易司机,12-易车机
    public int receiveDevice;
}
