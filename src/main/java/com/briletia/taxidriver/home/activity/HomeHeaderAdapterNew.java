/*
 * Binds each HomeHeaderEntityNew to one row of item_home_header_list, showing its title and its
 * value text.
 */
package com.briletia.taxidriver.home.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briletia.taxidriver.home.R;

import java.util.ArrayList;

public class HomeHeaderAdapterNew extends BaseQuickAdapter<HomeHeaderEntityNew, BaseViewHolder> {
    /**
     * Set once at construction; it chooses between the two wordings of the income title in
     * getTitle.
     */
    private boolean taxiOperateAMode;

    public HomeHeaderAdapterNew(boolean isTaxiOperateAMode) {
        super(R.layout.item_home_header_list, new ArrayList<>());
        taxiOperateAMode = isTaxiOperateAMode;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeHeaderEntityNew item) {
        try {
            helper.setText(R.id.tv_home_head_title,item.getTitle(taxiOperateAMode));
            helper.setText(R.id.tv_home_head_turnover,item.value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
