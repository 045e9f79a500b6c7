/*
 * Fills each row of a hot-city list by writing the city's name from its HotCityEntity into the
 * item_city_name text view.
 */
package com.briletia.taxiNewDriver.driver.module.register;

import android.content.Context;

import com.briletia.taxiNewDriver.R;

import java.util.List;

public class HotAllCityAdapter extends CommonAdapter<HotCityEntity> {

    public HotAllCityAdapter(Context mContext, int layoutId, List<HotCityEntity> citys) {
        super(mContext, layoutId, citys);
    }

    @Override
    public void convert(ViewHolder holder, final HotCityEntity cityBean) {
        holder.setText(R.id.item_city_name, cityBean.getCitysName());
    }
}
