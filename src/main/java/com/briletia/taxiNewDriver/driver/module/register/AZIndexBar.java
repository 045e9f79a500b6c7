package com.briletia.taxiNewDriver.driver.module.register;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.briletia.lib.data.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * City letter index of the hot-city screen; sorts and tags the cities through
 * HotCityIndexBarDataHelperImpl.
 */
public class AZIndexBar extends IndexBarView {
    private final IHotCityIndexBarDataHelper dataHelper = new HotCityIndexBarDataHelperImpl();

    public AZIndexBar(Context context) {
        super(context);
    }

    public AZIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AZIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IHotCityIndexBarDataHelper getDataHelper() {
        return dataHelper;
    }

    public AZIndexBar setHintTextView(TextView hintTextView) {
        this.hintTextView = hintTextView;
        return this;
    }

    public AZIndexBar setShowRealIndex(boolean realIndex) {
        this.realIndex = realIndex;
        return this;
    }

    public AZIndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public AZIndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public AZIndexBar setSourceData(List<? extends BaseIndexPinyinBean> datas) {
        updateSourceDatas(datas);
        return this;
    }

    @Override
    protected void collectIndexTags(List<? extends BaseIndexPinyinBean> datas, List<String> tags) {
        dataHelper.collectIndexTags(datas, tags);
    }
}
