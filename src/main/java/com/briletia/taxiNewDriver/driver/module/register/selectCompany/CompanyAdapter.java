/*
 * Shows companies in a list by writing each CompanyEntity's name into the row's item_city_name
 * view; the row layout and the list come from the caller and are passed on to CommonAdapter
 * unchanged.
 */
package com.briletia.taxiNewDriver.driver.module.register.selectCompany;

import android.content.Context;

import com.briletia.taxiNewDriver.R;
import com.briletia.taxiNewDriver.driver.module.register.CommonAdapter;
import com.briletia.taxiNewDriver.driver.module.register.CompanyEntity;
import com.briletia.taxiNewDriver.driver.module.register.ViewHolder;

import java.util.List;

public class CompanyAdapter extends CommonAdapter<CompanyEntity> {
    public CompanyAdapter(Context context, int layoutId, List<CompanyEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, final CompanyEntity cityBean) {
        holder.setText(R.id.item_city_name, cityBean.name);
    }
}
