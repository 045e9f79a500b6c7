/*
 * Holds a city's display name and code for pinyin-indexed lists; the name doubles as the text that
 * the index helpers turn into pinyin.
 */
package com.briletia.taxiNewDriver.driver.module.register;

import androidx.annotation.Keep;

import com.briletia.lib.data.bean.BaseIndexPinyinBean;

@Keep
public class HotCityEntity extends BaseIndexPinyinBean {

    private String citysName;
    private String cityCode;

    public HotCityEntity(String citysName,String cityCode){
        this.citysName = citysName;
        this.cityCode = cityCode;
    }


    public HotCityEntity() {
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCitysName() {
        return citysName;
    }

    /**
     * Returns the city name, which fillPinyin converts into the index pinyin.
     */
    @Override
    public String getTarget() {
        return citysName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCitysName(String citysName) {
        this.citysName = citysName;
    }
}
