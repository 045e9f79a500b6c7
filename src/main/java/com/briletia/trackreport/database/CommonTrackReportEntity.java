/*
 * Common header of a track report: user, vehicle, city, data and message types, transaction id,
 * protocol version and device code, with the report body carried as a string payload.
 */
package com.briletia.trackreport.database;

public class CommonTrackReportEntity {

    /**
     * 用户id
     */
    public String userId;

    public String  vin;

    /**
     * 城市cityCode
     */
    public String city;

    /**
     * 数据类型
     */
    public int dataType;


    /**
     * 事务ID
     */
    public long transId;

    /**
     * messageType
     */
    public String messageType;

    /**
     * 协议版本
     */
    public String version;

    /**
     * 设备类型
     * 0: 手机端，1: 车机端
     */
    public int deviceType;


    public String payload;
}
