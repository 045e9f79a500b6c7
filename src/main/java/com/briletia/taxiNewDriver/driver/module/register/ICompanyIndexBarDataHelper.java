/*
 * Declares the chainable steps for pinyin-indexed lists: filling pinyin, assigning index tags,
 * sorting, and collecting distinct tags into a caller's list. Each method returns the helper for
 * chaining.
 */
package com.briletia.taxiNewDriver.driver.module.register;

import com.briletia.lib.data.bean.BaseIndexPinyinBean;

import java.util.List;

public interface ICompanyIndexBarDataHelper {

    public ICompanyIndexBarDataHelper assignIndexTags(List<? extends BaseIndexPinyinBean> sourceDatas);

    public ICompanyIndexBarDataHelper sortDatas(List<? extends BaseIndexPinyinBean> sourceDatas);

    public ICompanyIndexBarDataHelper collectIndexTags(List<? extends BaseIndexPinyinBean> sourceDatas, List<String> indexDatas);

    public ICompanyIndexBarDataHelper fillPinyin(List<? extends BaseIndexPinyinBean> sourceDatas);

}
