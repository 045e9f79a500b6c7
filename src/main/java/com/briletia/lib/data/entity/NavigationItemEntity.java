package com.briletia.lib.data.entity;

import java.io.Serializable;

/**
 * 导航点（如热力图中的推荐点）：名称、地址、坐标与类型
 */
public class NavigationItemEntity implements Serializable {
    private String name;
    private String address;
    private double lat;
    private double lng;
    private int naviType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getNaviType() {
        return naviType;
    }

    public void setNaviType(int naviType) {
        this.naviType = naviType;
    }
}
