/*
 * Displays a reward task card. After filling the shared top strip, it shows an optional rank, a
 * reward title split into three text views around a number, and an optional note, all from the
 * entity's reward info. A null entity or null reward info leaves those views untouched.
 */
package com.briletia.car.driver.home.widget.task;

import app.common.EmptyUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.entity.task.DriverTaskEntity;

import app.text.AmountFormatter;

/**
 * 奖励任务
 */
public class TaskTypeRewardView extends LinearLayout {
    public CardTopView topView;
    public TextView rankView;
    public TextView rewardDescStartView;
    public TextView rewardDescMiddleView;
    public TextView rewardDescEndView;
    public TextView noteView;

    public TaskTypeRewardView(Context context) {
        this(context, null);
    }

    public TaskTypeRewardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskTypeRewardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        View view = View.inflate(getContext(), R.layout.view_type_reward_driver_task, this);
        topView = view.findViewById(R.id.key_task_top_view);
        rankView = view.findViewById(R.id.key_task_reward_rank);
        rewardDescStartView = view.findViewById(R.id.key_task_reward_des_start);
        rewardDescMiddleView = view.findViewById(R.id.key_task_reward_des_middle);
        rewardDescEndView = view.findViewById(R.id.key_task_reward_des_end);
        noteView = view.findViewById(R.id.key_task_reward_note);
    }

    public void setData(DriverTaskEntity data) {
        if (data != null) {
            topView.setTopData(data);
            if (data.getRewardInfo() != null) {
                // The rank and note views are shown only for non-empty strings and set to GONE
                // otherwise, so a reused card does not keep an old rank or note visible.
                if (EmptyUtils.isNotEmptyString(data.getRewardInfo().getRank())) {
                    rankView.setVisibility(VISIBLE);
                    rankView.setText(data.getRewardInfo().getRank());
                } else {
                    rankView.setVisibility(GONE);
                }

                String rewardDesc = data.getRewardInfo().getTitle();
                if (!TextUtils.isEmpty(rewardDesc)) {
                    // The string from AmountFormatter.filterDigits becomes both the middle text
                    // and the regular expression used to split the title. The piece before it goes
                    // to the start view and the piece after it to the end view. With one piece the
                    // end view keeps its previous text, with more than two pieces neither outer
                    // view changes, and an empty title skips all three views.
                    String digit = AmountFormatter.filterDigits(rewardDesc);
                    String[] split = rewardDesc.split(digit);
                    if (split.length == 1) {
                        rewardDescStartView.setText(split[0]);
                    } else if (split.length == 2) {
                        rewardDescStartView.setText(split[0]);
                        rewardDescEndView.setText(split[1]);
                    }
                    rewardDescMiddleView.setText(digit);
                }

                String note = data.getRewardInfo().getSubTitle();
                if (EmptyUtils.isNotEmptyString(note)) {
                    noteView.setVisibility(VISIBLE);
                    noteView.setText(note);
                } else {
                    noteView.setVisibility(GONE);
                }
            }
        }
    }
}
