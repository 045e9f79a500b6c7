/*
 * Displays a long-distance relay task card with only a time line and a maximum-reward line, both
 * read straight from the task entity. Unlike the other task views, it has no CardTopView.
 */
package com.briletia.car.driver.home.widget.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.entity.task.DriverTaskEntity;

import app.text.AmountFormatter;

/**
 * 长程接力
 */
public class TaskTypeLongPartnerView extends FrameLayout {
    public TextView timeView;
    public TextView rewardView;

    public TaskTypeLongPartnerView(Context context) {
        this(context, null);
    }

    public TaskTypeLongPartnerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskTypeLongPartnerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        View view = View.inflate(getContext(), R.layout.view_type_long_partner_task, this);
        timeView = view.findViewById(R.id.tv_time);
        rewardView = view.findViewById(R.id.tv_reward);
    }

    public void setData(DriverTaskEntity data) {
        if (data != null) {
            // The time text is set even when the description is null or empty, and this view is
            // never hidden.
            timeView.setText(data.getTaskTimeDesc());
            if (data.getRewardAmountMax() != null) {
                // The maximum reward is turned into a string and passed through
                // AmountFormatter.trimTrailingZeros; a null maximum shows "0".
                rewardView.setText(AmountFormatter.trimTrailingZeros(data.getRewardAmountMax().toString()));
            } else {
                rewardView.setText("0");
            }
        }
    }
}
