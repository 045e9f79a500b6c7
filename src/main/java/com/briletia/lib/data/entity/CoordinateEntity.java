package com.briletia.lib.data.entity;

import java.io.Serializable;

/**
 * 坐标点：编号、地址与经纬度
 */
public class CoordinateEntity implements Serializable {
    private String pointId;
    private String address;
    private double lat;
    private double lng;

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
