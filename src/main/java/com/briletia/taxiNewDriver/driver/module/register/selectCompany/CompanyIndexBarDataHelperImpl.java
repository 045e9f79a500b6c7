/*
 * Prepares company beans for an A to Z index: sortDatas fills each bean's uppercase pinyin,
 * derives a one-letter index tag from it, then sorts the list in place, and collectIndexTags reads
 * the tags back out in list order. Beans whose isNeedToPinyin is false are skipped by the fill and
 * tag steps and keep their existing pinyin and tag. Each method returns this for chaining and
 * returns at once on a null or empty list.
 */
package com.briletia.taxiNewDriver.driver.module.register.selectCompany;

import com.github.promeg.pinyinhelper.Pinyin;
import com.briletia.lib.data.bean.BaseIndexPinyinBean;
import com.briletia.taxiNewDriver.driver.module.register.ICompanyIndexBarDataHelper;
import com.briletia.taxiNewDriver.driver.module.register.PinyinUtil;

import java.util.Collections;
import java.util.List;

public class CompanyIndexBarDataHelperImpl implements ICompanyIndexBarDataHelper {

    @Override
    public ICompanyIndexBarDataHelper assignIndexTags(List<? extends BaseIndexPinyinBean> sourceDatas) {
        if(sourceDatas == null || sourceDatas.isEmpty()){
            return this;
        }
        int size = sourceDatas.size();
        BaseIndexPinyinBean indexPinyinBean;
        for (int i = 0 ; i < size ; i++){
            indexPinyinBean = sourceDatas.get(i);
            if(indexPinyinBean.isNeedToPinyin()){
                String indexStr = indexPinyinBean.getBaseIndexPinyin().toString().substring(0,1);
                if(indexStr.matches("[A-Z]")){
                    indexPinyinBean.setBaseIndexTag(indexStr);
                }else{
                    indexPinyinBean.setBaseIndexTag("#");
                }
            }
        }
        return this;
    }

    @Override
    public ICompanyIndexBarDataHelper sortDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        if(sourceDatas == null || sourceDatas.isEmpty()){
            return this;
        }
        fillPinyin(sourceDatas);
        assignIndexTags(sourceDatas);
        // Beans that do not need pinyin go first, and "#" entries sort after all lettered ones;
        // for example "BEIJING" comes before "#" and after "ANHUI".
        Collections.sort(sourceDatas, (lhs, rhs) -> {
            if(!lhs.isNeedToPinyin()){
                return rhs.isNeedToPinyin() ? -1 : 0;
            }

            if(!rhs.isNeedToPinyin()){
                return 1;
            }
            if(lhs.getBaseIndexTag().equals("#") && !rhs.getBaseIndexTag().equals("#")){
                return 1;
            }else if(!lhs.getBaseIndexTag().equals("#") && rhs.getBaseIndexTag().equals("#")){
                return -1;
            }
            // Within one group, beans order by full pinyin, so "BAODING" sorts before "BEIJING".
            return lhs.getBaseIndexPinyin().compareTo(rhs.getBaseIndexPinyin());
        });
        return this;
    }

    @Override
    public ICompanyIndexBarDataHelper collectIndexTags(List<? extends BaseIndexPinyinBean> sourceDatas, List<String> indexDatas) {
        if(sourceDatas == null || sourceDatas.isEmpty()){
            return this;
        }
        int size = sourceDatas.size();
        String tag = null;
        for (int i = 0 ; i < size ; i++){
            tag = sourceDatas.get(i).getBaseIndexTag();
            if(!indexDatas.contains(tag)){
                indexDatas.add(tag);
            }
        }
        return this;
    }

    @Override
    public ICompanyIndexBarDataHelper fillPinyin(List<? extends BaseIndexPinyinBean> sourceDatas) {
        if(sourceDatas == null || sourceDatas.isEmpty()){
            return this;
        }
        int size = sourceDatas.size();
        BaseIndexPinyinBean indexPinyinBean;
        for (int i = 0 ; i < size ; i++){
            indexPinyinBean = sourceDatas.get(i);
            StringBuilder sb = new StringBuilder();
            if(indexPinyinBean.isNeedToPinyin()){
                String change = indexPinyinBean.getTarget();
                //优先使用预设的拼音
                if(PinyinUtil.pinyinMap.containsKey(change)){
                    // A preset entry is appended as stored, without the upper-casing applied to
                    // converted characters.
                    sb.append(PinyinUtil.pinyinMap.get(change));
                }else{
                    for (int j = 0 ; j < change.length() ; j++){
                        // Each character is converted alone and the results joined, so characters
                        // giving "BEI" and "JING" produce "BEIJING".
                        String target = Pinyin.toPinyin(change.charAt(j));
                        sb.append(target.toUpperCase());
                    }
                }
                indexPinyinBean.setBaseIndexPinyin(sb.toString());
            }
        }
        return this;
    }
}
