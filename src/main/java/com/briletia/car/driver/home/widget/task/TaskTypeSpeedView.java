/*
 * Fills a speed-task card. CardTopView gets a fixed icon and the task's top data, and three texts
 * show the order count, the reward amount and the per-order flow share taken from the task's
 * BuyTaskEntity. These texts fall back to zero defaults when that entity is absent.
 */
package com.briletia.car.driver.home.widget.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.entity.task.BuyTaskEntity;
import com.briletia.car.driver.home.entity.task.DriverTaskEntity;

public class TaskTypeSpeedView extends LinearLayout {
    public CardTopView topView;

    public TextView promote;
    public TextView reward;
    public TextView orderCount;

    public TaskTypeSpeedView(Context context) {
        this(context, null);
    }

    public TaskTypeSpeedView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskTypeSpeedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        View mView;
        mView = View.inflate(getContext(), R.layout.view_type_speed_driver_task, this);
        topView = mView.findViewById(R.id.key_task_top_view);

        promote = mView.findViewById(R.id.task_speed_card_promote);
        reward = mView.findViewById(R.id.task_speed_card_reward);
        orderCount = mView.findViewById(R.id.task_speed_card_order_count);
    }

    public void setData(DriverTaskEntity driverTaskEntity) {
        // The icon is set before the null check, so it shows even when setData receives null.
        topView.setIconRes(R.drawable.icon_task_approve_card);
        topView.setIconVisible(true);
        if (driverTaskEntity == null) {
            return;
        }
        topView.setTopData(driverTaskEntity);

        BuyTaskEntity buyTaskRuleVo = driverTaskEntity.getBuyTaskRuleVo();
        // Without a BuyTaskEntity all three texts show zero values instead of keeping earlier
        // content.
        if (buyTaskRuleVo == null) {
            orderCount.setText("0" + "单");
            reward.setText("0.00" + "元");
            promote.setText("每单流水" + "+0%");
        } else {
            orderCount.setText(buyTaskRuleVo.getOrderCount() + "单");
            // Formats the reward to two decimals; for example, 12.5 becomes "12.50元".
            reward.setText(String.format("%.2f", buyTaskRuleVo.getRewardAmount()) + "元");
            // Only the first flow-share percentage is shown. A null or empty list leaves the
            // promote text as it was.
            if (buyTaskRuleVo.getFlowSharePercents() != null && buyTaskRuleVo.getFlowSharePercents().size() > 0) {

                promote.setText("每单流水" + "+" + buyTaskRuleVo.getFlowSharePercents().get(0) + "%");
            }
        }
    }
}
