package com.briletia.taxiNewDriver.driver.module.register;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.briletia.lib.data.bean.BaseIndexPinyinBean;
import com.briletia.taxiNewDriver.driver.module.register.selectCompany.CompanyIndexBarDataHelperImpl;

import java.util.List;

/**
 * Company letter index of the company screen; sorts and tags the companies through
 * CompanyIndexBarDataHelperImpl.
 */
public class AZCompanyIndexBar extends IndexBarView {
    private final ICompanyIndexBarDataHelper dataHelper = new CompanyIndexBarDataHelperImpl();

    public AZCompanyIndexBar(Context context) {
        super(context);
    }

    public AZCompanyIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AZCompanyIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ICompanyIndexBarDataHelper getDataHelper() {
        return dataHelper;
    }

    public AZCompanyIndexBar setPressedShowTextView(TextView hintTextView) {
        this.hintTextView = hintTextView;
        return this;
    }

    public AZCompanyIndexBar setNeedRealIndex(boolean realIndex) {
        this.realIndex = realIndex;
        return this;
    }

    public AZCompanyIndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public AZCompanyIndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public AZCompanyIndexBar setSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        updateSourceDatas(datas);
        return this;
    }

    @Override
    protected void collectIndexTags(List<? extends BaseIndexPinyinBean> datas, List<String> tags) {
        dataHelper.collectIndexTags(datas, tags);
    }
}
