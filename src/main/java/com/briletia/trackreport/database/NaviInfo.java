package com.briletia.trackreport.database;

/**
 * Unset fields keep their defaults: null routeId and 0 for the numbers.
 */
public class NaviInfo {
    public String routeId;//路线ID
    public int    pointIndex;//当前点在路线中的索引
    public int    mapType; //地图类型
    public int    destDistance; // 此次导航到终点距离
    public int    destCostTime; //此次导航到终点时间
}
