/*
 * Fluent setter contract for handing city lists to a view: each setter returns a CityListUpdater
 * so calls can be chained, and the section setter also takes matching index letters.
 */
package com.briletia.dallaza.selectcompany;

import com.briletia.lib.data.bean.BaseIndexPinyinBean;

import java.util.List;

public interface CityListUpdater {
    CityListUpdater setSourceList(List<? extends BaseIndexPinyinBean> cities);

    CityListUpdater setSortedList(List<? extends BaseIndexPinyinBean> cities);

    CityListUpdater setSectionList(List<? extends BaseIndexPinyinBean> cities, List<String> letters);

    CityListUpdater setFilteredList(List<? extends BaseIndexPinyinBean> cities);
}
