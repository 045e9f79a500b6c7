/*
 * Shows each CompanyEntity by putting its name into the row's item_city_name text view, while
 * clicks and list handling come from BaseRecyclerAdapter.
 */
package com.briletia.dallaza.selectcompany;

import android.content.Context;

import com.briletia.dallaza.R;
import com.briletia.taxiNewDriver.driver.module.register.CompanyEntity;

import java.util.List;

public class CompanyAdapter extends BaseRecyclerAdapter<CompanyEntity> {


    public CompanyAdapter(Context context, int layoutRes, List<CompanyEntity> items) {
        super(context, layoutRes, items);
    }

    @Override
    public void bindItem(CommonViewHolder holder, CompanyEntity item) {
        holder.setText(R.id.item_city_name, item.name);
    }

}
