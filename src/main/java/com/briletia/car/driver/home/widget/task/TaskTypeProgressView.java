/*
 * Displays a tiered-reward task card. setData fills the shared top strip, sets a fixed ladder
 * icon, and hands the whole entity to the TaskProgressWithStep view to draw the steps.
 */
package com.briletia.car.driver.home.widget.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.entity.task.DriverTaskEntity;

/**
 * 阶梯奖励
 */
public class TaskTypeProgressView extends LinearLayout {
    public CardTopView topView;
    public TaskProgressWithStep progressView;

    public TaskTypeProgressView(Context context) {
        this(context, null);
    }

    public TaskTypeProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskTypeProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        View view = View.inflate(getContext(), R.layout.view_type_progress_driver_task, this);
        topView = view.findViewById(R.id.key_task_top_view);
        progressView = view.findViewById(R.id.task_progress_view);
    }

    public void setData(DriverTaskEntity data) {
        if (data != null) {
            topView.setTopData(data);
            // Runs after setTopData and always makes the icon visible, so this card shows the
            // ladder icon whatever earlier setIconVisible calls did.
            topView.setIconRes(R.drawable.icon_index_task_ladder_award);
            progressView.bindTask(data);
        }
    }
}
