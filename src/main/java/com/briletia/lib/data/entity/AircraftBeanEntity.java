package com.briletia.lib.data.entity;

import java.io.Serializable;

/**
 * Per the field comments, flightStatus 0 means delayed and 1 means on time, the reverse of
 * AircraftSocketEntity.status.
 */
public class AircraftBeanEntity implements Serializable {
    public long sta; //计划到港时间
    public long eta;//预计到港时间
    public long ata;//实际达到时间
    public String airlineName;//航空公司名称
    public String flightNo;//航班号
    public int flightStatus;//航班状态 0,表示航班延误(预警)1,表示航班准点
}
