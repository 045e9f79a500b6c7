/*
 * Prepares pinyin-indexed city lists in place, and each step returns this so calls can be chained.
 * sortDatas fills in pinyin, assigns index letters and then sorts. Entries that need no pinyin go
 * first, letter groups come next in pinyin order, and "#" entries go last. collectIndexTags then
 * gathers the distinct tags in list order, so calling it after sortDatas gives the index bar its
 * letters in display order.
 */
package com.briletia.taxiNewDriver.driver.module.register;

import com.github.promeg.pinyinhelper.Pinyin;
import com.briletia.lib.data.bean.BaseIndexPinyinBean;

import java.util.Collections;
import java.util.List;

public class HotCityIndexBarDataHelperImpl implements IHotCityIndexBarDataHelper {
    @Override
    public IHotCityIndexBarDataHelper assignIndexTags(List<? extends BaseIndexPinyinBean> sourceDatas) {
        if (sourceDatas == null || sourceDatas.isEmpty()) {
            return this;
        }
        int size = sourceDatas.size();
        BaseIndexPinyinBean indexPinyinBean;
        String target;
        for (int i = 0; i < size; i++) {
            indexPinyinBean = sourceDatas.get(i);
            // Entries that need no pinyin keep their existing tag.
            if (!indexPinyinBean.isNeedToPinyin()) {
                continue;
            }
            target = indexPinyinBean.getBaseIndexPinyin().toString().substring(0, 1);
            // Example: pinyin "BEIJING" gets tag "B"; a first character outside A-Z gets "#".
            if (target.matches("[A-Z]")) {
                indexPinyinBean.setBaseIndexTag(target);
            } else {
                indexPinyinBean.setBaseIndexTag("#");
            }
        }
        return this;
    }

    @Override
    public IHotCityIndexBarDataHelper sortDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        if (sourceDatas == null || sourceDatas.isEmpty()) {
            return this;
        }

        fillPinyin(sourceDatas);
        assignIndexTags(sourceDatas);

        // Collections.sort is stable, so entries that need no pinyin keep their relative order at
        // the front.
        Collections.sort(sourceDatas, (pre, next) -> {
            if (!pre.isNeedToPinyin()) {
                return next.isNeedToPinyin() ? -1 : 0;
            }
            if (!next.isNeedToPinyin()) {
                return 1;
            }
            if (pre.getBaseIndexTag().equals("#") && !next.getBaseIndexTag().equals("#")) {
                return 1;
            } else if (!pre.getBaseIndexTag().equals("#") && next.getBaseIndexTag().equals("#")) {
                return -1;
            } else {
                return pre.getBaseIndexPinyin().compareTo(next.getBaseIndexPinyin());
            }
        });
        return this;
    }

    @Override
    public IHotCityIndexBarDataHelper collectIndexTags(List<? extends BaseIndexPinyinBean> sourceDatas, List<String> indexDatas) {
        if (sourceDatas == null || sourceDatas.isEmpty()) {
            return this;
        }
        int size = sourceDatas.size();
        BaseIndexPinyinBean indexPinyinBean;
        String tag;
        for (int i = 0; i < size; i++) {
            indexPinyinBean = sourceDatas.get(i);
            tag = indexPinyinBean.getBaseIndexTag();
            // Only new tags are appended; existing entries in indexDatas stay and are not
            // duplicated.
            if (!indexDatas.contains(tag)) {
                indexDatas.add(tag);
            }
        }
        return this;
    }

    @Override
    public IHotCityIndexBarDataHelper fillPinyin(List<? extends BaseIndexPinyinBean> sourceDatas) {
        if (sourceDatas == null || sourceDatas.isEmpty()) {
            return this;
        }
        int size = sourceDatas.size();
        BaseIndexPinyinBean cityBean;
        StringBuilder pySb;
        String target;
        for (int i = 0; i < size; i++) {
            cityBean = sourceDatas.get(i);
            pySb = new StringBuilder();
            if (!cityBean.isNeedToPinyin()) {
                continue;
            }
            target = cityBean.getTarget();
            // A whole-name entry in PinyinUtil.pinyinMap takes priority over converting each
            // character.
            if (PinyinUtil.pinyinMap.containsKey(target)) {
                pySb.append(PinyinUtil.pinyinMap.get(target));
            } else {
                for (int j = 0; j < target.length(); j++) {
                    // Each character is converted separately and uppercased, so the pinyin string
                    // compares letter by letter.
                    pySb.append(Pinyin.toPinyin(target.charAt(j)).toUpperCase());
                }
            }
            cityBean.setBaseIndexPinyin(pySb.toString());
        }
        return this;
    }
}
