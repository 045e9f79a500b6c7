package com.briletia.trackreport.database;

import androidx.annotation.Nullable;

public class NewTrackReportEntity {
    public double latitude;   // 纬度
    public double longitude; // 经度
    /**
     * localtime is taken from the device clock and locatetime from the position fix, so the two
     * can differ.
     */
    public long localtime;    // 当前时间戳
    public long locatetime;    // 定位时间戳
    public int coordsys;      // 坐标系
    public float accuracy;      // 定位精度
    public int locType;       // 定位结果返回码
    public int satellites;     // 卫星个数
    public float      speed;   // 速度
    public float      direction;      // 方向
    public float      altitude;      // 海拔
    public int trafficStatus;//拥堵状态

    /**
     * Null when there is no navigation data, so readers must check before use.
     */
    public @Nullable NaviInfo naviInfo;//导航相关信息

    public @Nullable LatLng originLoc;//定位纠偏后的原始点

    public  @Nullable String orderId;
}
