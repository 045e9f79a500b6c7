/*
 * Displays a plain task card made only of the shared top strip, filled from the task entity; a
 * null entity leaves it unchanged.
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
 * 普通任务
 */
public class TaskTypeDefaultView extends LinearLayout {
    public CardTopView topView;

    public TaskTypeDefaultView(Context context) {
        this(context, null);
    }

    public TaskTypeDefaultView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskTypeDefaultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        View view = View.inflate(getContext(), R.layout.view_type_default_driver_task, this);
        // The view under key_task_top_view is assigned to a CardTopView field, so that layout
        // entry must be a CardTopView.
        topView = view.findViewById(R.id.key_task_top_view);
    }

    public void setData(DriverTaskEntity data) {
        if (data != null) {
            topView.setTopData(data);
        }
    }
}
