package com.briletia.lib.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 乘客上车（开始行程）时的起终点与途经点
 */
public class GetonEntity implements Serializable {
    public double originLat;
    public double originLng;
    public double originArriveLat;
    public double originArriveLng;
    public String originAddress;
    public String originDetailAddress;
    public double destLat;
    public double destLng;
    public double destArriveLat;
    public double destArriveLng;
    public String destAddress;
    public String destDetailAddress;
    public String destPoiId;
    public List<PassingPointsEntity> passingPoints;
}
