/*
 * Binds hot-city entries to list rows and passes a row tap to a listener the caller supplies. The
 * adapter starts with an empty list. convert fills each row's city name and attaches a tap handler
 * to it. onHotCityClicked drops rapid repeat taps before calling the listener. Every tap, dropped
 * or not, is reported once to the auto-track click helper.
 */
package com.briletia.dallaza.selectcompany;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.dallaza.R;
import com.briletia.taxiNewDriver.driver.module.register.GetHotCityEntity;
import app.ui.adapter.BaseListAdapter;
import ui.recycler.ItemViewHolder;

import java.util.ArrayList;

public class HotCityAdapter extends BaseListAdapter<GetHotCityEntity> {

    public HotCityClickListener clickListener;

    public HotCityAdapter(Context context, HotCityClickListener clickListener) {
        // Starts with an empty list and uses one row layout for every hot city.
        super(context, new ArrayList<>(), R.layout.select_hot_city_item);
        this.context = context;
        this.clickListener = clickListener;
    }

    public interface  HotCityClickListener  {
        void onCityClick(GetHotCityEntity city, int position);
    }

    @Override
    public void convert(ItemViewHolder helper, int itemViewType, int position, GetHotCityEntity item) {
        GetHotCityEntity city = item;

        helper.setText(R.id.tv_hot_city, city.getCityName());

         // The position is captured when the row is bound, and the listener later receives that
         // value.
         helper.setOnClickListener(R.id.ly_hot_city, view -> onHotCityClicked(city,position,view));
    }
    @SensorsDataInstrumented
    private void onHotCityClicked(GetHotCityEntity city, int position,View view) {
        // A rapid repeat tap is still tracked, but it never reaches the listener.
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
         return;
      }
        if(clickListener!=null){
            clickListener.onCityClick(city, position);
        }
        // Tracking comes after the listener returns, so a listener that throws skips it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
