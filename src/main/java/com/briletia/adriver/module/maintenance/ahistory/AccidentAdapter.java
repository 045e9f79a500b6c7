package com.briletia.adriver.module.maintenance.ahistory;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.t3.adriver.R;
import com.briletia.lib.data.entity.ReportAccidentEntity;

import java.util.List;

/**
 * One accident report a row: order number, time, address, the injured and a button to check the
 * report's videos.
 */
public class AccidentAdapter extends BaseQuickAdapter<ReportAccidentEntity, BaseViewHolder> {

    public AccidentAdapter(int layoutResId, @Nullable List<ReportAccidentEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportAccidentEntity item) {
        helper.setText(R.id.tv_maintenance_number, item.getOrderNum());
        helper.setText(R.id.tv_accident_time, item.getAccidentTime());
        helper.setText(R.id.tv_accident_address, item.getAccidentAddress());
        List<String> injured = item.getPersonInjured();
        helper.setText(R.id.tv_accident_hurt_info, injured == null ? "" : TextUtils.join("、", injured));
        helper.addOnClickListener(R.id.tv_accident_check);
    }
}
