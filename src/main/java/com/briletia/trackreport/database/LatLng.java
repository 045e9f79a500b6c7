/*
 * Plain holder for one location fix: coordinates, altitude, accuracy, fix timestamp, result code,
 * satellite count and the source of the point.
 */
package com.briletia.trackreport.database;

public class LatLng {
    public double       latitude;      // 纬度
    public double       longitude;     // 经度
    public double       altitude;      // 海拔
    public float        accuracy;      // 定位精度
    public long         locatetime;    // 定位时间戳
    public int          locType;       // 定位结果返回码
    public int          satellites;     // 卫星个数
    public int source;//轨迹点的来源

    public LatLng(double latitude, double longitude, double altitude, float accuracy, long locatetime, int locType, int satellites, int source) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.accuracy = accuracy;
        this.locatetime = locatetime;
        this.locType = locType;
        this.satellites = satellites;
        this.source = source;
    }

    /**
     * The no-argument constructor leaves every field at zero, for callers that set the fields one
     * at a time.
     */
    public LatLng(){};
}
