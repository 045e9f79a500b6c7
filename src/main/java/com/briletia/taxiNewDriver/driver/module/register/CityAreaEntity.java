/*
 * Plain city area record with public fields and no behavior. The Long and Integer fields are
 * boxed, so they read as null when unset, and @Keep keeps the members from code shrinking.
 */
package com.briletia.taxiNewDriver.driver.module.register;

import androidx.annotation.Keep;

@Keep
public class CityAreaEntity {
    public String amapCityCode;
    public String center;
    public String cityCode;
    public String cityName;
    public Long createTime;
    public String creator;
    public Integer flag;
    public String modifier;
    public String modifyDate;
    public String modifyTime;
    public String orgCode;
    public String orgName;
    public String parentCode;
    public Long updateTime;
    public String uuid;
    public String versions;
}
