/*
 * Company record whose name is returned by getTarget for the BaseIndexPinyinBean base; the other
 * fields are plain public data.
 */
package com.briletia.taxiNewDriver.driver.module.register;

import androidx.annotation.Keep;

import com.briletia.lib.data.bean.BaseIndexPinyinBean;

@Keep
public class CompanyEntity extends BaseIndexPinyinBean {
    public String name;
    public String uuid;
    public String cityCode;
    public String headPinyInfo;


    @Override
    public String getTarget() {
        return name;
    }


}
