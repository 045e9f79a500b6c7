/*
 * Renders a task card whose body shows the task's rules. CardTopView fills the top section, then
 * setData picks one rule to show in detail from the rule count and the progress stage. With one
 * rule a single title is shown; with two or more, a three-slot tab strip shows a window of rule
 * titles with the current one highlighted. For the chosen rule, setSubTitle shows or hides its
 * subtitle and bindRules fills a RecyclerView with its entries, sized to fit them. The
 * constructors inflate the layout and look up every child before any setter can run.
 */
package com.briletia.car.driver.home.widget.task;

import app.common.EmptyUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rule.RuleTaskAdapter;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.entity.task.DriverTaskEntity;
import com.briletia.car.driver.home.entity.task.RuleEntity;

import java.util.List;

public class TaskTypeRuleView extends LinearLayout {
    public RecyclerView ruleView;
    /**
     * Replaced by a new instance on every bindRules call that gets a non-empty list, so callers
     * should not keep a reference to it across setData calls.
     */
    public RuleTaskAdapter ruleAdapter;

    public CardTopView topView;

    public LinearLayout ruleContent;
    public TextView subTitle;

    /**
     * singleRuleTask is shown only when there is exactly one rule; moreRuleTask holds the one, two
     * and three tab slots, used as a sliding window over the rule list when there are two or more.
     */
    public LinearLayout singleRuleTask;
    public LinearLayout moreRuleTask;
    public LinearLayout oneRuleTask;
    public LinearLayout twoRuleTask;
    public LinearLayout threeRuleTask;
    public TextView singleRuleTitle;
    public TextView oneRuleTitle;
    public TextView twoRuleTitle;
    public TextView threeRuleTitle;

    public TaskTypeRuleView(Context context) {
        this(context, null);
    }

    public TaskTypeRuleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so every instance inflates its layout and binds its
     * fields before setData can be called.
     */
    public TaskTypeRuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 58 dp at density
     * 2.75 gives 159.5 + 0.5 = 160 px.
     */
    public final int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public final void initViews() {
        View mView;
        // Passing this as the root attaches the inflated layout to this view, so the lookups below
        // search this view's own children.
        mView = View.inflate(getContext(), R.layout.view_type_rule_driver_task, this);

        topView = mView.findViewById(R.id.key_task_top_view);
        ruleContent = mView.findViewById(R.id.ll_rule_content);
        subTitle=mView.findViewById(R.id.tv_rule_subTitle);
        ruleView = mView.findViewById(R.id.rc_rule_view);//规则列表

        singleRuleTask = mView.findViewById(R.id.ll_single_rule_task);
        singleRuleTitle = mView.findViewById(R.id.tv_single_rule_task_title);

        moreRuleTask = mView.findViewById(R.id.ll_more_rule_task);
        oneRuleTask = mView.findViewById(R.id.ll_one_rule_task);
        oneRuleTitle = mView.findViewById(R.id.tv_one_rule_task_title);
        twoRuleTask = mView.findViewById(R.id.ll_two_rule_task);
        twoRuleTitle = mView.findViewById(R.id.tv_two_rule_task_title);
        threeRuleTask = mView.findViewById(R.id.ll_three_rule_task);
        threeRuleTitle = mView.findViewById(R.id.tv_three_rule_task_title);
    }

    /**
     * Sets up the list for one rule's entries: a vertical LinearLayoutManager, a fresh adapter,
     * then the data, with the height fixed beforehand.
     */
    public final void bindRules(List<RuleEntity> ruleEntities) {
        if (EmptyUtils.isNotEmptyCollection(ruleEntities)) {
            // 解决自适应高度
            ruleView.getLayoutParams().height = ruleEntities.size() * dpToPx(getContext(), 58);
            ruleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            ruleAdapter = new RuleTaskAdapter(getContext());
            // 绑定适配器
            ruleView.setAdapter(ruleAdapter);
            //设置内容
            ruleAdapter.setData(ruleEntities);
        }else {
            // A null or empty entry list hides the list entirely.
            ruleView.setVisibility(GONE);
        }
    }

    /**
     * A null or empty subtitle hides the subtitle view; any other value shows it, so an earlier
     * hide is undone on the next non-empty value.
     */
    public final void setSubTitle(String subTitle) {
        if (EmptyUtils.isEmptyString(subTitle)) {
            this.subTitle.setVisibility(GONE);
        } else {
            this.subTitle.setVisibility(VISIBLE);
            this.subTitle.setText(subTitle);
        }
    }

    /**
     * A null entity leaves the card unchanged; otherwise the top view is always updated before the
     * rules are laid out.
     */
    public void setData(DriverTaskEntity driverTaskEntity) {
        if (driverTaskEntity == null) {
            return;
        }
        topView.setTopData(driverTaskEntity);
        // With a null or empty rule list, only the top view changes and the rule section keeps
        // whatever it showed before.
        if (!EmptyUtils.isEmptyCollection(driverTaskEntity.getTaskRulesInfo())) {
            // A single rule is shown in its own title slot, with its subtitle, its entries and the
            // one-rule background.
            if (driverTaskEntity.getTaskRulesInfo().size() == 1) {//有一个规则
                singleRuleTask.setVisibility(View.VISIBLE);
                moreRuleTask.setVisibility(View.GONE);

                singleRuleTitle.setText(driverTaskEntity.getTaskRulesInfo().get(0).getRulesTitle());
                setSubTitle(driverTaskEntity.getTaskRulesInfo().get(0).getRulesSubTitle());
                ruleContent.setBackgroundResource(R.drawable.shape_rule_one_task_bg);
                bindRules(driverTaskEntity.getTaskRulesInfo().get(0).getRulesList());

            } else if (driverTaskEntity.getTaskRulesInfo().size() == 2) {//两个规则
                singleRuleTask.setVisibility(View.GONE);
                moreRuleTask.setVisibility(View.VISIBLE);
                oneRuleTitle.setText(driverTaskEntity.getTaskRulesInfo().get(0).getRulesTitle());
                twoRuleTitle.setText(driverTaskEntity.getTaskRulesInfo().get(1).getRulesTitle());
                // With exactly two rules the third slot is hidden, so the strip shows two tabs.
                threeRuleTask.setVisibility(GONE);
                // Stage 0 highlights the first tab. Any other stage, and also a missing progress
                // object, highlights the second tab. The content background drawable changes to
                // match the highlighted side.
                if (driverTaskEntity.getTaskProgressInfo()!=null&&driverTaskEntity.getTaskProgressInfo().getCurrentStage()==0) {//处于第一种规则阶段
                    oneRuleTask.setBackgroundResource(R.drawable.rule_task_top_bg);
                    twoRuleTask.setBackground(null);
                    setSubTitle(driverTaskEntity.getTaskRulesInfo().get(0).getRulesSubTitle());
                    ruleContent.setBackgroundResource(R.drawable.shape_rule_task_right_bg);
                    bindRules(driverTaskEntity.getTaskRulesInfo().get(0).getRulesList());
                } else {//第二种规则
                    oneRuleTask.setBackground(null);
                    twoRuleTask.setBackgroundResource(R.drawable.rule_task_top_bg);
                    setSubTitle(driverTaskEntity.getTaskRulesInfo().get(1).getRulesSubTitle());
                    ruleContent.setBackgroundResource(R.drawable.shape_rule_task_left_bg);
                    bindRules(driverTaskEntity.getTaskRulesInfo().get(1).getRulesList());
                }

            } else {//大于两个规则
                // With three or more rules the strip shows three consecutive rule titles, and the
                // highlighted tab marks the current stage inside that window.
                singleRuleTask.setVisibility(GONE);
                moreRuleTask.setVisibility(VISIBLE);

                // With no progress object, or at stage 0, the window is rules 0 to 2 and the first
                // tab is highlighted.
                if (driverTaskEntity.getTaskProgressInfo()==null||driverTaskEntity.getTaskProgressInfo().getCurrentStage() == 0) {//处于第一个规则
                    oneRuleTask.setBackgroundResource(R.drawable.rule_task_top_bg);
                    twoRuleTask.setBackground(null);
                    threeRuleTask.setBackground(null);
                    oneRuleTitle.setText(driverTaskEntity.getTaskRulesInfo().get(0).getRulesTitle());
                    setSubTitle(driverTaskEntity.getTaskRulesInfo().get(0).getRulesSubTitle());
                    ruleContent.setBackgroundResource(R.drawable.shape_rule_task_right_bg);
                    bindRules(driverTaskEntity.getTaskRulesInfo().get(0).getRulesList());
                    twoRuleTitle.setText(driverTaskEntity.getTaskRulesInfo().get(1).getRulesTitle());
                    threeRuleTitle.setText(driverTaskEntity.getTaskRulesInfo().get(2).getRulesTitle());
                } else if (driverTaskEntity.getTaskProgressInfo()!=null&&driverTaskEntity.getTaskProgressInfo().getCurrentStage() == 1) {//处于第2个规则
                    oneRuleTitle.setText(driverTaskEntity.getTaskRulesInfo().get(0).getRulesTitle());
                    oneRuleTask.setBackground(null);
                    twoRuleTask.setBackgroundResource(R.drawable.rule_task_top_bg);
                    threeRuleTask.setBackground(null);
                    twoRuleTitle.setText(driverTaskEntity.getTaskRulesInfo().get(1).getRulesTitle());
                    setSubTitle(driverTaskEntity.getTaskRulesInfo().get(1).getRulesSubTitle());
                    ruleContent.setBackgroundResource(R.drawable.shape_rule_task_bg);
                    bindRules(driverTaskEntity.getTaskRulesInfo().get(1).getRulesList());
                    threeRuleTitle.setText(driverTaskEntity.getTaskRulesInfo().get(2).getRulesTitle());
                } else if (driverTaskEntity.getTaskProgressInfo()!=null&&driverTaskEntity.getTaskProgressInfo().getCurrentStage()== (driverTaskEntity.getTaskRulesInfo().size() - 2)) {
                    oneRuleTitle.setText(driverTaskEntity.getTaskRulesInfo().get(driverTaskEntity.getTaskProgressInfo().getCurrentStage() - 1).getRulesTitle());
                    oneRuleTask.setBackground(null);
                    twoRuleTask.setBackgroundResource(R.drawable.rule_task_top_bg);
                    threeRuleTask.setBackground(null);
                    twoRuleTitle.setText(driverTaskEntity.getTaskRulesInfo().get(driverTaskEntity.getTaskProgressInfo().getCurrentStage()).getRulesTitle());
                    setSubTitle(driverTaskEntity.getTaskRulesInfo().get(driverTaskEntity.getTaskProgressInfo().getCurrentStage()).getRulesSubTitle());
                    ruleContent.setBackgroundResource(R.drawable.shape_rule_task_bg);
                    bindRules(driverTaskEntity.getTaskRulesInfo().get(driverTaskEntity.getTaskProgressInfo().getCurrentStage()).getRulesList());
                    threeRuleTitle.setText(driverTaskEntity.getTaskRulesInfo().get(driverTaskEntity.getTaskProgressInfo().getCurrentStage() + 1).getRulesTitle());
                } else if (driverTaskEntity.getTaskProgressInfo()!=null&&driverTaskEntity.getTaskProgressInfo().getCurrentStage() >= (driverTaskEntity.getTaskRulesInfo().size() - 1)) {
                    int lastStage = driverTaskEntity.getTaskRulesInfo().size() - 1;
                    oneRuleTitle.setText(driverTaskEntity.getTaskRulesInfo().get(lastStage - 2).getRulesTitle());
                    twoRuleTitle.setText(driverTaskEntity.getTaskRulesInfo().get(lastStage - 1).getRulesTitle());
                    threeRuleTitle.setText(driverTaskEntity.getTaskRulesInfo().get(lastStage).getRulesTitle());
                    oneRuleTask.setBackground(null);
                    twoRuleTask.setBackground(null);
                    threeRuleTask.setBackgroundResource(R.drawable.rule_task_top_bg);
                    ruleContent.setBackgroundResource(R.drawable.shape_rule_task_left_bg);
                    setSubTitle(driverTaskEntity.getTaskRulesInfo().get(lastStage).getRulesSubTitle());
                    bindRules(driverTaskEntity.getTaskRulesInfo().get(lastStage).getRulesList());
                } else {
                    // Any other stage centres the window on the current rule. For example, with 6
                    // rules and stage 2, the tabs show rules 1, 2 and 3, with 2 highlighted.
                    oneRuleTitle.setText(driverTaskEntity.getTaskRulesInfo().get(driverTaskEntity.getTaskProgressInfo().getCurrentStage() - 1).getRulesTitle());
                    oneRuleTask.setBackground(null);
                    twoRuleTask.setBackgroundResource(R.drawable.rule_task_top_bg);
                    threeRuleTask.setBackground(null);
                    twoRuleTitle.setText(driverTaskEntity.getTaskRulesInfo().get(driverTaskEntity.getTaskProgressInfo().getCurrentStage()).getRulesTitle());
                    setSubTitle(driverTaskEntity.getTaskRulesInfo().get(driverTaskEntity.getTaskProgressInfo().getCurrentStage()).getRulesSubTitle());
                    ruleContent.setBackgroundResource(R.drawable.shape_rule_task_bg);
                    bindRules(driverTaskEntity.getTaskRulesInfo().get(driverTaskEntity.getTaskProgressInfo().getCurrentStage()).getRulesList());
                    threeRuleTitle.setText(driverTaskEntity.getTaskRulesInfo().get(driverTaskEntity.getTaskProgressInfo().getCurrentStage() + 1).getRulesTitle());
                }
            }

        }
    }
}
