package com.briletia.adriver.module.maintenance.fhistory;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.t3.adriver.R;
import com.briletia.lib.data.entity.FixDetailEntity;

import java.util.List;

/**
 * One repair order a row: order number, state (in its colour), garage, address, repair time and a
 * button to check the order's videos.
 */
public class MelreTraAdapter extends BaseQuickAdapter<FixDetailEntity, BaseViewHolder> {

    public MelreTraAdapter(int layoutResId, @Nullable List<FixDetailEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FixDetailEntity item) {
        helper.setText(R.id.tv_accident_number, item.getOrderNum());
        helper.setText(R.id.tv_accident_status, item.orderStatusName);
        TextView status = helper.getView(R.id.tv_accident_status);
        status.setTextColor(Color.parseColor(item.getStatusStrColor()));
        helper.setText(R.id.tv_accident_shop, item.getStoreName());
        helper.setText(R.id.tv_accident_address, item.getStoreAdress());
        String time = item.getBeginTime() == null ? "" : item.getBeginTime();
        if (!TextUtils.isEmpty(item.getEndTime())) {
            time = time + "-" + item.getEndTime();
        }
        helper.setText(R.id.tv_accident_time, time);
        helper.addOnClickListener(R.id.tv_accident_check);
    }
}
