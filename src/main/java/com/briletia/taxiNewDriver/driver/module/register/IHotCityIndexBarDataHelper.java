/*
 * Declares the chainable pinyin-index steps that HotCityIndexBarDataHelperImpl applies to hot-city
 * lists. Each returns the helper, so fill, tag, sort and collect can be called in one chain.
 */
package com.briletia.taxiNewDriver.driver.module.register;

import com.briletia.lib.data.bean.BaseIndexPinyinBean;

import java.util.List;

public interface IHotCityIndexBarDataHelper {

    public IHotCityIndexBarDataHelper assignIndexTags(List<? extends BaseIndexPinyinBean> sourceDatas);

    public IHotCityIndexBarDataHelper sortDatas(List<? extends BaseIndexPinyinBean> sourceDatas);

    /**
     * indexDatas is supplied by the caller and filled in place.
     */
    public IHotCityIndexBarDataHelper collectIndexTags(List<? extends BaseIndexPinyinBean> sourceDatas, List<String> indexDatas);

    public IHotCityIndexBarDataHelper fillPinyin(List<? extends BaseIndexPinyinBean> sourceDatas);

}
