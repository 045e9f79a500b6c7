package com.briletia.dallaza.selectcompany;

import com.briletia.lib.data.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * Sorter over pinyin-index beans. Each method returns the sorter so calls can be chained.
 */
public interface IndexSorter {

    IndexSorter setSourceList(List<? extends BaseIndexPinyinBean> datas);

    /**
     * 设置原数据list
     *
     * @param datas 原数据list
     * @return 当前sorter
     */
    IndexSorter setDatas(List<? extends BaseIndexPinyinBean> datas);


    /**
     * 在原数据list的基础上添加
     * 可以默认添加一些标签，如：热门城市，定位等
     *
     * @param tagList tagList
     * @return sorter
     */
    IndexSorter setDataWithTags(List<? extends BaseIndexPinyinBean> datas, List<String> tagList);

    /**
     * 直接设置接口中已经存在的tag
     * 可以在根据功能需求设置自己的tag
     */
    IndexSorter setSortedData(List<? extends BaseIndexPinyinBean> datas);
}
