/*
 * Wraps a city name for the BaseIndexPinyinBean base type and returns that name from getTarget;
 * the no-argument constructor leaves the name null.
 */
package com.briletia.taxiNewDriver.driver.module.register;

import androidx.annotation.Keep;

import com.briletia.lib.data.bean.BaseIndexPinyinBean;

@Keep
public class CityEntity extends BaseIndexPinyinBean {
    private String citysName;

    public CityEntity(String citysName) {
        this.citysName = citysName;
    }

    public String getCitysName() {
        return citysName;
    }

    @Override
    public String getTarget() {
        return citysName;
    }

    public void setCitysName(String citysName) {
        this.citysName = citysName;
    }

    public CityEntity() {
        super();
    }
}
