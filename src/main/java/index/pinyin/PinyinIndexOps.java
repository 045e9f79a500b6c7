package index.pinyin;

import com.briletia.lib.data.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * 汉字转拼音并分组
 */
public interface PinyinIndexOps {

    /**分配索引字母*/
    PinyinIndexOps assignTags(List<? extends BaseIndexPinyinBean> baseIndexPinyinList);

    /**按排序A-Z-#*/
    PinyinIndexOps sortIndex(List<? extends BaseIndexPinyinBean> baseIndexPinyinList);

    /**取出首字母*/
    PinyinIndexOps collectTags(List<? extends BaseIndexPinyinBean> baseIndexPinyinList, List<String> tags);

    /**汉字转为拼音*/
    PinyinIndexOps convertToPinyin(List<? extends BaseIndexPinyinBean> baseIndexPinyinList);
}
