package com.briletia.lib.data.bean;

/**
 * 可按拼音排序、分组的条目：getTarget 返回需转拼音的文字，转换结果存在 baseIndexPinyin
 */
public abstract class BaseIndexPinyinBean extends BaseIndexBean {

    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /**
     * 是否需要把 getTarget 转为拼音（置顶等特殊条目可返回 false）
     */
    public boolean isNeedToPinyin() {
        return true;
    }

    /**
     * 需要转拼音、参与排序的文字
     */
    public abstract String getTarget();
}
