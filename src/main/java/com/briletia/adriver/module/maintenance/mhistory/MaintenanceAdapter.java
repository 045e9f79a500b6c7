package com.briletia.adriver.module.maintenance.mhistory;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.t3.adriver.R;
import com.briletia.lib.data.entity.MaintenanceEntity;

import java.util.List;

/**
 * One maintenance order a row: order number, state (in its colour), garage, address and the
 * appointment time.
 */
public class MaintenanceAdapter extends BaseQuickAdapter<MaintenanceEntity, BaseViewHolder> {

    public MaintenanceAdapter(int layoutResId, @Nullable List<MaintenanceEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintenanceEntity item) {
        helper.setText(R.id.tv_maintenance_number, item.getOrderNum());
        helper.setText(R.id.tv_maintenance_status, item.orderStatusName);
        TextView status = helper.getView(R.id.tv_maintenance_status);
        status.setTextColor(Color.parseColor(item.getStatusStrColor()));
        helper.setText(R.id.tv_maintenance_shop, item.getStoreName());
        helper.setText(R.id.tv_maintenance_address, item.getStoreAdress());
        String time = item.getSubscribeDate() == null ? "" : item.getSubscribeDate();
        if (!TextUtils.isEmpty(item.getBeginTime())) {
            time = time + " " + item.getBeginTime() + "-" + (item.getEndTime() == null ? "" : item.getEndTime());
        }
        helper.setText(R.id.tv_maintenance_time, time.trim());
    }
}
