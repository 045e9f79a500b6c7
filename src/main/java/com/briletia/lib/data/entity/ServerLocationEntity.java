/*
 * Holds one GPS fix as public fields: a timestamp, a latitude and a longitude.
 */
package com.briletia.lib.data.entity;

public class ServerLocationEntity {

    /**
     * Gps时间戳
     */
    public long timestamp;

    /**
     * 纬度
     */
    public double latitude;

    /**
     * 经度
     */
    public double longitude;

}
