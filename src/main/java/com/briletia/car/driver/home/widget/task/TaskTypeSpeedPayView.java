/*
 * Inflates the speed-pay task card layout and keeps public references to its title, count, wallet,
 * activity-time and amount texts and to the day, hour, minute and second countdown texts with
 * their unit labels. No code here writes content into these views. updateViews has an empty body,
 * so displayed text comes from the layout or from callers using the public fields.
 */
package com.briletia.car.driver.home.widget.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.briletia.car.driver.home.R;

public class TaskTypeSpeedPayView extends LinearLayout {

    public TextView title;
    public TextView count;
    public TextView walletPromote;
    public TextView activityTime;
    public TextView amount;

    public LinearLayout moneyLayout;
    public TextView abortDay;
    public TextView abortDayUnit;
    public TextView abortHour;
    public TextView abortHourUnit;
    public TextView abortMinute;
    public TextView abortMinuteUnit;
    public TextView abortSecond;

    /**
     * Holds the constructor's context, the same one getContext() returns.
     */
    public Context context;

    public TaskTypeSpeedPayView(Context context) {
        this(context, null);
    }

    public TaskTypeSpeedPayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so every instance has its child references bound
     * before any caller uses the public fields.
     */
    public TaskTypeSpeedPayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        View mView;
        // Passing this as the root attaches the inflated layout to this view, so the lookups below
        // search this view's own children.
        mView = View.inflate(getContext(), R.layout.view_type_speed_pay_driver_task, this);
        title = mView.findViewById(R.id.speed_pay_title);
        count = mView.findViewById(R.id.speed_pay_count);
        walletPromote = mView.findViewById(R.id.speed_pay_wallet_promote);
        activityTime = mView.findViewById(R.id.speed_pay_activity_time);
        amount = mView.findViewById(R.id.speed_pay_amount);
        moneyLayout = mView.findViewById(R.id.speed_pay_money);
        abortDay = mView.findViewById(R.id.speed_pay_abort_day);
        abortDayUnit = mView.findViewById(R.id.speed_pay_abort_day_unit);
        abortHour = mView.findViewById(R.id.speed_pay_abort_hour);
        abortHourUnit = mView.findViewById(R.id.speed_pay_abort_hour_unit);
        abortMinute = mView.findViewById(R.id.speed_pay_abort_minute);
        abortMinuteUnit = mView.findViewById(R.id.speed_pay_abort_minute_unit);
        abortSecond = mView.findViewById(R.id.speed_pay_abort_second);
    }

    public final void updateViews() {}
}
