/*
 * Binds each AchievementsEntity to one row of the statistics list. It hides the row layout's A
 * section and fills its C section with the entry's description, order flow, completed order count
 * and online duration.
 */
package com.briletia.taxidriver.home.achievements;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.briletia.lib.adapter.SuperAdapter;
import com.briletia.lib.adapter.internal.SuperViewHolder;
import com.briletia.lib.data.entity.AchievementsEntity;
import com.briletia.taxidriver.home.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * AchievementsActivity  列表适配器
 */
public class AchievementsAdapter extends SuperAdapter<AchievementsEntity> {

    /**
     * Starts with an empty list. AchievementsFragment fills it later through replaceAll and
     * addAll.
     */
    public AchievementsAdapter(Context context) {
        super(context, new ArrayList(), R.layout.item_achievements_list);
    }

    /**
     * Formats to two decimals with at least one integer digit, e.g. 12.5 becomes 12.50 and 0.456
     * becomes 0.46. Zero and negative values return 0.00 directly.
     */
    private String formatDouble(double sourceData) {
        if (sourceData <= 0) {
            return "0.00";
        }
        DecimalFormat dcmFmt = new DecimalFormat("#0.00");
        return dcmFmt.format(sourceData);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, AchievementsEntity item) {
        // 设置标题标头不可见
        holder.getView(R.id.tv_A_title).setVisibility(View.GONE);
        holder.getView(R.id.ll_AModel).setVisibility(View.GONE);
        // 设置标头内容可见
        LinearLayout llCModel = (LinearLayout) holder.getView(R.id.ll_CModel);
        holder.setText(R.id.tv_C_title, item.description)
                .setVisibility(R.id.tv_C_title, View.VISIBLE)
                .setText(R.id.tv_flowing_water, formatDouble(item.orderFlow))
                .setText(R.id.tv_order_quantity, String.valueOf(item.completedOrderCount))
                .setText(R.id.tv_online_time, formatDouble(item.onlineDuration));
        llCModel.setVisibility(View.VISIBLE);
    }
}
