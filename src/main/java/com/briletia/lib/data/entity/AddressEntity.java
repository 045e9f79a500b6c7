package com.briletia.lib.data.entity;

import androidx.annotation.Keep;

/**
 * 地址实体：与注册模块的 AddressEntity 同一个模型（字段、序列化、clone 都沿用它），另带城市名
 */
@Keep
public class AddressEntity extends com.briletia.taxiNewDriver.driver.module.register.AddressEntity {

    private String cityName;
    private String poiID;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPoiID() {
        return poiID;
    }

    public void setPoiID(String poiID) {
        this.poiID = poiID;
    }
}
