/*
 * Adapter that lists the open business lines, each row showing its alias and a checkbox mirroring
 * the item's selected flag. Toggling a box reports the view, new state and row position to the
 * registered onCheckBoxCheck listener, then logs an analytics click. The adapter never writes the
 * new state back into the item, so the listener owns that update.
 */
package com.briletia.taxiNewDriver.driver.module.mine.setting.ordersetting;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.briletia.lib.adapter.SuperAdapter;
import com.briletia.lib.adapter.internal.SuperViewHolder;
import com.briletia.lib.data.entity.AcceptBizLineConfigResp;
import com.briletia.taxiNewDriver.R;

import java.util.ArrayList;

public class BizLineOrderSettingAdapter extends SuperAdapter<AcceptBizLineConfigResp.OpenBizLinesBean> {


    /**
     * Must be set before any box can be toggled, because onCheckChanged calls it without a null
     * check.
     */
    public onCheckBoxCheck checkBoxCheckListener;



    public BizLineOrderSettingAdapter(Context context) {
        super(context, new ArrayList<AcceptBizLineConfigResp.OpenBizLinesBean>(), R.layout.item_ordersetting_biz_line);
        mContext = context;
    }

    public void setCheckBoxCheckListener(onCheckBoxCheck mCheckBoxCheckListener){
        this.checkBoxCheckListener = mCheckBoxCheckListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, AcceptBizLineConfigResp.OpenBizLinesBean item) {

        holder.setText(R.id.tv_bizline_name, item.getBizLineAlias());

        // The checked state is set before the new listener is attached; the old listener of a
        // recycled row is cleared first so it cannot fire here with its old position.
        ((CheckBox)holder.getView(R.id.cb_ordertype)).setOnCheckedChangeListener(null);
        if (item.isSelected()) {
            ((CheckBox)holder.getView(R.id.cb_ordertype)).setChecked(true);
        }else {
            ((CheckBox)holder.getView(R.id.cb_ordertype)).setChecked(false);
        }
        ((CheckBox)holder.getView(R.id.cb_ordertype))
                .setOnCheckedChangeListener((compoundButton, b) -> onCheckChanged(layoutPosition,compoundButton,b));
    }

    /**
     * layoutPosition is the value captured when the row was bound, so the listener is given that
     * index. The listener runs before the click is tracked.
     */
    @SensorsDataInstrumented
    private void onCheckChanged(int layoutPosition, CompoundButton compoundButton, boolean b) {
        checkBoxCheckListener.onCheckChanged(compoundButton,b,layoutPosition);
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }


    public interface onCheckBoxCheck {
        void onCheckChanged(CompoundButton buttonView, boolean isChecked, int index);
    }


}
