/*
 * Shows a list of CompanyEntity rows, writing each company's name into the item_city_name view of
 * the given layout; clicks and list handling come from CommonAdapter.
 */
package com.briletia.taxiNewDriver.driver.module.register;

import android.content.Context;

import com.briletia.taxiNewDriver.R;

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
