/*
 * Shows the traffic-jam subsidy card. setData reads the TaskChokingEntity nested in a
 * DriverTaskEntity, fills the shared top strip, the order count and a split reward amount, then
 * writes a status line and a countdown into a text panel. When the driver has excluded business
 * lines, a second panel with a settings button is added, and the ViewFlipper alternates the two.
 * Both panels are inflated once and reused by every setData call.
 */
package com.briletia.car.driver.home.widget.task;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.entity.task.DriverTaskEntity;
import com.briletia.car.driver.home.entity.task.TaskChokingEntity;
import com.briletia.car.driver.home.old.HomeActivityNew;
import com.briletia.lib.order.IOrderRouteService;

/**
 * 堵车补贴
 */
public class TaskTypeChokingView extends LinearLayout {
    public CardTopView topView;
    public ViewFlipper tipsFlipper;
    public TextView orderCountView;
    public TextView cashView;
    public TextView cashUnitView;
    public TextView tipTitleView;
    public TextView tipContentView;
    public TextView btnTitleView;
    // 滚动的两个视图1
    public View tipTextLayout;
    // 滚动的两个视图2
    public View tipBtnLayout;

    /**
     * Kept so openSettings can reach the host activity's fragment manager, so the view must be
     * built with a HomeActivityNew as its context or the cast there throws ClassCastException.
     */
    public Context hostContext;

    public TaskTypeChokingView(Context context) {
        this(context, null);
    }

    public TaskTypeChokingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TaskTypeChokingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.hostContext=context;
        initViews();
    }

    public final void initViews() {
        View view = View.inflate(getContext(), R.layout.view_type_choking_driver_task, this);
        topView = view.findViewById(R.id.key_task_top_view);
        tipsFlipper = view.findViewById(R.id.task_choking_tips);

        orderCountView = view.findViewById(R.id.task_choking_tips_order);
        cashView = view.findViewById(R.id.task_choking_tips_cash);
        cashUnitView = view.findViewById(R.id.task_choking_tips_cash_unit);

        // Inflated without a parent so that setData can attach them to the flipper later.
        tipTextLayout = View.inflate(getContext(), R.layout.view_type_choking_driver_task_text, null);
        tipBtnLayout = View.inflate(getContext(), R.layout.view_type_choking_driver_task_btn, null);

        tipTitleView = tipTextLayout.findViewById(R.id.task_choking_tips_text_title);
        tipContentView = tipTextLayout.findViewById(R.id.task_choking_tips_text_content);
        btnTitleView = tipBtnLayout.findViewById(R.id.task_choking_tips_btn_title);

        tipBtnLayout.findViewById(R.id.task_choking_tips_btn).setOnClickListener(v -> onTipsButtonClick(v));
    }

    @SensorsDataInstrumented
    private void onTipsButtonClick(View view) {
        openSettings();
        // Reports the click to the Sensors Data analytics SDK after the settings fragment is
        // requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void openSettings() {
        LogExtKt.log("TaskTypeChokingView", "进入设置");
        ARouter.getInstance().navigation(IOrderRouteService.class).
                showOrderFragment(((HomeActivityNew) hostContext).getSupportFragmentManager());
    }


    /**
     * Wraps the text in a SpannableString with one bold span over [start, end); an empty range
     * such as 0 to 0 leaves the whole text regular.
     */
    public final void setBoldText(String text, TextView tv, int start, int end) {
        SpannableString spannableString = new SpannableString(text);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }

    public void setData(DriverTaskEntity data) {
        if (data == null) {
            return;
        }
        // Without the nested subsidy entity nothing is updated, so the view keeps whatever the
        // previous call showed.
        TaskChokingEntity taskChokingBean = data.getTrafficJamSubsidyVo();
        if (taskChokingBean == null) {
            return;
        }
        topView.setTopData(data);

        //订单总数
        orderCountView.setText(taskChokingBean.getOrderCount() + "");
        // 奖励金额
        if (taskChokingBean.getRewardAmount() != null && taskChokingBean.getRewardAmount().contains(".")) {
            // Example: "12.5" gives cashView "12" and unit ".50", "12.345" keeps ".345", a value
            // without a dot such as "12" gets ".00", and null shows "0" with ".00".
            String[] split = taskChokingBean.getRewardAmount().split("\\.");
            cashView.setText(split[0]);
            if (split[1].length() == 1) {
                cashUnitView.setText("." + split[1] + "0");
            } else {
                cashUnitView.setText("." + split[1]);
            }
        } else {
            if (taskChokingBean.getRewardAmount()==null){
                cashView.setText("0");
            }else {
                cashView.setText(taskChokingBean.getRewardAmount());
            }
            cashUnitView.setText(".00");
        }

        //订单类型
        if (TextUtils.isEmpty(taskChokingBean.getBizLineListStr())) {
            // Reuses the top strip's deadline view and overwrites the time description setTopData
            // just wrote. If setTopData hid that view because the description was empty, this text
            // stays hidden.
            topView.deadlineView.setText("全部订单");
        } else {
            topView.deadlineView.setText(taskChokingBean.getBizLineListStr() + "订单");
        }

        //生效状态
        switch (taskChokingBean.getEffectStatus()) {
            // Effect status 1 is active, 2 is expired, and 0 and 3 are outside the active period;
            // any other value leaves both tip views as they were.
            case 1:
                //生效中
                setBoldText("堵车无忧生效中, 正在保障您的行程", tipTitleView, 0, 8);
                // Remaining time is end minus current, both in milliseconds, truncated to whole
                // seconds. Example: 3725 s gives second 62 and seconds 5, then minute 1 and second
                // 2, so the text reads 1小时2分钟后结束. Leftover seconds appear only when no larger unit
                // is non-zero, so 45 s gives 45秒后结束.
                long lastTime = taskChokingBean.getCurrentEndTime() - taskChokingBean.getCurrentTime();
                lastTime /= 1000;
                long seconds = lastTime;//秒
                long second = 0;//分
                long minute = 0;//时
                long hour = 0;//天
                if (seconds > 60) {
                    second = lastTime / 60;//总分钟
                    seconds = lastTime % 60;//剩余秒
                }
                if (second > 60) {
                    minute = second / 60;//总时
                    second = second % 60;
                }
                if (minute > 24) {
                    hour = minute / 24;
                    minute = minute % 24;
                }
                StringBuilder sb = new StringBuilder();
                if (hour > 0) {
                    sb.append(hour).append("天");
                }
                if (minute > 0) {
                    sb.append(minute).append("小时");
                }
                if (second > 0) {
                    sb.append(second).append("分钟");
                }
                if (hour == 0 && minute == 0 && second == 0) {
                    if (seconds > 0) {
                        sb.append(seconds).append("秒");
                    }
                }
                sb.append("后结束");
                tipContentView.setText(sb.toString());

                break;
            case 2:
                //生效时段过期
                setBoldText("生效时段过期, 堵车无忧已结束", tipTitleView, 0, 0);
                tipContentView.setText("");
                break;
            case 0:
            case 3:
                //不在生效时段
                String nextEffectTime = "当前不在生效时段, 下个生效时段为：" + taskChokingBean.getNextEffectTimeStr();
                // Bolds from index 9 to the end, covering the second clause and the appended
                // next-period text.
                setBoldText(nextEffectTime, tipTitleView, 9, nextEffectTime.length());
                tipContentView.setText("");
                break;
        }

        if (taskChokingBean.getDriverNoBizLineList() != null && taskChokingBean.getDriverNoBizLineList().size() > 0) {
            String orderContent = taskChokingBean.getDriverNoBizLineListStr();
            // The bold range starts at index 2, the space after the prefix, and ends at
            // orderContent.length() + 3, the end of the inserted names.
            setBoldText("未听 " + orderContent + " 无法得补贴", btnTitleView, 2, orderContent.length() + 3);

            // Both panels are single instances, and adding a view that already has a parent throws
            // IllegalStateException, so the flipper is emptied before they are re-added.
            if (tipsFlipper.getChildCount() != 0) {
                tipsFlipper.removeAllViews();
            }
            tipsFlipper.addView(tipTextLayout);
            tipsFlipper.addView(tipBtnLayout);

            tipsFlipper.startFlipping();
        } else {
            // With no excluded lines only the text panel is attached and flipping is stopped.
            tipsFlipper.stopFlipping();
            if (tipsFlipper.getChildCount() != 0) {
                tipsFlipper.removeAllViews();
            }
            tipsFlipper.addView(tipTextLayout);
        }
    }
}
