/*
 * Converts each entry's target text to upper-case pinyin, derives a one-character index tag from
 * it, and sorts entries for an A to Z then # index. sortIndex runs convertToPinyin, then
 * assignTags, then the sort, because tags are read from the pinyin. collectTags then gathers the
 * distinct tags in list order. Conversion and tagging leave entries untouched when isNeedToPinyin
 * is false.
 */
package index.pinyin;

import com.briletia.lib.data.bean.BaseIndexPinyinBean;

import java.util.Collections;
import java.util.List;

import converter.NaviConverter;

/**
 * 汉字转拼音并分组
 */
public class PinyinIndexBuilder implements PinyinIndexOps {

    @Override
    public PinyinIndexOps assignTags(List<? extends BaseIndexPinyinBean> baseIndexPinyinList) {
        if (baseIndexPinyinList == null || baseIndexPinyinList.isEmpty()) {
            return this;
        }

        int size = baseIndexPinyinList.size();
        for (int i = 0; i < size; i++) {
            BaseIndexPinyinBean indexPinyinBean = baseIndexPinyinList.get(i);
            if (indexPinyinBean.isNeedToPinyin()) {
                // The tag is the pinyin's first character: ZHANG gives Z, while pinyin that starts
                // with a digit or a symbol gets #.
                String baseIndexTag = indexPinyinBean.getBaseIndexPinyin().toString().substring(0, 1);
                if (baseIndexTag.matches("[A-Z]")) { // 如果是大写字母
                    indexPinyinBean.setBaseIndexTag(baseIndexTag);
                } else {
                    indexPinyinBean.setBaseIndexTag("#");
                }
            }
        }

        return this;
    }

    // 比较两个条目的拼音，"#" 排在最后
    public static int comparePinyin(BaseIndexPinyinBean lhs, BaseIndexPinyinBean rhs) {
        // Entries that skip pinyin sort ahead of all others and tie with each other; because
        // Collections.sort is stable, they keep their input order.
        if (!lhs.isNeedToPinyin()) {
            return rhs.isNeedToPinyin() ? -1 : 0;
        }

        if (!rhs.isNeedToPinyin()) {
            return 1;
        }

        // 第一轮比较索引，"#" 靠后
        if ("#".equals(lhs.getBaseIndexTag()) && !"#".equals(rhs.getBaseIndexTag())) {
            return 1;
        } else if (!"#".equals(lhs.getBaseIndexTag()) && "#".equals(rhs.getBaseIndexTag())) {
            return -1;
        }

        // 第二轮比较拼音
        return lhs.getBaseIndexPinyin().compareTo(rhs.getBaseIndexPinyin());
    }

    @Override
    public PinyinIndexOps sortIndex(List<? extends BaseIndexPinyinBean> baseIndexPinyinList) {
        if (baseIndexPinyinList == null || baseIndexPinyinList.isEmpty()) {
            return this;
        }

        convertToPinyin(baseIndexPinyinList).assignTags(baseIndexPinyinList);

        Collections.sort(baseIndexPinyinList, (lhs, rhs) -> comparePinyin(lhs, rhs));
        return this;
    }

    @Override
    public PinyinIndexOps collectTags(List<? extends BaseIndexPinyinBean> baseIndexPinyinList, List<String> tags) {
        if (baseIndexPinyinList == null || baseIndexPinyinList.isEmpty()) {
            return this;
        }

        int size = baseIndexPinyinList.size();
        for (int i = 0; i < size; i++) {
            BaseIndexPinyinBean indexPinyinBean = baseIndexPinyinList.get(i);
            String tag = indexPinyinBean.getBaseIndexTag();
            // Keeps first-seen order, so after sortIndex the list reads like A, B, ..., #; tags
            // already in the caller's list are not added again.
            if (!tags.contains(tag)) {
                tags.add(tag);
            }
        }

        return this;
    }

    @Override
    public PinyinIndexOps convertToPinyin(List<? extends BaseIndexPinyinBean> baseIndexPinyinList) {
        if (baseIndexPinyinList == null || baseIndexPinyinList.isEmpty()) {
            return this;
        }

        int size = baseIndexPinyinList.size();
        for (int i = 0; i < size; i++) {
            BaseIndexPinyinBean indexPinyinBean = baseIndexPinyinList.get(i);
            StringBuilder pinyin = new StringBuilder();
            if (indexPinyinBean.isNeedToPinyin()) {
                char[] chars = indexPinyinBean.getTarget().toCharArray();

                for (int j = 0; j < chars.length; j++) {
                    // Each char is converted separately and the pieces are joined with no
                    // separator.
                    pinyin.append(NaviConverter.toPinyin(chars[j]).toUpperCase());
                }

                indexPinyinBean.setBaseIndexPinyin(pinyin.toString());
            }
        }

        return this;
    }
}
